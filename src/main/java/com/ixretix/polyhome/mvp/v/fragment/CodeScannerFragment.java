/*
 * Hosts a QR code scanner view whose control is left to the presenter. getInstance passes the
 * caller's bundle through unchanged as the fragment arguments. initView only applies the default
 * title background to the root view, and the presenter reaches the scanner through getScannerView.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.CodeScannerFragmentPresenter;
import com.ixretix.polyhome.utils.TitleHelper;
import com.ixretix.zxing.ZXingScannerView;

/**
 * 二维码扫描
 */
@Presenter(CodeScannerFragmentPresenter.class)
public class CodeScannerFragment extends AppBaseFragment<CodeScannerFragmentPresenter> {


    @Bind(R.id.zxing)
    ZXingScannerView mViewScanner;

    public static CodeScannerFragment getInstance(Bundle extras) {
        CodeScannerFragment codeScannerFragment = new CodeScannerFragment();
        // The extras are used as the arguments directly, so any keys the caller put in are
        // readable later through getArguments.
        codeScannerFragment.setArguments(extras);
        return codeScannerFragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_code_scan, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        TitleHelper.setTitleDefaultBg(mViewRoot);
    }


    @Override
    public String getTitle() {
        return getString(R.string.scan_qr_code);
    }

    public ZXingScannerView getScannerView() {
        // Holds the bound view, which unbind sets to null.
        return mViewScanner;
    }

}
