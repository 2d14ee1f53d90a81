/*
 * A two-label variant of PolyHorizontalView, with a left and a right text in place of the icon
 * row. The parent's init inflates its row layout first. This init then removes that layout,
 * inflates the two-label layout and finds both labels by id. setLeftText and setRightText need
 * init to have finished.
 */
package com.ixretix.polyhome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixretix.polyhome.R;

public class PolyHorizontal2View extends PolyHorizontalView {

    TextView mTvLeft;
    TextView mTvRight;

    public PolyHorizontal2View(Context context, float ratio) {
        super(context, ratio);
    }

    public PolyHorizontal2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyHorizontal2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PolyHorizontal2View(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean init(AttributeSet attrs) {
        if (!super.init(attrs)){
            return false;
        }
        // Removes the row the parent just inflated, so only the two-label layout remains; the
        // inherited icon and text fields still refer to the removed views.
        removeAllViews();
        View view2 = LayoutInflater.from(getContext()).inflate(R.layout.layout_poly_horizontal_2, this);

        mTvRight = (TextView) view2.findViewById(R.id.tv_right_text);
        mTvLeft = (TextView) view2.findViewById(R.id.tv_left_text);
        return true;
    }

    @Override
    protected boolean shouldAutoBind(){
        return false;
    }

    public void setRightText(String rightText){
        mTvRight.setText(rightText);
    }

    public void setLeftText(String leftText){
        mTvLeft.setText(leftText);
    }


}
