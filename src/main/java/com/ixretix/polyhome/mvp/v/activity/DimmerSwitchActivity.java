/*
 * Controls a dimmer through an on/off segment and a circular progress dial. initView hands segment
 * selection to the presenter. onViewInited wires the dial listeners and, after 100 ms, shows the
 * luminance the presenter holds, or "60" when it has none. Dragging updates mLuminance and the
 * percent label. Releasing sends a value derived from mLuminance, unless sending has been paused
 * with setSend(false). mLuminance is shared by the label, the send path and getLuminance.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lightwidget.jumper_circle.JumperProgress;
import com.ixretix.lightwidget.ratio.RatioFrameLayout;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.m.DimmerSwitchActivityModel;
import com.ixretix.polyhome.mvp.p.activity.DimmerSwitchActivityPresenter;
import com.ixretix.polyhome.widget.RoundImgSegmentView;

import java.util.concurrent.TimeUnit;

import rx.Observable;

@Presenter(DimmerSwitchActivityPresenter.class)
public class DimmerSwitchActivity extends AppBaseActivity<DimmerSwitchActivityPresenter> {

    @Bind(R.id.rsv)
    RoundImgSegmentView mSegment;
    @Bind(R.id.jp_temp)
    JumperProgress mTempProgress;
    @Bind(R.id.tv_temp)
    TextView mTvTemp;
    @Bind(R.id.layout_sb)
    RatioFrameLayout layoutSb;

    /**
     * Holds -2 until host data is shown or the dial is moved.
     */
    private int mLuminance = -2;
    // 为 false 时暂不发送亮度数据
    private boolean isSend = true;

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.activity_dimmerswitch);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mSegment.addIconRes(R.mipmap.icon_off, R.mipmap.icon_on);
        mSegment.setOnSegmentSelectedListener(getPresenter());
    }

    @Override
    protected void onViewInited(Bundle savedInstanceState) {
        super.onViewInited(savedInstanceState);
        mTempProgress.setOnProgressChangeListener(percent -> {
            // The label follows the drag only while the presenter reports the dimmer as on.
            if (getPresenter().isNowOpen()) setTempText(percentToDegree(percent));
        });

        mTempProgress.setOnProgressDoneListener(() -> {
            if (getPresenter().isNowOpen()){
                if (isSend) {
                    // A luminance of 4 or less sends MAX; otherwise MAX minus the luminance is
                    // sent, so a luminance of 30 sends MAX - 30.
                    if (mLuminance <= 4) getPresenter().sendData(DimmerSwitchActivityModel.MAX);
                    else getPresenter().sendData(DimmerSwitchActivityModel.MAX - mLuminance);
                } else {
                    Observable.just("1");
                    // When sending is paused, this release sends nothing, and a 10 ms timer sets
                    // isSend back to true so the next release sends again.
                    Observable.timer(10, TimeUnit.MILLISECONDS).subscribe(aLong -> isSend = true);
                }
            }
        });
        // 使 jp 初始化完毕,状态可以同步
        mTempProgress.postDelayed(() -> {
            // The null check skips the update if the views were unbound during the 100 ms delay.
            if (mTempProgress != null) {
                JLog.e("从主机收到的原始数据:" + getPresenter().getLuminance());
                showDetailsData(TextUtils.isEmpty(getPresenter().getLuminance()) ? "60" : getPresenter().getLuminance());
            }
        }, 100);
    }

    public void showDetailsData(String str) {
        // The string must be a plain integer; otherwise parseInt throws NumberFormatException.
        mLuminance = Integer.parseInt(str);
        // The label is the distance from MAX scaled by 0.83333333 and rounded; a distance of 60
        // gives 49.99999998, which shows as 50%. The dial is then set from MAX minus the
        // luminance.
        mTvTemp.setText(Math.round(Math.abs(mLuminance - DimmerSwitchActivityModel.MAX) * 0.83333333) + "%");
        mTempProgress.setPercent(getTempPercent(DimmerSwitchActivityModel.MAX - mLuminance));

    }

    @Override
    public String getLayoutTitle() {
        return getPresenter().getDeviceName();
    }

    public void updateSegment(int idx) {
        mSegment.setCheck(idx);
    }

    public int getLuminance() {
        return mLuminance;
    }

    public void setTempText(int temp) {
        if (null != mTvTemp) {
            // Example: MAX - temp of 60 scales to 50, so the label reads 100 - 50 = 50%. A temp
            // above MAX makes the result exceed 100, and it is capped at 100%.
            double mainLuminance = (DimmerSwitchActivityModel.MAX - temp) * 0.83333333;
            // 四舍五入处理精度
            long temLumia = 100L - Math.round(mainLuminance);
            temLumia = temLumia > 100L ?
                    100L : temLumia;
            // The same 4-or-less threshold used when sending forces the label to 0%.
            if (mLuminance <= 4)
                mTvTemp.setText("0%");
            else mTvTemp.setText(temLumia + "%");
        }
    }

    public int percentToDegree(float percent) {
        // Truncates MAX times the percent and subtracts 1, storing the result as the current
        // luminance. A percent of 0 therefore gives -1.
        mLuminance = (int) (DimmerSwitchActivityModel.MAX * percent + 0.0F) - 1;
        return mLuminance;
    }

    public float getTempPercent(int luminance) {
        // Clamping keeps the luminance within 0..MAX, so the returned fraction stays within 0..1.
        float percent = (1f * clamp(luminance) - 0.0F) /
                DimmerSwitchActivityModel.MAX;
        return percent;
    }

    private int clamp(int degree) {
        return Math.max(0, Math.min(DimmerSwitchActivityModel.MAX,
                degree));
    }

    public RatioFrameLayout getLayoutSb() {
        return layoutSb;
    }

    /**
     * Passing false suppresses only the next release's send, because that release turns sending
     * back on.
     */
    public void setSend(boolean send) {
        isSend = send;
    }
}
