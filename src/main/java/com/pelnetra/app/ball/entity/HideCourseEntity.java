/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.pelnetra.app.ball.entity;

public class HideCourseEntity {
}
