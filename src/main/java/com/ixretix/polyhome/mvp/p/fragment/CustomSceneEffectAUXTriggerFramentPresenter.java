/*
 * Gathers one Auxdio device's songs from its reports and turns each tap into exactly one scene
 * trigger event. Reports come from two places: AuxManager's stored report at start, and live
 * AuxDeviceReportEntity events delivered on the main thread. addSongs keeps only reports whose sn
 * matches the model's device, and indexes each named song by name in mSongs while also adding it
 * to the model's list. A tap on a song looks it up in mSongs by the list entry's ip field; a key
 * with no match sends the event with null data.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.MusicListViewAdapter;
import com.ixretix.polyhome.entity.AuxDeviceReportEntity;
import com.ixretix.polyhome.entity.MusicListEntity;
import com.ixretix.polyhome.entity.event.CustomSceneEffectYodarTriggerEvent;
import com.ixretix.polyhome.manager.AuxManager;
import com.ixretix.polyhome.mvp.m.CustomSceneEffectAUXTriggerFramentModel;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectAUXTriggerFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Picks what an Auxdio device does in a scene, in the zone chosen before: a function (power 1,
 * source 2, play mode 3, volume 4, play 5, mute 6; its setting is made on the music screen, which
 * is why the sources are asked for, AuxQuerySourceEntityList) or a song (7). The device's play lists
 * come with its reports (the host is asked to send them, AuxrequestDevicePlayList; the title's
 * refresh asks again). The choice goes back as a CustomSceneEffectYodarTriggerEvent (auxcontrol).
 */
public class CustomSceneEffectAUXTriggerFramentPresenter extends AppBaseFragmentPresenter<CustomSceneEffectAUXTriggerFragment>
        implements MusicListViewAdapter.IBindServerAdapter {

    private CustomSceneEffectAUXTriggerFramentModel mModel = new CustomSceneEffectAUXTriggerFramentModel(this);
    /**
     * Maps each song name to its song. A later song with the same name replaces the earlier one,
     * and the map only grows while the screen lives.
     */
    private Map<String, AuxDeviceReportEntity.DataBean.AuxPlayListEntityBean.MMusicEntitiesBean> mSongs = new HashMap<>();

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // The title's right icon asks for the play lists again, and the answers arrive as reports
        // through the subscription below.
        getView().getView().findViewById(R.id.iv_right_icon).setOnClickListener(v -> mModel.requestPlayList());
        addSubscription(RxBus.INSTANCE.asObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            // hasView skips reports that arrive when no view is attached.
            if (o instanceof AuxDeviceReportEntity && hasView()) {
                addSongs(((AuxDeviceReportEntity) o).getData());
            }
        }));
        // The subscription is set up before the request, so a quick answer is not missed. The
        // stored report is read first so that songs already known show at once.
        addSongs(AuxManager.getINSTANCE().getAuxDeviceReportEntity());
        mModel.requestPlayList();
        mModel.getAuxQuerySource();
        int[] functions = {R.id.aux_scene_trigger_power, R.id.aux_scene_trigger_source, R.id.aux_scene_trigger_play_mode,
                R.id.aux_scene_trigger_voice, R.id.aux_scene_trigger_play, R.id.aux_scene_trigger_mute};
        for (int i = 0; i < functions.length; i++) {
            // The button order fixes the type: power is at index 0 and becomes type 1, and mute is
            // at index 5 and becomes type 6. The type is held in a separate local so the lambda
            // can capture it, which it cannot do with the loop counter i.
            int type = i + 1;
            getView().getView().findViewById(functions[i]).setOnClickListener(v -> choose(type, 0, null));
        }
    }

    private void addSongs(List<AuxDeviceReportEntity.DataBean> reports) {
        if (reports == null) {
            return;
        }
        for (AuxDeviceReportEntity.DataBean report : reports) {
            // The model's sn is the receiver of equals, so a report with a null sn is simply
            // skipped. Reports with no play lists are skipped as well.
            if (!mModel.getSn().equals(report.getSn()) || report.getAuxPlayListEntity() == null) {
                continue;
            }
            for (AuxDeviceReportEntity.DataBean.AuxPlayListEntityBean playList : report.getAuxPlayListEntity()) {
                if (playList.getMMusicEntities() == null) {
                    continue;
                }
                for (AuxDeviceReportEntity.DataBean.AuxPlayListEntityBean.MMusicEntitiesBean song : playList.getMMusicEntities()) {
                    // Songs without a name never reach the map or the model's list.
                    if (song.getSongName() != null) {
                        mSongs.put(song.getSongName(), song);
                        mModel.addNewServerToList(song);
                    }
                }
            }
        }
    }

    /**
     * The model's song list changed.
     */
    public void onHostDataUpdate(List<MusicListEntity> songs) {
        getView().onHostDataUpdate(songs);
    }

    @Override
    public void onItemClick(MusicListEntity entity, int position) {
        // Type 7 marks a song, and the tapped row's position is sent along with it.
        choose(7, position, mSongs.get(entity.getIp()));
    }

    private void choose(int type, int position, AuxDeviceReportEntity.DataBean.AuxPlayListEntityBean.MMusicEntitiesBean song) {
        CustomSceneEffectYodarTriggerEvent event = new CustomSceneEffectYodarTriggerEvent();
        // All seven types share the action "auxcontrol", and only the type tells them apart. The
        // room comes from the model, not from the song.
        event.setAction("auxcontrol");
        event.setType(type);
        event.setPosition(position);
        event.setData(song);
        event.setRoomEntity(mModel.getRoomData());
        RxBus.INSTANCE.send(event);
        // The picker closes right after sending, so each choice sends exactly one event.
        getView().getActivity().onBackPressed();
    }

    @Override
    public void onCreateClick() {
    }

    @Override
    public void onDestroyView() {
        mModel.stopBroUni();
        super.onDestroyView();
    }
}
