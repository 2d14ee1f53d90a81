package com.aigestudio.wheelpicker.view;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The pickers (room, delay, lock digits...) take the item the wheel settles on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelCurvedPickerTest {

    @Test
    public void dragReportsTheItemThatSettlesInTheMiddle() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        WheelCurvedPicker picker = new WheelCurvedPicker(activity);
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(picker);
        List<String> data = new ArrayList<>();
        for (int i = 5; i <= 15; i++) {
            data.add(String.valueOf(i));
        }
        picker.setData(data);
        picker.setTextSize(20);
        picker.setItemSpace(10);
        picker.setItemIndex(2);
        final int[] selected = {-1};
        final String[] value = {null};
        picker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {
            }

            @Override
            public void onWheelSelected(int index, String data) {
                selected[0] = index;
                value[0] = data;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
        picker.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 200, 150);

        // Up by 3.2 items of 30 px, slowly (no fling): it settles 3 items further on.
        long time = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 8; i++) {
            time += 500;
            picker.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, 100 - 12 * i, 0));
        }
        time += 500;
        picker.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 4, 0));
        SystemClock.sleep(500);
        picker.computeScroll();
        picker.computeScroll();

        assertEquals(5, selected[0]);
        assertEquals("10", value[0]);
    }
}
