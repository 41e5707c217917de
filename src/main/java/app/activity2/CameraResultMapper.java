/*
 * RxJava Function that hands each Long value to CustomCameraActivity.passThrough and emits the
 * same value, through one shared instance.
 */
package app.activity2;

import com.pelnetra.app.ball.module.clock.CustomCameraActivity;

import io.reactivex.functions.Function;

public final class CameraResultMapper implements Function {
    public static final CameraResultMapper instance;

    @Override
    public final Object apply(Object value) throws Exception {
        // A value that is not a Long throws ClassCastException here.
        Long it = (Long) value;
        CustomCameraActivity.passThrough(it);
        return it;
    }

    private CameraResultMapper() {
    }

    static {
        instance = new CameraResultMapper();
    }
}
