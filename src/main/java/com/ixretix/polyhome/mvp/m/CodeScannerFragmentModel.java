/*
 * Supplies the scanner fragment with the device key passed in its arguments.
 */
package com.ixretix.polyhome.mvp.m;

import android.os.Bundle;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.fragment.CodeScannerFragmentPresenter;

public class CodeScannerFragmentModel extends BaseModel<CodeScannerFragmentPresenter> {
	public CodeScannerFragmentModel(CodeScannerFragmentPresenter presenter) {
		super(presenter);
	}

	public String getDevice() {
		Bundle arguments = getPresenter().getView().getArguments();
        // Missing arguments give "", but arguments without the key give null because no default is
        // passed.
        return arguments == null ? "" : arguments.getString("key_device");
	}
}
