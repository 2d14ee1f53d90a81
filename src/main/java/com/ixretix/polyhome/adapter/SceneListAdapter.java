/*
 * Lists scenes as rows a user can choose by tapping. A chosen scene of type "securitysence" also
 * shows a switch that arms it. Two maps keyed by scene id hold each row's chosen state and switch
 * state, so both survive view recycling and are read back in onBindView. onBindView redraws the
 * tick icon and the switch row, and writes each scene's sencestate as "1" or "0". Callers seed
 * rows with choose(), receive taps through setOnListItemClick and collect the chosen scenes with
 * getChooseDataEntity.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.lib2.utils.PicassoHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.SceneSimpleListEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;
import com.ixretix.polyhome.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SceneListAdapter extends JumperBaseAdapter<SceneSimpleListEntity.DataEntity.SceneListEntity> {
    private ListView mListView;

    // Save dev state
    private HashMap<String, Boolean> mCheckState = new HashMap<>();
    /**
     * Chosen flag per scene id, kept apart from mCheckState so a row can be chosen while its
     * switch is off; a missing key reads as not chosen.
     */
    private HashMap<String, Boolean> mChooseState = new HashMap<>();

    private IAbsClick<SceneSimpleListEntity.DataEntity.SceneListEntity> iAbsClick;

    /**
     * One listener serves every row and reads the row position from tag_second, which onBindView
     * rewrites because recycled views change position. The flag is toggled and the list redrawn
     * before the callback runs, so the callback sees the updated state.
     */
    private View.OnClickListener mClickListener = v -> {
        int position = (int) v.getTag(R.id.tag_second);
        SceneSimpleListEntity.DataEntity.SceneListEntity deviceData = getItem(position);
        reverseChooseState(deviceData);
        notifyDataSetChanged();
        if (iAbsClick != null) {
            iAbsClick.onItemClick(v, position, deviceData);
        }
    };

    /**
     * Shared by every row's switch, which it finds through tag_third. The scene's sencestate
     * follows isChecked directly, while the stored check flag is toggled rather than set.
     * notifyDataSetChanged then redraws the label and colour from that flag.
     */
    private CompoundButton.OnCheckedChangeListener mCheckListener = (buttonView, isChecked) -> {

        int position = (int) buttonView.getTag(R.id.tag_third);
        SceneSimpleListEntity.DataEntity.SceneListEntity deviceData = getItem(position);
        if (isChecked) {
            deviceData.setSencestate("1");
        } else {
            deviceData.setSencestate("0");
        }
        reverseCheckState(deviceData);
        notifyDataSetChanged();

    };


    public SceneListAdapter(Context context, List<SceneSimpleListEntity.DataEntity.SceneListEntity> mDataList, ListView
            listview) {
        super(context, mDataList);
        mListView = listview;
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_panel_scene_list, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        final SceneSimpleListEntity.DataEntity.SceneListEntity deviceData = getItem(position);
        String name = deviceData.getName();
        ImageView iv_icon = ui.getHolderView(R.id.iv_right_icon);
        TextView tv_room = ui.getHolderView(R.id.tv_room);
        TextView tvSecurity = ui.getHolderView(R.id.tv_security);
        SwitchButton sbSecurity = ui.getHolderView(R.id.switch_button_security);
        RelativeLayout rlChoose = ui.getHolderView(R.id.layout_choose);
        RelativeLayout rlSecurity = ui.getHolderView(R.id.layout_security);



        tv_room.setText(name);


        // The position is stored in a view tag so the shared listeners can look up the item, and
        // it is rewritten on every bind because the view may be reused for another row.
        rlChoose.setTag(R.id.tag_second, position);
        rlChoose.setOnClickListener(mClickListener);

        sbSecurity.setTag(R.id.tag_third, position);

        //已选择
        if (getChooseState(deviceData)) {
            PicassoHelper.getDefault().load(R.mipmap.icon_choose).into(iv_icon);

            // The switch row appears only for chosen scenes of type "securitysence"; unchosen rows
            // always hide it and clear the tick image.
            if ("securitysence".equals(deviceData.getType())) {
                rlSecurity.setVisibility(View.VISIBLE);
            } else {
                rlSecurity.setVisibility(View.GONE);
            }
        } else {
            iv_icon.setImageBitmap(null);
            rlSecurity.setVisibility(View.GONE);
        }
        // Detaching the listener keeps the setChecked calls below from reaching mCheckListener,
        // which would toggle the stored flag and trigger another redraw during binding.
        sbSecurity.setOnCheckedChangeListener(null);

        if (getCheckState(deviceData)) {
            sbSecurity.setChecked(true);
            tvSecurity.setText(mContext.getResources().getString(R.string.security_on));
            // Binding writes sencestate back to the item from the stored flag, so the items
            // returned by getChooseDataEntity match what the switch shows.
            deviceData.setSencestate("1");
            tvSecurity.setTextColor(ResourceUtils.getColorResource(R.color.color_37a991));
        } else {
            sbSecurity.setChecked(false);
            tvSecurity.setText(mContext.getResources().getString(R.string.security_off));
            deviceData.setSencestate("0");
            tvSecurity.setTextColor(ResourceUtils.getColorResource(R.color.color_2036A990));
        }
        sbSecurity.setOnCheckedChangeListener(mCheckListener);

    }

    private String getStateKey(SceneSimpleListEntity.DataEntity.SceneListEntity deviceData) {
        if (deviceData == null) return "";
        return deviceData.getSenceid();
    }

    private String getCheckKey(SceneSimpleListEntity.DataEntity.SceneListEntity deviceData) {
        if (deviceData == null) return "";
        return deviceData.getSenceid();
    }

    /**
     * A scene that is absent from mChooseState reads as false, so nothing is chosen until a tap or
     * choose() stores a value.
     */
    private boolean getChooseState(SceneSimpleListEntity.DataEntity.SceneListEntity deviceData) {
        if (deviceData == null) return false;
        Boolean result = mChooseState.get(getStateKey(deviceData));
        return result == null ? false : result;
    }

    /**
     * Builds a new wrapper entity whose scene list holds the chosen items in adapter order. With
     * nothing chosen the list is empty, not null.
     */
    public SceneSimpleListEntity getChooseDataEntity() {
        SceneSimpleListEntity scenesEntity = new SceneSimpleListEntity();

        SceneSimpleListEntity.DataEntity dataEntity = new SceneSimpleListEntity.DataEntity();
        scenesEntity.setData(dataEntity);

        List<SceneSimpleListEntity.DataEntity.SceneListEntity> dataList = new ArrayList<>();
        dataEntity.setSenceList(dataList);
        for (int i = 0; i < getCount(); i++) {
            SceneSimpleListEntity.DataEntity.SceneListEntity item = getItem(i);
            JLog.e(item.toString());
            if (getChooseState(item)) {
                dataList.add(item);
            }
        }
        return scenesEntity;
    }

    private boolean getCheckState(SceneSimpleListEntity.DataEntity.SceneListEntity deviceData) {
        if (deviceData == null) return false;
        Boolean result = mCheckState.get(getCheckKey(deviceData));
        return result == null ? false : result;
    }

    private void putChooseState(SceneSimpleListEntity.DataEntity.SceneListEntity deviceData, boolean choose) {
        mChooseState.put(getStateKey(deviceData), choose);
    }

    private void putCheckState(SceneSimpleListEntity.DataEntity.SceneListEntity deviceData, boolean choose) {
        mCheckState.put(getCheckKey(deviceData), choose);
    }

    /**
     * The current value is read first, so a scene never seen before goes from false to true on its
     * first tap.
     */
    private void reverseChooseState(SceneSimpleListEntity.DataEntity.SceneListEntity deviceData) {
        boolean chooseState = getChooseState(deviceData);
        putChooseState(deviceData, !chooseState);
    }

    private void reverseCheckState(SceneSimpleListEntity.DataEntity.SceneListEntity deviceData) {
        boolean checkState = getCheckState(deviceData);
        putCheckState(deviceData, !checkState);
    }

    /**
     * Marks the scene as chosen and seeds its switch from its own sencestate: "1" turns it on, and
     * any other value, including null, turns it off. Example: a scene with sencestate "1" then
     * binds with the switch checked and the security_on label.
     */
    public void choose(SceneSimpleListEntity.DataEntity.SceneListEntity deviceData) {
        putChooseState(deviceData, true);
        String sencestate = deviceData.getSencestate();
        if ("1".equals(sencestate)) {
            putCheckState(deviceData, true);
        } else {
            putCheckState(deviceData, false);
        }
        notifyDataSetChanged();
    }

    public void setOnListItemClick(IAbsClick<SceneSimpleListEntity.DataEntity.SceneListEntity> iAbsClick) {
        this.iAbsClick = iAbsClick;
    }

}
