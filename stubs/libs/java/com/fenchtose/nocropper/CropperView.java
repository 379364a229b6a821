// Stand-in for nocropper's CropperView: shows a bitmap that the user drags and pinch-zooms inside
// the view's frame; the cropped bitmap is the part inside the frame (at the bitmap's resolution,
// white where the image does not reach). snapImage() snaps the image between "fit inside" and
// "fill".
package com.fenchtose.nocropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Unlike nocropper, whose CropperView is a FrameLayout holding its own image view, this stub is
 * the ImageView itself and draws through its image matrix.
 */
public class CropperView extends ImageView
{
    /**
     * Fixed here, while nocropper lets setMaxZoom change the largest zoom.
     */
    private static final float MAX_ZOOM = 10f;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private float minZoom = 0.5f;
    private boolean filled;
    private float lastX;
    private float lastY;
    private final ScaleGestureDetector scaleDetector;

    public CropperView(Context context)
    {
        this(context, null);
    }

    public CropperView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener()
        {
            @Override
            public boolean onScale(ScaleGestureDetector detector)
            {
                float zoom = currentScale() / fitScale(getWidth(), getHeight());
                float factor = Math.max(minZoom / zoom, Math.min(MAX_ZOOM / zoom, detector.getScaleFactor()));
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    /** The smallest zoom, relative to the image fitting inside the frame. */
    public void setMinZoom(float minZoom)
    {
        this.minZoom = minZoom;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap)
    {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        resetMatrix(matrix, getWidth(), getHeight());
        setImageMatrix(matrix);
    }

    /** Snaps the image: fit inside the frame, or fill the frame (cut to its centre), in turn. */
    public void snapImage()
    {
        filled = !filled;
        resetMatrix(matrix, getWidth(), getHeight());
        setImageMatrix(matrix);
    }

    public Bitmap getCroppedBitmap()
    {
        if (bitmap == null)
            return null;
        int width = getWidth();
        int height = getHeight();
        Matrix placement = matrix;
        if (width == 0 || height == 0)
        {
            // Not laid out: crop as a square frame as large as the image.
            width = height = Math.max(bitmap.getWidth(), bitmap.getHeight());
            placement = new Matrix();
            resetMatrix(placement, width, height);
        }
        float[] values = new float[9];
        placement.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        Bitmap cropped = Bitmap.createBitmap(Math.max(1, Math.round(width / scale)),
                Math.max(1, Math.round(height / scale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cropped);
        canvas.drawColor(Color.WHITE);
        canvas.scale(1 / scale, 1 / scale);
        canvas.concat(placement);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return cropped;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix(matrix, w, h);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (bitmap == null)
            return false;
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1)
                {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
        }
        return true;
    }

    private float fitScale(int width, int height)
    {
        return Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
    }

    private float currentScale()
    {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Centres the bitmap in a width x height frame, fitted or filling it. */
    private void resetMatrix(Matrix target, int width, int height)
    {
        target.reset();
        if (bitmap == null || width == 0 || height == 0)
            return;
        float scale = filled
                ? Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight())
                : fitScale(width, height) * Math.max(1f, minZoom);
        target.postScale(scale, scale);
        target.postTranslate((width - bitmap.getWidth() * scale) / 2, (height - bitmap.getHeight() * scale) / 2);
    }
}
