/*
 * Shows a TV remote whose keys are layouts handed to the presenter under key codes 1 to 14;
 * learning and key handling are done by the presenter. The channel and volume keys repeat while
 * held. Touch-down starts a single-thread scheduler that posts the pressed view id to a Handler
 * once a second, and the Handler maps the id back to code 6 to 9 for processClick. Release or
 * cancel shuts the scheduler down. The learn text and the right title button both start learning,
 * and the left button broadcasts an InfraredEvent before going back.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.InfraredEvent;
import com.ixretix.polyhome.mvp.p.fragment.TvRemoteControlFragmentPresenter;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@Presenter(TvRemoteControlFragmentPresenter.class)
public class TvRemoteControlFragment extends AppBaseFragment<TvRemoteControlFragmentPresenter> {

    @Bind(R.id.layout_back)
    LinearLayout layoutBack;
    @Bind(R.id.layout_channel_down)
    FrameLayout layoutChannelDown;
    @Bind(R.id.layout_channel_up)
    FrameLayout layoutChannelUp;
    @Bind(R.id.layout_down)
    FrameLayout layoutDown;
    @Bind(R.id.layout_left)
    FrameLayout layoutLeft;
    @Bind(R.id.layout_menu)
    LinearLayout layoutMenu;
    @Bind(R.id.layout_mute)
    LinearLayout layoutMute;
    @Bind(R.id.layout_ok)
    FrameLayout layoutOk;
    @Bind(R.id.layout_on_off)
    LinearLayout layoutOnOff;
    @Bind(R.id.layout_right)
    FrameLayout layoutRight;
    @Bind(R.id.layout_signal)
    LinearLayout layoutSignal;
    @Bind(R.id.layout_up)
    FrameLayout layoutUp;
    @Bind(R.id.layout_volume_down)
    FrameLayout layoutVolumeDown;
    @Bind(R.id.layout_volume_up)
    FrameLayout layoutVolumeUp;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.tv_learn)
    TextView mTvLearn;
    /**
     * Repeater for the key being held, null when none is held; only one runs at a time because
     * each start first stops the previous one.
     */
    private ScheduledExecutorService scheduledExecutor;
    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * the fragment, which keeps processClick off the scheduler thread. msg.what carries a view id
     * and the codes must match initView, e.g. R.id.layout_volume_up becomes 8; unlisted ids are
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int viewId = msg.what;
            switch (viewId) {
            case R.id.layout_channel_up:
                getPresenter().processClick(6);
                break;
            case R.id.layout_channel_down:
                getPresenter().processClick(7);
                break;
            case R.id.layout_volume_up:
                getPresenter().processClick(8);
                break;
            case R.id.layout_volume_down:
                getPresenter().processClick(9);
                break;
            }
        }
    };

    /**
     * The serial number is stored under the argument key device_sn; whatever reads it must use the
     * same key.
     */
    public static TvRemoteControlFragment getInstance(String sn) {
        TvRemoteControlFragment fragment = new TvRemoteControlFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_sn", sn);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tv_remote_control, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Codes 6 to 9 must stay in step with the handler's switch, which reuses them for held
        // keys.
        getPresenter().addLayoutKeyToMap(1, layoutOnOff);
        getPresenter().addLayoutKeyToMap(2, layoutMute);
        getPresenter().addLayoutKeyToMap(3, layoutMenu);
        getPresenter().addLayoutKeyToMap(4, layoutSignal);
        getPresenter().addLayoutKeyToMap(5, layoutBack);
        getPresenter().addLayoutKeyToMap(6, layoutChannelUp);
        getPresenter().addLayoutKeyToMap(7, layoutChannelDown);
        getPresenter().addLayoutKeyToMap(8, layoutVolumeUp);
        getPresenter().addLayoutKeyToMap(9, layoutVolumeDown);
        getPresenter().addLayoutKeyToMap(10, layoutUp);
        getPresenter().addLayoutKeyToMap(11, layoutLeft);
        getPresenter().addLayoutKeyToMap(12, layoutDown);
        getPresenter().addLayoutKeyToMap(13, layoutRight);
        getPresenter().addLayoutKeyToMap(14, layoutOk);

        intListener();
        // The learn text under the keys is this screen's right title button.
        mTvLearn.setOnClickListener(v -> onTitleRightClick());
    }

    private void intListener() {

        // Each repeat key records itself as the presenter's last layout on every touch event,
        // starts the repeater on press and stops it on release or cancel. Returning true consumes
        // the gesture; without it the view would not get ACTION_UP after ACTION_DOWN and the
        // repeater would keep running.
        layoutChannelUp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                getPresenter().setLastLayout((ViewGroup) view);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    updateAddOrSubtract(view.getId());
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopAddOrSubtract();
                }
                return true;
            }
        });
        layoutChannelDown.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                getPresenter().setLastLayout((ViewGroup) view);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    updateAddOrSubtract(view.getId());
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopAddOrSubtract();
                }
                return true;
            }
        });
        layoutVolumeUp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                getPresenter().setLastLayout((ViewGroup) view);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    updateAddOrSubtract(view.getId());
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopAddOrSubtract();
                }
                return true;
            }
        });
        layoutVolumeDown.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                getPresenter().setLastLayout((ViewGroup) view);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    updateAddOrSubtract(view.getId());
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopAddOrSubtract();
                }
                return true;
            }
        });
    }

    /**
     * Initial delay 0 sends the first step at once, then one step a second after the previous run
     * ends. Holding volume up for 2.5 s sends messages near 0, 1000 and 2000 ms, so
     * processClick(8) runs three times.
     */
    private void updateAddOrSubtract(int viewId) {
        final int vid = viewId;
        // Make sure a previous repeater is not left running
        stopAddOrSubtract();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = vid;
                handler.sendMessage(msg);
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * shutdownNow cancels the periodic task, but messages already posted still reach the handler.
     * Clearing the field makes a second call, such as a cancel after an up, do nothing.
     */
    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.tv_remote_control);
    }

    @Override
    protected boolean showTitleLeft() {
        return true;
    }

    @Override
    protected boolean showTitleRight() {
        return true;
    }

    @Override
    public boolean onTitleLeftClick() {
        // The event goes out before the back press. The result is true only if the activity still
        // exists and is not finishing afterwards.
        RxBus.INSTANCE.send(new InfraredEvent());
        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }

    public void updateState(ViewGroup layout, boolean isLearn) {
        // Marks only direct children as selected or not; deeper descendants keep their own state.
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            layout.getChildAt(i).setSelected(isLearn);
        }
    }


    @Override
    protected boolean onTitleRightClick() {
        // Always reports the click as handled; the learning flow itself is the presenter's.
        getPresenter().onLearnClick();
        return true;
    }

    public void setTitleRight(String text) {
        mTvLearn.setText(text);
    }

    public void setHint(String text){
        tvHint.setText(text);
    }
}
