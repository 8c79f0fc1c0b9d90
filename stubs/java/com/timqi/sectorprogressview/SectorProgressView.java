// Stand-in for the sectorprogressview library (not served by any registry here): a View that draws
// a sector of the given percent from its start angle, in its colours, and turns it while animateIndeterminate() runs.
package com.timqi.sectorprogressview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SectorProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int bgColor, fgColor;
    private float percent, startAngle;
    private ValueAnimator animator;

    public SectorProgressView(Context context, AttributeSet attrs) {
        // In this stub the attributes go only to View, so the colours, percent and start angle
        // stay zero until their setters run; the library reads them from the layout's XML
        // attributes.
        super(context, attrs);
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setFgColor(int fgColor) {
        this.fgColor = fgColor;
        invalidate();
    }

    public void animateIndeterminate() {
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setStartAngle((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        oval.set(0, 0, getWidth(), getHeight());
        paint.setColor(bgColor);
        canvas.drawOval(oval, paint);
        paint.setColor(fgColor);
        canvas.drawArc(oval, startAngle - 90, percent * 360 / 100, true, paint);
    }
}
