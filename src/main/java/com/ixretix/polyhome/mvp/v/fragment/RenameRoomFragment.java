/*
 * Screen for renaming a room. initView fills the name field from the "roomName" argument and hides
 * the icon button. The confirm button asks the presenter to rename the room, and the screen
 * exposes the name field and the "roomID" argument through getters. A result passed to
 * onDataReceive shows a toast, posts a type 0 UpdateDataEvent on RxBus and goes back. The views
 * are bound with ButterKnife in onCreateView and unbound in onDestroyView.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.RenameRoomEntity;
import com.ixretix.polyhome.entity.event.UpdateDataEvent;
import com.ixretix.polyhome.mvp.p.fragment.RenameRoomFragmentPresenter;

@Presenter(RenameRoomFragmentPresenter.class)
public class RenameRoomFragment extends AppBaseFragment<RenameRoomFragmentPresenter> {
    @Bind(R.id.et_room_rename)
    EditText mEtRoomRename;
    @Bind(R.id.btn_change_icon)
    TextView mBtnChangeIcon;

    /**
     * Sets no arguments, so the caller must attach a Bundle holding "roomName" and "roomID" before
     * the view is created; initView and getClickedRoomId read them.
     */
    public static RenameRoomFragment getInstance() {
        return new RenameRoomFragment();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rename_room, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // INVISIBLE hides the button but keeps its space. The same layout serves
        // RenameSceneFragment, where the button can stay visible.
        mBtnChangeIcon.setVisibility(View.INVISIBLE);
        mEtRoomRename.setHint(getString(R.string.input_room_name));
        // A missing "roomName" falls back to "", so the field gets either the stored name or empty
        // text. The next line moves the cursor after it, for example to position 7 for "Kitchen".
        mEtRoomRename.setText(getArguments().getString("roomName", "").isEmpty() ? "" : getArguments().getString("roomName", ""));
        mEtRoomRename.setSelection(mEtRoomRename.getText().length());
    }

    public EditText getEtRoomRename() {
        return mEtRoomRename;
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
        return super.onTitleRightClick();
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.rename_room_title);
    }

    @OnClick(R.id.btn_sure)
    public void onClick() {
        getPresenter().renameRoom();


    }

    public void onDataReceive(RenameRoomEntity renameRoomEntity) {
        ToastUtils.show(getResources().getString(R.string.rename_room_success));
        UpdateDataEvent updateDataEvent = new UpdateDataEvent();
        // Type 0 carries no name, so listeners only learn that room data changed.
        updateDataEvent.setType(0);
        RxBus.INSTANCE.send(updateDataEvent);
        // If the fragment has already been detached, the failure from getActivity() returning null
        // is printed, not thrown.
        try {
            getActivity().onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getClickedRoomId() {
        return getArguments().getString("roomID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds once the base class has returned the view, so the fields are set before they are
        // used.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears mEtRoomRename and mBtnChangeIcon, so both are null after the view is
        // destroyed.
        ButterKnife.unbind(this);
    }
}
