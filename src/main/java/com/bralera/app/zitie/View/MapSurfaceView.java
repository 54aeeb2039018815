/*
 * Records finger strokes into one Path and repaints the whole path on a transparent surface after
 * every touch event or surface change. All drawing goes through drawPath, which locks the holder's
 * canvas, clears it to transparent and draws the path. clear() empties the path and repaints. The
 * surface sits above the window, so the strokes show over the views beneath it.
 */
package com.bralera.app.zitie.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The handwriting surface laid over the sample character: transparent, it draws the strokes the
 * finger makes; clear() wipes them.
 */
public class MapSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder mHolder = null;
    private Path mPath = new Path();
    private Paint mPaint = new Paint();

    public MapSurfaceView(Context context) {
        this(context, null);
    }

    public MapSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHolder = getHolder();
        mHolder.addCallback(this);
        // 透明背景，露出下面的范字
        setZOrderOnTop(true);
        mHolder.setFormat(PixelFormat.TRANSPARENT);

        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        // Stroke width 12 is in pixels, so the line looks thinner on denser screens.
        mPaint.setStrokeWidth(12);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawPath();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        drawPath();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down and move change the path: down starts a new sub-path so separate strokes are
        // not joined, and up or any other action just repaints.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(event.getX(), event.getY());
                break;
        }
        drawPath();
        // Returning true claims the gesture, which keeps the move events coming after the down.
        return true;
    }

    /** 重写：清除笔画 */
    public void clear() {
        mPath.reset();
        drawPath();
    }

    // The canvas is null while the surface does not exist; nothing is drawn then.
    private void drawPath() {
        Canvas canvas = mHolder.lockCanvas();
        if (canvas == null) return;
        // lockCanvas does not promise the previous frame's content, so the surface is wiped before
        // the whole path is drawn again.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawPath(mPath, mPaint);
        mHolder.unlockCanvasAndPost(canvas);
    }
}
