/*
 * Shows header rows in front of the caller's ListAdapter by putting HeaderViewGridAdapter between
 * the two. That adapter turns each header into one row of numColumns cells: the first cell is the
 * FullWidthContainer holding the header, and the others are Placeholders that copy its height.
 * mHeaders is shared by the grid and the adapter, and every add or remove notifies the adapter.
 * onMeasure passes the resolved column count to the adapter. Changes in the wrapped adapter reach
 * the grid through a registered observer, which setAdapter unregisters before it replaces the
 * wrapper.
 */
package com.ixretix.lightwidget.girdview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with header rows above the items. Each header sits in a container as wide as the
 * grid; the other cells of its row are invisible placeholders of the same height.
 */
public class HeaderGridView extends GridView {

    /**
     * Containers in display order; header i takes adapter positions i*numColumns up to
     * (i+1)*numColumns-1.
     */
    private final List<FrameLayout> mHeaders = new ArrayList<>();
    private HeaderViewGridAdapter mAdapter;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds a header row below the existing ones and returns the container that holds it.
     */
    public FrameLayout addHeaderView(View view) {
        return addHeaderViewToIndex(view, mHeaders.size());
    }

    /**
     * Adds a header row at the given index (clamped to the existing rows) and returns its container.
     */
    public FrameLayout addHeaderViewToIndex(View view, int index) {
        // A view can have only one parent, so addView would throw if the header were still
        // attached elsewhere. This includes a container left over from removeHeaderView.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout container = new FullWidthContainer(getContext());
        container.addView(view);
        // Example with two existing headers: index -3 goes to 0, and index 10 goes to 2, which
        // appends.
        mHeaders.add(Math.max(0, Math.min(index, mHeaders.size())), container);
        // The adapter reads mHeaders live, so a header added before setAdapter appears once an
        // adapter is set.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        return container;
    }

    /**
     * Removes the header row that holds the view (or is the view's container).
     */
    public boolean removeHeaderView(View view) {
        for (int i = 0; i < mHeaders.size(); i++) {
            FrameLayout container = mHeaders.get(i);
            // Accepts either the container returned by addHeaderView or the header view itself.
            // Only the first match is removed.
            if (container == view || (container.getChildCount() > 0 && container.getChildAt(0) == view)) {
                mHeaders.remove(i);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unhooks the old wrapper's observer, so the previous caller adapter no longer drives
        // notifications.
        if (mAdapter != null) {
            mAdapter.release();
        }
        // A null adapter clears the grid; otherwise the caller's adapter is always wrapped.
        mAdapter = adapter == null ? null : new HeaderViewGridAdapter(adapter);
        super.setAdapter(mAdapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getNumColumns is read only after GridView has measured. The max(1, …) keeps the
        // adapter's division and modulo away from zero, and a changed count renotifies so the
        // header cells are recomputed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mAdapter != null) {
            mAdapter.setNumColumns(Math.max(1, getNumColumns()));
        }
    }

    /**
     * Inner width between the paddings; it is 0 before the grid has a measured width.
     */
    private int getRowWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Header container: measured as wide as the grid, whatever column width it is given.
     */
    private class FullWidthContainer extends FrameLayout {

        FullWidthContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // While the grid width is still 0, the column-width spec is kept as given, so the
            // header is measured like a normal cell.
            int width = getRowWidth();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Invisible cell beside a header, as tall as that header.
     */
    private static class Placeholder extends View {

        /**
         * The container this cell copies its height from. getView sets it each time the cell is
         * bound, including when the cell is reused.
         */
        private View mHeader;

        Placeholder(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Without a header the placeholder is 0 tall; its width always follows the column
            // spec.
            int height = mHeader == null ? 0 : mHeader.getMeasuredHeight();
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    /**
     * Adapter the grid really shows: numColumns cells per header row, then the wrapped items.
     */
    public class HeaderViewGridAdapter extends BaseAdapter {

        private final ListAdapter mWrapped;
        /**
         * Stays 1 until the grid's first measure supplies the real column count.
         */
        private int mNumColumns = 1;
        /**
         * Forwards the wrapped adapter's changes as this adapter's own, so the grid recounts with
         * the headers included.
         */
        private final DataSetObserver mObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        HeaderViewGridAdapter(ListAdapter wrapped) {
            mWrapped = wrapped;
            mWrapped.registerDataSetObserver(mObserver);
        }

        void release() {
            mWrapped.unregisterDataSetObserver(mObserver);
        }

        void setNumColumns(int numColumns) {
            if (mNumColumns != numColumns) {
                mNumColumns = numColumns;
                notifyDataSetChanged();
            }
        }

        /**
         * Example: 2 headers in 3 columns make 6 header cells, so position 7 maps to wrapped item
         * 1.
         */
        private int headerCells() {
            return mHeaders.size() * mNumColumns;
        }

        @Override
        public int getCount() {
            return headerCells() + mWrapped.getCount();
        }

        @Override
        public Object getItem(int position) {
            int cells = headerCells();
            // Header cells have no item (null) and id -1.
            return position < cells ? null : mWrapped.getItem(position - cells);
        }

        @Override
        public long getItemId(int position) {
            int cells = headerCells();
            return position < cells ? -1 : mWrapped.getItemId(position - cells);
        }

        @Override
        public boolean hasStableIds() {
            return mWrapped.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Any header makes this false, because isEnabled rejects every header cell.
            return mHeaders.isEmpty() && mWrapped.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            int cells = headerCells();
            return position >= cells && mWrapped.isEnabled(position - cells);
        }

        @Override
        public int getViewTypeCount() {
            // The extra type number, equal to the wrapped adapter's type count, is used by
            // placeholders only.
            return mWrapped.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Example with 3 columns: position 3 is header 1's container, and position 4 is one of
            // its placeholders.
            int cells = headerCells();
            if (position < cells) {
                // Header containers are never recycled; placeholders share the extra type.
                return position % mNumColumns == 0 ? AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER : mWrapped.getViewTypeCount();
            }
            return mWrapped.getItemViewType(position - cells);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int cells = headerCells();
            if (position < cells) {
                // Integer division picks the header row: position 5 in 3 columns is header 1, and
                // it is not the first cell, so a placeholder is returned.
                FrameLayout container = mHeaders.get(position / mNumColumns);
                if (position % mNumColumns == 0) {
                    return container;
                }
                // A recycled view is reused only if it is already a Placeholder.
                Placeholder placeholder = convertView instanceof Placeholder ? (Placeholder) convertView : new Placeholder(parent.getContext());
                placeholder.mHeader = container;
                return placeholder;
            }
            return mWrapped.getView(position - cells, convertView, parent);
        }
    }
}
