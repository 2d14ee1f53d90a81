/*
 * Carries a current page number and a flag recording whether the refresh came from the refresh
 * button, both set in the constructor.
 */
package com.ixretix.polyhome.entity.event;

public class RefreshHostDataEvent {

    public boolean isClickButton() {
        return mIsClick;
    }

    public void setIsClickButton(boolean isClickButton) {
        this.mIsClick = isClickButton;
    }

    //是否是点了刷新键

    private boolean mIsClick;

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setCurrentPage(int mCurrentPage) {
        this.mCurrentPage = mCurrentPage;
    }

    /**
     * A plain int with no bounds check, so any value, including a negative one, is kept as given.
     */
    private int mCurrentPage;

    /**
     * Takes the page first and the click flag second; the types differ, so swapped arguments fail
     * to compile.
     */
    public RefreshHostDataEvent(int currentPage , boolean isClick) {
        this.mCurrentPage = currentPage;
        this.mIsClick = isClick;
    }



}
