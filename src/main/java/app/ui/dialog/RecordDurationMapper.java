/*
 * Casts the incoming value to Long, which throws ClassCastException for any other type, passes it
 * to AudioRecordDialog.identity and returns the same object.
 */
package app.ui.dialog;

import com.pelnetra.app.ball.widget.dialog.AudioRecordDialog;

import io.reactivex.functions.Function;

/**
 * 把录制时长交给 AudioRecordDialog 处理，并原样返回。
 */
public final class RecordDurationMapper implements Function<Object, Object> {

    public static final RecordDurationMapper INSTANCE = new RecordDurationMapper();

    private RecordDurationMapper() {
    }

    @Override
    public final Object apply(Object o) throws Exception {
        Long duration = (Long) o;
        AudioRecordDialog.identity(duration);
        return duration;
    }
}
