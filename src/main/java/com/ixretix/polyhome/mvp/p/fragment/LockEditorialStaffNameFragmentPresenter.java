/*
 * Manages the names of a lock's openers through the host's HandleOpenernumNameCmd. Querying,
 * naming and deleting all use the same model call with (old name, serial, opener number, new
 * name): empty number and names query the list, and an empty new name clears one. The picker
 * layout depends on the lock type, and getLockNum turns the picker positions into the opener
 * number. Each successful reply for this lock replaces mNames and redraws the list.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.basic.NumberUtil;
import com.ixretix.corelib.utils.window.KeyboardUtils;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.LockNumNameQueryEntity;
import com.ixretix.polyhome.entity.event.LockNumNameAdapterEvent;
import com.ixretix.polyhome.mvp.m.LockEditorialStaffNameFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.LockEditorialStaffNameFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;

import java.util.ArrayList;
import java.util.List;

import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The names of a lock's users (openers), kept by the host (HandleOpenernumNameCmd): the list is
 * read on opening; a name is given to the opener number chosen on the pickers; a swiped row is
 * deleted (its name cleared). The opener number depends on the lock: type 1 (intelligent lock)
 * 90..99 and type 2 (Yale) 00..99 on the first picker, type 3 (speech lock) three digits.
 */
public class LockEditorialStaffNameFragmentPresenter extends AppBaseFragmentPresenter<LockEditorialStaffNameFragment> {

    private LockEditorialStaffNameFragmentModel mModel = new LockEditorialStaffNameFragmentModel(this);
    /**
     * The last list received; getOldName searches it.
     */
    private List<LockNumNameQueryEntity.DataEntity.ListEntity> mNames = new ArrayList<>();
    /**
     * Any value other than 1 or 2 takes the three-digit path in getLockNum.
     */
    private int mType;

    @Override
    public void initData(Bundle savedInstanceState) {
        mType = NumberUtil.convertToint(mModel.getType(), 3);
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        getView().initPickerData(mType);
        // Types 1 and 2 use the first picker only.
        if (mType != 3) {
            // One picker holds the whole number.
            getView().getPickerSecond().setVisibility(View.GONE);
            getView().getPickerThird().setVisibility(View.GONE);
        }
        getView().getLock_name().setOnFocusChangeListener((v, hasFocus) -> getView().onEditFocusChange(getView().getLock_name(), hasFocus));

        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (o instanceof LockNumNameAdapterEvent && hasView()) {
                        // A swiped row arrives as a bus event carrying its opener number.
                        deleteName(((LockNumNameAdapterEvent) o).getOpenNum());
                    }
                }));
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TcpClientSubscribe() {
                    @Override
                    public void onTcpDataReceived(String ip, int port, String data) {
                        LockNumNameQueryEntity entity = GsonUtils.fromJson(data, LockNumNameQueryEntity.class);
                        // Skips other methods, acknowledgements, and replies that come after the
                        // view is gone.
                        if (entity == null || !"HandleOpenernumNameCmd".equals(entity.getMethod())
                                || "ReciveOK".equalsIgnoreCase(entity.getMsg()) || !hasView()) {
                            return;
                        }
                        getView().dismissLoading();
                        // A non-zero code only shows a generic error, and the list is kept.
                        if (!"0".equals(entity.getCode())) {
                            getView().showHint(getView().getString(R.string.error_operate_no_reason));
                        } else if (entity.getData() != null && mModel.getSn().equalsIgnoreCase(entity.getData().getSn())) {
                            mNames.clear();
                            if (entity.getData().getList() != null) {
                                mNames.addAll(entity.getData().getList());
                            }
                            getView().onDataReceive(mNames);
                        }
                    }
                }));
        getView().showLoading();
        // Empty number and names make this a query of the whole list.
        mModel.lockNumName("", mModel.getSn(), "", "");
    }

    /**
     * The opener number shown on the pickers, as initPickerData fills them.
     */
    public String getLockNum() {
        // Index 3 gives "93" for type 1; index 7 gives "07" and 42 gives "42" for type 2; indexes
        // 1, 0 and 5 give "105" for type 3.
        int first = getView().getPickerFirst().getCurrentIndex();
        switch (mType) {
            case 1:
                return String.valueOf(90 + first);
            case 2:
                return first < 10 ? "0" + first : String.valueOf(first);
            default:
                return "" + first + getView().getPickerSecond().getCurrentIndex() + getView().getPickerThird().getCurrentIndex();
        }
    }

    /**
     * Returns "" for a number that has no name yet, and the first match otherwise.
     */
    private String getOldName(String lockNum) {
        for (LockNumNameQueryEntity.DataEntity.ListEntity entity : mNames) {
            if (lockNum.equals(entity.getOpenernum())) {
                return entity.getName();
            }
        }
        return "";
    }

    @Nullable
    @OnClick(R.id.btn_sure)
    public void onClick(View view) {
        String name = getView().getName();
        if (TextUtils.isEmpty(name)) {
            getView().showHint(getView().getString(R.string.input_name_));
            return;
        }
        String lockNum = getLockNum();
        // The field is cleared before the request, so the name typed is gone even if the host
        // rejects it.
        KeyboardUtils.closeKeyboard(getView().getLock_name());
        getView().getLock_name().setText("");
        getView().showLoading();
        mModel.lockNumName(getOldName(lockNum), mModel.getSn(), lockNum, name);
    }

    private void deleteName(String lockNum) {
        getView().showLoading();
        // An empty new name is what clears the opener's name on the host.
        mModel.lockNumName(getOldName(lockNum), mModel.getSn(), lockNum, "");
    }
}
