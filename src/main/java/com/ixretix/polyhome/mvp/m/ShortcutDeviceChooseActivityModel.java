/*
 * Supports choosing devices for shortcuts over two channels. The local device list is requested
 * over the TCP link with a GetDbDevList command. Saving and loading the chosen shortcut devices go
 * through HTTP calls built from the user id, current family id and ticket.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.ShortcutDeviceEntity;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.mvp.p.activity.ShortcutDeviceChooseActivityPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.user.UserManager;

import rx.Observable;

public class ShortcutDeviceChooseActivityModel extends BaseModel<ShortcutDeviceChooseActivityPresenter> {

    public ShortcutDeviceChooseActivityModel(ShortcutDeviceChooseActivityPresenter presenter) {
        super(presenter);
    }

    /**
     * Sends the command through NetDispatcher and returns nothing, so the device list does not
     * come back through this call.
     */
    public void fetchDeviceList() {
        String json = NetHelper.createTcpJson(KeyValueCreator.empty(), "GetDbDevList");
        NetDispatcher.getInstance().sendData(json);
    }

    /**
     * Arguments go in the order user id, family id, then ticket, unlike the settings calls, which
     * pass the ticket before the family id; the order must match
     * KeyValueCreator.uploadShortcutDeviceInfo.
     */
    public Observable<TrueEntity> sendDataToServer(String data) {
        return ((ServiceAPI) RetrofitHelper.createDefault()).uploadShortcutDeviceInfo(NetHelper.createBaseArguments(
                KeyValueCreator.uploadShortcutDeviceInfo(
                        UserManager.INSTANCE.getUserInfo("key_id"),
                        UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id"),
                        UserManager.INSTANCE.getTicket(),
                        data
                )
        )).compose(CommonWrap.<TrueEntity>wrap());
    }

    /**
     * Uses the same user id, family id, ticket order as the upload, through the shared
     * fetchShortcutInfo builder.
     */
    public Observable<ShortcutDeviceEntity> fetchShortcutDevice() {
        BaseArgumentsEntity entity = NetHelper.createBaseArguments(
                KeyValueCreator.fetchShortcutInfo(
                        UserManager.INSTANCE.getUserInfo("key_id"),
                        UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id"),
                        UserManager.INSTANCE.getTicket()));
        return ((ServiceAPI) RetrofitHelper.createDefault()).fetchShortcutDeviceInfo(entity).compose(CommonWrap.<ShortcutDeviceEntity>wrap());
    }
}
