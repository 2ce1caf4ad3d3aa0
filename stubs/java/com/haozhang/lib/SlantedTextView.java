// Stand-in for android-slanted-textview's com.haozhang.lib.SlantedTextView (the library is not served): text on a band across the view's top-left corner.
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class SlantedTextView extends View {

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path band = new Path();
    private final float bandWidth;
    private String text = "";

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library's slanted XML attributes are never read here, so the band width, colours,
        // text size and top-left corner are fixed. In the library, all of these come from attrs.
        bandWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        bandPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public SlantedTextView setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
        return this;
    }

    public SlantedTextView setSlantedBackgroundColor(int color) {
        bandPaint.setColor(color);
        invalidate();
        return this;
    }

    /** A 45° band whose outer edge runs from the top edge to the left edge, with the text along its middle. */
    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (size <= bandWidth) {
            return;
        }
        band.reset();
        band.moveTo(size - bandWidth, 0);
        band.lineTo(size, 0);
        band.lineTo(0, size);
        band.lineTo(0, size - bandWidth);
        band.close();
        canvas.drawPath(band, bandPaint);

        float middle = size - bandWidth / 2;
        canvas.save();
        canvas.rotate(-45, middle / 2, middle / 2);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(text, middle / 2, middle / 2 - (metrics.ascent + metrics.descent) / 2, textPaint);
        canvas.restore();
    }
}
