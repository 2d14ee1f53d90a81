/*
 * Drives an STB remote-control screen for the device serial stored under "device_sn" in the
 * arguments. initView registers fourteen key layouts with the presenter under key codes 21 to 34,
 * and gives the channel and volume keys touch listeners that repeat while held. A press starts a
 * single-thread scheduler that posts the view id to the handler at once and then every 1000 ms;
 * the handler maps the id back to its key code and calls processClick. Release or cancel shuts the
 * scheduler down. The learn label and the right title both call onLearnClick, while setHint,
 * setTitleRight and updateState let other code update the screen.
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
import com.ixretix.polyhome.mvp.p.fragment.STBRemoteControlFragmentPresenter;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@Presenter(STBRemoteControlFragmentPresenter.class)
public class STBRemoteControlFragment extends AppBaseFragment<STBRemoteControlFragmentPresenter> {

    @Bind(R.id.tv_learn)
    TextView mTvLearn;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.layout_on_off)
    LinearLayout layoutOnOff;
    @Bind(R.id.layout_mute)
    LinearLayout layoutMute;
    @Bind(R.id.layout_channel_up)
    FrameLayout layoutChannelUp;
    @Bind(R.id.layout_channel_down)
    FrameLayout layoutChannelDown;
    @Bind(R.id.layout_volume_up)
    FrameLayout layoutVolumeUp;
    @Bind(R.id.layout_volume_down)
    FrameLayout layoutVolumeDown;
    @Bind(R.id.layout_menu)
    LinearLayout layoutMenu;
    @Bind(R.id.layout_signal)
    LinearLayout layoutSignal;
    @Bind(R.id.layout_back)
    LinearLayout layoutBack;
    @Bind(R.id.layout_ok)
    FrameLayout layoutOk;
    @Bind(R.id.layout_up)
    FrameLayout layoutUp;
    @Bind(R.id.layout_down)
    FrameLayout layoutDown;
    @Bind(R.id.layout_left)
    FrameLayout layoutLeft;
    @Bind(R.id.layout_right)
    FrameLayout layoutRight;
    /**
     * Null while no repeatable key is held; it is replaced on each press, so at most one scheduler
     * runs at a time.
     */
    private ScheduledExecutorService scheduledExecutor;

    /**
     * The serial is only stored in the arguments bundle here; nothing in this class reads it back.
     */
    public static STBRemoteControlFragment getInstance(String deviceSN) {
        STBRemoteControlFragment fragment = new STBRemoteControlFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_sn", deviceSN);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tv_remote_control, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Codes 21 to 25 cover the LinearLayout keys, 26 to 29 the repeatable channel and volume
        // keys, and 30 to 34 up, left, down, right and OK. The handler below must use the same 26
        // to 29 values.
        getPresenter().addLayoutKeyToMap(21, layoutOnOff);
        getPresenter().addLayoutKeyToMap(22, layoutMute);
        getPresenter().addLayoutKeyToMap(23, layoutMenu);
        getPresenter().addLayoutKeyToMap(24, layoutSignal);
        getPresenter().addLayoutKeyToMap(25, layoutBack);

        getPresenter().addLayoutKeyToMap(26, layoutChannelUp);
        getPresenter().addLayoutKeyToMap(27, layoutChannelDown);
        getPresenter().addLayoutKeyToMap(28, layoutVolumeUp);
        getPresenter().addLayoutKeyToMap(29, layoutVolumeDown);

        getPresenter().addLayoutKeyToMap(30, layoutUp);
        getPresenter().addLayoutKeyToMap(31, layoutLeft);
        getPresenter().addLayoutKeyToMap(32, layoutDown);
        getPresenter().addLayoutKeyToMap(33, layoutRight);
        getPresenter().addLayoutKeyToMap(34, layoutOk);
        intListener();
        // The learn text under the keys is this screen's right title button.
        mTvLearn.setOnClickListener(v -> onTitleRightClick());
    }


    /**
     * Created without a Looper, the handler uses the looper of the thread that builds the
     * fragment, so processClick runs there rather than on the scheduler's background thread.
     */
    private Handler handler = new Handler() {
        //创建Handler对象,用于自动累加和减少
        @Override
        public void handleMessage(Message msg) {
            // what carries the pressed view's id; ids other than the four repeatable keys are
            // ignored.
            int viewId = msg.what;
            switch (viewId) {
                case R.id.layout_channel_up:
                    getPresenter().processClick(26);
                    break;
                case R.id.layout_channel_down:
                    getPresenter().processClick(27);
                    break;
                case R.id.layout_volume_up:
                    getPresenter().processClick(28);
                    break;
                case R.id.layout_volume_down:
                    getPresenter().processClick(29);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 按钮监听事件
     **/
    private void intListener() {
        layoutChannelUp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The cast holds because all four listened keys are FrameLayouts. Returning true
                // consumes the whole gesture, so the later UP or CANCEL reaches this listener and
                // stops the repeat; MOVE events change nothing.
                getPresenter().setLastLayout((ViewGroup) v);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    updateAddOrSubtract(v.getId());
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopAddOrSubtract();
                }
                return true;
            }
        });

        layoutChannelDown.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getPresenter().setLastLayout((ViewGroup) v);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    updateAddOrSubtract(v.getId());
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopAddOrSubtract();
                }
                return true;
            }
        });

        layoutVolumeUp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getPresenter().setLastLayout((ViewGroup) v);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    updateAddOrSubtract(v.getId());
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopAddOrSubtract();
                }
                return true;
            }
        });

        layoutVolumeDown.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getPresenter().setLastLayout((ViewGroup) v);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    updateAddOrSubtract(v.getId());
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopAddOrSubtract();
                }
                return true;
            }
        });
    }


    /**
     * 更新自增或自减,使用Handler不断发出自增或自减
     **/
    private void updateAddOrSubtract(final int vid) {
        // Stopping first keeps a quick second press from leaving an older scheduler running. With
        // an initial delay of 0 and a fixed delay of 1000 ms, holding channel up for 2.5 s sends
        // clicks at about 0, 1000 and 2000 ms, so processClick(26) runs three times.
        stopAddOrSubtract();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            public void run() {
                Message msg = new Message();
                msg.what = vid;
                handler.sendMessage(msg);
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            // shutdownNow cancels future ticks, but a message already queued on the handler is
            // still delivered. Setting the field to null makes a repeated stop a no-op.
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.stb_remote_control);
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
        // The InfraredEvent goes out on RxBus before the back press. The return value is true only
        // if the activity still exists and is not finishing afterwards.
        RxBus.INSTANCE.send(new InfraredEvent());
        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }

    public void updateState(ViewGroup layoutLearn, boolean learn) {
        // Only direct children are marked selected or unselected; a layout with no children is
        // left unchanged.
        int count = layoutLearn.getChildCount();
        for (int i = 0; i < count; i++) {
            layoutLearn.getChildAt(i).setSelected(learn);
        }
    }

    @Override
    protected boolean onTitleRightClick() {
        // Always reports the click as handled.
        getPresenter().onLearnClick();
        return true;
    }

    public void setTitleRight(String str) {
        // The right title text is shown in the learn label, the same view whose clicks call
        // onTitleRightClick.
        mTvLearn.setText(str);
    }

    public void setHint(String str) {
        tvHint.setText(str);
    }

}
