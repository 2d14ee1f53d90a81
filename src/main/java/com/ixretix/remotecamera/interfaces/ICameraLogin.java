/*
 * Callback for a login session: connecting starting, succeeding or failing, device lists received
 * or changing online state, and the three outcomes of adding a device.
 */
package com.ixretix.remotecamera.interfaces;

import com.ixretix.remotecamera.model.DeviceInfo;

import java.util.List;

public interface ICameraLogin {

    // 连接成功
    void onLoginSuccess();

    // 正在连接
    void onLoginStart();

    // 连接错误
    void onLoginError(String error);

    // 收到设备列表
    void onDeviceListReceive(List<DeviceInfo> deviceInfos);

    // 设备在线
    void onDeviceOnline(List<DeviceInfo> deviceid);

    // 设备离线
    void onDeviceOffline(List<DeviceInfo> device);

    //设备添加错误
    void onDeviceAddError();

    //设备已存在
    void onDeviceAddAlreadyExist();

    //设备添加成功
    void onDeviceAddSuccess();

}
