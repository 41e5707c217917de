/*
 * Draws a pill-shaped progress bar with a moving highlight bitmap. onSizeChanged works out the
 * padded content size, allocates an off-screen buffer, loads the flicker bitmap and restarts a
 * worker thread. run moves flickerOffset to the right and calls postInvalidate on each pass, so
 * each pass asks for a redraw. onDraw paints the background pill, and then drawProgressFlicker
 * fills the buffer up to the progress width, overlays the flicker and paints the buffer in a
 * rounded rectangle. Progress is read as a percentage of contentWidth, and the thread is
 * interrupted on detach and on every size change.
 */
package com.pelnetra.app.ball.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.pelnetra.app.ball.R;

import app.util.DisplayUtils;

public class DownLoadProgressBar extends ProgressBar implements Runnable {

    public static final int DEFAULT_PROGRESS_COLOR = 0xFF40C4FF;
    public static final int DEFAULT_BACKGROUND_COLOR = 0xFFFFFFFF;
    /**
     * This field is static, so all instances share it, and each constructor overwrites it with
     * 18dp converted for its own context.
     */
    public static int defaultSize;
    public int progressColor;
    public int backgroundColor;
    public Path path = new Path();
    public Paint paint = new Paint() {
        {
            setDither(true);
            setAntiAlias(true);
            setStyle(Paint.Style.FILL);
        }
    };
    public Bitmap flickerBitmap;
    public int flickerWidth;
    public float flickerOffset;
    public int contentWidth;
    public int contentHeight;
    public Bitmap bufferBitmap;
    public Canvas bufferCanvas;
    /**
     * SRC_ATOP keeps the buffer's alpha, so flicker pixels show only where progress colour is
     * already drawn.
     */
    public PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    public BitmapShader flickerShader;
    public Paint flickerPaint = new Paint() {
        {
            setDither(true);
            setAntiAlias(true);
            setColor(DEFAULT_PROGRESS_COLOR);
        }
    };
    public Thread thread;

    public DownLoadProgressBar(Context context) {
        this(context, null);
    }

