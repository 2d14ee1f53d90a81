/*
 * Keeps a list of zone entries for one host, filled from AuxManager by the model's serial number
 * and handed to the view after every change. Bus events refresh it: a device report reloads the
 * whole list, and a room report patches the matching zone in place. Taps from the adapter go
 * through the IZoneOnClick methods, which send commands through the model or start another screen.
 * mEditMode, switched by the title buttons, decides which screen a zone tap opens.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.MultiAuxdioMusicAdapter;
import com.ixretix.polyhome.entity.AuxDeviceReportEntity;
import com.ixretix.polyhome.entity.AuxQueryZoneOrFamilyEntity;
import com.ixretix.polyhome.entity.AuxRoomEntity;
import com.ixretix.polyhome.manager.AuxManager;
import com.ixretix.polyhome.mvp.m.MultiAuxdioMusicFragmentModel;
import com.ixretix.polyhome.mvp.v.activity.AuxZoneEditActivity;
import com.ixretix.polyhome.mvp.v.activity.MultiAuxMusicActivity;
import com.ixretix.polyhome.mvp.v.fragment.MultiAuxdioMusicFragment;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The zones of an Auxdio music host, as its device report (OnAuxDeviceList, asked for whenever
 * the screen shows) and room reports give them: each zone is switched on or off, steps to the previous or next song,
 * or opens its own player; with the pencil a zone opens its rename screen instead.
 */
public class MultiAuxdioMusicFragmentPresenter extends AppBaseFragmentPresenter<MultiAuxdioMusicFragment>
        implements MultiAuxdioMusicAdapter.IZoneOnClick {

    /**
     * AuxPlayPreNextSong actions, as the single-zone player sends them.
     */
    private static final int ACTION_PREVIOUS = 1;
    private static final int ACTION_NEXT = 2;

    private MultiAuxdioMusicFragmentModel mModel = new MultiAuxdioMusicFragmentModel(this);
    /**
     * The same list object is cleared and refilled rather than replaced, and is passed to
     * onDataUpdate each time; adapter positions index into it.
     */
    private List<AuxDeviceReportEntity.DataBean.AuxRoomEntityBean> mRooms = new ArrayList<>();
    /**
     * False until the pencil is tapped; onDeviceEdit reads it to pick the rename screen or the
     * player.
     */
    private boolean mEditMode;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        showEditMode(false);
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Bus events may arrive after the view is gone, and the code below needs
                    // getView().
                    if (!hasView()) {
                        return;
                    }
                    if (o instanceof AuxDeviceReportEntity) {
                        loadRooms();
                    } else if (o instanceof AuxRoomEntity && ((AuxRoomEntity) o).getData() != null) {
                        AuxRoomEntity.DataEntity report = ((AuxRoomEntity) o).getData();
                        for (AuxDeviceReportEntity.DataBean.AuxRoomEntityBean room : mRooms) {
                            // Every zone with that RoomID is patched, not just the first. A report
                            // for an unknown RoomID changes nothing but still refreshes the view.
                            if (room.getRoomID() == report.getRoomID()) {
                                room.setONOffState(report.getONOffState());
                                room.setSrcID(report.getSrcID());
                                room.setVolumeID(report.getVolumeID());
                            }
                        }
                        getView().onDataUpdate(mRooms);
                    }
                }));
        loadRooms();
    }

    @Override
    public void onResume() {
        // On opening and back from a zone: the host answers with a fresh device report.
        NetDispatcher.getInstance().sendData(NetHelper.createTcpJson(KeyValueCreator.sendYXCMYData(null, null, null),
                "AuxUpdateSearchDevice"));
    }

    private void loadRooms() {
        // Cleared first so zones missing from the new list disappear; a null list from AuxManager
        // leaves the view with no zones.
        mRooms.clear();
        List<AuxDeviceReportEntity.DataBean.AuxRoomEntityBean> rooms = AuxManager.getINSTANCE().getAuxRoomList(mModel.getSn());
        if (rooms != null) {
            mRooms.addAll(rooms);
        }
        getView().onDataUpdate(mRooms);
    }

    private void showEditMode(boolean editMode) {
        mEditMode = editMode;
        getView().getRightGroupPencil().setVisibility(editMode ? View.GONE : View.VISIBLE);
        getView().getRightGroupWord().setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    @Nullable
    @OnClick({R.id.right_group_pencil, R.id.right_group_word})
    public void onClick(View view) {
        // The pencil enters edit mode and the text button leaves it; showEditMode keeps only one
        // of the two visible.
        showEditMode(view.getId() == R.id.right_group_pencil);
    }

    @Override
    public void onDeviceOff(ImageButton view, int position) {
        AuxDeviceReportEntity.DataBean.AuxRoomEntityBean room = mRooms.get(position);
        // State 1 means on, so 1 turns the zone off (sends "0"), and any other value, 0 included,
        // turns it on (sends "1"). The local state is set at once, before the device confirms; a
        // later room report overwrites it.
        boolean on = room.getONOffState() != 1;
        mModel.setPower(room, on ? "1" : "0");
        room.setONOffState(on ? 1 : 0);
        getView().onDataUpdate(mRooms);
    }

    @Override
    public void onPlayLast(ImageButton view, int position) {
        playPreNextSong(position, ACTION_PREVIOUS);
    }

    @Override
    public void onPlayNext(ImageButton view, int position) {
        playPreNextSong(position, ACTION_NEXT);
    }

    private void playPreNextSong(int position, int action) {
        AuxDeviceReportEntity.DataBean.AuxRoomEntityBean room = mRooms.get(position);
        // Only a zone whose state is exactly 1 may change songs; any other zone gets a hint and
        // nothing is sent.
        if (room.getONOffState() != 1) {
            getView().showHintShort(getView().getString(R.string.boot_before_use));
            return;
        }
        mModel.playPreNextSong(Collections.singletonList(room), action);
    }

    @Override
    public void onDeviceEdit(ImageButton view, int position) {
        AuxDeviceReportEntity.DataBean.AuxRoomEntityBean room = mRooms.get(position);
        // Copied so the extras added below do not change this fragment's own arguments.
        Bundle bundle = getView().getArguments() == null ? new Bundle() : new Bundle(getView().getArguments());
        bundle.putString("device_sn", mModel.getSn());
        String zone = GsonUtils.toJson(room);
        if (mEditMode) {
            // The rename screen reads a zone as the zone list gives it (RoomID).
            AuxQueryZoneOrFamilyEntity.DataEntity.ListBean.RoomBean bean =
                    GsonUtils.fromJson(zone, AuxQueryZoneOrFamilyEntity.DataEntity.ListBean.RoomBean.class);
            // The Gson round trip copies only fields whose JSON names match in both classes, so
            // the id is set from the report entry.
            bean.setRoomID(room.getRoomID());
            zone = GsonUtils.toJson(bean);
        }
        bundle.putString("device_zonedata", zone);
        // The id also goes separately as a string, e.g. RoomID 3 becomes "3".
        bundle.putString("device_zoneid", String.valueOf(room.getRoomID()));
        bundle.putString("device_zone_name", room.getRoomName());
        new AcHelper.Builder(getView().getActivity())
                .target(mEditMode ? AuxZoneEditActivity.class : MultiAuxMusicActivity.class)
                .extra(bundle)
                .start();
    }
}
