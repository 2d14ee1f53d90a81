/*
 * Controls one audio unit's room from a fragment. initData builds a default table of source IDs
 * and names from the device data. onViewInited restores the room, source and play-list state
 * through loadData, then handles play-state and room reports arriving on RxBus. Button presses go
 * through click, which checks isOpen and sends commands through the model with mRoomEntity, mostly
 * wrapped in the reused one-element mCtrList. isPlay and isOpen change locally at once and are
 * overwritten when a report arrives, and initData must run before loadData because both read
 * mDeviceData.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.MusicListViewAdapter;
import com.ixretix.polyhome.entity.AuxDeviceReportEntity;
import com.ixretix.polyhome.entity.AuxPlayStateEntity;
import com.ixretix.polyhome.entity.AuxRoomEntity;
import com.ixretix.polyhome.entity.MusicListEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.AuxManager;
import com.ixretix.polyhome.mvp.m.AuxdioMusicFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.AuxdioMusicFragment;
import com.ixretix.polyhome.widget.AuxdioPopuWindow;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class AuxdioMusicFragmentPresenter extends AppBaseFragmentPresenter<AuxdioMusicFragment> implements MusicListViewAdapter.IBindServerAdapter {

    /**
     * Created when the presenter is constructed, so it already exists when initData reads
     * mDeviceData through it.
     */
    AuxdioMusicFragmentModel mModel = new AuxdioMusicFragmentModel(this);

    /**
     * 是否开机
     */
    public boolean isOpen;
    /**
     * Local play flag: reports set it through setPlayStateIcon, and setPlayState flips it on each
     * play or pause tap.
     */
    private boolean isPlay;
    /**
     * Set by the quiet and loud buttons, and by loadData when the stored volume is 0. setPlayState
     * reads it to decide whether the seek bar shows 0 or mCurrentVolume.
     */
    private boolean isMute;
    /**
     * Bound to the main looper, so the RxBus runnables it runs can touch views.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    // 扬声器等级
    int mCurrentVolume;

    // 当前播放的歌名
    String mCurrentName;
    /**
     * Previous song name; onHostDataUpdate turns it into mMusicOldPosition so the view can move
     * the highlight from that row.
     */
    String mOldName;

    // 当前播放的位置
    private int mMusicPosition, mMusicOldPosition, mMusicFolderPosition, mPlayModePosion;
    // 源单位当前播放模式
    int mCurrentMode;

    /**
     * Source names for the chooser popup, in the same order as mSourceList when built from it, so
     * a row index also picks the source entry.
     */
    private String[] mItems;
    /**
     * Row preselected in the source chooser; it keeps its last value when the title matches no
     * item.
     */
    private int mPosition = 0;
    /**
     * Reused for every command: cleared, then filled with mRoomEntity alone before each model
     * call.
     */
    private List<AuxDeviceReportEntity.DataBean.AuxRoomEntityBean> mCtrList;
    private List<AuxDeviceReportEntity.DataBean.AuxPlayListEntityBean> mPlayList;
    /**
     * Rebuilt by loadData in mPlayList order; onItemClick reads the folder at mMusicFolderPosition
     * from it.
     */
    private List<AuxDeviceReportEntity.DataBean.AuxPlayListEntityBean> mPlayFolserList;
    private List<AuxDeviceReportEntity.DataBean.SourceEntityBean> mSourceList;
    /**
     * Latest device reports from AuxManager, read only while looking for a room whose device sn
     * matches the model's.
     */
    List<AuxDeviceReportEntity.DataBean> mAuxDeviceReportEntityList;
    // 当前Aux单位信息
    AuxDeviceReportEntity.DataBean.AuxRoomEntityBean mRoomEntity;
    // 音源单位信息
    private AuxDeviceReportEntity.DataBean.SourceEntityBean mSourceEntity;
    // 本地音乐文件夹名称
    private String[] mMusicFolders;
    //音源名称
    private List<String> mList;
    //音源Id
    private List<String> mIDList;
    //音源图标
    private int[] mImges;
    // 音响设备数据
    private DeviceListEntity.DataEntity.ListEntity mDeviceData;
    // 当前歌曲列表
    List<MusicListEntity> mMusicList;

    @Override
    public void initData(Bundle savedState) {
        // Every list starts fresh, so a repeated initData does not keep entries from an earlier
        // run.
        mSourceList = new ArrayList<>();
        mPlayList = new ArrayList<>();
        mPlayFolserList = new ArrayList<>();
        mCtrList = new ArrayList<>();
        mList = new ArrayList<>();
        mIDList = new ArrayList<>();
        // getBrightness picks the source table: "7" yields five sources, "6" yields eight, and any
        // other value leaves mList, mIDList and mSourceList empty.
        mDeviceData = mModel.getAuxdioDataBySn();
        JLog.e(GsonUtils.toJson(mDeviceData));
        if (mDeviceData.getBrightness().equals("7")) {
            mList.add("本地音乐");
            mList.add("网络电台");
            mList.add("网络音乐");
            mList.add("蓝牙");
            mList.add("辅助输入");
            mIDList.add("129");
            mIDList.add("193");
            mIDList.add("209");
            mIDList.add("161");
            mIDList.add("81");
        } else if (mDeviceData.getBrightness().equals("6")) {
            mList.add("SD/USB");
            mList.add("DVD");
            mList.add("AUX1");
            mList.add("AUX2");
            mList.add("网络音乐");
            mList.add("网络音乐");
            mList.add("网络音乐");
            mList.add("网络电台");

            // 177, 178 and 179 all share the name 网络音乐; loadData later removes repeated names and
            // keeps only the entry with 177.
            mIDList.add("129");
            mIDList.add("65");
            mIDList.add("81");
            mIDList.add("82");
            mIDList.add("177");
            mIDList.add("178");
            mIDList.add("179");
            mIDList.add("193");

        }

        // Pairs names and IDs by index. For example, with "7", index 2 becomes a source with ID
        // 209 named 网络音乐.
        for (int i = 0; i < mIDList.size(); i++) {
            AuxDeviceReportEntity.DataBean.SourceEntityBean data = new AuxDeviceReportEntity.DataBean.SourceEntityBean();
            data.setSourceID(Integer.parseInt(mIDList.get(i)));
            data.setSourceName(mList.get(i));
            mSourceList.add(data);
        }
    }

    @Override
    public void onViewInited(Bundle savedState) {
        // The stored state is shown first, and reports received after subscribing then adjust it.
        loadData();
        addSubscription(RxBus.INSTANCE
                .asObservable()
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Every bus event is posted to the main looper after 8 ms, so view updates
                        // run on the UI thread. Only the two entity types below are acted on;
                        // other event types are ignored.
                        mHandler.postDelayed(() -> {
                            if (o instanceof AuxPlayStateEntity) {
                                AuxPlayStateEntity mEntity = (AuxPlayStateEntity) o;
                                JLog.e("AuxPlayStateEntity:" + GsonUtils.toJson(mEntity));
                                if (mEntity.getData() != null) {
                                    if (mEntity.getData().getPlayState() != null) {
                                        // The play state arrives as a string; 1 shows the pause
                                        // icon and sets isPlay, and any other number shows the
                                        // play icon.
                                        setPlayStateIcon(Integer.parseInt(mEntity.getData().getPlayState()));
                                    }
                                    if (mCurrentName != null) {
                                        // The previous name is kept only when there was one, so
                                        // the first report leaves the mOldName set by loadData.
                                        mOldName = mCurrentName;
                                    }
                                    JLog.e("mCurrentName:" + mEntity.getData().getProgramName());
                                    mCurrentName = mEntity.getData().getProgramName();
                                    if (mCurrentName != null) {
                                        mModel.addPlayMusicToList(mCurrentName.trim());
                                    }
                                    if (mEntity.getData().getPlayMode() != null) {
                                        // Modes 1 to 4 get their own icon and any other value
                                        // shows random, the same numbering that setPlayMode sends.
                                        mCurrentMode = Integer.parseInt(mEntity.getData().getPlayMode());
                                        setPlayModeIcon(mCurrentMode);
                                    }
                                }
                            } else if (o instanceof AuxRoomEntity) {
                                AuxRoomEntity mEntity = (AuxRoomEntity) o;
                                JLog.e("mEntity:" + GsonUtils.toJson(mEntity));
                                // Resolves the room lazily when loadData found none. It takes the
                                // first room of the device report whose sn matches; if several
                                // reports match, the last one wins.
                                if (mRoomEntity == null) {
                                    mAuxDeviceReportEntityList = AuxManager.getINSTANCE().getAuxDeviceReportEntity();
                                    for (int i = 0; i < mAuxDeviceReportEntityList.size(); i++) {
                                        if (mModel.getSn().equals(mAuxDeviceReportEntityList.get(i).getSn())) {
                                            if (mAuxDeviceReportEntityList.get(i).getAuxRoomEntity().size() != 0) {
                                                mRoomEntity = mAuxDeviceReportEntityList.get(i).getAuxRoomEntity().get(0);
                                            }
                                        }
                                    }
                                }
                                // Reports for other rooms are dropped, as are all reports while no
                                // room could be resolved.
                                if (mEntity.getData() != null && mRoomEntity != null && mRoomEntity.getRoomID() == mEntity.getData().getRoomID()) {
                                    if (1 == mEntity.getData().getONOffState()) {//开机
                                        isOpen = true;
                                    } else {//关机
                                        isOpen = false;
                                    }
                                    //根据开关机状态设置电源图标
                                    getView().setPowerIcon(isOpen);
                                    //扬声器等级
                                    mCurrentVolume = mEntity.getData().getVolumeID();
                                    //根据等级大小设置音量进度条
                                    getView().getSoundSeekBar().setProgress(mCurrentVolume);
                                    getView().getMusicTitle().setText(mEntity.getData().getRoomSrcName());
                                    setMusicSource(mEntity.getData().getSrcID());

                                    // Copies the reported source, power and volume into
                                    // mRoomEntity, the object every later command passes, so it
                                    // follows the device.
                                    mRoomEntity.setSrcID(mEntity.getData().getSrcID());
                                    mRoomEntity.setONOffState(mEntity.getData().getONOffState());
                                    mRoomEntity.setVolumeID(mEntity.getData().getVolumeID());

                                }
                            }
                        }, 8);
                    }
                }));
    }

    /**
     * Any state other than 1 shows the play icon and clears isPlay, including the 2 that
     * setPlayState sends for pause.
     */
    final void setPlayStateIcon(int state) {
        if (state == 1) {//播放状态
            getView().getCurrentMusic().setImageResource(R.mipmap.aux_pause);
            isPlay = true;
        } else {
            getView().getCurrentMusic().setImageResource(R.mipmap.aux_play);
            isPlay = false;
        }
    }

    /**
     * Resolves the room in this order: the model's zone data; otherwise the first room of the
     * matching device report, replaced by the first getAuxRoomList entry when that list is
     * non-empty. If no room is found it returns early. In that case power, volume, sources and
     * folders stay unset, and mItems and mMusicFolders stay null.
     */
    private void loadData() {
        mRoomEntity = mModel.getDeviceZoneData();
        if (mRoomEntity == null) {
            mAuxDeviceReportEntityList = AuxManager.getINSTANCE().getAuxDeviceReportEntity();
            for (int i = 0; i < mAuxDeviceReportEntityList.size(); i++) {
                if (mModel.getSn().equals(mAuxDeviceReportEntityList.get(i).getSn())) {
                    if (mAuxDeviceReportEntityList.get(i).getAuxRoomEntity().size() != 0) {
                        mRoomEntity = mAuxDeviceReportEntityList.get(i).getAuxRoomEntity().get(0);
                    }

                }
            }
            if (AuxManager.getINSTANCE().getAuxRoomList(mModel.getSn()) != null && AuxManager.getINSTANCE().getAuxRoomList(mModel.getSn()).size() > 0) {
                mRoomEntity = AuxManager.getINSTANCE().getAuxRoomList(mModel.getSn()).get(0);
            }

            JLog.e("mRoomEntity:" + GsonUtils.toJson(mRoomEntity));
            if (mRoomEntity == null) {
                return;
            }
            JLog.e("mRoomEntity.getSrcID():" + mRoomEntity.getSrcID());
            // This branch uses the five-source names (本地音乐, 辅助输入), and the else branch uses the
            // eight-source names (SD/USB, AUX1). An ID missing from the chain leaves the title
            // unchanged.
            if (mRoomEntity.getSrcID() == 129) {
                getView().getMusicTitle().setText("本地音乐");
            } else if (mRoomEntity.getSrcID() == 65) {
                getView().getMusicTitle().setText("DVD");
            } else if (mRoomEntity.getSrcID() == 81) {
                getView().getMusicTitle().setText("辅助输入");
            } else if (mRoomEntity.getSrcID() == 161) {
                getView().getMusicTitle().setText("蓝牙");
            } else if (mRoomEntity.getSrcID() == 209) {
                getView().getMusicTitle().setText("网络音乐");
            } else if (mRoomEntity.getSrcID() == 193) {
                getView().getMusicTitle().setText("网络电台");
            }
            setMusicSource(mRoomEntity.getSrcID());
        } else {
            JLog.e("mRoomEntity:" + GsonUtils.toJson(mRoomEntity));
            if (mRoomEntity.getSrcID() == 129) {
                getView().getMusicTitle().setText("SD/USB");
            } else if (mRoomEntity.getSrcID() == 65) {
                getView().getMusicTitle().setText("DVD");
            } else if (mRoomEntity.getSrcID() == 81) {
                getView().getMusicTitle().setText("AUX1");
            } else if (mRoomEntity.getSrcID() == 82) {
                getView().getMusicTitle().setText("AUX2");
            } else if (mRoomEntity.getSrcID() == 177 || mRoomEntity.getSrcID() == 178 || mRoomEntity.getSrcID() == 179) {
                getView().getMusicTitle().setText("网络音乐");
            } else if (mRoomEntity.getSrcID() == 193) {
                getView().getMusicTitle().setText("网络电台");
            }
            setMusicSource(mRoomEntity.getSrcID());
        }
        // ONOffState 1 means on; any other value means off.
        if (1 == mRoomEntity.getONOffState()) {//开机
            isOpen = true;
        } else {//关机
            isOpen = false;
        }
        //根据开关机状态设置电源图标
        getView().setPowerIcon(isOpen);
        //扬声器等级
        mCurrentVolume = mRoomEntity.getVolumeID();
        JLog.e("mCurrentVolume:" + mCurrentVolume);
        //根据等级大小设置音量进度条
        getView().getSoundSeekBar().setProgress(mCurrentVolume);
        // Volume 0 counts as muted, but a nonzero volume does not clear an earlier isMute here.
        if (mCurrentVolume == 0) {//静音
            isMute = true;
        }
        // Replaces the built-in list only when AuxManager returns a non-empty list.
        if (AuxManager.getINSTANCE().getAuxSourceList(mModel.getSn()) != null && AuxManager.getINSTANCE().getAuxSourceList(mModel.getSn()).size() > 0) {
            mSourceList = AuxManager.getINSTANCE().getAuxSourceList(mModel.getSn());
        }
        if (mSourceList != null && mSourceList.size() > 0) {
            // Removes every later entry whose name equals an earlier one. j walks downward, so a
            // removal never shifts an index still to be checked. With the eight-source table, at i
            // = 4 the entries at 6 and then 5 are removed, leaving six sources with 网络音乐 mapped to
            // 177.
            for (int i = 0; i < mSourceList.size() - 1; i++) {
                for (int j = mSourceList.size() - 1; j > i; j--) {
                    if (mSourceList.get(j).getSourceName().equals(mSourceList.get(i).getSourceName())) {
                        mSourceList.remove(j);
                    }
                }
            }
        }
        if (mSourceList != null && mSourceList.size() > 0) {
            // Built from the deduplicated list so chooser rows line up with mSourceList; the mList
            // fallback is reached only when mSourceList is empty.
            mItems = new String[mSourceList.size()];
            for (int i = 0; i < mSourceList.size(); i++) {
                mItems[i] = mSourceList.get(i).getSourceName();
            }
        } else {
            mItems = new String[mList.size()];
            for (int i = 0; i < mList.size(); i++) {
                mItems[i] = mList.get(i);
            }
        }
        // For any source other than 129, including 0, this replaces the layout that setMusicSource
        // just chose with layout 2.
        if (mRoomEntity.getSrcID() != 129) {
            getView().setLayoutCenter(2);
            getView().setButtonStatu(1);
        }
        // Cleared before refilling, so folder indices in mPlayFolserList, mPlayList and
        // mMusicFolders stay aligned.
        mPlayFolserList.clear();
        mPlayList = AuxManager.getINSTANCE().getAuxPlayList(mModel.getSn());
        if (mPlayList != null && mPlayList.size() > 0) {
            mMusicFolders = new String[mPlayList.size()];
            //用于获取本地音乐文件夹的名字
            for (int j = 0; j < mPlayList.size(); j++) {
                // The folder name is the last '/'-separated segment, so "music/usb/Pop" yields
                // "Pop". String.split drops trailing empty strings, so "a/b/" yields "b".
                String[] temp = mPlayList.get(j).getContentsName().split("/");
                mMusicFolders[j] = temp[temp.length - 1];
                mPlayFolserList.add(mPlayList.get(j));
                //歌曲列表信息
                if (mPlayList.get(j).getMMusicEntities() != null && mPlayList.get(j).getMMusicEntities().size() > 0) {
                    // After the loop, mOldName holds the first song of the last folder that has
                    // songs, and mMusicFolderPosition points at that folder. Songs of every
                    // non-empty folder are still added to the model.
                    mOldName = TextUtils.isEmpty((mPlayList.get(j).getMMusicEntities().get(0).getSongName().trim())) ? "" : mPlayList.get(j).getMMusicEntities().get(0).getSongName().trim();
                    for (int i = 0; i < mPlayList.get(j).getMMusicEntities().size(); i++) {
                        mModel.addNewServerToList(mPlayList.get(j).getMMusicEntities().get(i));
                        mMusicFolderPosition = j;
                    }
                }
            }
        }
        //当前播放的歌名，播放模式和当前的播放状态
        if (mSourceList != null) {
            // Play state, song name and mode are restored from the source list only for source
            // 129; if several entries carry ID 129, the last one wins.
            if (mRoomEntity.getSrcID() == 129) {
                if (mSourceList.size() > 0) {
                    for (int i = 0; i < mSourceList.size(); i++) {
                        if (129 == mSourceList.get(i).getSourceID()) {
                            if (mSourceList.get(i).getPlayState() == 1) {//播放状态
                                setPlayStateIcon(mSourceList.get(i).getPlayState());
                            } else {//暂停状态
                                setPlayStateIcon(mSourceList.get(i).getPlayState());
                            }
                            if (mSourceList.get(i).getProgramName() != null) {
                                mCurrentName = mSourceList.get(i).getProgramName();
                                mModel.addPlayMusicToList(mSourceList.get(i).getProgramName().trim());
                            }
                            // Mode 0 is treated as not reported and leaves the mode icon as it is.
                            if (mSourceList.get(i).getPlayMode() != 0) {
                                mCurrentMode = mSourceList.get(i).getPlayMode();
                                setPlayModeIcon(mCurrentMode);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * For either getBrightness value, IDs 129 and 0 select centre layout 0 with button state 2,
     * and any other ID selects layout 1 with state 1.
     */
    final void setMusicSource(int sourceID) {
        if (mDeviceData.getBrightness().equals("7")) {
            if (sourceID == 129 || sourceID == 0) {
                getView().setLayoutCenter(0);
                getView().setButtonStatu(2);
            } else {
                getView().setLayoutCenter(1);
                getView().setButtonStatu(1);
            }
        } else {
            if (sourceID == 129 || sourceID == 0) {
                getView().setLayoutCenter(0);
                getView().setButtonStatu(2);
            } else {
                getView().setLayoutCenter(1);
                getView().setButtonStatu(1);
            }
        }

    }

    /**
     * Keeps the list for the previous and next wrap-around and refreshes the view. With one song
     * or none, positions are not recomputed. Neither scan stops early, so a name listed twice
     * resolves to its last index, and a name that is not found keeps the old position. Example:
     * for [A, B, C] with mOldName A and mCurrentName C, the view gets updateChooseItem(0, 2).
     */
    public void onHostDataUpdate(List<MusicListEntity> hostList) {
        mMusicList = hostList;
        getView().onHostDataUpdate(hostList);
        if (hostList.size() > 1) {
            if (mOldName != null) {
                for (int i = 0; i < hostList.size(); i++) {
                    if (hostList.get(i).getName().equals(mOldName)) {
                        mMusicOldPosition = i;
                    }
                }
            }
            for (int j = 0; j < hostList.size(); j++) {
                //当前播放的歌名
                if (mCurrentName != null && hostList.get(j).getName().equals(mCurrentName)) {
                    mMusicPosition = j;
                }
            }
            getView().updateChooseItem(mMusicOldPosition, mMusicPosition);
        }
    }


    /**
     * Requires power on. The song comes from
     * mMusicFolderPosition. positoon indexes that folder's songs, so the host list must follow
     * that folder's song order.
     */
    @Override
    public void onItemClick(MusicListEntity data, int positoon) {
        if (!isOpen) {
            ToastUtils.show(getView().getString(R.string.boot_before_use));
            return;
        }
        // Records the pick so the previous and next buttons step from this index.
        mCurrentName = data.getName();
        mMusicPosition = positoon;
        if (mDeviceData.getBrightness().equals("7")) {
            AuxDeviceReportEntity.DataBean.AuxPlayListEntityBean.MMusicEntitiesBean entity = mPlayFolserList.get(mMusicFolderPosition).getMMusicEntities().get(positoon);
            mModel.playSong(entity);
        } else {
            AuxDeviceReportEntity.DataBean.AuxPlayListEntityBean.MMusicEntitiesBean entity = mPlayFolserList.get(mMusicFolderPosition).getMMusicEntities().get(positoon);
            mModel.playSong(entity);
        }
    }

    @Override
    public void onCreateClick() {

    }

    @OnClick({R.id.auxdio_power_round, R.id.auxdio_fresh_round, R.id.play_mode,
            R.id.pre_music, R.id.current_music, R.id.behind_music, R.id.more_seting
            , R.id.voice_little, R.id.vioce_more})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.auxdio_power_round:
                // Power and refresh work while off; every other button below first requires
                // isOpen.
                setPower();
                break;
            case R.id.auxdio_fresh_round:
                mModel.stopBroUni();
                mModel.searchDevice();
                break;
            case R.id.voice_little:
                if (!isOpen) {
                    ToastUtils.show(getView().getString(R.string.boot_before_use));
                    return;
                }
                // Muting only sets the bar to 0. Unmuting restores it from
                // getView().getProgress(), not from mCurrentVolume.
                isMute = true;
                setMute(isMute);
                getView().getSoundSeekBar().setProgress(0);
                break;
            case R.id.vioce_more:
                if (!isOpen) {
                    ToastUtils.show(getView().getString(R.string.boot_before_use));
                    return;
                }
                isMute = false;
                setMute(isMute);
                getView().getSoundSeekBar().setProgress(getView().getProgress());
                break;
            case R.id.play_mode:
                if (!isOpen) {
                    ToastUtils.show(getView().getString(R.string.boot_before_use));
                    return;
                }
                // Each tap advances a counter that starts at 0, and counter % 5 + 1 gives the mode
                // sent. The first tap sends mode 2 (single loop), and the fifth wraps to 0 and
                // sends mode 1. Reported modes update only the icon, not this counter.
                mPlayModePosion += 1;
                if (mPlayModePosion % 5 == 0) {
                    ToastUtils.show(Utils.appContext.getString(R.string.auxdio_play_model_dan_play));
                    getView().getPlayMode().setBackgroundResource(R.mipmap.play_mode_single_sequence);
                } else if (mPlayModePosion % 5 == 1) {
                    ToastUtils.show(Utils.appContext.getString(R.string.auxdio_play_model_dan_circle));
                    getView().getPlayMode().setBackgroundResource(R.mipmap.play_mode_single);
                } else if (mPlayModePosion % 5 == 2) {
                    ToastUtils.show(Utils.appContext.getString(R.string.auxdio_play_model_order_play));
                    getView().getPlayMode().setBackgroundResource(R.mipmap.play_mode_sequence);
                } else if (mPlayModePosion % 5 == 3) {
                    ToastUtils.show(Utils.appContext.getString(R.string.auxdio_play_model_list_circle));
                    getView().getPlayMode().setBackgroundResource(R.mipmap.play_mode_sequence_round);
                } else if (mPlayModePosion % 5 == 4) {
                    ToastUtils.show(Utils.appContext.getString(R.string.auxdio_play_model_random_play));
                    getView().getPlayMode().setBackgroundResource(R.mipmap.play_mode_random);
                }
                setPlayMode((mPlayModePosion % 5 + 1));
                break;
            case R.id.pre_music:
                if (!isOpen) {
                    ToastUtils.show(getView().getString(R.string.boot_before_use));
                    return;
                }
                //根据播放位置显示已经选中的item
                if (mMusicPosition > 0) {
                    getView().updateChooseItem(mMusicOldPosition, mMusicPosition - 1);
                    mMusicPosition -= 1;
                } else if (mMusicPosition == 0) {
                    getView().updateChooseItem(mMusicOldPosition, mMusicList.size() - 1);
                    mMusicPosition = mMusicList.size() - 1;
                }
                setPlayCurrentSong(1);
                break;
            case R.id.current_music:
                if (!isOpen) {
                    ToastUtils.show(getView().getString(R.string.boot_before_use));
                    return;
                }
                setPlayState();
                break;
            case R.id.behind_music:
                if (!isOpen) {
                    ToastUtils.show(getView().getString(R.string.boot_before_use));
                    return;
                }
                //根据播放位置显示已经选中的item
                if (mMusicPosition < mMusicList.size() - 1) {
                    getView().updateChooseItem(mMusicOldPosition, mMusicPosition + 1);
                    mMusicPosition += 1;
                } else if (mMusicPosition == mMusicList.size() - 1) {
                    //从零开始播放
                    getView().updateChooseItem(mMusicOldPosition, 0);
                    mMusicPosition = 0;
                }
                setPlayCurrentSong(2);
                break;
            case R.id.more_seting:
                if (!isOpen) {
                    ToastUtils.show(getView().getString(R.string.boot_before_use));
                    return;
                }
                showMusicSourceList();
                break;
        }
    }

    /**
     * Uses the same numbering as setPlayMode: 1 to 4 have their own icons, and 5 or any unlisted
     * value shows random.
     */
    final void setPlayModeIcon(int mode) {
        if (mode == 1) {
            getView().getPlayMode().setBackgroundResource(R.mipmap.play_mode_single_sequence);
        } else if (mode == 2) {
            getView().getPlayMode().setBackgroundResource(R.mipmap.play_mode_single);
        } else if (mode == 3) {
            getView().getPlayMode().setBackgroundResource(R.mipmap.play_mode_sequence);
        } else if (mode == 4) {
            getView().getPlayMode().setBackgroundResource(R.mipmap.play_mode_sequence_round);
        } else {
            getView().getPlayMode().setBackgroundResource(R.mipmap.play_mode_random);
        }
    }


    /**
     * 控制当前音源播放上一曲，下一曲
     *
     * @param type : 1、上一曲 2、下一曲
     */
    private void setPlayCurrentSong(int type) {
        mCtrList.clear();
        mCtrList.add(mRoomEntity);
        mModel.playPreNextSong(mCtrList, type);
    }

    /**
     * 静音
     */
    private void setMute(boolean isMute) {
        // "1" mutes and "0" unmutes the room. With no room, only the offline toast is shown.
        if (mRoomEntity == null) {
            ToastUtils.show(getView().getString(R.string.device_not_online_1));
        } else {
            mCtrList.clear();
            mCtrList.add(mRoomEntity);
            if (isMute) {//当前状态为静音
                mModel.setMute(mCtrList, "1");
            } else {
                mModel.setMute(mCtrList, "0");
            }
        }
    }

    /**
     * 播放状态
     */
    private void setPlayState() {
        mCtrList.clear();
        mCtrList.add(mRoomEntity);
        // isPlay flips at once, and a later AuxPlayStateEntity report resets it through
        // setPlayStateIcon. Starting playback shows 0 on the bar when muted, otherwise the last
        // reported volume.
        if (isPlay) {//当前为播放，切换为暂停
            mModel.setAuxPlayState(mCtrList, 2);
            getView().getCurrentMusic().setImageResource(R.mipmap.aux_play);
            isPlay = false;
            ToastUtils.show(Utils.appContext.getString(R.string.auxdio_pause));
        } else {//当前为暂停，切换为播放
            mModel.setAuxPlayState(mCtrList, 1);
            getView().getCurrentMusic().setImageResource(R.mipmap.aux_pause);
            getView().getSoundSeekBar().setProgress(isMute ? 0 : mCurrentVolume);
            isPlay = true;
            ToastUtils.show(Utils.appContext.getString(R.string.auxdio_play));
        }
    }

    /**
     * 开关机
     */
    private void setPower() {
        JLog.e("setPower");
        // With no room nothing is sent and no toast appears. Turning power on only swaps the play
        // icon; isPlay keeps its value.
        if (mRoomEntity != null) {
            if (isOpen) {
                mModel.setPower(mDeviceData.getSn(), mRoomEntity, "0");
                isOpen = false;
            } else {
                mModel.setPower(mDeviceData.getSn(), mRoomEntity, "1");
                getView().getCurrentMusic().setImageResource(R.mipmap.aux_pause);
                isOpen = true;
            }
            getView().setPowerIcon(isOpen);
        }

    }

    /**
     * 修改播放模式
     *
     * @param type :1、单曲播放
     *             2、单曲循环
     *             3、顺序播放
     *             4、列表循环
     *             5、随机播放
     */
    private void setPlayMode(int type) {
        // Sends a type from 1 to 5, as computed in click; with no room only the offline toast
        // appears.
        if (mRoomEntity == null) {
            ToastUtils.show(getView().getString(R.string.device_not_online_2));
        } else {
            mCtrList.clear();
            mCtrList.add(mRoomEntity);
            mModel.setPlayModel(mCtrList, type);
        }
    }


    private void showMusicSourceList() {
        if (mRoomEntity == null) {
            ToastUtils.show(getView().getResources().getString(R.string.device_not_online_1));
            return;
        }
        // mItems is still null here only when loadData returned early, so it is built from
        // mSourceList at this point.
        if (mItems == null) {
            mItems = new String[mSourceList.size()];
            for (int i = 0; i < mSourceList.size(); i++) {
                mItems[i] = mSourceList.get(i).getSourceName();
            }
        }
        String str = getView().getMusicTitle().getText().toString().trim();
        // Preselects the last item that equals the title or is contained in it. For example, the
        // title "AUX2" matches only AUX2.
        for (int j = 0; j < mItems.length; j++) {
            if (mItems[j].equals(str) || str.indexOf(mItems[j]) != -1) {
                mPosition = j;
            }
        }
        final AuxdioPopuWindow bottomPopupOption = new AuxdioPopuWindow(getView().getActivity(), getView().getString(R.string.music_source_list), mPosition);
        bottomPopupOption.setItemText(mItems);
        bottomPopupOption.showPopupWindow();
        bottomPopupOption.setItemClickListener(position -> {
            getView().getMusicTitle().setText(mItems[position]);
            mCtrList.clear();
            mCtrList.add(mRoomEntity);
            // Assumes the popup rows follow mSourceList order, which holds when mItems was built
            // from it.
            mSourceEntity = mSourceList.get(position);
            mModel.switchSource(mCtrList, mSourceEntity);
            // Picking SD/USB or 本地音乐 opens the folder chooser right after switching source.
            if (mItems[position].equals("SD/USB") || mItems[position].equals("本地音乐")) {
                showLocalMusicFolder(mItems[position]);
                getView().setButtonStatu(2);
            } else {
                getView().setButtonStatu(1);
                getView().getCurrentMusic().setImageResource(R.mipmap.aux_play);
            }
            // The chosen row index is passed on as the centre layout value.
            getView().setLayoutCenter(position);
            bottomPopupOption.dismiss();
        });

    }


    private void showLocalMusicFolder(String title) {
        // Opens with the current folder preselected; mMusicFolders comes from loadData.
        final AuxdioPopuWindow bottomPopupOption = new AuxdioPopuWindow(getView().getActivity(), title, mMusicFolderPosition);
        bottomPopupOption.setItemText(mMusicFolders);
        bottomPopupOption.showPopupWindow();
        bottomPopupOption.setItemClickListener(position -> {
            // A folder with songs becomes the one onItemClick reads, and mOldName becomes its
            // first song. The popup closes only inside this check.
            if (mPlayList.size() >= position) {
                if (mPlayList.get(position).getMMusicEntities() != null && mPlayList.get(position).getMMusicEntities().size() > 0) {
                    mOldName = mPlayList.get(position).getMMusicEntities().get(0).getSongName().trim();
                    for (int i = 0; i < mPlayList.get(position).getMMusicEntities().size(); i++) {
                        mModel.addNewServerToList(mPlayList.get(position).getMMusicEntities().get(i));
                        mMusicFolderPosition = position;
                    }
                }
                bottomPopupOption.dismiss();
            }
        });
    }


    @SuppressLint("NewApi")
    public void setVioce(int vioceLevel) {
        if (mRoomEntity == null) {
            ToastUtils.show(getView().getString(R.string.device_not_online_2));
        } else {
            mCtrList.clear();
            mCtrList.add(mRoomEntity);
            mModel.setVoice(mCtrList, vioceLevel);
        }
    }

    public String getTitle() {
        // 获得设备名或房间名
        mDeviceData = mModel.getAuxdioDataBySn();
        if (mDeviceData != null && mDeviceData.getBrightness().equals("7")) {
            return mDeviceData.getName() == null ? mDeviceData.getProductname() : mDeviceData.getName();
        } else {
            return mModel.getDeviceZoneName() == null ? mDeviceData.getName() : mModel.getDeviceZoneName();
        }

    }

}
