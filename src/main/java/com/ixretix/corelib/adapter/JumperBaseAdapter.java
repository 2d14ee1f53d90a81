package com.ixretix.corelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixretix.corelib.interfaces.IAbsClick;
import com.ixretix.corelib.utils.UI;

import java.util.List;

/**
 * List adapter over mDataList: a subclass inflates a row (inflate) and fills it (onBindView).
 * Each row keeps a UI holder as its tag, so its views are looked up once. A row that a subclass
 * passes to setOnItemClick reports clicks to the listener with its position and item.
 */
public abstract class JumperBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDataList;
    private IAbsClick<T> mItemClick;

    public JumperBaseAdapter(Context context, List<T> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    public void setOnItemClickListener(IAbsClick<T> click) {
        mItemClick = click;
    }

    protected void setOnItemClick(View view, final int position) {
        view.setOnClickListener(v -> {
            if (mItemClick != null) {
                mItemClick.onItemClick(v, position, getItem(position));
            }
        });
    }

    protected abstract View inflate(LayoutInflater inflater, int position);

    protected abstract void onBindView(int position, View convertView, ViewGroup parent, UI ui);

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UI ui;
        if (convertView == null) {
            convertView = inflate(LayoutInflater.from(mContext), position);
            ui = UI.create(convertView);
            convertView.setTag(ui);
        } else {
            ui = (UI) convertView.getTag();
        }
        onBindView(position, convertView, parent, ui);
        return convertView;
    }
}
