/*
 * Lets the user pick which infrared remote a scene trigger should use and captures the key chosen
 * there. initData calls getKeyData, which subscribes to the RxBus, and onViewInited fills the view
 * from the model's loadData. Tapping positions 0 to 2 opens a fixed remote page for the model's
 * serial number. Positions 3 to 7 open the custom remote page with a Bundle telling it which slot
 * it serves. When a RemoteControlKeyEvent arrives, its key data is re-sent as a
 * RemoteControlKeyEvent1, and the page closes after a short loading pause.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.polyhome.adapter.InfraredListAdapter;
import com.ixretix.polyhome.entity.event.RemoteControlKeyEvent;
import com.ixretix.polyhome.entity.event.RemoteControlKeyEvent1;
import com.ixretix.polyhome.mvp.m.CustomSceneEffectTriggerRemoteForwardTypeFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneAirConditionerRemoteControlFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerRemoteForwardTypeFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneInfraredCustomRemoteFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneSTBRemoteFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneTvRemoteControlFragment;

import rx.Subscription;

public class CustomSceneEffectTriggerRemoteForwardTypeFragmentPresenter extends AppBaseFragmentPresenter<CustomSceneEffectTriggerRemoteForwardTypeFragment> implements InfraredListAdapter.IPageAdapterItemClick {

        /**
         * Built in the constructor with this presenter. It supplies both the list rows and the
         * device serial number sent to every remote page.
         */
        private CustomSceneEffectTriggerRemoteForwardTypeFragmentModel mModel;
        /**
         * Held separately so that getKeyData can drop a previous bus subscription before creating
         * a new one.
         */
        private Subscription tvSubs;

        public CustomSceneEffectTriggerRemoteForwardTypeFragmentPresenter() {
                mModel = new CustomSceneEffectTriggerRemoteForwardTypeFragmentModel(this);
        }

        @Override
        public void initData(Bundle savedInstanceState) {
                getKeyData();
        }

        @Override
        public void onViewInited(Bundle savedInstanceState) {
                loadData();
        }

        public void loadData() {
                // The model returns the rows directly, so the view is filled within this call.
                getView().onDataUpdate(mModel.loadData());
        }


        @Override
        public void onItemClick(View view, int pos) {


                CustomSceneInfraredCustomRemoteFragment dialog;
                // One Bundle serves all cases because only one case runs per tap. Positions
                // outside 0 to 7 match no case, and nothing is sent.
                Bundle bundle = new Bundle();
                switch (pos) {

                        case 0: // 电视遥控器
                                RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), CustomSceneTvRemoteControlFragment.getInstance(mModel.getSN())));
                                break;
                        case 1: // 机顶盒遥控器
                                RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), CustomSceneSTBRemoteFragment.getInstance(mModel.getSN())));
                                break;
                        case 2: // 空调遥控器
                                RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), CustomSceneAirConditionerRemoteControlFragment.getInstance(mModel.getSN())));
                                break;
                        case 3:// 自定义1
                                dialog = CustomSceneInfraredCustomRemoteFragment.getInstance();
                                // The custom slots follow two sequences: comeFrom is 10 × (pos +
                                // 1) and key_min_custom_key is 100 + 18 × (pos − 3). So pos 5
                                // gives comeFrom 60 and key 136, and pos 7 gives 80 and 172.
                                bundle.putInt("comeFrom", 40);
                                bundle.putString("device_sn", mModel.getSN());
                                bundle.putInt("key_min_custom_key", 100);
                                dialog.setArguments(bundle);
                                RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), dialog));
                                break;
                        case 4:// 自定义2
                                dialog = CustomSceneInfraredCustomRemoteFragment.getInstance();
                                bundle.putInt("comeFrom", 50);
                                bundle.putString("device_sn", mModel.getSN());
                                bundle.putInt("key_min_custom_key", 118);
                                dialog.setArguments(bundle);
                                RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), dialog));
                                break;
                        case 5:// 自定义3
                                dialog = CustomSceneInfraredCustomRemoteFragment.getInstance();
                                bundle.putInt("comeFrom", 60);
                                bundle.putString("device_sn", mModel.getSN());
                                bundle.putInt("key_min_custom_key", 136);
                                dialog.setArguments(bundle);
                                RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), dialog));
                                break;
                        case 6:// 自定义4
                                dialog = CustomSceneInfraredCustomRemoteFragment.getInstance();
                                bundle.putInt("comeFrom", 70);
                                bundle.putString("device_sn", mModel.getSN());
                                bundle.putInt("key_min_custom_key", 154);
                                dialog.setArguments(bundle);
                                RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), dialog));
                                break;
                        case 7:// 自定义5
                                dialog = CustomSceneInfraredCustomRemoteFragment.getInstance();
                                bundle.putInt("comeFrom", 80);
                                bundle.putString("device_sn", mModel.getSN());
                                bundle.putInt("key_min_custom_key", 172);
                                dialog.setArguments(bundle);
                                RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), dialog));
                                break;
                }
        }

        /**
         * Required by InfraredListAdapter.IPageAdapterItemClick; a plus tap does nothing on this
         * page.
         */
        @Override
        public void onPlusClick() {

        }


        private void getKeyData() {
                // Unsubscribing first keeps a single listener if getKeyData runs again. Otherwise
                // each key event would be converted and re-sent once per subscription.
                RxUtils.unsubscribeIfNotNull(tvSubs);
                tvSubs = RxBus.INSTANCE.asObservable().subscribe(o -> {
                        if (o instanceof RemoteControlKeyEvent) {
                                RemoteControlKeyEvent event = (RemoteControlKeyEvent)o;
                                int key = event.getKey();
                                String keyName = event.getKeyName();
                                String remoteName = event.getRemoteName();
                                // Only the key name is normalised: a null or empty name becomes
                                // "", while remoteName passes through as received.
                                keyName = TextUtils.isEmpty(keyName) ? "" : keyName;
                                RemoteControlKeyEvent1 event1 = new RemoteControlKeyEvent1(key, keyName, remoteName);
                                // The converted event is published before the loading indicator
                                // appears and before the 200 ms close timer starts.
                                RxBus.INSTANCE.send(event1);
                                getView().showLoading(false);
                                new Handler().postDelayed(() -> {
                                        getView().dismissLoading();
                                        // After the 200 ms wait, the fragment may have lost its
                                        // activity or the activity may be finishing. So back is
                                        // pressed only when the activity is present and not
                                        // finishing.
                                        if (getView().getActivity() != null && !getView().getActivity().isFinishing()) {
                                                getView().getActivity().onBackPressed();//返回..
                                        }
                                }, 200);


                        }
                });
                // Registered with the base presenter while also kept in tvSubs for the unsubscribe
                // in getKeyData.
                addSubscription(tvSubs);
        }
}
