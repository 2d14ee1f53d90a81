/*
 * Backs a debug screen that unbinds a camera from the current family and supplies token and delete
 * requests. unbindCamera fetches the family's cameras and finds the one whose serial number
 * matches, ignoring case. It then passes that camera's cloud id to the presenter's deleteCamera.
 * The Retrofit calls build their arguments from UserManager's user id, ticket and family id, and
 * use CommonWrap to apply the shared wrapping.
 */
package com.ixretix.polyhome.mvp.m;

import android.text.TextUtils;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.QueryFamilyCameraEntity;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.mvp.p.activity.DebugLeChengCameraActivityPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class DebugLeChengCameraActivityModel extends BaseModel<DebugLeChengCameraActivityPresenter> {
    public DebugLeChengCameraActivityModel(DebugLeChengCameraActivityPresenter presenter) {
        super(presenter);
    }

    /**
     * The subscription is handed to the presenter's addSubscription. Every exit path dismisses the
     * loading indicator, except the matched-camera path, which leaves it to the presenter's delete
     * flow.
     */
    public void unbindCamera(String sn) {
        getPresenter().addSubscription(
                queryFamilyCamera().subscribe(new Subscriber<QueryFamilyCameraEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or transport failure shows the connection-error hint and ends
                        // loading.
                        getPresenter().getView().showHint(Utils.appContext.getString(R.string.error_to_connect_server));
                        getPresenter().getView().dismissLoading();
                    }

                    @Override
                    public void onNext(QueryFamilyCameraEntity queryFamilyCameraEntity) {
                        // 请求到了
                        boolean isOk = getPresenter().processNetworkResult(queryFamilyCameraEntity, false);
                        // When processNetworkResult rejects the response, this method returns at
                        // once and does not dismiss loading itself.
                        if (!isOk) return;

                        // 正常请求到
                        if (queryFamilyCameraEntity.getData() == null || queryFamilyCameraEntity.getData().getCameras() == null) {
                            getPresenter().getView().dismissLoading();
                            return;
                        }
                        List<QueryFamilyCameraEntity.DataEntity.CamerasEntity> cameras = queryFamilyCameraEntity.getData().getCameras();
                        for (QueryFamilyCameraEntity.DataEntity.CamerasEntity camera : cameras) {
                            // A camera with a null serial number never matches, because
                            // equalsIgnoreCase returns false for null.
                            if (sn.equalsIgnoreCase(camera.getSn())) {
                                // 查到了这个相机
                                String cameraCloudId = camera.getId() + "";
                                getPresenter().deleteCamera(cameraCloudId, sn);
                                return;
                            }
                        }
                        // Reached only when no camera matched the serial number, so nothing is
                        // deleted and loading simply ends.
                        getPresenter().getView().dismissLoading();
                    }
                })
        );
    }

    public Observable<QueryFamilyCameraEntity> queryFamilyCamera() {
        String currentFamilyId = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
        // A missing or empty family id becomes "", so the request always carries a non-null family
        // id.
        if (TextUtils.isEmpty(currentFamilyId)) currentFamilyId = "";
        KeyValuePair keyValuePair = KeyValueCreator.queryFamily(
                UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(),
                currentFamilyId
        );

        return RetrofitHelper.<ServiceAPI>createDefault()
                .queryFamilyCamera(NetHelper.createBaseArguments(keyValuePair))
                .compose(CommonWrap.<QueryFamilyCameraEntity>wrap());
    }

    /**
     * Fetches the LeCheng user token over the network for the stored account, with the flag passed
     * as false.
     */
    public Observable<String> getToken() {
        return LeChengManager.getInstance().getUserTokenByNetwork(
                UserManager.INSTANCE.getLeChengAccount(), false);
    }

    /**
     * Builds the request with the same user id and ticket as queryFamilyCamera, but with the
     * camera's cloud id in place of a family id.
     */
    public Observable<TrueEntity> deleteCamera(String cameraId) {
        KeyValuePair keyValuePair = KeyValueCreator.deleteCamera(
                UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(),
                cameraId
        );

        return RetrofitHelper.<ServiceAPI>createDefault()
                .deleteCamera(NetHelper.createBaseArguments(keyValuePair))
                .compose(CommonWrap.<TrueEntity>wrap());
    }
}
