/*
 * Builds an action sheet anchored at the bottom of the host Activity, with an optional title, one
 * button per option and a cancel button. The Activity window fades to half opacity while the sheet
 * is open. Callers set texts, colours and the listener, then call showPopupWindow. That method
 * inflates the layout, fills it through addView and creates a new PopupWindow. Option taps report
 * their index to the listener without closing the sheet. Cancel, outside touches and dismiss() all
 * end in the dismiss listener, which fades the window back to full opacity.
 */
package com.ixretix.polyhome.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixretix.polyhome.R;

/**
 * 仿ios在底部弹出框的封装 <br>
 * 1.调用setItemText()来为 每一项的添加内容；<br>
 * 2.step2. 调用setItemClickListener（）给itme设置点击监听.<br>
 * 3.step3. 调用showPopupWindow()来显示popu;<br>
 * 可单独设置你想要的颜色;例如：setColors(Color.RED, Color.GRAY);各选项:setItemText("请示老婆","赶紧回家",
 * "肯定是加班啦...");<br>
 */
public class AvatarPopupWindow {

    private Context mContext;
    private PopupWindow mPopupWindow;
    private String mTitle;
    private String[] options; // 选项的文本
    private int[] Colors; // 选项的颜色
    private onPopupWindowItemClickListener itemClickListener;

    public AvatarPopupWindow(Context context) {
        this.mContext = context;
    }

    public AvatarPopupWindow(Context context, String title) {
        this.mContext = context;
        this.mTitle = title;
    }

    public void setItemClickListener(onPopupWindowItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 给选项设置文本
     */
    public void setItemText(String... option) {
        // Kept as given and read only when showPopupWindow builds the rows, so set it before
        // showing.
        this.options = option;
    }

    /**
     * 给选项设置颜色
     */
    public void setColors(int... color) {
        // Used only when the count matches the option count; five options with four colours leave
        // every option in its default colour.
        this.Colors = color;
    }

    /**
     * 添加说有的item 除去title 和取消键之外的view
     *
     */
    private void addView(View v) {
        final LinearLayout layout_add = (LinearLayout) v.findViewById(R.id.layout_popup_add);
        TextView tv_pop_title = (TextView) v.findViewById(R.id.tv_popup_title);
        Button btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
        // Cancel goes through dismiss(), so the dismiss listener also restores the window alpha in
        // this case.
        btn_cancel.setOnClickListener(view -> dismiss());
        if (mTitle != null) {
            tv_pop_title.setText(mTitle);
        } else {
            // Without a title the title view is removed from the layout, so the options start at
            // the top of the sheet.
            tv_pop_title.setVisibility(View.GONE);
        }
        if (options != null && options.length > 0) {
            for (int i = 0; i < options.length; i++) {
                View view_item = LayoutInflater.from(mContext).inflate(R.layout.avatar_bottom_pop_item, null);
                Button btn_txt = (Button) view_item.findViewById(R.id.btn_popup_option);
                btn_txt.setText(options[i]);
                if (Colors != null && Colors.length == this.options.length) {
                    btn_txt.setTextColor(Colors[i]);
                }
                // A final copy gives each click lambda its own index; the lambda cannot capture
                // the loop variable itself.
                final int finalI = i;
                btn_txt.setOnClickListener(view -> {
                    // Tapping an option does not close the sheet; the listener decides whether to
                    // call dismiss().
                    if (itemClickListener != null) itemClickListener.onItemClick(finalI);
                });
                layout_add.addView(view_item);
            }
        }

    }

    /**
     * 展示PopupWindow *
     */
    public void showPopupWindow() {
        // Every call inflates a new layout and creates a new PopupWindow, replacing the previous
        // reference in mPopupWindow.
        View popupWindow_view = LayoutInflater.from(mContext).inflate(
                R.layout.avatar_bottom_pop, null);
        addView(popupWindow_view);
        mPopupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true); // 设置可以获取焦点
        mPopupWindow.setOutsideTouchable(true); // 设置可以触摸弹出框以外的区域
        // Runs on every dismissal path and animates the Activity window back to full opacity.
        mPopupWindow.setOnDismissListener(() -> setWindowAlpa(false));
        show(popupWindow_view);

    }

    /**
     * 根据view定位在最底部
     */
    private void show(View v) {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            // With MATCH_PARENT width, Gravity.BOTTOM lays the sheet across the bottom edge of the
            // window that holds v.
            mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
        // The fade-in runs even when showAtLocation was skipped because the sheet was already
        // showing.
        setWindowAlpa(true);
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 设置窗口遮罩
     */
    public void setWindowAlpa(boolean isopen) {
        // ValueAnimator exists from API level 11; below that the window alpha stays as it is.
        if (Build.VERSION.SDK_INT >= 11) {
            // The constructor's context has to be an Activity; any other context makes this cast
            // throw ClassCastException.
            Activity activity = (Activity) mContext;
            Window window = activity.getWindow();
            final WindowManager.LayoutParams lp = window.getAttributes();
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ValueAnimator animator;
            if (isopen) {
                // Opening goes from 1.0 to 0.5 over 300 ms; closing runs the reverse range.
                animator = ValueAnimator.ofFloat(1.0f, 0.5f);
            } else {
                animator = ValueAnimator.ofFloat(0.5f, 1.0f);
            }
            animator.setDuration(300);
            // Each animation frame stores the current value in the shared LayoutParams and
            // reapplies them to the window.
            animator.addUpdateListener(animation -> {
                float alpha = (float) animation.getAnimatedValue();
                lp.alpha = alpha;
                window.setAttributes(lp);
            });
            animator.start();
        }

    }

    /**
     * 条目点击回调接口
     */
    public interface onPopupWindowItemClickListener {
        /**
         * The position is the zero-based index into the texts given to setItemText.
         */
        void onItemClick(int position);
    }
}
