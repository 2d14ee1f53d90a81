/*
 * Form for adding a camera, with a text field for its name and a curved wheel picker for the room.
 * The picker starts with one blank entry and is refilled with room names when onRoomDataReceive is
 * called. The presenter is registered as the picker's wheel listener, and the name text and picker
 * are exposed through getters.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.mvp.p.fragment.AddCameraFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

@Presenter(AddCameraFragmentPresenter.class)
public class AddCameraFragment extends AppBaseFragment<AddCameraFragmentPresenter> {
    @Bind(R.id.et_camera_name)
    EditText mEtCameraName;
    @Bind(R.id.wp_choose_room)
    WheelCurvedPicker mWpChooseRoom;

    /**
     * The bundle becomes the fragment's arguments, so it is kept across fragment recreation. A
     * null bundle is accepted.
     */
    public static AddCameraFragment getInstance(Bundle bundle){
        AddCameraFragment fragment = new AddCameraFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's own layout params are not applied
        // here.
        return inflater.inflate(R.layout.fragment_addcamera,null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initWheelPicker();
    }


    private void initWheelPicker() {
        // One blank placeholder fills the picker until the real room names arrive.
        List<String> data = new ArrayList<>();
        data.add("");
        mWpChooseRoom.setData(data);
        mWpChooseRoom.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        mWpChooseRoom.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        // This converts 22sp to pixels for the current display. For example, a scaledDensity of
        // 2.0 gives 44.0, and the int cast drops any fraction.
        mWpChooseRoom.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 22,
                getResources().getDisplayMetrics()));
        // The presenter receives wheel changes, so it must implement the picker's listener
        // interface.
        mWpChooseRoom.setOnWheelChangeListener(getPresenter());
        // Three items are visible at once, with a 10dp gap converted to pixels between them.
        mWpChooseRoom.setItemCount(3);
        mWpChooseRoom.setItemSpace(RuleUtils.dp2Px(10));
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.add_camera);
    }



    /**
     * Room names are copied in list order, so picker position i matches result.get(i). An empty
     * list replaces the blank placeholder with no items at all, and a null list throws.
     */
    public void onRoomDataReceive(List<RoomAllQueryEntity.DataEntity.ResultEntity> result) {
        List<String> mData = new ArrayList<>();
        for (int i =0; i < result.size(); i ++) {
            mData.add(result.get(i).getRoom_name());
        }
        mWpChooseRoom.setData(mData);
    }

    /**
     * Returns the raw text, untrimmed. An empty field yields an empty string.
     */
    public String getCameraNameEditText(){
        return mEtCameraName.getText().toString();
    }

    /**
     * Gives the caller the live picker, for example to read the current selection.
     */
    public WheelCurvedPicker getmWpChooseRoom() {
        return mWpChooseRoom;
    }
}
