/*
 * Keeps the key list in the view and changes it in place, from adapter callbacks and from bus
 * events. A picked key arrives on the RxBus as a RemoteControlKeyEvent1 and is appended to the
 * list, and the view then redraws through onKeyDataReceive. Deletes, switch toggles and delay
 * picks change the same row objects directly. The "+" button and a row's remote area both open the
 * same chooser, which gets only the device's sn. The list is sent back once, from onDestroyView,
 * and only while the activity is not finishing.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.CustomSceneRemoteKeyAdapter;
import com.ixretix.polyhome.entity.RemoteDeviceTempEntity;
import com.ixretix.polyhome.entity.event.RemoteControlKeyDataListEvent;
import com.ixretix.polyhome.entity.event.RemoteControlKeyEvent1;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditEffectTriggerRemoteForwardFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditEffectTriggerRemoteForwardTypeFragment;

import java.util.ArrayList;

/**
 * The infrared keys of a saved scene's remote-forward device, being edited: the keys are the
 * view's list; "+" (or a key's name) opens the remote chooser, whose picked key is added. On
 * leaving, the whole list goes back to the scene editor (RemoteControlKeyDataListEvent), which
 * takes it as the device's new key set.
 */
public class CustomSceneEditEffectTriggerRemoteForwardFragmentPresenter
        extends AppBaseFragmentPresenter<CustomSceneEditEffectTriggerRemoteForwardFragment>
        implements CustomSceneRemoteKeyAdapter.onDeleteLayoutClick, CustomSceneRemoteKeyAdapter.onSwitchButtonClick,
        CustomSceneRemoteKeyAdapter.onRemoteLayoutClick, CustomSceneRemoteKeyAdapter.onPickerChoosed {

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every bus event passes through this subscription, but only RemoteControlKeyEvent1 is
        // acted on. newKey wraps the key for this device's sn with way "1", and the result is
        // appended at the end of the view's list.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof RemoteControlKeyEvent1) {
                getView().getSingleList().add(CustomSceneEffectTriggerRemoteForwardFragmentPresenter
                        .newKey(getView().getSn(), "1", (RemoteControlKeyEvent1) o));
                getView().onKeyDataReceive();
            }
        }));
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
    }

    @OnClick(R.id.right_group_add)
    public void onClick(View view) {
        chooseKey();
    }

    /**
     * The chooser is swapped in through a SwitchFragmentEvent, and the sn in the bundle is the
     * only argument it gets from here. Its pick comes back as the bus event handled in initData,
     * not as a return value.
     */
    private void chooseKey() {
        Bundle bundle = new Bundle();
        bundle.putString("sn", getView().getSn());
        RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), CustomSceneEditEffectTriggerRemoteForwardTypeFragment.getInstance(bundle)));
    }

    @Override
    public void onRemoteLayoutClick(RemoteDeviceTempEntity.ParamBean.DeviceBean item, int position) {
        chooseKey();
    }

    @Override
    public void onDeleteLayoutClicked(RemoteDeviceTempEntity.ParamBean.DeviceBean item, int position) {
        // Removes by the row object rather than by the adapter position, then redraws the whole
        // list.
        getView().getSingleList().remove(item);
        getView().onKeyDataReceive();
    }

    @Override
    public void onSwitchButtonClick(boolean isChecked, int position, RemoteDeviceTempEntity.ParamBean.DeviceBean item,
                                    WheelCurvedPicker picker, LinearLayout pickerLayout) {
        item.setSwitchButtonOpen(isChecked);
        pickerLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        // Switching the delay off also sets the row's index to 0, its value to "0" and the wheel
        // to its first item, so a later switch-on starts from index 0.
        if (!isChecked) {
            item.setIndex(0);
            item.setPickerData("0");
            picker.setItemIndex(0);
        }
    }

    @Override
    public void onPickerChoose(RemoteDeviceTempEntity.ParamBean.DeviceBean item, int index, String data, int position) {
        // Both the wheel index and its text are stored on the row exactly as given, with no
        // conversion.
        item.setIndex(index);
        item.setPickerData(data);
    }

    @Override
    public void onDestroyView() {
        // Leaving because the whole activity is finishing sends nothing. A copy of the list goes
        // out with the view's position, so later changes to the view's list do not reach the
        // receiver.
        if (getView().getActivity() != null && !getView().getActivity().isFinishing()) {
            RxBus.INSTANCE.send(new RemoteControlKeyDataListEvent(new ArrayList<>(getView().getSingleList()), getView().getPosition()));
        }
        super.onDestroyView();
    }
}
