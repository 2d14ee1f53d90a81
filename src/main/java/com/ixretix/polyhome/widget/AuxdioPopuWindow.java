/*
 * Builds a popup list of text options in which one selected index shows a check mark. The popup is
 * centred vertically over the host Activity, and the Activity window fades to half opacity while
 * it is open. Callers set the title, texts and colours first, then call showPopupWindow. That
 * method inflates the layout, lets addView read those fields to build one row per option, and
 * creates a new PopupWindow. Row taps go to the listener with the row index and leave the popup
 * open; every dismissal runs setWindowAlpa(false) to fade the window back.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixretix.polyhome.R;

/**
 * 弹出框的封装 <br>
 * 1.调用step1,构造器可以传递提示title和选中的状态下标；<br>
 * 2.step2.调用setItemText()来为 每一项的添加内容；<br>
 * 3.step3. 调用setItemClickListener（）给itme设置点击监听.<br>
 * 4.step4. 调用showPopupWindow()来显示popu;<br>
 * 可单独设置你想要的颜色;例如：setColors(Color.RED, Color.GRAY);<br>
 * 各选项:setItemText("请示老婆","赶紧回家", "肯定是加班啦...");<br>
 */
public class AuxdioPopuWindow {

    private Context mContext;
    private PopupWindow mPopupWindow;
    private String mTitle;
    private String[] options; // 选项的文本
    private int[] Colors; // 选项的颜色
    private int[] Images; // 选项的图片
    private onPopupWindowItemClickListener itemClickListener;
    /**
     * Index of the row whose check mark is shown. The constructors that take no position leave it
     * at 0, so the first row is checked.
     */
    private int mPosition;  //item的下标


    public AuxdioPopuWindow(Context context) {
        this.mContext = context;
    }

    public AuxdioPopuWindow(Context context, String title, int mPosition) {
        this.mContext = context;
        this.mTitle = title;
        this.mPosition = mPosition;
    }

    public AuxdioPopuWindow(Context context, String title) {
        this.mContext = context;
        this.mTitle = title;
    }

    public void setItemClickListener(onPopupWindowItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** 给选项设置文本 */
    public void setItemText(String... option) {
        // Stored as given. addView reads it only when showPopupWindow runs, so a later call
        // affects only the next popup built.
        this.options = option;
    }

    /** 给选项设置颜色 */
    public void setColors(int... color) {
        // Applied only when the count equals the number of options: with three options and two
        // colours, no row gets a colour.
        this.Colors = color;
    }

    /** 给选项设置图片 */
    public void setImages(int... image) {
        this.Images = image;
    }

    /**
     * 添加说有的item 除去title 和取消键之外的view
     *
     * @param v 弹出框的根视图
     */
    private void addView(View v) {
        final LinearLayout lin_layout = (LinearLayout) v.findViewById(R.id.layout_popup_add);
        final TextView tv_pop_title = (TextView) v.findViewById(R.id.tv_popup_title);
        Button btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
        // The cancel button stays hidden in this popup, so closing relies on an outside touch or a
        // call to dismiss().
        btn_cancel.setVisibility(View.GONE);
        btn_cancel.setOnClickListener(view -> dismiss());
        if (mTitle != null) {
            tv_pop_title.setText(mTitle);
            tv_pop_title.setTextColor(0x800E617E);
        } else {
            tv_pop_title.setVisibility(View.GONE);
        }
        if (options != null && options.length > 0) {
            for (int i = 0; i < options.length; i++) {
                View view_item = LayoutInflater.from(mContext).inflate(R.layout.auxdio_bottom_pop_item, null);
                ImageView iv_check = (ImageView) view_item.findViewById(R.id.icon_check);
                Button btn_txt = (Button) view_item.findViewById(R.id.but_name);
                // Each row starts with its check hidden; INVISIBLE rather than GONE keeps the
                // space, so the text lines up across rows.
                iv_check.setVisibility(View.INVISIBLE); // 初始为不显示
                btn_txt.setText(options[i]);
                if (mPosition == i) { // 说明是选中状态
                    iv_check.setVisibility(View.VISIBLE);
                }
                if (Colors != null && Colors.length == options.length) {
                    btn_txt.setTextColor(Colors[i]);
                }

                // Copied to a final local so each click lambda captures its own row index instead
                // of the changing loop variable.
                final int finalI = i;
                btn_txt.setOnClickListener(view -> {
                    // The popup is not dismissed here; the listener has to call dismiss() if the
                    // popup should close after a choice.
                    if (itemClickListener != null) itemClickListener.onItemClick(finalI);
                });
                lin_layout.addView(view_item);
            }
        }
    }

    /** 展示PopupWindow * */
    public void showPopupWindow() {
        // Each call inflates a fresh layout and replaces mPopupWindow, so the title, texts,
        // colours and listener must be set before calling this.
        View popupWindow_view = LayoutInflater.from(mContext).inflate(
                R.layout.avatar_bottom_pop, null);
        addView(popupWindow_view);
        mPopupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true); // 设置可以获取焦点
        mPopupWindow.setOutsideTouchable(true); // 设置可以触摸弹出框以外的区域
        // Every way of closing the popup runs this, so the Activity window alpha returns to 1.0.
        mPopupWindow.setOnDismissListener(() -> setWindowAlpa(false));
        show(popupWindow_view);

    }

    /** 根据view定位在垂直居中处 */
    private void show(View v) {
        // showAtLocation is skipped when the popup is already showing, but the fade below runs
        // either way.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(v, Gravity.CENTER_VERTICAL, 0, 0);
        }
        setWindowAlpa(true);
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /** 设置窗口遮罩 */
    public void setWindowAlpa(boolean isopen) {
        // ValueAnimator is available from API level 11; on older versions the window alpha is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= 11) {
            // The context given to the constructor must be an Activity, or this cast throws
            // ClassCastException.
            Activity activity = (Activity) mContext;
            Window window = activity.getWindow();
            final WindowManager.LayoutParams lp = window.getAttributes();
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ValueAnimator animator;
            if (isopen) {
                // Opening animates alpha from 1.0 to 0.5 over 300 ms; closing runs the same range
                // in reverse.
                animator = ValueAnimator.ofFloat(1.0f, 0.5f);
            } else {
                animator = ValueAnimator.ofFloat(0.5f, 1.0f);
            }
            animator.setDuration(300);
            // Each frame writes the animated value into the same LayoutParams object and reapplies
            // it. For example, halfway through opening the alpha is about 0.75.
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
         * Receives the zero-based index of the tapped row, in the order the texts were passed to
         * setItemText.
         */
        void onItemClick(int position);
    }
}
