/*
 * Lets the user choose state "1" or "0" for the night light identified by sn, shown by an open or
 * a close check mark, and then publishes that choice. getInstance stores sn, way, position and
 * state as arguments. initView defaults the choice to "1" with the open mark shown, then switches
 * the marks for a prior state of "0" or "1" from the arguments. The open and close rows flip the
 * two marks and the state. The confirm button sends a NightLightEvent on RxBus and then goes back.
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
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.NightLightEvent;
import com.ixretix.polyhome.mvp.p.fragment.QiYeSceneNightLightFragmentPresenter;

@Presenter(QiYeSceneNightLightFragmentPresenter.class)
public class QiYeSceneNightLightFragment extends AppBaseFragment<QiYeSceneNightLightFragmentPresenter> {
    @Bind(R.id.iv_open)
    ImageView ivOpen;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    //开灯
    @Bind(R.id.tv_night_open)
    TextView tvOpen;
    //全关灯
    @Bind(R.id.tv_night_close)
    TextView tvClose;

    //序列号  卧底灯的sn
    private String sn;
    //卧底灯原来的状态
    private String oldState;
    //指示位置
    private int position;
    //卧底灯开关状态
    private String state;

    /**
     * The event built on confirm always carries way "1", whatever is passed here.
     */
    public static QiYeSceneNightLightFragment getInstance(String sn, String way, int position, String state) {
        QiYeSceneNightLightFragment qiYeSceneNightLightFragment = new QiYeSceneNightLightFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sn", sn);
        bundle.putString("way", way);
        bundle.putInt("position", position);
        bundle.putString("state", state);
        qiYeSceneNightLightFragment.setArguments(bundle);
        return qiYeSceneNightLightFragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ningtlight, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        state = "1";
        ivOpen.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        this.sn = bundle.getString("sn");
        this.position = bundle.getInt("position");
        this.oldState = bundle.getString("state");
        tvOpen.setText(getResources().getString(R.string.while_nightlight_open));
        tvClose.setText(getResources().getString(R.string.while_nightlight_close));
        // Any other non-empty value leaves the default "1" marks showing but is still copied into
        // state, so confirm sends it unchanged. For example, oldState "2" sends "2" while the open
        // mark is visible.
        if (!TextUtils.isEmpty(oldState)) {
            if ("0".equals(oldState)) {
                ivOpen.setVisibility(View.GONE);
                ivClose.setVisibility(View.VISIBLE);
            } else if ("1".equals(oldState)) {
                ivOpen.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.GONE);
            }
            this.state = oldState;
        }
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.nightlight);
    }

    @Override
    protected boolean onTitleLeftClick() {
        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }



    @OnClick({R.id.layout_open, R.id.layout_close, R.id.btn_sure})
    public void onClick(View view) {
        // After a row click, state always matches the visible mark, since each branch sets both
        // together.
        switch (view.getId()) {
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
            case R.id.btn_sure:
                NightLightEvent nightLightEvent = new NightLightEvent();
                nightLightEvent.setState(state);
                nightLightEvent.setPosition(position);
                nightLightEvent.setSn(sn);
                // position and sn are echoed from the arguments, while way and type are fixed
                // strings.
                nightLightEvent.setWay("1");
                nightLightEvent.setType("nativetrigger");
                RxBus.INSTANCE.send(nightLightEvent);

                // The back navigation is skipped when the fragment is detached or its activity is
                // finishing, but the event has already been sent either way.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().onBackPressed();
                }
                break;

        }
    }
}
