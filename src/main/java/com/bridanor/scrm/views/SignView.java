/*
 * Signature pad that records finger strokes into one Path and draws it with a round-capped black 6
 * dp stroke. onTouchEvent starts a subpath on each down, smooths moves with quadratic curves and
 * ends the stroke on up, marking the pad as signed; clear empties the path and the flag.
 * saveSignLocal renders the same path onto a white bitmap of the view's size and writes it as PNG.
 */
package com.bridanor.scrm.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bridanor.scrm.interfaces.CallBack;
import com.bridanor.scrm.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 手写签名板：手指画线，可清空，可保存为PNG
 */
public class SignView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float lastX;
    private float lastY;
    /**
     * Set by the first move or lift and kept until clear; a tap alone sets it through its up
     * event.
     */
    private boolean isTouched = false;
    private CallBack callBack;

    public SignView(Context context) {
        super(context);
        init();
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    /**
     * Called with this view at the start of every stroke.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 是否已签名
     */
    public boolean getTouched() {
        return isTouched;
    }

    public void clear() {
        path.reset();
        isTouched = false;
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a parent scroll view from taking the stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                // moveTo starts a new subpath, so separate strokes are not joined.
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                if (callBack != null) {
                    callBack.callBack(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous point is the control and the midpoint to the new point is the end,
                // e.g. last (0,0) and new (10,20) curve to (5,10), which rounds the line through
                // the sampled points.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                isTouched = true;
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                isTouched = true;
                break;
            default:
                break;
        }
        invalidate();
        // Returning true for every event, the down included, keeps the move and up events coming
        // to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    /**
     * 将签名保存为PNG（白底黑字）
     */
    public void saveSignLocal(File file) {
        // createBitmap rejects a zero size, so a view that is not laid out still yields a 1×1
        // image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The new bitmap is transparent, so white is filled first; the view's own background is
        // not drawn.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // Failures are only logged, so the caller cannot tell whether the file was written; the
        // write runs on the calling thread, and PNG ignores the quality argument.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            LogUtils.wtf(e.getMessage());
        }
    }
}
