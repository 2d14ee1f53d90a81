/*
 * Stand-in for the "WheelPicker" library's WheelTimePicker (no registry serves it): an hour
 * wheel (00-23) and a minute wheel (00-59) with a ":" label between them. When either wheel
 * comes to rest the listener gets the time as "HH:mm" (index: minutes since midnight).
 * Starts at the current time.
 */
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WheelTimePicker extends LinearLayout {

    private final WheelCurvedPicker mHours;
    private final WheelCurvedPicker mMinutes;
    private final TextView mLabel;
    private AbstractWheelPicker.OnWheelChangeListener mListener;

    public WheelTimePicker(Context context) {
        this(context, null);
    }

    public WheelTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mHours = new WheelCurvedPicker(context);
        mHours.setData(numbers(24));
        mMinutes = new WheelCurvedPicker(context);
        mMinutes.setData(numbers(60));
        mLabel = new TextView(context);
        mLabel.setText(":");
        mLabel.setGravity(Gravity.CENTER);
        addView(mHours, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mMinutes, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Calendar now = Calendar.getInstance();
        mHours.setItemIndex(now.get(Calendar.HOUR_OF_DAY));
        mMinutes.setItemIndex(now.get(Calendar.MINUTE));
        AbstractWheelPicker.OnWheelChangeListener relay = new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {
                if (mListener != null) {
                    mListener.onWheelScrolling(deltaX, deltaY);
                }
            }

            @Override
            public void onWheelSelected(int index, String data) {
                if (mListener != null) {
                    int hour = mHours.getCurrentIndex();
                    int minute = mMinutes.getCurrentIndex();
                    mListener.onWheelSelected(hour * 60 + minute, String.format(Locale.US, "%02d:%02d", hour, minute));
                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                if (mListener != null) {
                    mListener.onWheelScrollStateChanged(state);
                }
            }
        };
        mHours.setOnWheelChangeListener(relay);
        mMinutes.setOnWheelChangeListener(relay);
    }

    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(String.format(Locale.US, "%02d", i));
        }
        return list;
    }

    public void setOnWheelChangeListener(AbstractWheelPicker.OnWheelChangeListener listener) {
        mListener = listener;
    }

    public void setTextColor(int color) {
        mHours.setTextColor(color);
        mMinutes.setTextColor(color);
    }

    public void setCurrentTextColor(int color) {
        mHours.setCurrentTextColor(color);
        mMinutes.setCurrentTextColor(color);
    }

    /** Text size of the wheels and the label (px). */
    public void setTextSize(int size) {
        mHours.setTextSize(size);
        mMinutes.setTextSize(size);
        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setItemCount(int count) {
        mHours.setItemCount(count);
        mMinutes.setItemCount(count);
    }

    public void setItemSpace(int space) {
        mHours.setItemSpace(space);
        mMinutes.setItemSpace(space);
    }

    public void setLabelColor(int color) {
        mLabel.setTextColor(color);
    }
}
