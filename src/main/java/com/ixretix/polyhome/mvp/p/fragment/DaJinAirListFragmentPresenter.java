/*
 * Lists the indoor units of one Daikin gateway and keeps that list current from replies the host
 * sends over TCP. The presenter binds to TcpReceiveService and registers itself as a listener.
 * Each query reply moves the request chain one step on through the model. The final reply rebuilds
 * dataList from the shared DaJinAirDeviceManager maps for this gateway's sn. Edit mode only
 * changes which screen a tapped unit opens, and a scene launch overrides edit mode.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.DaJInAirCommunctionEntity;
import com.ixretix.polyhome.entity.DaJInAirConnectEntity;
import com.ixretix.polyhome.entity.DaJinAirListNameEntity;
import com.ixretix.polyhome.entity.DaJinAirListShowEntity;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;
import com.ixretix.polyhome.manager.DaJinAirDeviceManager;
import com.ixretix.polyhome.mvp.m.DaJinAirListFragmentModel;
import com.ixretix.polyhome.mvp.v.activity.DaJinAirConditionActivity;
import com.ixretix.polyhome.mvp.v.activity.DaJinAirDeviceEditActivity;
import com.ixretix.polyhome.mvp.v.activity.DaJinAirSceneTriggerActivity;
import com.ixretix.polyhome.mvp.v.fragment.DaJinAirListFragment;
import com.ixretix.polyhome.service.TcpReceiveService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.OnClick;

/**
 * The indoor units of one Daikin gateway. The host is asked for the units' names, then their
 * connect state, then their communication state, and the list is rebuilt from
 * DaJinAirDeviceManager (pull to refresh and coming back to the screen run the chain again).
 * Tapping a unit opens its control screen; in edit mode (the pencil) it opens the unit's name
 * editor; for a scene (isCustomScene) it opens the scene action of the unit.
 */
