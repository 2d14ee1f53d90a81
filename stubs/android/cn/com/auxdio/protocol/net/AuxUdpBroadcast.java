// Stand-in for the Auxdio music-host SDK's UDP search (not served by any registry). These machines
// have no Auxdio host on the network, so the hosts that answer are a setting: the system property
// "auxdio.devices" lists them as "name|ip|mac|model" entries separated by ';'. While working, the
// search reports them to the listener from its own thread after each period, grouped by model.
package cn.com.auxdio.protocol.net;

import cn.com.auxdio.protocol.bean.AuxDeviceEntity;
import cn.com.auxdio.protocol.interfaces.AuxSreachDeviceListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuxUdpBroadcast {

    private static final AuxUdpBroadcast INSTANCE = new AuxUdpBroadcast();
    private int mPeriodMs = 1000;
    private Thread mSearch;

    public static AuxUdpBroadcast getInstace() {
        return INSTANCE;
    }

    public AuxUdpBroadcast startWorking() {
        return this;
    }

    public AuxUdpBroadcast setSearchDevicePeriod(int periodMs) {
        mPeriodMs = periodMs;
        return this;
    }

    public synchronized void searchDevice(final AuxSreachDeviceListener listener) {
        stopWorking();
        mSearch = new Thread(() -> {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    Thread.sleep(mPeriodMs);
                    Map<Integer, List<AuxDeviceEntity>> found = search();
                    if (!found.isEmpty()) {
                        listener.onSreachDevice(found);
                    }
                }
            } catch (InterruptedException e) {
                // stopped
            }
        }, "aux-search");
        mSearch.setDaemon(true);
        mSearch.start();
    }

    public synchronized void stopWorking() {
        if (mSearch != null) {
            mSearch.interrupt();
            mSearch = null;
        }
    }

    private static Map<Integer, List<AuxDeviceEntity>> search() {
        Map<Integer, List<AuxDeviceEntity>> found = new HashMap<>();
        for (String entry : System.getProperty("auxdio.devices", "").split(";")) {
            String[] f = entry.split("\\|");
            if (f.length < 4) continue;
            int model = Integer.parseInt(f[3].trim());
            List<AuxDeviceEntity> list = found.get(model);
            if (list == null) {
                list = new ArrayList<>();
                found.put(model, list);
            }
            list.add(new AuxDeviceEntity(f[0].trim(), f[1].trim(), f[2].trim(), model));
        }
        return found;
    }
}
