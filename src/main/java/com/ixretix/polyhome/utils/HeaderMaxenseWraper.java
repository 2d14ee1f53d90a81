/*
 * Keeps one grid header per environment-sensor device above a ScrollListenerHeaderGridView,
 * optionally limited to one room. The outer class keeps a serial-keyed map of DiscoveryHeader
 * objects in step with DeviceDataManager's device list, both on construction and on each
 * device-data change. It routes incoming sensor readings to the header with the matching serial
 * and applies room and rename events from the RxBus. Each DiscoveryHeader inflates and binds its
 * view on its first update or update1 call, then fills temperature, humidity, PM2.5, light, CO2 or
 * VOC fields from MaxenseDataHelper, with GasDetectionStateManager as the fallback for several
 * readings. onDestroy ends the subscription, unbinds the headers and unregisters the listener.
 */
package com.ixretix.polyhome.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.system.AppUtils;
import com.ixretix.lightwidget.girdview.ScrollListenerHeaderGridView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.DeviceRenameEvent;
import com.ixretix.polyhome.entity.event.DeviceRoomNameEvent;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity.DataEntity.ListEntity;
import com.ixretix.polyhome.entity.tcp_udp.DiscoveryEntity;
import com.ixretix.polyhome.entity.tcp_udp.EnvironmentSensorEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.manager.GasDetectionStateManager;
import com.ixretix.polyhome.manager.RoomDataManager;
import com.ixretix.polyhome.mvp.v.activity.DeviceEditActivity;
import com.ixretix.polyhome.user.UserManager;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Subscriber;
import rx.Subscription;

/**
 * As a DeviceDataManager listener, it gets onDeviceDataUpdate calls and is identified by
 * signature.
 */
