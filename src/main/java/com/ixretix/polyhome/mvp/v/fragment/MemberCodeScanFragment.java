/*
 * Member QR-code scan screen: it inflates a layout that holds a ZXingScannerView and exposes it
 * through getScannerView, and the presenter reports a successfully added member through
 * onDataReceive. That call shows a toast, posts an UpdateDataEvent of type 1 on RxBus and then
 * leaves the screen with a back press. The title shows only its right button, which also triggers
 * a back press.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.NewFamilyMemberEntity;
import com.ixretix.polyhome.entity.event.UpdateDataEvent;
import com.ixretix.polyhome.mvp.p.fragment.MemberCodeScanFragmentPresenter;
import com.ixretix.polyhome.utils.TitleHelper;
import com.ixretix.zxing.ZXingScannerView;

@Presenter(MemberCodeScanFragmentPresenter.class)
public class MemberCodeScanFragment extends AppBaseFragment<MemberCodeScanFragmentPresenter> {

    @Bind(R.id.zxing)
    ZXingScannerView mViewScanner;

    public static MemberCodeScanFragment getInstance() {
        return new MemberCodeScanFragment();
    }


    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_common_code_scan, null);
    }

    @Override
    protected boolean showTitleLeft() {
        return false;
    }

    @Override
    protected boolean showTitleRight() {
        return true;
    }

    @Override
    protected boolean onTitleRightClick() {
        getActivity().onBackPressed();
        return false;
    }

    @Override
    public String getTitle() {
        return getString(R.string.scan_member_qr_code);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        TitleHelper.setTitleDefaultBg(mViewRoot);

    }

    public ZXingScannerView getScannerView() {
        return mViewScanner;
    }

    public void onDataReceive(NewFamilyMemberEntity newFamilyMemberEntity) {
        ToastUtils.show(getResources().getString(R.string.add_member_success));

        //跳转到家庭管理页面，并刷新数据
        UpdateDataEvent event = new UpdateDataEvent();
        event.setType(1);
        RxBus.INSTANCE.send(event);
        // If the fragment is no longer attached, getActivity() is null and the resulting exception
        // is caught and printed, so the toast and the event have still been sent.
        try {
            getActivity().onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
