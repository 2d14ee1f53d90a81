/*
 * Lets the user edit a zone's name. The field starts with the presenter's current name and the
 * cursor at its end, getDeviceName reads the edited text back, and the right title action triggers
 * back navigation before deferring to the base class.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.AuxZoneEditFragmentPresenter;

@Presenter(AuxZoneEditFragmentPresenter.class)
public class AuxZoneEditFragment extends AppBaseFragment<AuxZoneEditFragmentPresenter> {


    @Bind(R.id.iv_device)
    ImageView mIvDevice;
    @Bind(R.id.zone_name)
    EditText mZoneName;
    @Bind(R.id.connect)
    Button mConnect;

    public static AuxZoneEditFragment getInstance(Bundle bundle) {
        AuxZoneEditFragment fragment = new AuxZoneEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragent_aux_zone_edit, null);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        mIvDevice.setImageResource(R.mipmap.icon_yodar);
        mZoneName.setText(getPresenter().getZoneName());
        // The presenter's name is read twice here and must not be null. Setting the selection at
        // its length puts the cursor after the last character.
        mZoneName.setSelection(getPresenter().getZoneName().length());
    }


    @Override
    public String getTitle() {
        return "重命名分区";
    }

    public String getDeviceName() {
        return mZoneName.getText().toString();
    }

    @Override
    public boolean onTitleRightClick() {
        getActivity().onBackPressed();
        return super.onTitleRightClick();
    }
}
