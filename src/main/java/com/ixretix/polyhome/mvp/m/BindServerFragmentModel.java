/*
 * Collects the smart hosts found during discovery and requests the device list from the connected
 * host. Each discovered socket becomes a HostEntity that is added, re-sorted by the last part of
 * its IPv4 address, and pushed whole to the presenter. There is no duplicate check, so the same
 * address reported twice appears twice until clearHostList empties the list. fetchDeviceList sends
 * the GetDbDevList command with an empty payload through NetDispatcher.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.HostEntity;
import com.ixretix.polyhome.mvp.p.fragment.BindServerFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BindServerFragmentModel extends BaseModel<BindServerFragmentPresenter> {

    private List<HostEntity> mHostList = new ArrayList<>();

    public BindServerFragmentModel(BindServerFragmentPresenter presenter) {
        super(presenter);
    }

    public void clearHostList() {
        mHostList.clear();
    }

    public void addNewServerToList(Socket socket) {
        // The label comes from the fragment's resources, which need an attached fragment; a
        // detached fragment drops the host without adding it.
        if (!getPresenter().getView().isAdded())
            return;
        String name = getPresenter().getView().getResources().getString(R.string.smart_host);
        HostEntity entity = new HostEntity(name, socket.getInetAddress().getHostAddress(), false);
        JLog.d(name + " : " + socket.getInetAddress().getHostAddress());
        mHostList.add(entity);
        Collections.sort(mHostList, new IpComparator());
        getPresenter().onHostDataUpdate(mHostList);
    }

    /**
     * Orders hosts by the last octet of their IPv4 address.
     */
    class IpComparator implements Comparator {
        @Override
        public int compare(Object o, Object t1) {
            String i = ((HostEntity) o).getIp();
            String i2 = ((HostEntity) t1).getIp();
            String[] ip1=i.split("\\.");
            String[] ip2=i2.split("\\.");
            // Expects four dot-separated parts; an IPv6 address has none, so ip1[3] throws
            // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
            int tmp1 = Integer.parseInt(ip1[3]);
            int tmp2 = Integer.parseInt(ip2[3]);
            if(tmp1 < tmp2) {
                return -1;
            } else if(tmp1 > tmp2){
                return 1;
            }else {
                return 0;
            }
        }
    }

    public void fetchDeviceList(){
        String yxcmyjsonString = KeyValueCreator.empty();
        String json = NetHelper.createTcpJson(yxcmyjsonString,
                "GetDbDevList");
        NetDispatcher.getInstance().sendData(json);
    }
}
