/*
 * Keeps the side menu in step with the account through RxBus: login, menu-open, family and
 * user-name events redraw the header and entries, while an AvatarSwitchEvent carrying the picker's
 * result starts the avatar path. Taps arrive through the bound onClick, check the login and the
 * user's role, then open a screen and close the sliding menu. The avatar path decodes, scales,
 * encodes and uploads the image off the main thread, then stores the returned cover and shows the
 * scaled bitmap.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.View;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.UserUpdatePhotoEntity;
import com.ixretix.polyhome.entity.event.AvatarSwitchEvent;
import com.ixretix.polyhome.entity.event.FamilyInfoChangeEvent;
import com.ixretix.polyhome.entity.event.ModifyUserNameEvent;
import com.ixretix.polyhome.entity.event.SlidingMenuOpenEvent;
import com.ixretix.polyhome.entity.event.SwitchFamilyEvent;
import com.ixretix.polyhome.mvp.m.HomeMenuFragmentModel;
import com.ixretix.polyhome.mvp.v.activity.DebugInfoActivity;
import com.ixretix.polyhome.mvp.v.activity.MemberManageActivity;
import com.ixretix.polyhome.mvp.v.activity.MemberQrCodeActivity;
import com.ixretix.polyhome.mvp.v.activity.RoomManageActivity;
import com.ixretix.polyhome.mvp.v.activity.SecurityRecordActivity;
import com.ixretix.polyhome.mvp.v.activity.SettingActivity;
import com.ixretix.polyhome.mvp.v.activity.TabHomeActivity;
import com.ixretix.polyhome.mvp.v.fragment.HomeMenuFragment;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.user.event.LoginEvent;
import com.ixretix.polyhome.utils.LoginHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import butterknife.OnClick;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The side menu of the home screen. It follows the login (user name and avatar, or the login
 * button) and the family (rooms, members and debug only for its manager). Its entries open:
 * login, the avatar picker, rooms and members (manager only), settings and my QR code (logged
 * in), security records (a family needed), debug info (manager only). A picked avatar is sent as
 * base64 and shown.
 */
public class HomeMenuFragmentPresenter extends AppBaseFragmentPresenter<HomeMenuFragment> {

    /**
     * The picker is started from the hosting activity, whose result comes back as
     * AvatarSwitchEvent.
     */
    public static final int REQUEST_PICK_AVATAR = 0x31;
    /**
     * Side in pixels of the square that the picked image is scaled to, without keeping its aspect
     * ratio: a 400x300 photo becomes 200x200.
     */
    private static final int AVATAR_SIZE = 200;

