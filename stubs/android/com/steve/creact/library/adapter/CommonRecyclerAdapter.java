/*
 * Stand-in for the "creact" library's CommonRecyclerAdapter (no registry serves it): a
 * RecyclerView adapter over DisplayBeans. Each kind of bean gets its own view type; a row is
 * inflated from the bean's layout, given the holder the bean names, and bound by the bean.
 */
package com.steve.creact.library.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.steve.creact.library.display.DisplayBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommonRecyclerAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected List<DisplayBean> data = new ArrayList<>();
    /** One bean of each view type, by type number, to make holders from. */
    private final List<DisplayBean> mTypeSamples = new ArrayList<>();

    /**
     * Shows this list (the adapter keeps the list itself, so later changes to it show after a
     * notify).
     */
    public void loadData(List<DisplayBean> list) {
        data = list == null ? new ArrayList<DisplayBean>() : list;
        notifyDataSetChanged();
    }

    public List<DisplayBean> getData() {
        return data;
    }

    public DisplayBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        DisplayBean bean = data.get(position);
        for (int i = 0; i < mTypeSamples.size(); i++) {
            if (mTypeSamples.get(i).getClass() == bean.getClass()) {
                return i;
            }
        }
        mTypeSamples.add(bean);
        return mTypeSamples.size() - 1;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DisplayBean sample = mTypeSamples.get(viewType);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(sample.getLayoutId(), parent, false);
        return sample.createHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        data.get(position).bindHolder(holder);
    }
}
