package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for ENViews' ENPlayView (not served here): a play/pause button that draws a play
 * triangle when paused and two bars while playing (no animation).
 */
public class ENPlayView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean playing;

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /** The switch is not animated here, so the duration changes nothing. */
    public void setDuration(int duration) {
    }

    public void play() {
        playing = true;
        invalidate();
    }

    public void pause() {
        playing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        if (playing) {
            canvas.drawRect(w * 0.3f, h * 0.25f, w * 0.42f, h * 0.75f, paint);
            canvas.drawRect(w * 0.58f, h * 0.25f, w * 0.7f, h * 0.75f, paint);
        } else {
            Path path = new Path();
            path.moveTo(w * 0.35f, h * 0.25f);
            path.lineTo(w * 0.75f, h * 0.5f);
            path.lineTo(w * 0.35f, h * 0.75f);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
