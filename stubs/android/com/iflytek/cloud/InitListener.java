// Stand-in for the iflytek speech SDK (MSC); no registry serves it. Callback of recognizer start-up.
package com.iflytek.cloud;

public interface InitListener {
    /**
     * @param code 0 when the recognizer is ready
     */
    void onInit(int code);
}
