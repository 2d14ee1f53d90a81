/*
 * Presenter for adding a room. When the view is ready it opens the keyboard on the name field. The
 * newRoom method first checks the trimmed name locally against the room cache, then sends it with
 * the current family id through the model. Loading is shown only after both local checks pass, and
 * it is hidden on completion, on error, or after a successful reply reaches the view.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.window.KeyboardUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.NewRoomEntity;
import com.ixretix.polyhome.manager.RoomDataManager;
import com.ixretix.polyhome.mvp.m.NewRoomFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.NewRoomFragment;
import com.ixretix.polyhome.user.UserManager;

import rx.Subscriber;

public class NewRoomFragmentPresenter extends AppBaseFragmentPresenter<NewRoomFragment> {
    private NewRoomFragmentModel mModel;

    public NewRoomFragmentPresenter() {
        mModel = new NewRoomFragmentModel(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        KeyboardUtils.showKeyboard(getView().getRoomNameEdit());
    }

    public void newRoom() {
        // The name is trimmed, so input of only spaces counts as empty.
        String roomName = getView().getRoomNameEdit().getText().toString().trim();
        if (TextUtils.isEmpty(roomName)) {
            getView().showHint(getView().getResources().getString(R.string.input_name_));
            return;
        }

        // The duplicate check runs against the local room cache, so a name such as "Kitchen" that
        // already exists is refused with a hint that includes "Kitchen", and no request is sent.
        if (RoomDataManager.getInstance().roomNameExist(roomName)) {
            getView().showHint(String.format(getView().getResources().getString
                    (R.string.already_exist_x_cant_add), roomName));
            return;
        }

        getView().showLoading();
        // Going through addSubscription puts the request in the base presenter's subscription set.
        addSubscription(mModel
                .newRoom(roomName,
                        UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id"))
                .subscribe(new Subscriber<NewRoomEntity>() {
                    @Override
                    public void onCompleted() {
                        getView().dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError(e);
                        getView().dismissLoading();
                    }

                    @Override
                    public void onNext(NewRoomEntity newRoomEntity) {
                        // Only a reply accepted by processNetworkResult reaches the view; any
                        // other reply leaves loading to be cleared by onCompleted.
                        if (processNetworkResult(newRoomEntity)) {
                            JLog.e("家庭ID:" + newRoomEntity.getData().getFamily_id());
                            JLog.e("新建的房间名称:" + newRoomEntity.getData().getRoom_name());
                            JLog.e("新建的房间ID:" + newRoomEntity.getData().getRoom_id());
                            getView().onDataReceive(newRoomEntity);
                            getView().dismissLoading();
                        }
                    }
                }));
    }
}
