/*
 * Backs the screen that edits an infrared device. It reads the device details from the fragment's
 * arguments and sends rename and inner-address name commands over TCP through NetDispatcher. It
 * also stores names in shared preferences under a "type_key" name. InfraredListFragmentModel reads
 * with the same format, so a value saved with type "2" and the device serial as key becomes the
 * third row's label in that list.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.file.PreferenceUtils;
import com.ixretix.polyhome.mvp.p.fragment.InfraredEditFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class InfraredEditFragmentModel extends BaseModel<InfraredEditFragmentPresenter> {
    public InfraredEditFragmentModel(InfraredEditFragmentPresenter presenter) {
        super(presenter);
    }

    public String getDeviceName() {
        return getExtraInfo("device_name");
    }

    public String getSn() {
        return getExtraInfo("device_sn");
    }

    public String getWay() {
        return getExtraInfo("device_way");
    }

    public String getType() {
        return getExtraInfo("device_position");
    }

    public String getProductName() {
        return getExtraInfo("productName");
    }

    public String getExtraInfo(String key) {
            // Every getter returns "" when its argument is absent, so a missing key never gives
            // callers null.
            return getPresenter().getView().getArguments().getString(key,"");

    }

    public void renameDevice(String key) {
        // The serial sent here comes from the "key_device_sn" argument rather than the "device_sn"
        // one that getSn reads; it is sent with the way value, and the new name is the key
        // parameter.
        String params = NetHelper.createTcpJson(KeyValueCreator.changeDeviceName(key
                ,getExtraInfo("key_device_sn")
                ,getWay()), "ChangeDeviceName");
        NetDispatcher.getInstance().sendData(params);
    }

    public void sendData(String inneraddrName, String inneraddr, String roomName) {
        String params = NetHelper.createTcpJson(KeyValueCreator.da_ikin_nameAction
                (inneraddrName, getSn(), inneraddr, roomName), "HandleInnerAddrNameCmd");
        NetDispatcher.getInstance().sendData(params);

    }

    public void saveToLocal(String type,  String key, String value) {
        PreferenceUtils.getPreference().edit().putString(getKey(type, key), value).apply();
    }

    /**
     * Example: type "1" and key "ABC" give "1_ABC".
     */
    public String getKey(String type,  String key) {
        return type + "_" + key;
    }
}
