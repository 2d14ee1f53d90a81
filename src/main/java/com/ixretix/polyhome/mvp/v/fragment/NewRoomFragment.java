/*
 * On btn_sure, the presenter's newRoom reads the name through getRoomNameEdit. On success the
 * presenter calls onDataReceive, which confirms, tells the room list, closes the keyboard and
 * leaves the screen.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.window.KeyboardUtils;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.NewRoomEntity;
import com.ixretix.polyhome.entity.event.UpdateDataEvent;
import com.ixretix.polyhome.mvp.p.fragment.NewRoomFragmentPresenter;

import butterknife.Bind;
import butterknife.OnClick;

/**
 * Names a new room of the current family. It shares the rename form's layout; the room list
 * hears of the new room through UpdateDataEvent (type 0), as after a rename.
 */
@Presenter(NewRoomFragmentPresenter.class)
public class NewRoomFragment extends AppBaseFragment<NewRoomFragmentPresenter> {
    @Bind(R.id.et_room_rename)
    EditText mEtRoomName;
    @Bind(R.id.btn_change_icon)
    TextView mBtnChangeIcon;

    public static NewRoomFragment getInstance() {
        return new NewRoomFragment();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rename_room, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // INVISIBLE rather than GONE keeps the button's space, so the shared layout keeps its
        // shape without the icon choice.
        mBtnChangeIcon.setVisibility(View.INVISIBLE);
        mEtRoomName.setHint(getString(R.string.input_room_name));
    }

    @Override
    public String getTitle() {
        return getString(R.string.new_room);
    }

    @OnClick(R.id.btn_sure)
    public void onClick() {
        getPresenter().newRoom();
    }

    /**
     * The presenter reads the typed name through this field.
     */
    public EditText getRoomNameEdit() {
        return mEtRoomName;
    }

    public void onDataReceive(NewRoomEntity newRoomEntity) {
        ToastUtils.show(getString(R.string.add_success));
        UpdateDataEvent updateDataEvent = new UpdateDataEvent();
        updateDataEvent.setType(0);
        // Posted before leaving, so the room list reloads while this screen closes.
        RxBus.INSTANCE.send(updateDataEvent);
        // Closed while the field still exists, so the keyboard does not stay open over the
        // previous screen.
        KeyboardUtils.closeKeyboard(mViewRoot);
        // A detached fragment has no activity, and then nothing is popped.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
