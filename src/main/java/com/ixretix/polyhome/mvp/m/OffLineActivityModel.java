/*
 * Sends dongle attribute requests for the offline screen through NetDispatcher. Each method builds
 * a TCP JSON message with NetHelper and sends it; the replies are not handled here.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.activity.OffLineActivityPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class OffLineActivityModel extends BaseModel<OffLineActivityPresenter> {
    public OffLineActivityModel(OffLineActivityPresenter presenter) {
        super(presenter);
    }

    /**
     * Sends "GetIndividualizationDongleAttr" with an empty payload.
     */
    public void GetIndividualizationDongleAttr() {
        String data = NetHelper.createTcpJson(KeyValueCreator.empty(), "GetIndividualizationDongleAttr");
        NetDispatcher.getInstance().sendData(data);
    }


    /**
     * Index 0 sends the net number "0:0" and index 1 sends the presenter's current net number. Any
     * other index leaves netnumber as an empty string, which is still sent, together with the
     * fixed "15".
     */
    public void ChangeDongleAttr(int clickIndex) {
        String netnumber = "";
        switch (clickIndex) {
            case 0:
                netnumber = "0:0";
                break;
            case 1:
                netnumber = getPresenter().getNetNumber();
                break;
        }

        String data = NetHelper.createTcpJson(KeyValueCreator.changeDoogleAttr("15", netnumber), "ChangeDongleAttr");
        NetDispatcher.getInstance().sendData(data);
    }
}
