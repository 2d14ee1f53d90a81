/*
 * Binds a scene panel key to chosen scenes. onViewInited subscribes to host replies and then
 * requests the scene list. A GetSenceList reply refills the one list the view shows. Save gathers
 * the checked scenes' ids and sends them with the key name, way and sn from the view. A
 * PanelBindSence reply dismisses loading and either closes the screen or shows an error.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.PanelSceneEntity;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.entity.tcp_udp.SceneSimpleListEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;
import com.ixretix.polyhome.mvp.m.ShowSceneListFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.ShowSceneListFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.utils.TitleHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Binds a scene panel key to scenes: the host's scenes (GetSenceList) are listed, the user checks
 * some and names the key, and "Save" sends the binding (PanelBindSence). The host's success closes
 * the screen.
 */
public class ShowSceneListFragmentPresenter extends AppBaseFragmentPresenter<ShowSceneListFragment>
        implements IAbsClick<SceneSimpleListEntity.DataEntity.SceneListEntity> {

    /**
     * Sends the GetSenceList and PanelBindSence requests whose replies are handled in
     * onViewInited.
     */
    private ShowSceneListFragmentModel mModel = new ShowSceneListFragmentModel(this);
    /**
     * This one list instance is handed to the view, then cleared and refilled on every reply.
     */
    private List<SceneSimpleListEntity.DataEntity.SceneListEntity> mScenes = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // The title's "save" text calls bind().
        TitleHelper.setTitleRightOnlyText(getView().getView(), true, getView().getString(R.string.save), v -> bind());
        addSubscription(RxBus.INSTANCE.asObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new TcpClientSubscribe() {
            @Override
            public void onTcpDataReceived(String ip, int port, String data) {
                BaseReceiveEntity base = GsonUtils.fromJson(data, BaseReceiveEntity.class);
                // ReciveOK acknowledgements are skipped; only the final replies carry a list or a
                // result code.
                if (base == null || "ReciveOK".equalsIgnoreCase(base.getMsg()) || !hasView()) {
                    return;
                }
                if ("GetSenceList".equals(base.getMethod())) {
                    SceneSimpleListEntity entity = GsonUtils.fromJson(data, SceneSimpleListEntity.class);
                    if (entity != null && entity.getData() != null && entity.getData().getSenceList() != null) {
                        // The adapter keeps the first list it gets, so it is refilled in place.
                        mScenes.clear();
                        mScenes.addAll(entity.getData().getSenceList());
                        getView().onSceneListReceive(mScenes);
                    }
                } else if ("PanelBindSence".equals(base.getMethod())) {
                    getView().dismissLoading();
                    // Code "0" means the binding succeeded: a toast appears and the screen closes.
                    // Any other code shows a generic error and keeps the screen open.
                    if ("0".equals(base.getCode())) {
                        ToastUtils.show(getView().getString(R.string.success_bind));
                        getView().getActivity().onBackPressed();
                    } else {
                        ToastUtils.show(getView().getString(R.string.error_operate_no_reason));
                    }
                }
            }
        }));
        // Requested after subscribing, so the reply has a listener when it arrives.
        mModel.getSceneList();
    }

    /**
     * The adapter has already flipped the row's choice.
     */
    @Override
    public void onItemClick(View v, int position, SceneSimpleListEntity.DataEntity.SceneListEntity scene) {
    }

    private void bind() {
        // A null choice leaves the list empty and ends in the toast below.
        SceneSimpleListEntity chosen = getView().getChoosedScene();
        List<PanelSceneEntity.ParamBean.SencesBean> scenes = new ArrayList<>();
        if (chosen != null) {
            // Only each scene's senceid goes into the binding request.
            for (SceneSimpleListEntity.DataEntity.SceneListEntity scene : chosen.getData().getSenceList()) {
                PanelSceneEntity.ParamBean.SencesBean bean = new PanelSceneEntity.ParamBean.SencesBean();
                bean.setSenceid(scene.getSenceid());
                scenes.add(bean);
            }
        }
        // With no scene chosen, a toast appears and nothing is sent.
        if (scenes.isEmpty()) {
            ToastUtils.show(getView().getString(R.string.choose_scene));
            return;
        }
        getView().showLoading();
        // The reply arrives as PanelBindSence in the subscription, which dismisses this loading
        // indicator.
        mModel.bindPanelScene(getView().getEtPanelKeyName(), getView().getWay(), getView().getSn(), scenes);
    }
}
