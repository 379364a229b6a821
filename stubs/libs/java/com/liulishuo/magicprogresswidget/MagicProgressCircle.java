// Stand-in for MagicProgressWidget's MagicProgressCircle: a ring whose arc, drawn clockwise from
// the top with a colour running from start to end colour, shows a percent (0 to 1).
package com.liulishuo.magicprogresswidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class MagicProgressCircle extends View
{
    private static final int START_COLOR = Color.rgb(255, 78, 80);
    private static final int END_COLOR = Color.rgb(91, 184, 93);
    private static final int DEFAULT_COLOR = Color.rgb(230, 230, 230);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float percent;

    public MagicProgressCircle(Context context)
    {
        this(context, null);
    }

    /**
     * Attributes reach only View: this stub reads no percent, colours or stroke width from them,
     * unlike the library's view, which sets these from its XML attributes.
     */
    public MagicProgressCircle(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setPercent(float percent)
    {
        this.percent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    public float getPercent()
    {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 10f);
        paint.setStrokeWidth(stroke);
        bounds.set(getPaddingLeft() + stroke / 2, getPaddingTop() + stroke / 2,
                getWidth() - getPaddingRight() - stroke / 2, getHeight() - getPaddingBottom() - stroke / 2);
        paint.setShader(null);
        paint.setColor(DEFAULT_COLOR);
        canvas.drawOval(bounds, paint);
        if (percent > 0)
        {
            canvas.save();
            canvas.rotate(-90, bounds.centerX(), bounds.centerY());
            paint.setShader(new SweepGradient(bounds.centerX(), bounds.centerY(),
                    new int[]{START_COLOR, END_COLOR, END_COLOR}, new float[]{0f, percent, 1f}));
            canvas.drawArc(bounds, 0, percent * 360f, false, paint);
            canvas.restore();
        }
    }
}
