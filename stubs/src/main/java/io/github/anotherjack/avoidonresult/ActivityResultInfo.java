package io.github.anotherjack.avoidonresult;

/**
 * Stand-in for AvoidOnResult's ActivityResultInfo (not served here): the result code an activity
 * started by AvoidOnResult returned.
 */
public class ActivityResultInfo {
    private final int resultCode;

    public ActivityResultInfo(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
