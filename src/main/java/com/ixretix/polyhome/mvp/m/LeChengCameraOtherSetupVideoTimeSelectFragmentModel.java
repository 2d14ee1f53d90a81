/*
 * Requests the per-month map of stored recordings for a camera channel, which is used by a date
 * picker. The serial comes from the arguments and the channel index from LeChengManager.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lechengcamera.business.ChannelInfo;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lechengcamera.polyhome.entity.QueryLocalRecordBitmapResponse;
import com.ixretix.lechengcamera.polyhome.net.NetExecutor;
import com.ixretix.polyhome.mvp.p.fragment.LeChengCameraOtherSetupVideoTimeSelectFragmentPresenter;

import rx.Observable;

public class LeChengCameraOtherSetupVideoTimeSelectFragmentModel extends BaseModel<LeChengCameraOtherSetupVideoTimeSelectFragmentPresenter> {

    public LeChengCameraOtherSetupVideoTimeSelectFragmentModel(LeChengCameraOtherSetupVideoTimeSelectFragmentPresenter presenter) {
        super(presenter);
    }

    public String getSn() {
        return getPresenter().getView().getArguments().getString("sn", "");
    }

    /**
     * Year and month are passed to NetExecutor as plain ints. This model does not check their
     * range or change the month's numbering base.
     */
    public Observable<QueryLocalRecordBitmapResponse> fetchLocalRecordBitmap(int year, int month) {
        ChannelInfo channelInfo = LeChengManager.getInstance().find(getSn());
        return NetExecutor.queryLocalRecordBitmap(getSn(), String.valueOf(channelInfo.getIndex()), year, month).compose(CommonWrap.<QueryLocalRecordBitmapResponse>wrap());
    }
}
