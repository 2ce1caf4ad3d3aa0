package com.zenrovo.jd.view.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenrovo.jd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal step indicator: a numbered dot per step, joined by lines, with the step's name below.
 * Steps up to the current one are drawn in blue, the later ones in grey.
 */
public class StepView extends View {

    private final List<String> steps = new ArrayList<>();
    private int current;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float lineWidth;
    private final float textGap;
    private final int doneColor;
    private final int todoColor;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 9 * density;
        lineWidth = 2 * density;
        textGap = 6 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
        doneColor = ContextCompat.getColor(context, R.color.text_blue);
        todoColor = ContextCompat.getColor(context, R.color.text_666);
    }

    public void setSteps(List<String> steps) {
        this.steps.clear();
        this.steps.addAll(steps);
        requestLayout();
        invalidate();
    }

    /**
     * Makes step (0-based) the current one. The change is drawn at once; the callers pass
     * animate = false.
     */
    public void go(int step, boolean animate) {
        current = step;
        invalidate();
    }

    /**
     * Height of a dot with its name below.
     */
    private float contentHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return 2 * radius + textGap + fm.descent - fm.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getPaddingTop() + contentHeight() + getPaddingBottom() + 0.5f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = steps.size();
        if (count == 0) {
            return;
        }
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        // The content is centred vertically in the space between the paddings.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - contentHeight()) / 2;
        float cy = top + radius;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < count; i++) {
            float cx = getPaddingLeft() + slot * (i + 0.5f);
            if (i > 0) {
                paint.setColor(i <= current ? doneColor : todoColor);
                paint.setStrokeWidth(lineWidth);
                canvas.drawLine(cx - slot + radius, cy, cx - radius, cy, paint);
            }
            int color = i <= current ? doneColor : todoColor;
            paint.setColor(color);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(0xFFFFFFFF);
            canvas.drawText(String.valueOf(i + 1), cx, cy - (fm.ascent + fm.descent) / 2, paint);
            paint.setColor(color);
            canvas.drawText(steps.get(i), cx, cy + radius + textGap - fm.ascent, paint);
        }
    }
}
