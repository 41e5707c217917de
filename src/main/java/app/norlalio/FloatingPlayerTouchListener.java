/*
 * Drags a video player around a FrameLayout by rewriting its left and top margins, keeping them
 * between 0 and the given maxima. A press records the touch point and the finger's offset from the
 * current margins. Each move places the view at the raw position minus that offset. Release
 * consumes the event only after a drag; press and move always return false.
 */
package app.norlalio;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class FloatingPlayerTouchListener implements View.OnTouchListener {

    public int downRawX;
    public int downRawY;
    public int maxLeftMargin;
    public int maxTopMargin;
    public int marginOffsetX;
    public int marginOffsetY;
    public GSYBaseVideoPlayer player;

    public FloatingPlayerTouchListener(GSYBaseVideoPlayer player, int maxLeftMargin, int maxTopMargin) {
        this.maxLeftMargin = maxLeftMargin;
        this.maxTopMargin = maxTopMargin;
        this.player = player;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        final int rawX = (int) event.getRawX();
        final int rawY = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:

                downRawX = rawX;
                downRawY = rawY;

                FrameLayout.LayoutParams dParams = (FrameLayout.LayoutParams) player.getLayoutParams();

                // Keeps the view fixed relative to the finger: a press at x 300 with leftMargin
                // 100 gives offset 200, so a move to 350 sets leftMargin to 150.
                marginOffsetX = rawX - dParams.leftMargin;
                marginOffsetY = rawY - dParams.topMargin;

                break;

            case MotionEvent.ACTION_UP:

                // consume the release only when the player was dragged
                if (Math.abs(downRawY - rawY) < 5 && Math.abs(downRawX - rawX) < 5)
                    return false;
                else
                    return true;

            case MotionEvent.ACTION_MOVE:

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) player.getLayoutParams();

                params.leftMargin = rawX - marginOffsetX;
                params.topMargin = rawY - marginOffsetY;

                // The maximum is applied before the zero floor, so a negative maximum ends as 0.
                if (params.leftMargin >= maxLeftMargin)
                    params.leftMargin = maxLeftMargin;

                if (params.topMargin >= maxTopMargin)
                    params.topMargin = maxTopMargin;

                if (params.leftMargin <= 0)
                    params.leftMargin = 0;

                if (params.topMargin <= 0)
                    params.topMargin = 0;

                player.setLayoutParams(params);

                break;
        }
        return false;
    }
}
