/*
 * Stand-in for the "loadingviewfinal" library (no registry serves it): what RecyclerViewFinal
 * calls when the user scrolls to the end of a list that has more to load.
 */
package cn.finalteam.loadingviewfinal;

public interface OnLoadMoreListener {
    void loadMore();
}
