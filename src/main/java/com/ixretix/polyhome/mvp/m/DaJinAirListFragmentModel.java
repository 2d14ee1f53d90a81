/*
 * Backs the air-conditioner list fragment. It reads the device's serial number, way, scene flag
 * and position from the fragment arguments. It builds a title from the shared DeviceDataManager
 * store and sends TCP queries for the inner units' connection state, communication state and
 * names.
 */
package com.ixretix.polyhome.mvp.m;

import android.text.TextUtils;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.p.fragment.DaJinAirListFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class DaJinAirListFragmentModel extends BaseModel<DaJinAirListFragmentPresenter> {
    public DaJinAirListFragmentModel(DaJinAirListFragmentPresenter presenter) {
        super(presenter);
    }

    /**
     * Prefers the user-set name and falls back to the product name when the name is empty. Returns
     * "" when no device matches the serial number and way.
     */
    public String getTitle() {
        DeviceListEntity.DataEntity.ListEntity entity = DeviceDataManager.getInstance().getDeviceDataBySnAndWay(getSn(), getWay());
        if (entity == null) return "";
        String name = TextUtils.isEmpty(entity.getName()) ? entity.getProductname() : entity.getName();
        return name;
    }

    /**
     * Has no default, unlike getSn, so this returns null when the argument is missing; getTitle
     * then looks up with a null way.
     */
    public String getWay() {
        return getPresenter().getView().getArguments().getString("device_way");
    }

    public String getSn() {
        return getPresenter().getView().getArguments().getString("device_sn", "");
    }
    public String getIsCustomScene() {
        return getPresenter().getView().getArguments().getString("isCustomScene", "");
    }
    /**
     * Returns 0 when "position" was not supplied.
     */
    public int position() {
        return getPresenter().getView().getArguments().getInt("position");
    }

    /**
     * The second argument is always 1. The flag picks the connection-state command (true) or the
     * communication-state command (false).
     */
    public void sendData(boolean flag) {
        String d = NetHelper.createTcpJson(KeyValueCreator.da_ikin_conOrComm(getSn(), 1), flag ? "ReadDaiKinInnerConnectStateCmd" : "ReadDaiKinInnerCommunicationStateCmd");
        NetDispatcher.getInstance().sendData(d);
    }

    /**
     * The "query" action is sent with empty strings for the last two fields, since a lookup
     * carries no address or name to change.
     */
    public void sendQueryData(){
        String d = NetHelper.createTcpJson(KeyValueCreator.da_ikin_nameAction("query",getSn(),"",""),"HandleInnerAddrNameCmd");
        NetDispatcher.getInstance().sendData(d);
    }
}
