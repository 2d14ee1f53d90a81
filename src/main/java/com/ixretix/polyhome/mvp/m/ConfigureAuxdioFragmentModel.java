/*
 * Gathers Auxdio devices found by discovery into the list shown by the configure screen and sends
 * the discovery command. The list always ends with a blank entry, and new devices are inserted
 * just before it. Each added device triggers a full list update to the presenter.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.entity.AuxdioEntity;
import com.ixretix.polyhome.mvp.p.fragment.ConfigureAuxdioFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

import java.util.ArrayList;
import java.util.List;

public class ConfigureAuxdioFragmentModel extends
		BaseModel<ConfigureAuxdioFragmentPresenter>
{

	private List<AuxdioEntity> mAuxList = new ArrayList<>();

	public ConfigureAuxdioFragmentModel(ConfigureAuxdioFragmentPresenter presenter)
	{
		super(presenter);
		// placeholder entry kept at the end of the list
		mAuxList.add(new AuxdioEntity("",0,"", "", "",false));
	}

	public void addNewServerToList(AuxdioEntity socket)
	{
		// A device whose IP is already listed is ignored and the presenter is not notified.
		for (AuxdioEntity whileEntiy : mAuxList)
		{
			if (whileEntiy.getIp().equals(socket.getIp()))
			{
				return;
			}
		}
		// The last element is taken off, the device is appended, and that element is put back, so
		// the blank entry stays last. For example, [blank] becomes [A, blank] and then [A, B,
		// blank].
		AuxdioEntity wifiEntity = mAuxList.remove(mAuxList.size() - 1);
		// A fresh entity is built from the reported fields with its flag set to false, so the
		// selection state from the report is not carried over.
		AuxdioEntity entity = new AuxdioEntity(socket.getdeviceName(),socket.getZoneNumber(), socket
				.getIp(), socket.getwifiId(), socket.getMode(), false);
		JLog.d(socket.getdeviceName() + " : " + socket.getIp());
		mAuxList.add(entity);
		mAuxList.add(wifiEntity);
		getPresenter().onHostDataUpdate(mAuxList);
	}
	/**
	 * 搜索AUxdio设备
	 */
	public void searchDevice()
	{
		String yxcmyjsonString = KeyValueCreator.sendYXCMYData(null,null, null);
		String json = NetHelper.createTcpJson(yxcmyjsonString,
				"AuxUpdateSearchDevice");
		NetDispatcher.getInstance().sendData(json);
	}

}
