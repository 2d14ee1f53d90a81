/*
 * Lets the user pick between an open and a close condition for a night-light trigger, shown as two
 * rows with a check icon. getInstance packs the serial, list position, title, product name,
 * previous state and way into arguments. initView restores them and shows the previous choice, and
 * the row clicks flip the state field between "1" for open and "0" for close. Confirming builds a
 * NightLightEvent, posts it on the RxBus, stores it in EditSceneManager at the same position and
 * goes back.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.NightLightEvent;
import com.ixretix.polyhome.manager.EditSceneManager;
import com.ixretix.polyhome.mvp.p.fragment.EditSceneEffectTriggerNightLightFragmentPresenter;

@Presenter(EditSceneEffectTriggerNightLightFragmentPresenter.class)
public class EditSceneEffectTriggerNightLightFragment extends AppBaseFragment<EditSceneEffectTriggerNightLightFragmentPresenter> {

    @Bind(R.id.iv_open)
    ImageView ivOpen;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.tv_night_close)
    TextView tvClose;
    @Bind(R.id.tv_night_open)
    TextView tvOpen;
    private String title;
    /**
     * Current choice, "1" for open and "0" for close; this is the value sent on confirm.
     */
    private String state;
    /**
     * The state passed in, kept apart from state so that an empty value leaves the default in
     * place.
     */
    private String oldState;
    private String sn;
    private int position;
    private String productName;
    private String way;

    public static EditSceneEffectTriggerNightLightFragment getInstance(String sn, int position, String title, String productName, String state, String way) {
        EditSceneEffectTriggerNightLightFragment fragment =
                new EditSceneEffectTriggerNightLightFragment();
        Bundle extras = new Bundle();
        extras.putString("sn", sn);
        extras.putInt("position", position);
        extras.putString("title", title);
        extras.putString("productName", productName);
        extras.putString("state", state);
        extras.putString("way",way);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ningtlight, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults to open with the open icon shown, which holds when no previous state was
        // passed.
        state = "1";
        ivOpen.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        sn = bundle.getString("sn");
        position = bundle.getInt("position");
        title = bundle.getString("title");
        oldState = bundle.getString("state");
        productName = bundle.getString("productName");
        way = bundle.getString("way");
        // The same title fills the page title and both row labels through the format strings.
        tvOpen.setText(String.format(getResources().getString(R.string.while_x_open), title));
        tvClose.setText(String.format(getResources().getString(R.string.while_x_close), title));
        // A non-empty previous state replaces the default even if it is neither "0" nor "1". In
        // that case the icons keep showing open while state holds the other value until a row is
        // tapped.
        if (!TextUtils.isEmpty(oldState)) {
            if ("0".equals(oldState)) {
                ivOpen.setVisibility(View.GONE);
                ivClose.setVisibility(View.VISIBLE);
            } else if ("1".equals(oldState)) {
                ivOpen.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.GONE);
            }
            state = oldState;
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    protected boolean onTitleLeftClick() {
        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }

    @OnClick({R.id.btn_sure, R.id.layout_open, R.id.layout_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // The event is both broadcast on the RxBus and written into EditSceneManager at
                // position, so the confirmed choice reaches subscribers and the stored scene data
                // alike.
                NightLightEvent event = new NightLightEvent();
                event.setState(state);
                event.setPosition(position);
                event.setSn(sn);
                event.setWay(way);
                JLog.e("way:" + way);
                event.setType("nativetrigger");
                event.setProductName(productName);
                RxBus.INSTANCE.send(event);
                EditSceneManager.getInstance().updateTriggerDetailData(position, event);
                // The activity is checked before going back because the click may arrive after it
                // has started finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.layout_open:
                ivOpen.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.GONE);
                state = "1";
                break;
            case R.id.layout_close:
                ivOpen.setVisibility(View.GONE);
                ivClose.setVisibility(View.VISIBLE);
                state = "0";
                break;
        }
    }
}