    public DownLoadProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownLoadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultSize = DisplayUtils.dp2px(context, 18f);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // Without the attributes, the default blue progress colour and white background are used.
        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.line_progress);
        progressColor = array.getColor(R.styleable.line_progress_progressColor, DEFAULT_PROGRESS_COLOR);
        backgroundColor = array.getColor(R.styleable.line_progress_backgroundColor, DEFAULT_BACKGROUND_COLOR);
        array.recycle();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The worker checks its own interrupted flag, so this ends its loop.
        if (thread != null && !thread.isInterrupted()) {
            thread.interrupt();
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        // The left circle, the middle rectangle between the two circle centres and the right
        // circle together form a pill. Example: width 200, no padding and contentHeight 36 give a
        // circle over 0 to 36, a rectangle over 18 to 182 and a circle over 164 to 200.
        final RectF leftOvalRectF = new RectF(
            0f + getPaddingLeft(),
            0f + getPaddingTop(),
            (0f + getPaddingLeft()) + contentHeight,
            (0f + getPaddingTop()) + contentHeight
        );
        final RectF rectangleRectF = new RectF(
            0f + getPaddingLeft() + contentHeight / 2,
            0f + getPaddingTop(),
            (0f + getWidth() - getPaddingRight()) - contentHeight / 2,
            0f + getHeight() - getPaddingBottom()
        );
        final RectF rightOvalRectF = new RectF(
            0f + getWidth() - getPaddingRight() - contentHeight,
            0f + getPaddingTop(),
            0f + getWidth() - getPaddingRight(),
            0f + getHeight() - getPaddingBottom()
        );

        path.reset();
        path.addOval(leftOvalRectF, Path.Direction.CCW);
        path.addRect(rectangleRectF, Path.Direction.CCW);
        path.addOval(rightOvalRectF, Path.Direction.CCW);
        paint.setColor(backgroundColor);
        canvas.drawPath(path, paint);

        paint.setColor(progressColor);
        final Region globalRegion = new Region(
            new Rect(
                getPaddingLeft(),
                getPaddingTop(),
                (int) (getPaddingLeft() + getProgress() / 100f * contentWidth),
                getHeight() - getPaddingBottom()
            )
        );

        final Region progressRegion = new Region();
        progressRegion.setPath(path, globalRegion);

        drawProgressFlicker(canvas, progressRegion);
    }

    private void drawRegion(Canvas canvas, Region progressRegion, Paint paint) {
        RegionIterator progressRegionIterator = new RegionIterator(progressRegion);
        Rect softwareBounds = new Rect();
        while (progressRegionIterator.next(softwareBounds)) {
           canvas.drawRect(softwareBounds, paint);
        }
    }

    @SuppressLint("WrongConstant")
    private void drawProgressFlicker(Canvas canvas, Region progressRegion) {
        // bufferBitmap is set in onSizeChanged, so drawing depends on a size change having
        // happened first. The buffer uses content coordinates, so the fill starts at x 0 with no
        // padding.
        bufferCanvas = new Canvas(bufferBitmap);
        bufferCanvas.save();
        bufferCanvas.clipRect(0, 0, (int) (getProgress() / 100f * contentWidth), contentHeight);
        bufferCanvas.drawColor(progressColor);
        bufferCanvas.restore();
        flickerPaint.setXfermode(xfermode);
        // The flicker is drawn at the current offset, and the xfermode is cleared afterward so the
        // shader pass below draws normally.
        bufferCanvas.drawBitmap(flickerBitmap, flickerOffset, 0f, flickerPaint);
        flickerPaint.setXfermode(null);
        flickerShader = new BitmapShader(bufferBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        flickerPaint.setShader(flickerShader);
        RectF rectF = new RectF(
            0f + getPaddingLeft(),
            0f + getPaddingTop(),
            0f + getPaddingLeft() + contentWidth,
            0f + getPaddingTop() + contentHeight
        );
        // A corner radius of half the content height rounds the ends of the painted buffer into
        // the pill shape.
        canvas.drawRoundRect(rectF, contentHeight / 2, contentHeight / 2, flickerPaint);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrap_content (AT_MOST) height becomes exactly defaultSize plus the top and bottom
        // padding. For example, 18dp at density 2 gives 36px plus the padding.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                ? MeasureSpec.makeMeasureSpec(getPaddingTop() + getPaddingBottom() + defaultSize, MeasureSpec.EXACTLY)
                : heightMeasureSpec
        );
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Padding is excluded from both sizes. Bitmap.createBitmap throws if either size is zero
        // or negative.
        contentWidth = w - getPaddingRight() - getPaddingLeft();
        contentHeight = h - getPaddingBottom() - getPaddingTop();
        bufferBitmap = Bitmap.createBitmap(contentWidth, contentHeight, Bitmap.Config.ARGB_8888);
        flickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flicker);
        flickerWidth = flickerBitmap.getWidth();
        // The offset starts one flicker width left of 0, so the highlight slides in from off the
        // edge.
        flickerOffset = -flickerWidth;

        // The previous worker is interrupted before the new one starts, so only one loop drives
        // flickerOffset after a resize.
        if (thread != null && !thread.isInterrupted()) {
            thread.interrupt();
        }

        thread = new Thread(this);
        thread.start();
    }

    @Override
    public void run() {
        final int speed = 6;
        // check the running thread itself, so a replaced thread stops once interrupted
        while (!Thread.currentThread().isInterrupted()) {
            flickerOffset += speed;
            final int progressWidth = (int) (getPaddingLeft() + getProgress() / 100f * contentWidth);
            // The offset wraps once it reaches the progress end. Example: padding 0, contentWidth
            // 200 and progress 50 give progressWidth 100, so the offset rises by 6 until it
            // reaches 100 and then resets to -flickerWidth.
            if (flickerOffset >= progressWidth) {
                flickerOffset = getPaddingLeft() - flickerWidth;
            }
            // postInvalidate can be called from this worker thread, and it schedules onDraw on the
            // UI thread.
            postInvalidate();
        }
    }
}
