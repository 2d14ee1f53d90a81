package com.ixretix.lightwidget.utils;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * Bottom checks for the scrolling widgets.
 */
public class ScrollUtils {

    /**
     * True when the scroll view shows the end of its content, or when its content fits.
     */
    public static boolean isReachBottom(ScrollView scrollView) {
        if (scrollView.getChildCount() == 0) {
            return true;
        }
        View child = scrollView.getChildAt(0);
        int visibleBottom = scrollView.getScrollY() + scrollView.getHeight() - scrollView.getPaddingBottom();
        return child.getBottom() <= visibleBottom;
    }

    /**
     * True when the last item is fully shown, or when the list is empty or gone (null: a check
     * posted before its fragment's view was unbound).
     */
    public static boolean isReachBottom(AbsListView listView) {
        if (listView == null) {
            return true;
        }
        int count = listView.getCount();
        if (count == 0 || listView.getChildCount() == 0) {
            return true;
        }
        if (listView.getLastVisiblePosition() < count - 1) {
            return false;
        }
        View last = listView.getChildAt(listView.getChildCount() - 1);
        return last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }
}
