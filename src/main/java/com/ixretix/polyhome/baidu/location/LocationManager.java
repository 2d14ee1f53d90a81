/*
 * Maps a city name to a numeric id through CityDbManager. The lookup result is kept in fields
 * between calls.
 */
package com.ixretix.polyhome.baidu.location;

import android.text.TextUtils;

import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.basic.NumberUtil;

import java.util.ArrayList;

public enum LocationManager {
    INSTANCE;

    // 成员变量
    private CityDbManager mCityDbManager;
    private ArrayList<String> mList = new ArrayList<>();
    private int mCityId;


    public int getCityId(String cityName) {
        return getCityIdByCityName(cityName);
    }

    public int getCityIdByCityName(String cityName) {

        if (!TextUtils.isEmpty(cityName)) {
            mCityDbManager = CityDbManager.getInstance(Utils.appContext);
            mList = mCityDbManager.query(cityName);

            if (mList != null && mList.size() > 1) {

                // The id is read from the second query entry. An empty name, or a result with
                // fewer than two entries, returns the previous id (0 before any match).
                mCityId = NumberUtil.convertToInteger(mList.get(1));

            }
        }
        return mCityId;
    }


}
