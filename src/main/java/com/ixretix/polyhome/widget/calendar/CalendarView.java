/*
 * Draws a month grid computed from mYear and mMonth on demand: a header row of weekday names, then
 * the days placed from the weekday column of the 1st, in 44dp rows. The measured height grows with
 * the number of week rows. The helpers rebuild a Calendar for the 1st on every call, so a setMonth
 * change reaches measure, draw and touch without any cached layout. setMonth drops the chosen day
 * and the marks, which callers supply again through setMarkedDays. The up event of a tap is mapped
 * back to a cell and, if that cell holds a day, selects it and reports the year, the 1-based month
 * and the day.
 */
package com.ixretix.polyhome.widget.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Month calendar: a row of weekday names over the days of one month in weeks from Sunday.
 * Marked days (for example days with recordings) get a dot, the chosen day a circle; a tap on
 * a day chooses it and tells the listener. Shows the current month until setMonth is called.
 */
public class CalendarView extends View {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Days of the month to mark with a dot; setMonth clears them.
     */
    private final Set<Integer> mMarkedDays = new HashSet<>();
    /** Short weekday names, Sunday first. */
    private final String[] mWeekDays = new String[7];
    private int mYear;
    /** 1..12 */
    private int mMonth;
    /**
     * -1 means no day is chosen; it never matches a day in onDraw.
     */
    private int mSelectedDay = -1;
    private OnDayClickListener mListener;

    public interface OnDayClickListener {
        /**
         * month is 1..12.
         */
        void onDayClick(int year, int month, int day);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        mYear = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, while this view keeps months as 1..12.
        mMonth = now.get(Calendar.MONTH) + 1;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mMarkPaint.setColor(Color.rgb(0x2E, 0xB8, 0x8A));
        // getShortWeekdays is indexed by the Calendar day constants and leaves index 0 unused, so
        // copying 7 entries from SUNDAY gives Sunday..Saturday in the default locale.
        System.arraycopy(DateFormatSymbols.getInstance().getShortWeekdays(), Calendar.SUNDAY, mWeekDays, 0, 7);
    }

    public void setMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        // The chosen day and the marks belong to the old month; requestLayout runs because the row
        // count may change, for example from 5 to 6.
        mSelectedDay = -1;
        mMarkedDays.clear();
        requestLayout();
        invalidate();
    }

    public void setMarkedDays(Collection<Integer> days) {
        mMarkedDays.clear();
        if (days != null) {
            // The elements are copied into this view's own set, so later changes to the caller's
            // collection show only after the next call.
            mMarkedDays.addAll(days);
        }
        invalidate();
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        mListener = listener;
    }

    private Calendar firstOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time and every other field, so the result depends only on
        // mYear and mMonth.
        calendar.clear();
        calendar.set(mYear, mMonth - 1, 1);
        return calendar;
    }

    private int daysInMonth() {
        // getActualMaximum follows the real month length, for example 29 for a leap-year February.
        return firstOfMonth().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Column (0 = Sunday) of the 1st. */
    private int firstColumn() {
        return firstOfMonth().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int weekRows() {
        // Ceiling of the used cells over 7: a 31-day month starting in column 5 needs (5+31+6)/7 =
        // 6 rows, and a 28-day month starting on Sunday needs 4.
        return (firstColumn() + daysInMonth() + 6) / 7;
    }

    private float rowHeight() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Adds one row for the weekday header; the width is taken from the spec as given.
        int height = (int) (rowHeight() * (weekRows() + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        float rowHeight = rowHeight();
        // Half of ascent plus descent, which is negative; subtracting it from a centre y puts the
        // middle of the text on that y.
        float textOffset = (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        mTextPaint.setColor(Color.rgb(0x8C, 0xA3, 0xB9));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(mWeekDays[i], getPaddingLeft() + cellWidth * (i + 0.5f), getPaddingTop() + rowHeight / 2 - textOffset, mTextPaint);
        }
        int first = firstColumn();
        int days = daysInMonth();
        // The selection circle fits the smaller side of the cell, 4px inside its edges.
        float radius = Math.min(cellWidth, rowHeight) / 2 - 4;
        for (int day = 1; day <= days; day++) {
            // Cells count from Sunday of the first week: with the 1st in column 3, day 5 is cell
            // 7, which is row 1, column 0.
            int cell = first + day - 1;
            float cx = getPaddingLeft() + cellWidth * (cell % 7 + 0.5f);
            // Adding 1.5 skips the header row and centres the day within its week row.
            float cy = getPaddingTop() + rowHeight * (cell / 7 + 1.5f);
            if (day == mSelectedDay) {
                canvas.drawCircle(cx, cy, radius, mMarkPaint);
                // The number of the chosen day is drawn in white on the green circle.
                mTextPaint.setColor(Color.WHITE);
            } else {
                mTextPaint.setColor(Color.rgb(0x59, 0x6B, 0x7D));
                if (mMarkedDays.contains(day)) {
                    // A 5px dot near the bottom of where the selection circle would be, under the
                    // number.
                    canvas.drawCircle(cx, cy + radius - 6, 5, mMarkPaint);
                }
            }
            canvas.drawText(String.valueOf(day), cx, cy - textOffset, mTextPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Claiming the down event makes the later up event arrive here.
            return true;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        int column = (int) ((event.getX() - getPaddingLeft()) / cellWidth);
        // Subtracting 1 skips the header row; a tap on the weekday names gives row -1 and is
        // ignored.
        int row = (int) ((event.getY() - getPaddingTop()) / rowHeight()) - 1;
        // The inverse of the cell index in onDraw: with the 1st in column 3, row 1, column 0 gives
        // 1*7+0-3+1 = 5.
        int day = row * 7 + column - firstColumn() + 1;
        if (row >= 0 && column >= 0 && column < 7 && day >= 1 && day <= daysInMonth()) {
            mSelectedDay = day;
            invalidate();
            if (mListener != null) {
                mListener.onDayClick(mYear, mMonth, day);
            }
        }
        // The up event is consumed even when it lands outside any day.
        return true;
    }
}
