/*
 * Finds the zxing view in a CodeScannerFragment's layout, casts it to ZXingScannerView and stores
 * it in mViewScanner, then sets that field back to null in unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;
import com.ixretix.zxing.ZXingScannerView;

public class CodeScannerFragment$$ViewBinder<T extends CodeScannerFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.zxing, "field 'mViewScanner'");
		target.mViewScanner = (ZXingScannerView) finder.castView(view, R.id.zxing, "field 'mViewScanner'");
	}

	@Override
	public void unbind(T target) {
		target.mViewScanner = null;
	}
}
