// Stand-in for SimpleArcLoader: a loading indicator of coloured arcs turning around the view's
// centre while it is shown.
package com.leo.simplearcloader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class SimpleArcLoader extends View
{
    private static final int[] COLORS = {Color.rgb(244, 67, 54), Color.rgb(33, 150, 243),
            Color.rgb(76, 175, 80), Color.rgb(255, 193, 7)};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public SimpleArcLoader(Context context)
    {
        this(context, null);
    }

    /**
     * Attributes reach only View: this stub reads no colours, speed or thickness from them, unlike
     * the library's loader, which takes these from its XML attributes.
     */
    public SimpleArcLoader(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 12f);
        paint.setStrokeWidth(stroke);
        bounds.set(getPaddingLeft() + stroke, getPaddingTop() + stroke,
                getWidth() - getPaddingRight() - stroke, getHeight() - getPaddingBottom() - stroke);
        // One turn a second; each colour owns a quarter of the circle.
        float rotation = (SystemClock.uptimeMillis() % 1000) * 360f / 1000f;
        for (int i = 0; i < COLORS.length; i++)
        {
            paint.setColor(COLORS[i]);
            canvas.drawArc(bounds, rotation + i * 90f, 60f, false, paint);
        }
        if (isShown())
            postInvalidateOnAnimation();
    }
}
