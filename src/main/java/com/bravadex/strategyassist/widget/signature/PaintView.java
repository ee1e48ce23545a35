/*
 * Signature pad. A single Path gathers every stroke, and touch moves extend it with quadratic
 * curves through midpoints. onDraw and save both fill the background colour and then stroke that
 * path with one Paint. Because the Paint is shared, changes to width or colour restyle all strokes
 * drawn so far. save can crop the image to the strokes plus a margin before writing a PNG.
 */
package com.bravadex.strategyassist.widget.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Signature pad: records finger strokes and saves them as a PNG.
 */
public class PaintView extends View {

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Transparent by default, so the saved PNG has a transparent background unless a colour is
     * set.
     */
    private int backColor = Color.TRANSPARENT;
    /**
     * The previous touch point, used as the control point for the next curve.
     */
    private float lastX, lastY;
    private boolean touched = false;

    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Width is in pixels.
        paint.setStrokeWidth(5);
        paint.setColor(Color.BLACK);
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
        invalidate();
    }

    /**
     * Applies to every stroke already on the path, not just new ones.
     */
    public void setPaintWidth(int width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    public void setPenColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * True once a stroke has been drawn since the last clear.
     */
    public boolean getTouched() {
        return touched;
    }

    public void clear() {
        path.reset();
        touched = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parents such as scroll views from taking the gesture mid-stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves end at the midpoint of the last and current points. From (10,10) to
                // (20,30), the control point is (10,10) and the curve ends at (15,20).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                touched = true;
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                // Setting the flag on lift makes a tap with no movement count as drawn.
                touched = true;
                break;
            default:
                // Other actions, such as cancel, leave the path and the last point unchanged.
                return super.onTouchEvent(event);
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backColor);
        canvas.drawPath(path, paint);
    }

    /**
     * Writes the pad as a PNG. With clearBlank the image is cut to the strokes plus blank pixels
     * on each side.
     */
    public void save(File file, boolean clearBlank, int blank) throws IOException {
        // The minimum of 1 keeps createBitmap from failing when the view has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backColor);
        canvas.drawPath(path, paint);
        if (clearBlank && touched) {
            RectF r = new RectF();
            path.computeBounds(r, true);
            // Half the stroke width is added so that the edge of the line isn't cut. A width of 5
            // with a blank of 10 gives 12.5, so a path left of 100 crops from x 87.
            float half = paint.getStrokeWidth() / 2 + blank;
            int left = Math.max(0, (int) (r.left - half)), top = Math.max(0, (int) (r.top - half));
            // Adding 1 makes up for truncating to int; the crop is clamped to the bitmap.
            int right = Math.min(bitmap.getWidth(), (int) (r.right + half) + 1);
            int bottom = Math.min(bitmap.getHeight(), (int) (r.bottom + half) + 1);
            // Skips the crop if clamping left an empty area.
            if (right > left && bottom > top) {
                bitmap = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
