/*
 * Screen for renaming the current family. The factory stores the present name in the arguments,
 * initView copies it into a field, and getters expose the name input and the old name. The title
 * bar shows only its right button, which goes back. When a rename result is passed to
 * onDataReceive, the screen confirms with a toast, broadcasts the new name on RxBus, updates the
 * current family in UserManager and closes itself.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.UpdateFamilyEntity;
import com.ixretix.polyhome.entity.event.UpdateDataEvent;
import com.ixretix.polyhome.mvp.p.fragment.RenameFamilyNameFragmentPresenter;
import com.ixretix.polyhome.user.UserManager;

@Presenter(RenameFamilyNameFragmentPresenter.class)
public class RenameFamilyNameFragment extends AppBaseFragment<RenameFamilyNameFragmentPresenter> {

    @Bind(R.id.et_family_rename)
    EditText mEtFamilyRename;

    private String familyName;

    /**
     * The name goes under the "familyName" key, which initView reads back into familyName.
     */
    public static RenameFamilyNameFragment getInstance(String familyName) {
        RenameFamilyNameFragment fragment = new RenameFamilyNameFragment();
        Bundle bundle = new Bundle();
        bundle.putString("familyName", familyName);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rename_family, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        familyName = getArguments().getString("familyName");
    }

    public String getFamilyName() {
        return familyName;
    }

    public EditText getEtFamilyRename() {
        return mEtFamilyRename;
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.rename_family_name);
    }

    @Override
    protected boolean showTitleLeft() {
        return false;
    }

    @Override
    protected boolean showTitleRight() {
        return true;
    }

    /**
     * Navigates back first, then hands the click to the base class and passes its return value
     * through.
     */
    @Override
    protected boolean onTitleRightClick() {
        getActivity().onBackPressed();
        return super.onTitleRightClick();
    }

    public void onDataReceive(UpdateFamilyEntity updateFamilyEntity) {
        ToastUtils.show(getResources().getString(R.string.rename_family_success));
        UpdateDataEvent updateDataEvent = new UpdateDataEvent();
        // Type 2 marks this event as carrying a new family name. The room rename screen sends type
        // 0 without a name.
        updateDataEvent.setType(2);
        updateDataEvent.setFamilyName(updateFamilyEntity.getData().getFamily_name());
        RxBus.INSTANCE.send(updateDataEvent);
        // The numeric family id becomes a string by appending "". The third value is the user info
        // stored under "key_id".
        UserManager.INSTANCE.setCurrentFamilyInfo(updateFamilyEntity.getData().getId() + "",
                updateFamilyEntity.getData().getFamily_name(), UserManager.INSTANCE.getUserInfo("key_id"));
        // If the fragment is no longer attached, getActivity() returns null. The resulting
        // exception is only printed, after the toast, event and UserManager update above have
        // already taken effect.
        try {
            getActivity().onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
