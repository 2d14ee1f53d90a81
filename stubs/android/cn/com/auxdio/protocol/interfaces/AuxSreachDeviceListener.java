// Stand-in for the Auxdio music-host SDK (not served by any registry): search callback, called off
// the main thread with the hosts found, grouped by model.
package cn.com.auxdio.protocol.interfaces;

import cn.com.auxdio.protocol.bean.AuxDeviceEntity;

import java.util.List;
import java.util.Map;

public interface AuxSreachDeviceListener {
    void onSreachDevice(Map<Integer, List<AuxDeviceEntity>> devices);
}
