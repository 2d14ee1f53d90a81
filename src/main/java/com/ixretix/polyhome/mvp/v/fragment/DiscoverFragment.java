/*
 * Shows a pull-to-refresh list of display beans under a weather panel, and passes the device's
 * city to the presenter. Pulling down asks the presenter to refresh and starts a timeout that ends
 * the spinner silently if nothing else does. Load-more asks the presenter for the next page. The
 * public methods take results back: list data, the end of refresh or load-more, the has-more flag
 * and the weather values. Between onStart and onStop the fragment listens to the application's
 * location service and forwards each new non-empty city once.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.steve.creact.library.adapter.CommonRecyclerAdapter;
import com.steve.creact.library.display.DisplayBean;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.baidu.location.LocationService;
import com.ixretix.polyhome.entity.tcp_udp.WeatherEntity;
import com.ixretix.polyhome.mvp.p.fragment.DiscoverFragmentPresenter;
import com.ixretix.polyhome.mvp.v.activity.TabHomeActivity;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.system.PolyApplication;
import com.ixretix.polyhome.utils.EmptyUtil;
import com.ixretix.ptr_lib.PtrClassicFrameLayout;
import com.ixretix.ptr_lib.PtrDefaultHandler;
import com.ixretix.ptr_lib.PtrFrameLayout;

import java.util.List;

@Presenter(DiscoverFragmentPresenter.class)
public class DiscoverFragment extends AppBaseFragment<DiscoverFragmentPresenter> {

    @Bind(R.id.rv)
    RecyclerViewFinal mRv;
    @Bind(R.id.layout_empty_root)
    ViewGroup mEmptyView;
    @Bind(R.id.layout_ptr)
    PtrClassicFrameLayout mPtr;
    /**
     * Holds the city from the latest usable location fix.
     */
    private String mCityName;
    private final Handler mTimeoutHandler = new Handler();
    /**
     * Passes an empty message, so a timed-out refresh only closes the header and shows no hint.
     */
    private final Runnable mTimeoutTask = () -> stopRefresh("");
    private TextView mTvTemperature;
    private TextView mTvTmaxTmin;
    private TextView mTvWeather;
    private TextView mTvAirQuaity;
    private TextView mTvPm25;
    private ImageView mWeatherIcon;
    /**
     * The inflated weather panel; initWeatherView reads its child views from it.
     */
    private View view;
    private TextView mTvUlravioletRay;

    public static DiscoverFragment getInstance() {
        return new DiscoverFragment();
    }

    private CommonRecyclerAdapter mAdapter;

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discover, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The root starts fully transparent; onViewInited then runs the host activity's alpha
        // animation on it.
        mViewRoot.setAlpha(0);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new CommonRecyclerAdapter();
        mRv.setEmptyView(mEmptyView);
        // The weather panel, shown above the list. initWeatherView reads its children, so that call
        // must come after these lines.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_weather, null);
        ((ViewGroup) mViewRoot).addView(view, 0);
        mRv.setAdapter(mAdapter);
        initListener();
        initWeatherView();
    }

    private void initWeatherView() {
        mTvTemperature = (TextView) view.findViewById(R.id.tv_temperature);
        mTvTmaxTmin = (TextView) view.findViewById(R.id.tv_tmax_tmin);
        mWeatherIcon = (ImageView) view.findViewById(R.id.weather_icon);
        mTvWeather = (TextView) view.findViewById(R.id.tv_weather);
        mTvAirQuaity = (TextView) view.findViewById(R.id.tv_air_quaity);
        mTvPm25 = (TextView) view.findViewById(R.id.tv_pm25);
        mTvUlravioletRay = (TextView) view.findViewById(R.id.tv_ulraviolet_ray);
    }

    private void initListener() {
        // After this fetch the footer stays in its loading state until loadMoreComplete or
        // showLoadMoreFail is called.
        mRv.setOnLoadMoreListener(() -> getPresenter().fetchDiscoverList());

        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getPresenter().refreshData();
                // Removing the pending task first keeps at most one timeout queued, so a second
                // pull restarts the timer.
                mTimeoutHandler.removeCallbacks(mTimeoutTask);
                // After NetHelper.GLOBAL_TIMEOUT milliseconds the task runs stopRefresh(""), which
                // does nothing if the refresh has already ended.
                mTimeoutHandler.postDelayed(mTimeoutTask, NetHelper.GLOBAL_TIMEOUT);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a pull start a refresh only when the content can be pulled down, per the
                // default handler's check.
                return checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @Override
    protected void onViewInited(Bundle savedInstanceState) {
        super.onViewInited(savedInstanceState);
        ((TabHomeActivity) getActivity()).alphaAnim(mViewRoot).start();
    }

    /**
     * Left empty, so show and dismiss loading calls have no visible effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    public void onDiscoverDataReceive(List<DisplayBean> discoverDataList) {
        // The null check skips results that arrive after unbind has cleared the views.
        if (mRv != null) {
            mAdapter.loadData(discoverDataList);
        }
    }

    public void stopRefresh(String msg) {
        // Acts only while a refresh is running, so a late timeout or a repeated call does nothing;
        // an empty message suppresses the hint.
        if (mPtr != null && mPtr.isRefreshing()) {
            if (!TextUtils.isEmpty(msg)) showHint(msg);
            mPtr.refreshComplete();
        }
    }

    public void setHasMoreData(boolean hasMoreData) {
        if (mRv != null) {
            mRv.setHasLoadMore(hasMoreData);
        }
    }

    /**
     * data must not be null. Empty fields first get placeholder text, and the non-empty values set
     * at the end overwrite them. The icon comes from the first branch that matches, so exact names
     * are checked before substring tests.
     */
    public void setWeatherDatas(WeatherEntity.DataEntity data) {
        if(TextUtils.isEmpty(data.getTemperature())){
            mTvTemperature.setText("0°");
        }
        if(TextUtils.isEmpty(data.getTemperature_hight())||TextUtils.isEmpty(data.getTemperature_low())){
            mTvTmaxTmin.setText("0°/0°");
        }
        if(TextUtils.isEmpty(data.getWeather_info())){
            mTvWeather.setText("晴");
            mWeatherIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.weather_clear));
        }else if("晴".equals(data.getWeather_info())){
            mWeatherIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.weather_clear));
        }else if ("多云".equals(data.getWeather_info())){
            mWeatherIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.weather_cloudy));
        }else if ("阴".equals(data.getWeather_info())){
            mWeatherIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.weather_shade));
        }
        else if ("雷阵雨".equals(data.getWeather_info())){
            mWeatherIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.weather_thundershower));
        }else if ("雷阵雨伴有冰雹".equals(data.getWeather_info())){
            mWeatherIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.weaher_thunder_storm_hail));
        }else if ("雨夹雪".equals(data.getWeather_info())){
            mWeatherIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.weaher_thunder_storm_hail));
        }else if (data.getWeather_info().contains("雾")&&!data.getWeather_info().equals("雾霾")){
            mWeatherIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.weather_fog));
        }else if (data.getWeather_info().contains("沙")||data.getWeather_info().contains("尘")){
            mWeatherIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.weather_sand_storm));
        }else if (data.getWeather_info().contains("雨")&&!data.getWeather_info().contains("雨夹雪")){
            mWeatherIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.weather_rain));
        }else {
            mWeatherIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.weather_haze));
        }
        if(TextUtils.isEmpty(data.getQuality())){
            mTvAirQuaity.setText("良");
        }
        if(TextUtils.isEmpty(data.getPm25())){
            mTvPm25.setText("0");
        }

        // The ultraviolet text is the only field set in a single if/else, and its empty case is
        // also logged.
        if(!TextUtils.isEmpty(data.getUltraviolet())){
            mTvUlravioletRay.setText(data.getUltraviolet());
        }else{
            mTvUlravioletRay.setText("中等");
            JLog.e("mTvUlravioletRay.setText(\"中等\")");
        }
        // With temperature "25" this shows "25°". With high "30" and low "20", the next line shows
        // "30°/20°" only if both values are present.
        if(!TextUtils.isEmpty(data.getTemperature())) mTvTemperature.setText(data.getTemperature()+"°");
        if(!TextUtils.isEmpty(data.getTemperature_hight())&&!TextUtils.isEmpty(data.getTemperature_low())) mTvTmaxTmin.setText(data.getTemperature_hight()+"°/"+data.getTemperature_low()+"°");
        if(!TextUtils.isEmpty(data.getWeather_info())) mTvWeather.setText(data.getWeather_info());
        if(!TextUtils.isEmpty(data.getQuality())) mTvAirQuaity.setText(data.getQuality());
        if(!TextUtils.isEmpty(data.getPm25())) mTvPm25.setText(data.getPm25());
    }


    public void showLoadMoreFail() {
        if (mRv != null) {
            mRv.showFailUI();
        }
    }

    public void loadMoreComplete() {
        if (mRv != null) {
            mRv.onLoadMoreComplete();
        }
    }

    public void showEmpty() {
        // Replaces the empty view's text with the no-more-data string.
        EmptyUtil.setEmptyText(mEmptyView, getString(R.string.no_more_data));
    }

    /**
     * A city is forwarded only when it is non-empty and differs from sName, the last one sent.
     * Repeated fixes in the same city, including after an onStop/onStart cycle, do not trigger a
     * new fetch.
     */
    public void getLocation(String cityName) {
        if (!TextUtils.isEmpty(cityName)&&!cityName.equals(sName)) {
            getPresenter().fetchLocation(cityName);
            sName=cityName;
        }

    }

    private LocationService mLocationService;

    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Ignores null fixes and fixes that report a server error.
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                mCityName = location.getCity();
                getLocation(mCityName);
            }
        }
    };

    @Override
    public void onStop() {
        // Undoes the registration and start done in onStart, so every start is paired with a stop.
        mLocationService.unregisterListener(mListener); //注销掉监听
        mLocationService.stop(); //停止定位服务
        super.onStop();
    }

    /**
     * The last city passed to fetchLocation; it starts null, so the first non-empty city is always
     * sent.
     */
    private String sName;

    @Override
    public void onStart() {
        super.onStart();
        // -----------location config ------------
        mLocationService = ((PolyApplication) getActivity().getApplication()).locationService;
        //获取locationservice实例
        mLocationService.registerListener(mListener);
        //注册监听
        int type = this.getActivity().getIntent().getIntExtra("from", 0);
        // The intent's "from" extra picks the option. A missing extra or 0 uses the default client
        // option, 1 uses getOption, and any other value leaves the current option as it is.
        if (type == 0) {
            mLocationService.setLocationOption(mLocationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            mLocationService.setLocationOption(mLocationService.getOption());
        }
        // Starts the service only after the listener is registered and the option is set.
        mLocationService.start();
    }
}
