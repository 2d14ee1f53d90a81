/*
 * Pages through the discover list over HTTP and fetches weather for a city, keeping every loaded
 * item in mDataList. A page is fetched with the current page number and its result handed to
 * updateDiscoverData, which clears the list for page 1, appends one DiscoverBean per item and
 * moves to the next page only when a full page came back. getCityName stores the city that
 * fetchWeatherData later turns into a city id.
 */
package com.ixretix.polyhome.mvp.m;

import android.text.TextUtils;

import com.steve.creact.library.display.DisplayBean;
import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.adapter.recycle_viewholder.databean.DiscoverBean;
import com.ixretix.polyhome.baidu.location.LocationManager;
import com.ixretix.polyhome.entity.DiscoverEntity;
import com.ixretix.polyhome.entity.tcp_udp.WeatherEntity;
import com.ixretix.polyhome.mvp.p.fragment.DiscoverFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class DiscoverFragmentModel extends BaseModel< DiscoverFragmentPresenter > {

    private List< DisplayBean > mDataList;
    private int mOnePageCount;
    private int mCurrentPage;
    private String mCityName;
    /**
     * Stays 0 until a non-empty city name has been resolved, and otherwise keeps the last resolved
     * id.
     */
    private int mCityId;

    public DiscoverFragmentModel(DiscoverFragmentPresenter presenter) {
        super(presenter);
        mDataList = new ArrayList<>();
        // Pages are numbered from 1 and each requests up to 10 items.
        mCurrentPage = 1;
        mOnePageCount = 10;
    }

    public Observable< DiscoverEntity > fetchDiscoverList() {
        return ((ServiceAPI) RetrofitHelper.createDefault())
                .discoverList(NetHelper.createBaseArgumentsMap(KeyValueCreator.discoverList(mCurrentPage, mOnePageCount)))
                .compose(CommonWrap.wrap());
    }

    public Observable< WeatherEntity > fetchWeatherData() {
        if (!TextUtils.isEmpty(mCityName)) {
            // Without a city name the previous id, or 0, is used for the weather request.
            mCityId = LocationManager.INSTANCE.getCityId(mCityName);
        }
        return ((ServiceAPI) RetrofitHelper.createWeather())
                .getWeatherByCityId(NetHelper.createBaseArgumentsMap(KeyValueCreator.getWeatherByCityId(mCityId)))
                .compose(CommonWrap.wrap());
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setCurrentPage(int page) {
        mCurrentPage = page;
    }

    public void updateDiscoverData(DiscoverEntity discoverEntity) {
        if (discoverEntity == null || discoverEntity.getData() == null || discoverEntity.getData().getDiscoveries() == null || discoverEntity.getData().getDiscoveries().size() == 0) {
            // A missing or empty result leaves both the list and the page number unchanged.
            return;
        }
        List< DiscoverEntity.DataEntity.DiscoveriesEntity > dataList = discoverEntity.getData().getDiscoveries();
        // Page 1 replaces the list; later pages append to it.
        if (mCurrentPage == 1) {
            mDataList.clear();
        }
        for (int i = 0; i < dataList.size(); i++) {
            mDataList.add(new DiscoverBean(dataList.get(i)));
        }
        // E.g. 10 items on page 1 move the model to page 2, while 7 items leave it on page 1, so
        // the next fetch asks for the same page.
        if (hasMoreData(discoverEntity)) {
            increasePage();
        }
    }

    public boolean hasMoreData(DiscoverEntity discoverEntity) {
        // A page counts as full when it holds at least mOnePageCount items.
        return discoverEntity != null && discoverEntity.getData() != null
                && discoverEntity.getData().getDiscoveries() != null
                && discoverEntity.getData().getDiscoveries().size() >= mOnePageCount;
    }

    public List< DisplayBean > getDiscoverDataList() {
        // Returns the live list, so later updates show through the same reference.
        return mDataList;
    }

    private void increasePage() {
        mCurrentPage++;
    }

    /**
     * Stores the city for the next fetchWeatherData call.
     */
    public void getCityName(String city) {
        mCityName = city;
    }

}
