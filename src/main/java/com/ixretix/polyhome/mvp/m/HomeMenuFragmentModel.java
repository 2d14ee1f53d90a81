/*
 * Supplies the home menu screen with the user's login state, nickname and avatar, all read from
 * UserManager, and uploads new cover and avatar images to the server. Both upload methods follow
 * the same path. They build a key/value pair from the stored user id, the session ticket and the
 * base64 image, and wrap it with NetHelper.createBaseArguments. They then call the matching
 * ServiceAPI endpoint on the default Retrofit client and apply CommonWrap.wrap() before handing
 * the Observable back to the presenter.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.UserUpdateCoverEntity;
import com.ixretix.polyhome.entity.UserUpdatePhotoEntity;
import com.ixretix.polyhome.mvp.p.fragment.HomeMenuFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;

import rx.Observable;

public class HomeMenuFragmentModel extends BaseModel<HomeMenuFragmentPresenter> {
    public HomeMenuFragmentModel(HomeMenuFragmentPresenter presenter) {
        super(presenter);
    }

    public boolean isLogin() {
        return UserManager.INSTANCE.isLogin();
    }

    /**
     * 得到用户昵称
     * @return 昵称
     */
    public String getUserName() {
        return UserManager.INSTANCE.getUserNickName();
    }

    /**
     * 获取头像
     * @return 头像
     */
    public String getAvatar(){
        // The avatar has no getter of its own and is read from the "key_avatar" user-info entry.
        return UserManager.INSTANCE.getUserInfo("key_avatar");
    }

    /**
     * 更换背景
     * @param cover 图片base64
     * @return JavaBean
     */
    public Observable<UserUpdateCoverEntity> userUpdateCover(String cover) {
        // The user id comes from the "key_id" entry and the ticket from UserManager, so both need
        // to have been stored by an earlier login for the request to carry real values.
        KeyValuePair keyValuePair = KeyValueCreator.user_update_cover
                (UserManager.INSTANCE.getUserInfo("key_id"),UserManager.INSTANCE.getTicket(),cover);
        BaseArgumentsEntity baseArguments = NetHelper.createBaseArguments(keyValuePair);
        return ((ServiceAPI) RetrofitHelper.createDefault()).userUpdateCover(baseArguments).compose(CommonWrap.wrap());
    }

    /**
     * 更换头像
     * @param file 图片base64
     * @return JavaBean
     */
     public Observable<UserUpdatePhotoEntity> uplaoadImageBase(String file) {
        // Uses the same argument pipeline as userUpdateCover, but builds the pair with
        // KeyValueCreator.upload_image_base64 and posts it to the uplaoadImageBase endpoint.
        KeyValuePair keyValuePair = KeyValueCreator.upload_image_base64
                (UserManager.INSTANCE.getUserInfo("key_id"), UserManager.INSTANCE.getTicket(), file);
        BaseArgumentsEntity baseArguments = NetHelper.createBaseArguments(keyValuePair);
        return ((ServiceAPI) RetrofitHelper.createDefault()).uplaoadImageBase(baseArguments).compose(CommonWrap.wrap());
        }

}