    private HomeMenuFragmentModel mModel = new HomeMenuFragmentModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // Sets the header for the current login once, before any event arrives.
        getView().onLogEvent(mModel.isLogin());
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Events that arrive after the view root is gone are ignored.
                    if (!hasView() || getView().getViewRoot() == null) {
                        return;
                    }
                    // Each of these events can change the login, the name or the family role, so
                    // both the header and the entries are redrawn.
                    if (o instanceof LoginEvent || o instanceof SlidingMenuOpenEvent
                            || o instanceof SwitchFamilyEvent || o instanceof FamilyInfoChangeEvent
                            || o instanceof ModifyUserNameEvent) {
                        getView().onLogEvent(mModel.isLogin());
                        getView().updateMenu();
                    } else if (o instanceof AvatarSwitchEvent) {
                        onAvatarPicked((AvatarSwitchEvent) o);
                    }
                }));
    }

    public String getAvatar() {
        return mModel.getAvatar();
    }

    public String getUserName() {
        return mModel.getUserName();
    }

    @Nullable
    @OnClick({R.id.tv_btn_login, R.id.iv_avatar, R.id.layout_room, R.id.layout_member, R.id.layout_help,
            R.id.layout_setting, R.id.layout_security_record, R.id.layout_my_qr_code})
    public void onClick(View view) {
        // Without an activity there is nothing to start a screen from, so the tap is ignored.
        FragmentActivity activity = getView().getActivity();
        if (activity == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_btn_login:
                LoginHelper.startLoginActivity(activity);
                break;
            case R.id.iv_avatar:
                if (!mModel.isLogin()) {
                    LoginHelper.startLoginActivity(activity);
                } else {
                    Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                    pick.setType("image/*");
                    activity.startActivityForResult(pick, REQUEST_PICK_AVATAR);
                }
                break;
            case R.id.layout_room:
                // Rooms, members and debug info are gated by canDoThis(true); security records use
                // canDoThis(false), and only after the login check.
                if (UserManager.INSTANCE.canDoThis(true)) {
                    open(activity, RoomManageActivity.class);
                }
                break;
            case R.id.layout_member:
                if (UserManager.INSTANCE.canDoThis(true)) {
                    open(activity, MemberManageActivity.class);
                }
                break;
            case R.id.layout_help:
                if (UserManager.INSTANCE.canDoThis(true)) {
                    open(activity, DebugInfoActivity.class);
                }
                break;
            case R.id.layout_setting:
                openLoggedIn(activity, SettingActivity.class);
                break;
            case R.id.layout_my_qr_code:
                openLoggedIn(activity, MemberQrCodeActivity.class);
                break;
            case R.id.layout_security_record:
                if (!mModel.isLogin()) {
                    LoginHelper.startLoginActivity(activity);
                } else if (UserManager.INSTANCE.canDoThis(false)) {
                    open(activity, SecurityRecordActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Without a login, the login screen opens in place of target; unlike open, this path leaves
     * the menu as it is.
     */
    private void openLoggedIn(Activity activity, Class<? extends Activity> target) {
        if (mModel.isLogin()) {
            open(activity, target);
        } else {
            LoginHelper.startLoginActivity(activity);
        }
    }

    /**
     * Opens target and closes the menu behind it.
     */
    private void open(Activity activity, Class<? extends Activity> target) {
        new AcHelper.Builder(activity).target(target).start();
        // toggle flips the menu, so it is called only when the menu is showing, and only on the
        // home tab activity that holds it.
        if (activity instanceof TabHomeActivity) {
            TabHomeActivity home = (TabHomeActivity) activity;
            if (home.mSlidingMenu != null && home.mSlidingMenu.isMenuShowing()) {
                home.mSlidingMenu.toggle();
            }
        }
    }

    private void onAvatarPicked(AvatarSwitchEvent event) {
        // Results of other requests, cancelled picks and empty data all stop here, before the
        // loading dialog is shown.
        if (event.getRequestCode() != REQUEST_PICK_AVATAR || event.getResultCode() != Activity.RESULT_OK
                || event.getData() == null || event.getData().getData() == null) {
            return;
        }
        final Uri uri = event.getData().getData();
        final FragmentActivity activity = getView().getActivity();
        if (activity == null) {
            return;
        }
        getView().showLoading();
        // A one-slot array lets the lambda running on the io thread hand the scaled bitmap to
        // onNext, which otherwise receives only the upload entity.
        final Bitmap[] avatar = new Bitmap[1];
        // Reading, decoding and encoding run on the io scheduler, and the upload inside flatMap is
        // subscribed there too; results come back on the main thread.
        addSubscription(Observable.fromCallable(() -> {
                    InputStream in = activity.getContentResolver().openInputStream(uri);
                    try {
                        Bitmap picked = BitmapFactory.decodeStream(in);
                        // A stream that is not an image decodes to null and makes this call throw,
                        // and that failure reaches onError.
                        avatar[0] = Bitmap.createScaledBitmap(picked, AVATAR_SIZE, AVATAR_SIZE, true);
                    } finally {
                        // The stream is closed in finally even when decoding throws.
                        if (in != null) in.close();
                    }
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // The image is compressed to JPEG at quality 90; NO_WRAP keeps the base64 text
                    // free of line breaks.
                    avatar[0].compress(Bitmap.CompressFormat.JPEG, 90, out);
                    return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
                })
                .subscribeOn(Schedulers.io())
                .flatMap(base64 -> mModel.uplaoadImageBase(base64))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserUpdatePhotoEntity>() {
                    @Override
                    public void onCompleted() {
                        getView().dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        JLog.e("avatar upload failed", e);
                        getView().dismissLoading();
                        getView().showError(e);
                    }

                    @Override
                    public void onNext(UserUpdatePhotoEntity entity) {
                        // Only a result that processNetworkResult accepts updates the stored
                        // avatar and the shown bitmap; otherwise the old avatar stays.
                        if (processNetworkResult(entity)) {
                            // kept, so that the menu shows it again each time it is opened
                            UserManager.INSTANCE.saveUserInfo("key_avatar", entity.getData().getCover());
                            getView().setBitmap(avatar[0]);
                        }
                    }
                }));
    }
}
