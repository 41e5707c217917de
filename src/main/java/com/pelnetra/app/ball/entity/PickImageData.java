/*
 * Pairs a picked image's path String with a Bitmap. Either field may be null.
 */
package com.pelnetra.app.ball.entity;

import android.graphics.Bitmap;

public class PickImageData {
    public String path;
    public Bitmap bitmap;
}
