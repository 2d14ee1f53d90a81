package com.ixretix.polyhome.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.widget.IconTextSwitchView;

/**
 * Changes the title bar (layout_title) of a screen from its root view: the title text, the
 * background, and the right side. The right side is either an icon (iv_right_icon) or a text
 * (tv_right_text); on the home screen it is an edit switch (IconTextSwitchView: an edit icon that
 * becomes "done"), which is put into the bar the first time it is asked for.
 */
public class TitleHelper {

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        return (T) (view != null ? view : root.getRootView().findViewById(id));
    }

    private static IconTextSwitchView findSwitch(View root) {
        ViewGroup title = find(root, R.id.layout_title);
        for (int i = 0; i < title.getChildCount(); i++) {
            if (title.getChildAt(i) instanceof IconTextSwitchView) {
                return (IconTextSwitchView) title.getChildAt(i);
            }
        }
        return null;
    }

    private static IconTextSwitchView iconTextSwitch(View root) {
        IconTextSwitchView view = findSwitch(root);
        if (view == null) {
            ViewGroup title = find(root, R.id.layout_title);
            view = new IconTextSwitchView(title.getContext());
            view.setIcon(android.R.drawable.ic_menu_edit);
            view.setText(title.getContext().getString(R.string.done));
            int padding = RuleUtils.dp2Px(12);
            view.setPadding(padding, 0, padding, 0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            title.addView(view, params);
        }
        return view;
    }

    public static void setTitleText(View root, String text) {
        TextView title = find(root, R.id.tv_title);
        title.setText(text);
    }

    public static void setTitleDefaultBg(View root) {
        find(root, R.id.layout_title).setBackgroundResource(R.color.color_37a991);
    }

    /** alpha 0 (clear) to 1 (solid) of the bar's background. */
    public static void setTitleAlpha(View root, float alpha) {
        Drawable background = find(root, R.id.layout_title).getBackground();
        if (background != null) {
            background.mutate().setAlpha((int) (alpha * 255));
        }
    }

    /** Makes the right side an icon. */
    public static void setRightIcon(View root, int resId) {
        ImageView icon = find(root, R.id.iv_right_icon);
        icon.setImageResource(resId);
        icon.setVisibility(View.VISIBLE);
        find(root, R.id.tv_right_text).setVisibility(View.GONE);
    }

    /** Makes the right side a text. */
    public static void setTitleRightText(View root, String text) {
        ImageView icon = find(root, R.id.iv_right_icon);
        icon.setImageDrawable(null);
        icon.setVisibility(View.GONE);
        TextView right = find(root, R.id.tv_right_text);
        right.setText(text);
        right.setVisibility(View.VISIBLE);
    }

    /** Shows or hides the right side, whichever it is. */
    public static void showOrHideRight(View root, boolean show) {
        IconTextSwitchView iconText = findSwitch(root);
        if (iconText != null) {
            iconText.setVisibility(show ? View.VISIBLE : View.GONE);
            return;
        }
        ImageView icon = find(root, R.id.iv_right_icon);
        TextView text = find(root, R.id.tv_right_text);
        boolean isIcon = icon.getDrawable() != null;
        icon.setVisibility(show && isIcon ? View.VISIBLE : View.GONE);
        text.setVisibility(show && !isIcon && !TextUtils.isEmpty(text.getText()) ? View.VISIBLE : View.GONE);
    }

    /** The edit switch shows "done" (true) or the edit icon (false). */
    public static void showRightIconOrText(View root, boolean showText) {
        iconTextSwitch(root).showText(showText);
    }

    public static void setOnRightClickListener(View root, IconTextSwitchView.IIconText listener) {
        iconTextSwitch(root).setOnIconTextClickListener(listener);
    }

    /** A right text beside the edit switch, shown or hidden, with its own click. */
    public static void setTitleRightOnlyText(View root, boolean show, String text, View.OnClickListener listener) {
        TextView right = find(root, R.id.tv_right_text);
        right.setText(text);
        right.setOnClickListener(listener);
        right.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
