/*
 * Stand-in for the "loadingviewfinal" library's RecyclerViewFinal (no registry serves it): a
 * RecyclerView that asks for the next page when it is scrolled to its last row while more can be
 * loaded, shows a footer line with the load state, and shows an empty view while it has no rows.
 */
package cn.finalteam.loadingviewfinal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class RecyclerViewFinal extends RecyclerView {

    private static final String TEXT_MORE = "Pull up to load more";
    private static final String TEXT_LOADING = "Loading...";
    private static final String TEXT_FAIL = "Could not load, pull up to retry";

    private OnLoadMoreListener mLoadMoreListener;
    private boolean mHasLoadMore;
    private boolean mLoading;
    private boolean mFailed;
    private View mEmptyView;
    private Adapter mObservedAdapter;
    private final AdapterDataObserver mEmptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public RecyclerViewFinal(Context context) {
        this(context, null);
    }

    public RecyclerViewFinal(Context context, AttributeSet attrs) {
        super(context, attrs);
        addItemDecoration(new FooterDecoration());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * Whether another page can be loaded; false also ends a failed state.
     */
    public void setHasLoadMore(boolean hasLoadMore) {
        mHasLoadMore = hasLoadMore;
        if (!hasLoadMore) {
            mFailed = false;
        }
        invalidateItemDecorations();
    }

    /** The page being loaded failed; scrolling to the end again retries. */
    public void showFailUI() {
        mLoading = false;
        mFailed = true;
        invalidateItemDecorations();
    }

    public void onLoadMoreComplete() {
        mLoading = false;
        mFailed = false;
        invalidateItemDecorations();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        updateEmptyView();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterAdapterDataObserver(mEmptyObserver);
        }
        super.setAdapter(adapter);
        mObservedAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mEmptyObserver);
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (mEmptyView != null) {
            boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
            mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }

    private void checkLoadMore() {
        if (!(mHasLoadMore || mFailed) || mLoading || mLoadMoreListener == null || getAdapter() == null) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        int count = getAdapter().getItemCount();
        if (count > 0 && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= count - 1) {
            mLoading = true;
            mFailed = false;
            invalidateItemDecorations();
            mLoadMoreListener.loadMore();
        }
    }

    /**
     * Line of text below the last row while there is more to load or loading failed.
     */
    private class FooterDecoration extends ItemDecoration {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        FooterDecoration() {
            mPaint.setColor(Color.rgb(0x8C, 0xA3, 0xB9));
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        }

        private boolean showFooter() {
            return mHasLoadMore || mFailed;
        }

        private int footerHeight() {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int position = parent.getChildAdapterPosition(view);
            boolean last = parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
            outRect.set(0, 0, 0, last && showFooter() ? footerHeight() : 0);
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, State state) {
            if (!showFooter() || parent.getAdapter() == null || parent.getChildCount() == 0) {
                return;
            }
            View lastChild = parent.getChildAt(parent.getChildCount() - 1);
            if (parent.getChildAdapterPosition(lastChild) != parent.getAdapter().getItemCount() - 1) {
                return;
            }
            String text = mLoading ? TEXT_LOADING : (mFailed ? TEXT_FAIL : TEXT_MORE);
            float centerY = lastChild.getBottom() + lastChild.getTranslationY() + footerHeight() / 2f;
            canvas.drawText(text, parent.getWidth() / 2f, centerY - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }
}
