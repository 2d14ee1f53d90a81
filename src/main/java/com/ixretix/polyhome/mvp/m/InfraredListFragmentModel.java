/*
 * Builds the eight rows of an infrared remote list for one device and can query the device over
 * TCP for its remote keys. Each row shows a yes or no icon chosen from a static InfraredKeyHelper
 * flag. Its label is a name saved in shared preferences under "index_serial", or a string resource
 * when nothing is saved. loadData reuses one list, clearing and refilling it, so a list returned
 * earlier changes as well. queryKey sends "QueryRemoteKeyCmd" with the serial from the fragment
 * arguments.
 */
package com.ixretix.polyhome.mvp.m;

import android.text.TextUtils;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.file.PreferenceUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.HomeTypeEntity;
import com.ixretix.polyhome.mvp.p.fragment.InfraredListFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.utils.InfraredKeyHelper;

import java.util.ArrayList;
import java.util.List;

public class InfraredListFragmentModel extends BaseModel<InfraredListFragmentPresenter> {
    /**
     * The single list object returned by loadData; callers keep a reference to this same instance.
     */
    private List<HomeTypeEntity> mDataList = new ArrayList<>();
    public InfraredListFragmentModel(InfraredListFragmentPresenter presenter) {
        super(presenter);

    }

    /**
     * A missing entry reads as "", which loadData treats as no saved name.
     */
    public String getLocalDataString(String key) {
        return PreferenceUtils.getPreference().getString(key, "");
    }

    /**
     * Same "type_serial" format as InfraredEditFragmentModel.getKey, so names saved on the edit
     * screen appear here.
     */
    private String getKey(String type,  String key) {
        return type + "_" + key;
    }

    public List<HomeTypeEntity> loadData() {
        // Row order is fixed, and the preference prefix is the row index. Prefixes "0", "1" and
        // "2" default to tv_remote, stb_remote and air_remote, and "3" to "7" default to custom_1
        // through custom_5. Example: with serial "S1" and a saved "2_S1" value of "Bedroom", the
        // third row shows "Bedroom" instead of the air_remote text.
        mDataList.clear();
        // Each preference value is read twice with the same key, once for the empty check and once
        // for the label. Every row gets 0 for the top-right icon and for the type, so rows differ
        // only by icon and text.
        mDataList.add(fakeData(InfraredKeyHelper.TV ? R.mipmap.icon_remote_control_yes : R.mipmap.icon_remote_control_no, 0,
                TextUtils.isEmpty(getLocalDataString(getKey("0",  getSN())))
                        ? getPresenter().getView().getResources().getString(R.string.tv_remote) : getLocalDataString(getKey("0", getSN())), 0));
        mDataList.add(fakeData(InfraredKeyHelper.TV_JI ? R.mipmap.icon_remote_control_yes : R.mipmap.icon_remote_control_no, 0,
                TextUtils.isEmpty(getLocalDataString(getKey("1",  getSN())))
                        ? getPresenter().getView().getResources().getString(R.string.stb_remote) : getLocalDataString(getKey("1", getSN())), 0));
        mDataList.add(fakeData(InfraredKeyHelper.AIR ? R.mipmap.icon_remote_control_yes : R.mipmap.icon_remote_control_no, 0,
                TextUtils.isEmpty(getLocalDataString(getKey("2",  getSN())))
                        ? getPresenter().getView().getResources().getString(R.string.air_remote) : getLocalDataString(getKey("2", getSN())), 0));
        mDataList.add(fakeData(InfraredKeyHelper.Custom_one ? R.mipmap.icon_remote_control_yes : R.mipmap.icon_remote_control_no, 0,
                TextUtils.isEmpty(getLocalDataString(getKey("3",  getSN())))
                        ? getPresenter().getView().getResources().getString(R.string.custom_1) : getLocalDataString(getKey("3", getSN())), 0));
        mDataList.add(fakeData(InfraredKeyHelper.Custom_two ? R.mipmap.icon_remote_control_yes : R.mipmap.icon_remote_control_no, 0,
                TextUtils.isEmpty(getLocalDataString(getKey("4",  getSN())))
                        ? getPresenter().getView().getResources().getString(R.string.custom_2) : getLocalDataString(getKey("4", getSN())), 0));
        mDataList.add(fakeData(InfraredKeyHelper.Custom_three ? R.mipmap.icon_remote_control_yes : R.mipmap.icon_remote_control_no, 0,
                TextUtils.isEmpty(getLocalDataString(getKey("5",  getSN())))
                        ? getPresenter().getView().getResources().getString(R.string.custom_3) : getLocalDataString(getKey("5", getSN())), 0));
        mDataList.add(fakeData(InfraredKeyHelper.Custom_four ? R.mipmap.icon_remote_control_yes : R.mipmap.icon_remote_control_no, 0,
                TextUtils.isEmpty(getLocalDataString(getKey("6",  getSN())))
                        ? getPresenter().getView().getResources().getString(R.string.custom_4) : getLocalDataString(getKey("6", getSN())), 0));
        mDataList.add(fakeData(InfraredKeyHelper.Custom_five ? R.mipmap.icon_remote_control_yes : R.mipmap.icon_remote_control_no, 0,
                TextUtils.isEmpty(getLocalDataString(getKey("7",  getSN())))
                        ? getPresenter().getView().getResources().getString(R.string.custom_5) : getLocalDataString(getKey("7", getSN())), 0));
        return mDataList;
    }

    /**
     * Builds one row entity from the four given values; no other field is set.
     */
    private HomeTypeEntity fakeData(int iconRes, int iconRightTopRes, String text, int type) {
        HomeTypeEntity entity = new HomeTypeEntity();
        entity.setIconRes(iconRes);
        entity.setIconRightTopRes(iconRightTopRes);
        entity.setText(text);
        entity.setType(type);
        return entity;
    }

    public String getSN(){
        return getPresenter().getView().getArguments().getString("device_sn", "");
    }

    public String getWay(){
        return getPresenter().getView().getArguments().getString("device_way", "");
    }

    public String getProductname(){
        return getPresenter().getView().getArguments().getString("device_product_name", "");
    }

    public void queryKey() {
        String params = NetHelper.createTcpJson(KeyValueCreator.queryBySn(getSN()), "QueryRemoteKeyCmd");
        NetDispatcher.getInstance().sendData(params);
    }
}
