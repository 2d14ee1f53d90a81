/*
 * Keeps the song list shown by an Auxdio music fragment and builds the TCP commands sent to the
 * Auxdio device. The serial, zone id, zone name and zone JSON are read from the fragment's
 * arguments through getExtraInfo. Each command method builds a payload with a KeyValueCreator
 * helper, wraps it with NetHelper.createTcpJson under a command name, and hands it to the
 * NetDispatcher singleton; none of them returns a reply. The song list grows through
 * addNewServerToList, addPlayMusicToList marks entries as checked, and both push the whole list to
 * the presenter through onHostDataUpdate. The fragment must be attached with its arguments set
 * before any call that reads the serial.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.entity.AuxDeviceReportEntity;
import com.ixretix.polyhome.entity.AuxQueryZoneOrFamilyEntity;
import com.ixretix.polyhome.entity.MusicListEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.p.fragment.AuxdioMusicFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

import java.util.ArrayList;
import java.util.List;

public class AuxdioMusicFragmentModel extends
		BaseModel<AuxdioMusicFragmentPresenter>
{

	/**
	 * Song entries shown by the fragment; nothing in this class removes entries, so it grows
	 * across calls and is sent whole to the presenter after each change.
	 */
	private List<MusicListEntity> mHostList = new ArrayList<>();
	private List<MusicListEntity> mList = new ArrayList<>();

	public AuxdioMusicFragmentModel(AuxdioMusicFragmentPresenter
			presenter)
	{
		super(presenter);
	}

	public void addNewServerToList(AuxDeviceReportEntity.DataBean.AuxPlayListEntityBean.MMusicEntitiesBean
			socket)
	{
		// mList is emptied on every call, even when the song turns out to be a duplicate and the
		// method returns early.
		mList.clear();
		// The trimmed name is only the display name; the untrimmed name is what the duplicate
		// check compares and what is stored as the second constructor argument. For example, "
		// Intro " is shown as "Intro" but compared as " Intro ".
		String name= socket.getSongName().trim();
		// The null and size guards make an empty list skip the loop, so the first song is always
		// added.
		for (int i=0;mHostList!=null&& mHostList.size()>0 && i<mHostList
				.size();i++){
			// A duplicate returns before the presenter is notified, so the view is not refreshed
			// for it.
			if (socket.getSongName().equals(mHostList.get(i).getIp())){
				return;
			}
		}
		// New entries start unchecked; addPlayMusicToList is what sets the flag later.
		MusicListEntity entity = new MusicListEntity(name,
				socket.getSongName(), false);
		mHostList.add(entity);
		getPresenter().onHostDataUpdate(mHostList);
	}

	/**
	 * Checks every entry whose name matches but never clears other entries, so several entries can
	 * end up checked after repeated calls. A null name throws NullPointerException as soon as the
	 * list is non-empty.
	 */
	public void addPlayMusicToList(String name){
		for (int i=0;mHostList!=null&& mHostList.size()>0 && i<mHostList
				.size();i++){
			if (name.equals(mHostList.get(i).getName())){
				mHostList.get(i).setIsCheck(true);
			}
		}
		// The presenter is notified even when no entry matched.
		getPresenter().onHostDataUpdate(mHostList);
	}

	public List getList()
	{
		return mList;
	}

	public String getSn()
	{
		return getExtraInfo("device_sn");
	}

	public AuxDeviceReportEntity.DataBean.AuxRoomEntityBean getDeviceZoneData(){
		// Parses the zone JSON passed in the arguments; a missing key gives Gson an empty string.
		return GsonUtils.fromJson(getExtraInfo("device_zonedata"),AuxDeviceReportEntity.DataBean.AuxRoomEntityBean.class);
	}

    public String getDeviceZoneId(){
        return getExtraInfo("device_zoneid");
    }

    public String getDeviceZoneName(){
        return getExtraInfo("device_zone_name");
    }

	/**
	 * Returns "" when the key is absent, through Bundle's default value. A fragment without
	 * arguments throws NullPointerException here, which affects every method that uses getSn.
	 */
	private String getExtraInfo(String type)
	{
		String sn = getPresenter().getView().getArguments().getString(type, "");
		return sn;
	}

	public DeviceListEntity.DataEntity.ListEntity getAuxdioDataBySn()
	{
		// Looks the device up in the shared DeviceDataManager cache by the serial taken from the
		// arguments.
		return DeviceDataManager.getInstance().getDeviceDataBySn(getSn());
	}

	/**
	 * 搜索AUxdio设备
	 */
	public void searchDevice()
	{
		// Unlike the other requests, discovery sends no serial, so it is not tied to one device.
		String yxcmyjsonString = KeyValueCreator.sendYXCMYData(null, null, null);
		String json = NetHelper.createTcpJson(yxcmyjsonString,
				"AuxUpdateSearchDevice");
		NetDispatcher.getInstance().sendData(json);
	}
	/**
	 * 请求AUxdio设备列表
	 */
	public void getAuxQueryZoneOrFamilyList()
	{
		String yxcmyjsonString = KeyValueCreator.sendAUXCMYData(getSn(),null, null, null);
		String json = NetHelper.createTcpJson(yxcmyjsonString,
				"AuxQueryZoneOrFamilyList");
		NetDispatcher.getInstance().sendData(json);
	}
	/**
	 * 开关控制
	 */
	public void setPower(String sn,AuxDeviceReportEntity.DataBean
			.AuxRoomEntityBean
			roomentity,String ison){
		// Uses the serial passed by the caller rather than the one read from the arguments.
		String json = NetHelper.createTcpJson(KeyValueCreator.auxSetPower(sn,roomentity,ison),
				"AuxCtrlRoomONOFF");
		NetDispatcher.getInstance().sendData(json);
	}
	/**
	 * 查询支持的输入源
	 *
	 */
	public void getAuxQuerySource(){
		String yxcmyjsonString = KeyValueCreator.sendAUXCMYData(getSn(),null, null, null);
		String json = NetHelper.createTcpJson(yxcmyjsonString,
				"AuxQuerySourceEntityList");
		NetDispatcher.getInstance().sendData(json);
	}
	/**
	 * 切换输入源
	 *
	 */
	public void switchSource(List<AuxDeviceReportEntity.DataBean.AuxRoomEntityBean> roomentity, AuxDeviceReportEntity.DataBean.SourceEntityBean
			sourceentity)
	{
		String json = NetHelper.createTcpJson(KeyValueCreator
				.auxSwichSource(getSn(),roomentity,sourceentity),
				"AuxCtrlSwiSource");
		NetDispatcher.getInstance().sendData(json);
	}
	/**
	 * 设置音量
	 *
	 */
	public void setVoice(List<AuxDeviceReportEntity.DataBean.AuxRoomEntityBean> roomentity,int volume)
	{
		String json = NetHelper.createTcpJson(KeyValueCreator
				.auxVolume(getSn(),roomentity,volume),
				"AuxSetVolume");
		NetDispatcher.getInstance().sendData(json);
	}
	/**
	 * 读取正在屏模式
	 *
	 */
	public void readPlayModel(List<AuxQueryZoneOrFamilyEntity.DataEntity.ListBean.RoomBean> roomentity)
	{
		// The payload holds only the serial, with room and source passed as null, so the room list
		// given to this method is not sent.
		String json = NetHelper.createTcpJson(KeyValueCreator.auxSwichSource(getSn
				(),null,null),
				"AuxReadPlayModel");
		NetDispatcher.getInstance().sendData(json);
	}
	/**
	 * 设置正在屏模式
	 *
	 */
	public void setPlayModel(List<AuxDeviceReportEntity.DataBean.AuxRoomEntityBean> roomentity,int playmode)
	{
		String json = NetHelper.createTcpJson(KeyValueCreator
				.auxSetPlayModel(getSn(),roomentity,playmode),
				"AuxSetPlayModel");
		NetDispatcher.getInstance().sendData(json);
	}

    /**
     * 读取播放状态
     *
     */
    public void getAuxQueryPlayState(List<AuxQueryZoneOrFamilyEntity.DataEntity.ListBean.RoomBean> roomentity){
        // As with the other read requests below, only the command name tells the device which
        // state is requested; the payload is the same serial-only object.
        String json = NetHelper.createTcpJson(KeyValueCreator.auxSwichSource(getSn(),null,null),
                "AuxReadPlayState");
        NetDispatcher.getInstance().sendData(json);
    }

    /**
     * 设置播放状态
     *
     */
    public void setAuxPlayState(List<AuxDeviceReportEntity.DataBean.AuxRoomEntityBean> roomentity,int playstate){
        String json = NetHelper.createTcpJson(KeyValueCreator.auxPlayState(getSn(),roomentity,playstate),
                "AuxSetPlayState");
        NetDispatcher.getInstance().sendData(json);
    }

    /**
     * 设置静音
     *
     */
    public void setMute(List<AuxDeviceReportEntity.DataBean.AuxRoomEntityBean> roomentity,String ismute){
        String json = NetHelper.createTcpJson(KeyValueCreator.auxMuteState(getSn(),roomentity,ismute),
                "AuxSetMuteState");
        NetDispatcher.getInstance().sendData(json);
    }

    /**
     * 上下集
     *
     */
    public void playPreNextSong(List<AuxDeviceReportEntity.DataBean.AuxRoomEntityBean> roomentity,int action){
        String json = NetHelper.createTcpJson(KeyValueCreator.auxPlayPreNextSong(getSn(),roomentity,action),
                "AuxPlayPreNextSong");
        NetDispatcher.getInstance().sendData(json);
    }
    /**
     * 歌名查询
     *
     */
    public void requestProgramName(List<AuxQueryZoneOrFamilyEntity.DataEntity.ListBean.RoomBean> roomentity){
        String json = NetHelper.createTcpJson(KeyValueCreator.auxSwichSource(getSn(),null,null),
                "AuxrequestProgramName");
        NetDispatcher.getInstance().sendData(json);
    }

    /**
     * 播放列表
     *
     */
    public void requestPlayList(){
        String json = NetHelper.createTcpJson(KeyValueCreator.auxSwichSource(getSn(),null,null),
                "AuxrequestDevicePlayList");
        NetDispatcher.getInstance().sendData(json);
    }

    /**
     * 播放
     *
     */
    public void playSong(AuxDeviceReportEntity.DataBean.AuxPlayListEntityBean.MMusicEntitiesBean songentity){
        // The song entity chosen from the device play list is sent along with the serial, so the
        // device knows which track to start.
        String json = NetHelper.createTcpJson(KeyValueCreator.auxPlaySong(getSn(),songentity),
                "AuxplaySong");
        NetDispatcher.getInstance().sendData(json);
    }

    /**
     * 停止播控
     *
     */
    public void stopBroUni(){
        String json = NetHelper.createTcpJson(KeyValueCreator.auxSwichSource(getSn(),null,null),
                "AuxstopBroUni");
        NetDispatcher.getInstance().sendData(json);
    }


    /**
     * 网络模块列表
     *
     */
    public void getNetModelList(){
        // This network-module query, like the following module and room-binding requests, sends
        // the same serial-only payload and differs only in its command name.
        String json = NetHelper.createTcpJson(KeyValueCreator.auxSwichSource(getSn(),null,null),
                "AuxrequestNetModelList");
        NetDispatcher.getInstance().sendData(json);
    }

    /**
     * 查询网络模块与房间的绑定模式
     *
     */

    public void getNetModelRelevanceType(){
        String json = NetHelper.createTcpJson(KeyValueCreator.auxSwichSource(getSn(),null,null),
                "AuxrequestNetModelRelevanceType");
        NetDispatcher.getInstance().sendData(json);
    }

    /**
     * 设置网络模块与房间的绑定模式
     *
     */

    public void setNetModelRelevanceType(){
        String json = NetHelper.createTcpJson(KeyValueCreator.auxSwichSource(getSn(),null,null),
                "AuxsetNetModelRelevanceType");
        NetDispatcher.getInstance().sendData(json);
    }

    /**
     * 查询所有模块绑定房间情况
     *
     */
    public void getBindAllRoomForNetModel(){
        String json = NetHelper.createTcpJson(KeyValueCreator.auxSwichSource(getSn(),null,null),
                "AuxrequestBindAllRoomForNetModel");
        NetDispatcher.getInstance().sendData(json);
    }

    /**
     * 设置模块绑定房间
     *
     */
    public void setBindRoomforNetModel(){
        String json = NetHelper.createTcpJson(KeyValueCreator.auxSwichSource(getSn(),null,null),
                "AuxsetBindRoomforNetModel");
        NetDispatcher.getInstance().sendData(json);
    }
}
