// Stand-in for the LSD SmartConfig SDK (not served by any registry): outcome of one configuration.
package com.lsd.smartconfig.lib;

public class ConfigStatus {

    /**
     * MAC of the (last) device that joined the Wi-Fi, null when none did.
     */
    public String mac;
    /**
     * How many devices joined.
     */
    public int successAmount;
}