public class DaJinAirListFragmentPresenter extends AppBaseFragmentPresenter<DaJinAirListFragment>
        implements IAbsClick<DaJinAirListShowEntity>, TcpReceiveService.ITcpService {

    private DaJinAirListFragmentModel mModel = new DaJinAirListFragmentModel(this);
    /**
     * The same list instance is refilled and handed to the view on every update, so the view may
     * hold on to it.
     */
    private List<DaJinAirListShowEntity> dataList = new ArrayList<>();
    private TcpReceiveService mTcpService;
    /**
     * Read by onItemClick to choose the unit's name editor over its control screen; toggled by the
     * pencil and complete views.
     */
    private boolean mEditMode;
    /**
     * False until the first onResume has run; after that, each resume sends a new query.
     */
    private boolean mShown;

    /**
     * Only while bound does this presenter receive host replies, through onTcpDataReceive.
     */
    private ServiceConnection mTcpConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mTcpService = TcpReceiveService.getTcpReceiveService(service);
            mTcpService.registeListener(DaJinAirListFragmentPresenter.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // A later onDestroyView hands this null service to unbind.
            mTcpService = null;
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // Binding needs a Context, so it is skipped if the fragment is already detached.
        if (getView().getActivity() != null) {
            TcpReceiveService.bind(getView().getActivity(), mTcpConnection);
        }
        showEditMode(false);
        // Shows at once any units the manager already holds for this gateway, before the query
        // below refreshes them.
        onDataReceive();
        sendQueryData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a unit's editor: its new name is read again.
        if (mShown) {
            mModel.sendQueryData();
        }
        // The first resume sends nothing because onViewInited has just queried; only later resumes
        // query again.
        mShown = true;
    }

    @Override
    public void onDestroyView() {
        if (getView().getActivity() != null) {
            TcpReceiveService.unbind(getView().getActivity(), mTcpConnection, mTcpService, this);
        }
        super.onDestroyView();
    }

    public String getTitle() {
        return mModel.getTitle();
    }

    public String getIsCustomScene() {
        return mModel.getIsCustomScene();
    }

    /**
     * The loading view stays up until the communication-state reply for this sn arrives or the TCP
     * link drops.
     */
    public void sendQueryData() {
        getView().showLoading(true);
        mModel.sendQueryData();
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    @Nullable
    @OnClick(R.id.right_group_add)
    public void onClick(View view) {
        // Each click on the pencil or complete view flips the mode.
        showEditMode(!mEditMode);
    }

    /**
     * The two views swap: with edit true the pencil is gone and complete is shown; with false the
     * reverse.
     */
    private void showEditMode(boolean edit) {
        mEditMode = edit;
        getView().getIv_pencil().setVisibility(edit ? View.GONE : View.VISIBLE);
        getView().getTv_complete().setVisibility(edit ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(View v, int position, DaJinAirListShowEntity item) {
        Bundle extra = new Bundle();
        extra.putString("sn", mModel.getSn());
        extra.putInt("addr", item.getAddr());
        extra.putString("name", item.getName());
        extra.putString("productname", item.getProductname());
        // Joins address and position with a dash; a unit at addr 3, position 2 gives "3-2".
        extra.putString("inneraddr", item.getAddr() + "-" + item.getPosition());
        Class target;
        // A scene launch takes priority, so in a scene the pencil has no effect on which screen
        // opens.
        if (!TextUtils.isEmpty(getIsCustomScene())) {
            target = DaJinAirSceneTriggerActivity.class;
        } else if (mEditMode) {
            target = DaJinAirDeviceEditActivity.class;
        } else {
            target = DaJinAirConditionActivity.class;
        }
        new AcHelper.Builder(getView().getActivity()).extra(extra).target(target).start();
    }

    private void onDataReceive() {
        // Nothing changes if the manager holds no entry for this gateway's sn, so an earlier list
        // stays on screen.
        Map<String, Map<Integer, DaJinAirListShowEntity>> mapAll = DaJinAirDeviceManager.getInstance().getMapConnectAll();
        if (mapAll.containsKey(mModel.getSn())) {
            dataList.clear();
            dataList.addAll(mapAll.get(mModel.getSn()).values());
            getView().onDeviceDataReceive(dataList);
        }
    }

    /**
     * Matches the method exactly, and the message with all spaces removed while ignoring case.
     * "ReadDaiKinInnerConnectStateCmd success" matches "ReadDaiKinInnerConnectStateCmdSuccess". A
     * null message never matches.
     */
    private static boolean is(BaseReceiveEntity entity, String method, String msg) {
        return method.equals(entity.getMethod()) && entity.getMsg() != null
                && msg.equalsIgnoreCase(entity.getMsg().replaceAll(" ", ""));
    }

    @Override
    public void onTcpDataReceive(String ip, int port, String msg) {
        // Replies can arrive after the view is torn down; they are dropped then.
        if (!hasView() || getView().getActivity() == null) {
            return;
        }
        BaseReceiveEntity entity = GsonUtils.fromJson(msg, BaseReceiveEntity.class);
        if (entity == null) {
            return;
        }
        if (is(entity, "ReadDaiKinInnerConnectStateCmd", "ReadDaiKinInnerConnectStateCmdSuccess")) {
            DaJInAirConnectEntity connect = GsonUtils.fromJson(msg, DaJInAirConnectEntity.class);
            // Replies for another gateway (a different sn) are ignored and do not advance the
            // chain.
            if (connect != null && connect.getData() != null && mModel.getSn().equals(connect.getData().getSn())) {
                DaJinAirDeviceManager.getInstance().onConnectReceive(connect.getData());
                // Connect state is stored; sendData(false) asks for the next step, the
                // communication state.
                mModel.sendData(false);
            }
        } else if (is(entity, "ReadDaiKinInnerCommunicationStateCmd", "ReadDaiKinInnerCommunicationStateCmdSuccess")) {
            DaJInAirCommunctionEntity commun = GsonUtils.fromJson(msg, DaJInAirCommunctionEntity.class);
            if (commun != null && commun.getData() != null && mModel.getSn().equals(commun.getData().getSn())) {
                DaJinAirDeviceManager.getInstance().onCommunicationReceive(commun.getData());
                // Last step of the chain: the list is rebuilt, then both spinners (loading and
                // pull to refresh) stop.
                onDataReceive();
                getView().dismissLoading();
                getView().stopRefresh("");
            }
        } else if (is(entity, "HandleInnerAddrNameCmd", "HandleInnerAddrNameCmdQueryNoRecord")) {
            // A name query with no records still moves the chain on to the connect-state query, so
            // units show without custom names.
            mModel.sendData(true);
        } else if (is(entity, "HandleInnerAddrNameCmd", "HandleInnerAddrNameCmdQuerySuccess")) {
            DaJinAirListNameEntity names = GsonUtils.fromJson(msg, DaJinAirListNameEntity.class);
            if (names != null && names.getData() != null) {
                DaJinAirDeviceManager.getInstance().onNameonReceive(names.getData());
            }
            // The chain goes on even if the name payload is missing or does not parse.
            mModel.sendData(true);
        }
    }

    @Override
    public void onTcpDisconnected(String ip, int port, Throwable e) {
        // Stops the spinners so the screen is not left loading when the link drops mid-chain.
        if (hasView()) {
            getView().dismissLoading();
            getView().stopRefresh("");
        }
    }

    @Override
    public String signature() {
        return getClass().getName();
    }
}
