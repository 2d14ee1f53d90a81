/*
 * Shows scenes by name in a list where each tap toggles a tick icon on the right. The chosen flag
 * lives in a map keyed by scene id, not in the items, so it survives view recycling and is read
 * again on every bind. choose() marks scenes in advance, and setOnListItemClick receives taps
 * after the flag is toggled. getChooseDataEntity collects the ticked scenes into a new
 * SceneListEntity.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.lib2.utils.PicassoHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SceneRightIconListAdapter extends JumperBaseAdapter<SceneListEntity.DataBean.SenceListBean> {

    /**
     * Chosen flag per scene id; a missing entry reads as not chosen.
     */
    private HashMap<String, Boolean> mChooseState = new HashMap<>();
    private IAbsClick<SceneListEntity.DataBean.SenceListBean> iAbsClick;


    /**
     * Shared by all rows. The position comes from tag_second, written in onBindView, and the flag
     * is toggled and the list redrawn before the callback runs.
     */
    private View.OnClickListener mClickListener = v -> {
        int position = (int) v.getTag(R.id.tag_second);
        SceneListEntity.DataBean.SenceListBean deviceData = getItem(position);
        reverseChooseState(deviceData);
        notifyDataSetChanged();
        if (iAbsClick != null) {
            iAbsClick.onItemClick(v, position, deviceData);
        }
    };


    public SceneRightIconListAdapter(Context context, List<SceneListEntity.DataBean.SenceListBean> mDataList) {
        super(context, mDataList);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_room_item_layout, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        TextView tvName = ui.getHolderView(R.id.tv_room);
        ImageView ivAdd = ui.getHolderView(R.id.iv_right_icon);
        SceneListEntity.DataBean.SenceListBean item = getItem(position);
        String name = item.getName();
        tvName.setText(name);

        // The whole row is the tap target, and its tag is refreshed on every bind because recycled
        // views move between positions.
        convertView.setTag(R.id.tag_second, position);
        convertView.setOnClickListener(mClickListener);

        //已选择
        if (getChooseState(item)) {
            PicassoHelper
                    .getDefault()
                    .load(R.mipmap.icon_choose)
                    .into(ivAdd);
        } else {
            ivAdd.setImageBitmap(null);
        }

    }
    private String getStateKey(SceneListEntity.DataBean.SenceListBean deviceData) {
        if (deviceData == null) return "";
        return deviceData.getSenceid();
    }
    private boolean getChooseState(SceneListEntity.DataBean.SenceListBean deviceData) {
        if (deviceData == null) return false;
        Boolean result = mChooseState.get(getStateKey(deviceData));
        return result == null ? false : result;
    }
    /**
     * Puts the chosen items, in adapter order, into a newly built entity. With nothing chosen the
     * scene list is empty, not null.
     */
    public SceneListEntity getChooseDataEntity() {
        SceneListEntity scenesEntity = new SceneListEntity();

        SceneListEntity.DataBean dataEntity = new SceneListEntity.DataBean();
        scenesEntity.setData(dataEntity);

        List<SceneListEntity.DataBean.SenceListBean> dataList = new ArrayList<>();
        dataEntity.setSenceList(dataList);
        for (int i = 0; i < getCount(); i++) {
            SceneListEntity.DataBean.SenceListBean item = getItem(i);
            if (getChooseState(item)) {
                dataList.add(item);
            }
        }
        return scenesEntity;
    }

    private void putChooseState(SceneListEntity.DataBean.SenceListBean deviceData, boolean choose) {
        mChooseState.put(getStateKey(deviceData), choose);
    }

    private void reverseChooseState(SceneListEntity.DataBean.SenceListBean deviceData) {
        boolean chooseState = getChooseState(deviceData);
        putChooseState(deviceData, !chooseState);
    }

    public void setOnListItemClick(IAbsClick<SceneListEntity.DataBean.SenceListBean> iAbsClick) {
        this.iAbsClick = iAbsClick;
    }

    /**
     * Only sets the flag and never clears it, so calling it twice leaves the scene chosen; only a
     * tap clears it again.
     */
    public void choose(SceneListEntity.DataBean.SenceListBean deviceData) {
        putChooseState(deviceData, true);
        notifyDataSetChanged();
    }
}
