/*
 * Builds the screen that shows the user's own QR code and handles leaving it. initData shows the
 * nickname and encodes the user's stored key_id into a square black-and-white bitmap for the view.
 * back closes the activity at once if a current family is already stored. Otherwise it first loads
 * the family list, makes the first family the current one, announces the switch on the event bus
 * and then closes. In that path the activity is closed on every reply, even an empty or rejected
 * one, but it stays open if the request fails.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.polyhome.entity.FamilyUserQueryFamiliesEntity;
import com.ixretix.polyhome.entity.event.SwitchFamilyEvent;
import com.ixretix.polyhome.mvp.m.MemberQrCodeFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.MemberQrCodeFragment;
import com.ixretix.polyhome.user.UserManager;

import java.util.Hashtable;

import rx.Observable;
import rx.Subscriber;

public class MemberQrCodeFragmentPresenter extends AppBaseFragmentPresenter<MemberQrCodeFragment> {
    private MemberQrCodeFragmentModel mModel = new MemberQrCodeFragmentModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {
        // The nickname is shown right away, before the bitmap is built.
        getView().showName(UserManager.INSTANCE.getUserNickName());

        addSubscription(Observable.<Bitmap>create(subscriber -> {
                    // The code carries the user's own ID from key_id; when that is missing,
                    // createQRImage returns null and that null is passed to the view.
                    subscriber.onNext(createQRImage(UserManager.INSTANCE.getUserInfo("key_id")));
                    subscriber.onCompleted();
                }).compose(CommonWrap.wrap())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failure here is swallowed, so the view simply gets no bitmap.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        getView().showQrCode(bitmap);
                    }
                }));
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }

    //创建二维码位图
    public Bitmap createQRImage(String url) {
        // Returns null for an empty or missing input and for any exception during encoding, so
        // callers must handle null.
        Bitmap bitmap = null;
        try {
            // 判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return null;
            }
            // The UTF-8 hint lets text outside ASCII be encoded.
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

            //QR_WIDTH ,QR_HEIGHT定义二维码图片的大小
            int QR_WIDTH = RuleUtils.dp2Px(200);
            // Width and height are the same, so the code is square, 200 dp on each side converted
            // to pixels.
            int QR_HEIGHT = RuleUtils.dp2Px(200);
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            // The pixels are stored row by row. For example, with a width of 400, the module at x
            // 3, y 2 is stored at index 2 * 400 + 3 = 803.
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Set modules become opaque black.
                        pixels[y * QR_WIDTH + x] = 0xff000000;  //二维码图片的颜色
                    } else {
                        // Unset modules become opaque white.
                        pixels[y * QR_WIDTH + x] = 0xffffffff;  //背景色
                    }
                }
            }
            // ARGB_8888 matches the 32-bit colour values written into pixels.
            bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            // The stride is QR_WIDTH because each row in pixels is exactly one bitmap row long.
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);

        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * A stored current family means the screen can simply close; without one, the first family
     * from the server is chosen before closing.
     */
    public void back() {
        if (!TextUtils.isEmpty(UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id"))) {
            if (getView().getActivity() != null && !getView().getActivity().isFinishing()) {
                AcHelper.finish(getView().getActivity());
            }
        } else {
            loadFamilyList();
        }
    }

    //获取当前家庭列表
    private void loadFamilyList() {
        getView().showLoading();
        addSubscription(mModel.loadFamilyList()
                .subscribe(new Subscriber<FamilyUserQueryFamiliesEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the loading indicator is closed but the activity stays open.
                        getView().showError(e);
                        getView().dismissLoading();
                    }

                    @Override
                    public void onNext(FamilyUserQueryFamiliesEntity familyListEntity) {
                        getView().dismissLoading();
                        // The family list is used only when the reply is accepted and neither data
                        // nor families is null.
                        if (processNetworkResult(familyListEntity) && familyListEntity.getData() != null && familyListEntity.getData().getFamilies() != null) {
                            if (familyListEntity.getData().getFamilies().size() != 0) {
                                //进入第一个家庭
                                FamilyUserQueryFamiliesEntity.DataEntity.FamiliesEntity firstFamily = familyListEntity.getData().getFamilies().get(0);
                                JLog.e("被扫描之后获取的第一个家庭：" + firstFamily.toString());
                                // The numeric ID is stored as a string, together with the family
                                // name and manager ID.
                                UserManager.INSTANCE.setCurrentFamilyInfo(firstFamily.getId()+"",firstFamily.getFamily_name(),firstFamily.getManager_id());
                                String hasBinding = firstFamily.getHas_binding();
                                // A missing or empty binding flag is saved as "0".
                                UserManager.INSTANCE.saveUserInfo("key_has_binding", TextUtils.isEmpty(hasBinding) ? "0" : hasBinding);

                                // Other screens are told that the current family changed before
                                // this one closes.
                                RxBus.INSTANCE.send(new SwitchFamilyEvent());
                                if (getView().getActivity()!=null && !getView().getActivity().isFinishing()) {//关闭
                                    AcHelper.finish(getView().getActivity());
                                }
                            }else{//关闭
                                if (getView().getActivity()!=null && !getView().getActivity().isFinishing()) {
                                    AcHelper.finish(getView().getActivity());
                                }
                            }
                        }else{//关闭
                            if (getView().getActivity()!=null && !getView().getActivity().isFinishing()) {
                                AcHelper.finish(getView().getActivity());
                            }

                        }
                    }
                }));
    }

}
