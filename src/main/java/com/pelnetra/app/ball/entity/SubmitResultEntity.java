/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.pelnetra.app.ball.entity;

public class SubmitResultEntity {
}
