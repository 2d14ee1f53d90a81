/*
 * Stand-in for the "WheelPicker" library's WheelCurvedPicker (no registry serves it): the wheel
 * drawn as a drum, items shrinking and fading towards its top and bottom edges, the middle item
 * in the current text colour.
 */
package com.aigestudio.wheelpicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;

public class WheelCurvedPicker extends AbstractWheelPicker {

    public WheelCurvedPicker(Context context) {
        super(context);
    }

    public WheelCurvedPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawItems(Canvas canvas) {
        float itemHeight = getItemHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = itemHeight * itemCount / 2f;
        // Items up to half the count (plus one) away from the middle are on the visible half drum.
        float halfRange = itemCount / 2f + 0.5f;
        float middle = scrollY / itemHeight;
        int first = (int) Math.floor(middle - halfRange);
        int last = (int) Math.ceil(middle + halfRange);
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        int current = Math.round(middle);
        for (int i = Math.max(0, first); i <= Math.min(last, data.size() - 1); i++) {
            float distance = i - middle;
            double angle = distance / halfRange * Math.PI / 2;
            if (Math.abs(angle) >= Math.PI / 2) {
                continue;
            }
            float cos = (float) Math.cos(angle);
            float y = centerY + (float) (radius * Math.sin(angle));
            textPaint.setColor(i == current ? currentTextColor : textColor);
            textPaint.setAlpha((int) (255 * (0.3f + 0.7f * cos)));
            canvas.save();
            canvas.translate(centerX, y);
            canvas.scale(1f, cos);
            canvas.drawText(data.get(i), 0, -textOffset, textPaint);
            canvas.restore();
        }
    }
}
