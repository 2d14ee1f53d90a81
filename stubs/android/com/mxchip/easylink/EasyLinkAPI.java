// Stand-in for the MXChip EasyLink SDK (not served by any registry). EasyLink sends the Wi-Fi name
// and password to a device in setup mode; these machines have no such device, so nothing receives
// them. The app learns the outcome from the WeiGuo cloud, which the cloud replacement answers.
package com.mxchip.easylink;

import android.content.Context;
import android.util.Log;

public class EasyLinkAPI {

    public EasyLinkAPI(Context context) {
    }

    public void startEasyLink(Context context, String ssid, String password) {
        Log.d("EasyLink", "sending the credentials of " + ssid);
    }

    public void stopEasyLink() {
        Log.d("EasyLink", "stopped sending");
    }
}