public class HeaderMaxenseWraper implements DeviceDataManager.IDeviceDataManager {
    /**
     * Read only by addOrDeleteItem, where it is checked together with MaxenseDataHelper.isDongle
     * to decide whether to add the header under the empty serial.
     */
    private EnvironmentSensorEntity entity;
    private ScrollListenerHeaderGridView mGv;
    /**
     * Keyed by device serial. The empty-string key holds the header that addOrDeleteItem adds for
     * the dongle case.
     */
    private HashMap<String, DiscoveryHeader> mHeaderMap = new HashMap<>();
    /**
     * An empty or null value means all rooms, in which case deviceInRoom accepts any room id.
     */
    private String mRoomId;
    private Subscription mSubs;
    public HeaderMaxenseWraper(ScrollListenerHeaderGridView gv, String roomId) {
        mGv = gv;
        this.mRoomId = roomId;

        RxUtils.unsubscribeIfNotNull(mSubs);
        // Bus events arrive as Object, so onNext filters by type. Events whose serial has no
        // header are ignored.
        mSubs = RxBus.INSTANCE.asObservable().subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

                if (o instanceof DeviceRoomNameEvent) {

                    DeviceRoomNameEvent event = (DeviceRoomNameEvent) o;

                    DiscoveryHeader header = getHeader(event.getSn());

                    if (header != null) {

                        // The room id must be stored before updateRoomName, because updateRoomName
                        // reads the name for mDeviceRoomId.
                        header.setDeviceRoomId(event.getRoomId());
                        header.updateRoomName();
                    }
                } else if (o instanceof DeviceRenameEvent) {

                    DeviceRenameEvent event = (DeviceRenameEvent) o;

                    DiscoveryHeader header = getHeader(event.getDeviceSn());

                    if (header != null) {

                        header.updateName(event.getDeviceName());
                    }
                }
            }
        });

        // Builds the initial headers at once. Registering afterwards makes later device-list
        // changes rerun the same sync through onDeviceDataUpdate.
        addOrDeleteItem();
        DeviceDataManager.getInstance().registeDeviceListener(this);
    }

    /**
     * Syncs mHeaderMap with the device list in two passes. The first drops headers whose serial
     * does not match a "temandhumsensor" or "discovery" device in this room. The second adds a header for each
     * "temandhumsensor" or "discovery" device in this room that has none yet.
     */
    private void addOrDeleteItem() {

        List<ListEntity> deviceList = DeviceDataManager.getInstance().getDeviceList();

        boolean hasDevice;
        // An explicit iterator lets ite.remove drop entries during the loop without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<String, DiscoveryHeader>> ite = mHeaderMap.entrySet()
                                                                      .iterator();
        while (ite.hasNext()) {

            hasDevice = false;

            Map.Entry<String, DiscoveryHeader> next = ite.next();

            // A header survives only if some device matches on all three: product name, room and
            // serial.
            for (ListEntity device : deviceList) {

                if ("temandhumsensor".equalsIgnoreCase(device.getProductname()) || "discovery".equalsIgnoreCase(device.getProductname())) {

                    if (deviceInRoom(device.getRoom())) {

                        if (next.getKey()
                                .equals(device.getSn())) {

                            hasDevice = true;
                            break;
                        }
                    }
                }
            }

            // onDestory unbinds the views and removeHeader detaches them from the grid. The map
            // entry is then removed so the second pass can create a new header if the device
            // returns.
            if (!hasDevice) {

                next.getValue()
                        .onDestory();
                next.getValue()
                        .removeHeader();
                ite.remove();
            }
        }

        for (ListEntity device : deviceList) {

            if ("temandhumsensor".equalsIgnoreCase(device.getProductname()) || "discovery".equalsIgnoreCase(device.getProductname())) {


                if (deviceInRoom(device.getRoom())) {


                    DiscoveryHeader header = mHeaderMap.get(device.getSn());

                    if (header == null) {
                        // The header gets mRoomId as its item room id, which decides whether it
                        // shows a room name.
                        DiscoveryHeader header1 = new DiscoveryHeader(mGv, device.getSn(), mRoomId, device.getRoom(),device.getType());
                        mHeaderMap.put(device.getSn(), header1);
                        // update(null) inflates the header, adds it at index 0 and draws defaults.
                        // update1(null) then applies the type-specific layout with mDataList null,
                        // so values show placeholders, such as "0%RH" for humidity, and the on
                        // icon stays hidden.
                        header1.update(null);
                        header1.update1(null);

                    }
                }
            }
        }
        // When this holds, each call puts a fresh header under the empty key with type "153" and
        // empty room ids, which selects the temperature, humidity and light branch of update1.
        if (entity!=null||MaxenseDataHelper.isDongle){
            // deviceInRoom("") is true only when mRoomId is empty. A non-empty room id never
            // equals "", so this header appears only in the all-rooms view.
            if (deviceInRoom("")) {
                DiscoveryHeader header = mHeaderMap.get("");
                DiscoveryHeader header1 = new DiscoveryHeader(mGv, "", "", "", "153");
                mHeaderMap.put("", header1);
                header1.update1(null);
            }
        }
    }

    /**
     * Forwards only readings for devices DeviceDataManager knows and that pass the room filter.
     * header.update redraws from the header's stored readings rather than from the list passed
     * here.
     */
    public void update(DiscoveryEntity data) {

        if (data != null) {

            ListEntity deviceEntity = DeviceDataManager.getInstance()
                                                       .getDeviceDataBySn(data.getSn());

            if (deviceEntity != null && deviceInRoom(deviceEntity.getRoom())) {

                DiscoveryHeader header = getHeader(data.getSn());

                if (header != null) {

                    header.update((data.getData()).getList());
                }
            }
        }
    }

    /**
     * An "offline" state sends a null entity to update2, which writes fixed zero strings; for
     * example, an offline type "1001" device shows "0ug". Online devices are redrawn from the
     * header's stored readings.
     */
    public void updateEnvironment(ListEntity entity) {

        if (entity != null && deviceInRoom(entity.getRoom())) {

            DiscoveryHeader header = getHeader(entity.getSn());

            if (header != null) {
                if (entity.getOnlinestate()
                        .equals("offline")) {
                    header.update2(null, DeviceDataManager.getInstance()
                                                          .getDeviceName(entity.getSn(),"1"), entity.getType());
                } else {
                    header.update2(entity, DeviceDataManager.getInstance()
                                                             .getDeviceName(entity.getSn(),"1"), entity.getType());
                }

            }
        }
    }

    /**
     * The serial comes from inside the reading. update1 replaces the header's mDataList with it
     * before redrawing.
     */
    public void updateEnvironment(EnvironmentSensorEntity data) {

        if (data != null) {

            ListEntity deviceEntity = DeviceDataManager.getInstance()
                                                       .getDeviceDataBySn(data.getData().getSn());

            if (deviceEntity != null && deviceInRoom(deviceEntity.getRoom())) {

                DiscoveryHeader header = getHeader(data.getData().getSn());

                if (header != null) {
                    header.update1(data.getData());
                }
            }
        }
    }

    /**
     * With mRoomId "" any room passes. With mRoomId "r1", only "r1" passes and a null room id
     * fails.
     */
    private boolean deviceInRoom(String roomId) {

        return TextUtils.isEmpty(mRoomId) || mRoomId.equals(roomId);
    }

    private DiscoveryHeader getHeader(String sn) {

        return mHeaderMap.get(sn);
    }
    /**
     * Unsubscribing first stops bus events from reaching headers that are being unbound. The
     * headers are unbound but their views are not removed from the grid before the map is cleared.
     */
    public void onDestroy() {

        RxUtils.unsubscribeIfNotNull(mSubs);

        Set<Map.Entry<String, DiscoveryHeader>> entrySet = mHeaderMap.entrySet();

        for (Map.Entry<String, DiscoveryHeader> next : entrySet) {
            next.getValue()
                    .onDestory();
        }

        mHeaderMap.clear();

        DeviceDataManager.getInstance()
                         .unregisteDeviceListener(this);
    }

    @Override
    public void onDeviceDataUpdate() {

        addOrDeleteItem();
    }

    /**
     * Appending the room id gives instances for different rooms different signatures.
     */
    @Override
    public String signature() {

        return this.getClass()
                   .getName() + mRoomId;
    }
    /**
     * Holds one device's header view, its room and type, and its last reading, and redraws the
     * bound views from them.
     */
    public static class DiscoveryHeader {

        public static final String NO_DATA = "无数据";
        private ScrollListenerHeaderGridView mGv;
        /**
         * Set once the view is inflated, bound and added to the grid. removeHeader resets it, so
         * the next update re-adds the cached view.
         */
        private boolean hasHeader;
        @Bind(R.id.tv_room_name)
        TextView mTvRoomName;
        @Bind(R.id.tv_device_name)
        TextView mTvDeviceName;
        @Bind(R.id.tv_temperature)
        TextView mTvTemperature;
        @Bind(R.id.tv_out_temperature)
        TextView mTvOutTemperature;
        @Bind(R.id.layout_out)
        AutoLinearLayout mLayoutOut;
        @Bind(R.id.iv_turn_on)
        ImageView mIvTurnOn;
        @Bind(R.id.tv_humidity)
        TextView mTvHumidity;
        /**
         * The room the grid is filtered to. When empty, the header shows its device's room name.
         */
        private final String mItemRoomId;
        @Bind(R.id.layout_temp)
        AutoLinearLayout mLayoutTemp;
        @Bind(R.id.tv_ch2o)
        TextView mTvCH2O;
        @Bind(R.id.tv_formaldehyde)
        TextView mTvFormaldehyde;
        @Bind(R.id.layout_hyde)
        AutoLinearLayout mLayoutHyde;
        @Bind(R.id.tv_pm25)
        TextView mTvPm25;
        @Bind(R.id.layout_pm25)
        AutoLinearLayout mLayoutPm25;
        @Bind(R.id.tv_co2)
        TextView mTvCo2;
        @Bind(R.id.layout_CO2)
        AutoLinearLayout mLayoutCO2;
        @Bind(R.id.tv_voc)
        TextView mTvVoc;
        @Bind(R.id.layout_VOC)
        AutoLinearLayout mLayoutVOC;
        private final String mSn;
        private String mDeviceType;
        private EnvironmentSensorEntity.DataEntity mList;
        /**
         * The last reading passed to update1. Null means no data: dataIsValid is then false and
         * the on icon is hidden.
         */
        private EnvironmentSensorEntity.DataEntity mDataList;
        private String mDeviceRoomId;
        private String mDeviceName;
        private EnvironmentSensorEntity.DataEntity mDataEntity;
        private String VOC;

        /**
         * Only stores values. No view exists until the first update or update1 call.
         */
        public DiscoveryHeader(ScrollListenerHeaderGridView gv, String sn, String itemRoomId, String deviceRoomId,String deviceType) {

            this.mGv = gv;
            this.mItemRoomId = itemRoomId;
            this.mDeviceRoomId = deviceRoomId;
            this.mSn = sn;
            this.mDeviceType = deviceType;
        }

        /**
         * Each new header is added at index 0, so headers created later appear above earlier ones.
         * The redraw uses stored readings, and the list parameter is not read.
         */
        public void update(List<DiscoveryEntity.DataEntity.ListEntity> dataList) {

            if (!hasHeader) {

                View header = generateHeader();
                ButterKnife.bind(this, header);

                mGv.addHeaderViewToIndex(header, 0);
                hasHeader = true;
            }

            mLayoutPm25.setVisibility(View.VISIBLE);
            mTvCH2O.setText(Utils.appContext.getString(R.string.type_ch2o));
            updateTemperature();
            updateHumidity();
            updateFormaldehyde();
            updateOutTemperature();
            updatePm25();
            updateAvailableInfo();
            updateRoomName();
        }

        /**
         * Stores the reading, then lays out by type. "24" shows CH2O and PM2.5. "108", "83" and
         * "153" show light. "1001" shows PM2.5 in the temperature slot. "1005" shows CO2 and VOC.
         * Any other type gets only its name, room, light label and icon update.
         */
        public void update1(EnvironmentSensorEntity.DataEntity dataList) {

            if (!hasHeader) {

                View header = generateHeader();
                ButterKnife.bind(this, header);

                mGv.addHeaderViewToIndex(header, 0);
                hasHeader = true;
            }

            mDataList = dataList;
            String deviceName = DeviceDataManager.getInstance()
                                                  .getDeviceName(mSn,"1");
            mTvDeviceName.setText(deviceName);
            updateRoomName();

            // Set before the branch so every type defaults to the light label; type "24" overrides
            // it with CH2O.
            mTvCH2O.setText(Utils.appContext.getString(R.string.light));
            if ("24".equals(mDeviceType)){
                mLayoutPm25.setVisibility(View.VISIBLE);
                mLayoutCO2.setTag(0);
                mLayoutVOC.setVisibility(View.GONE);
                mTvCH2O.setText(Utils.appContext.getString(R.string.type_ch2o));
                updateTemperature();
                updateHumidity();
                updateFormaldehyde();
                updateOutTemperature();
                updatePm25();
            }else if ("108".equals(mDeviceType)
                    || "83".equals(mDeviceType)
                    || "153".equals(mDeviceType)){
                // INVISIBLE keeps the PM2.5 slot's space, while type "1001" uses GONE to collapse
                // it.
                mLayoutPm25.setVisibility(View.INVISIBLE);
                updateTemperature();
                updateHumidity();
                updateLighting();
                updatePm25();
            }else if ("1001".equals(mDeviceType)){
                mLayoutPm25.setVisibility(View.GONE);
                updateTemperatureYixiang();
                updateHumidity();
                updateLighting();
            }else if ("1005".equals(mDeviceType)){
                mLayoutHyde.setVisibility(View.GONE);
                mLayoutVOC.setVisibility(View.VISIBLE);
                mLayoutCO2.setVisibility(View.VISIBLE);
                updateTemperature();
                updateHumidity();
                updatePm25();
                updateCO2();
                updateVOC();
            }

            updateAvailableInfo();
        }

        private void updateVOC() {
            mTvVoc.setText(processResult(getVOC()));

        }

        public String getVOC() {
            String data = MaxenseDataHelper.INSTANCE.getData("VOC", this.mSn, mDataList);

            return data;
        }



        private void updateCO2() {
            mTvCo2.setText(processResult(getCO2()));
        }

        private String getCO2() {

            String data = MaxenseDataHelper.INSTANCE.getData("CO2", this.mSn, mDataList);

            return data;
        }
        public void setDeviceRoomId(String deviceRoomId) {
            this.mDeviceRoomId = deviceRoomId;
        }

        public void setDeviceName(String deviceName) {
            this.mDeviceName = deviceName;
        }

        public String getDeviceRoomId() {

            return mDeviceRoomId;
        }

        /**
         * Does nothing before the first inflate. The view stays cached in mHeaderView, so a later
         * update re-adds the same view.
         */
        public void removeHeader() {

            if (mHeaderView != null) {
                this.mGv.removeHeaderView(mHeaderView);
                this.hasHeader = false;
            }
        }

        private void updateRoomName() {

            // In the all-rooms view, a room id with no known name falls back to the
            // unassigned-room string.
            String roomName = RoomDataManager.getInstance()
                                             .getRoomNameById(mDeviceRoomId);

            // The room name is only shown when the list is not limited to one room
            String s = TextUtils.isEmpty(mItemRoomId) ? TextUtils.isEmpty(roomName) ?
                    Utils.appContext.getString(R.string.ndistributed_room) : roomName : "";
            mTvRoomName.setText(s);
            JLog.e("roomName:" + roomName);
        }

        private void updateName(String deviceName) {

            mTvDeviceName.setText(deviceName);
        }

        private void updateAvailableInfo() {

            // The icon shows only when a reading has been stored and the network is available.
            int visible = dataIsValid() && AppUtils.isNetworkAvailable() ? View.VISIBLE : View.INVISIBLE;
            mIvTurnOn.setVisibility(visible);
        }

        public void updatePm25() {

            mTvPm25.setText(processResult(getPm25Data()));
        }

        /**
         * Null or empty becomes "0": "" gives "0", while "35" is returned unchanged.
         */
        private String processResult(String data) {

            return TextUtils.isEmpty(data) ? "0" : data;
        }

        /**
         * GasDetectionStateManager's "PM25" value is used only when the helper returns "" and a
         * value map exists for this serial. Otherwise the helper's result is returned, even if
         * empty.
         */
        private String getPm25Data() {

            String data = "";
            if ( MaxenseDataHelper.INSTANCE.getData("PM2.5", this.mSn, mDataList).equals("")
                    &&GasDetectionStateManager.getInstance()
                                              .obtainValueData(mSn) != null) {

                data = GasDetectionStateManager.getInstance()
                                               .obtainValueData(mSn)
                                               .get("PM25");
            }


            else {

                data = MaxenseDataHelper.INSTANCE.getData("PM2.5", this.mSn, mDataList);
            }

            return data;
        }
        public void updateLighting() {
            mTvFormaldehyde.setText(processResult(getLightingData()));
        }

        /**
         * Same fallback rule as getPm25Data, using the "lighting" key in both sources.
         */
        private String getLightingData() {

            String data = "";
            if ( MaxenseDataHelper.INSTANCE.getData("lighting", this.mSn, mDataList).equals("")
                    &&GasDetectionStateManager.getInstance()
                                              .obtainValueData(mSn) != null) {
                data = GasDetectionStateManager.getInstance()
                                               .obtainValueData(mSn)
                                               .get("lighting");
            } else {
                data = MaxenseDataHelper.INSTANCE.getData("lighting", this.mSn, mDataList);

            }
            return data;
        }
        public void updateFormaldehyde() {

            // Not passed through processResult, so an empty CH2O value leaves the field blank
            // instead of showing "0".
            mTvFormaldehyde.setText(getFormaldehydeData());
        }

        private String getFormaldehydeData() {

            String data = MaxenseDataHelper.INSTANCE.getData("CH2O", this.mSn, mDataList);
            return data;
        }

        /**
         * The font size is reset to 55 on each call. An empty reading shows as "0".
         */
        public void updateTemperature() {

            String result = getTempData();
            if (TextUtils.isEmpty(result)){
            }

            mTvTemperature.setTextSize(55);
            result = processResult(result);

            mTvTemperature.setText(result);
        }
        /**
         * Used for type "1001", where the temperature view shows PM2.5 with a unit: "12" gives
         * "12ug", "" gives "0ug", and "12ug" stays unchanged.
         */
        public void updateTemperatureYixiang() {

            String result = getPm25Data();
            if (TextUtils.isEmpty(result)){
            }

            mTvTemperature.setTextSize(55);
            result = processResult(result);

            String re = result;
            if ("0".equals(result)) {
                result = re + "ug";
            }else if (result.contains("ug")){

            }else {
                result = re + "ug";
            }

            mTvTemperature.setText(result);
        }

        private String getTempData() {

            String data = "";
            if ( MaxenseDataHelper.INSTANCE.getData("temperature", this.mSn, mDataList).equals("")
                    &&GasDetectionStateManager.getInstance()
                                              .obtainValueData(mSn) != null) {
                data = GasDetectionStateManager.getInstance()
                                               .obtainValueData(mSn)
                                               .get("temperature");
            } else {
                data = MaxenseDataHelper.INSTANCE.getData("temperature", this.mSn, mDataList);

            }

            return data;
        }

        private boolean dataIsValid() {

            return mDataList != null;
        }

        public void updateOutTemperature() {

            mLayoutOut.setVisibility(View.GONE);
        }

        /**
         * Only the zero case gets a percent sign: "" becomes "0", then "0%RH", while "45" becomes
         * "45RH".
         */
        public void updateHumidity() {

            String result = getHumidityData();


            result = processResult(result);

            if ("0".equals(result)) {
                result = result + '%';
            }

            mTvHumidity.setText(result + "RH");
        }

        private String getHumidityData() {

            String data = "";

            if (  MaxenseDataHelper.INSTANCE.getData("humidity", this.mSn, mDataList).equals("")
                    && GasDetectionStateManager.getInstance()
                                                      .obtainValueData(mSn) != null) {
                data = GasDetectionStateManager.getInstance()
                                               .obtainValueData(mSn)
                                               .get("humidity");
            } else {
                data = MaxenseDataHelper.INSTANCE.getData("humidity", this.mSn, mDataList);

            }

            return data;
        }

        View mHeaderView;

        /**
         * Inflated once with no parent and cached, so repeated calls return the same view for
         * binding and removal.
         */
        private View generateHeader() {

            if (mHeaderView == null) {
                mHeaderView = LayoutInflater.from(Utils.appContext)
                                            .inflate(R.layout.layout_maxense_header, null);
            }
            return mHeaderView;
        }

        /**
         * Stops when UserManager denies the action. Otherwise it opens DeviceEditActivity with
         * this serial. The grid's context must be an Activity for the cast to succeed.
         */
        @OnClick(R.id.layout_root)
        public void onViewClick(View view) {

            if (!UserManager.INSTANCE.canDoThis(true)) {
                return;
            }
            Bundle b = new Bundle();
            b.putString("device_sn", mSn);
            b.putString("device_way", "1");
            new AcHelper.Builder((Activity) mGv.getContext()).extra(b)
                                  .target(DeviceEditActivity.class)
                                  .start();
        }

        /**
         * Any exception from unbinding is swallowed, so onDestroy's loop continues with the
         * remaining headers.
         */
        public void onDestory() {
            try {
                ButterKnife.unbind(this);
            } catch (Exception e) {

            }
        }

        /**
         * Relies on views bound by an earlier update or update1, since it does not inflate. A null
         * entity or serial writes fixed zero strings. Otherwise it redraws from the stored
         * mDataList, not from the entity's readings.
         */
        public void update2(ListEntity entity, String deviceNameBySn, String type) {

            mTvDeviceName.setText(deviceNameBySn);
            mLayoutPm25.setVisibility(View.VISIBLE);
            mTvCH2O.setText("光感");

            if (entity == null || entity.getSn()==null) {

                if ("1001".equals(type)) {
                    mLayoutPm25.setVisibility(View.GONE);
                    mTvTemperature.setText(("0ug"));
                    mTvPm25.setVisibility(View.GONE);
                } else {
                    mTvTemperature.setText(("0℃"));
                    mTvPm25.setText("0");
                }
                mTvHumidity.setText(("0%RH"));
                mTvFormaldehyde.setText(("0Lx"));
            } else {
                updateTemperature();
                updatePm25();
                updateHumidity();
                updateLighting();
                updateAvailableInfo();
                updateRoomName();
            }
        }
    }
}
