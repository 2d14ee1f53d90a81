/*
 * Presenter for renaming a room. On view init it opens the keyboard on the rename field.
 * renameRoom checks the trimmed name locally, sends the clicked room's id and the new name through
 * the model, and on an accepted reply updates the local room cache before telling the view. The
 * single renameRoomSubs field makes sure only the latest rename request stays subscribed.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.window.KeyboardUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.RenameRoomEntity;
import com.ixretix.polyhome.manager.RoomDataManager;
import com.ixretix.polyhome.mvp.m.RenameRoomFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.RenameRoomFragment;

import rx.Subscriber;
import rx.Subscription;

public class RenameRoomFragmentPresenter extends AppBaseFragmentPresenter<RenameRoomFragment> {
    private RenameRoomFragmentModel mModel;
    private Subscription renameRoomSubs;//重命名

    public RenameRoomFragmentPresenter() {
        mModel = new RenameRoomFragmentModel(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        KeyboardUtils.showKeyboard(getView().getEtRoomRename());
    }

    /**
     * 重命名房间
     */
    public void renameRoom() {
        // Kept final so the reply callback writes exactly the name that was sent into the cache.
        final String roomName = getView().getEtRoomRename().getText().toString().trim();

        if (TextUtils.isEmpty(roomName)) {
            getView().showHint(getView().getResources().getString(R.string.input_name_));
            return;
        }

        // A name already in the local cache is refused with the rename-failed hint. Renaming a
        // room to its current name is refused the same way.
        if (RoomDataManager.getInstance().roomNameExist(roomName)) {
            getView().showHint(getView().getResources().getString(R.string.rename_fail));
            return;
        }

        getView().showLoading();

        // Cancels a rename that is still running, so a second tap does not leave two replies
        // updating the cache.
        RxUtils.unsubscribeIfNotNull(renameRoomSubs);
        // The room id is read once, before the request, so the cache update targets the room that
        // was sent.
        final String roomId = getView().getClickedRoomId();
        // The request is both kept in renameRoomSubs for cancelling and added to the base
        // presenter's set.
        addSubscription(renameRoomSubs = mModel.renameRoom(roomId, roomName).subscribe(new Subscriber<RenameRoomEntity>() {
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
            public void onNext(RenameRoomEntity renameRoomEntity) {
                // The local cache is updated first and the view only after it, so the view reads
                // the new name if it consults the cache.
                if (processNetworkResult(renameRoomEntity)) {
                    //1.更新本地房间数据源
                    RoomDataManager.getInstance().updateRoomNameById(roomId, roomName);
                    //2.通知界面重命名成功
                    getView().onDataReceive(renameRoomEntity);

                    JLog.e("房间ID:" + renameRoomEntity.getData().getId());
                    JLog.e("房间名字:" + renameRoomEntity.getData().getRoom_name());
                    JLog.e("家庭ID:" + renameRoomEntity.getData().getFamily_id());
                    // Loading is cleared here for success and again in onCompleted.
                    getView().dismissLoading();
                }
            }
        }));
    }
}
