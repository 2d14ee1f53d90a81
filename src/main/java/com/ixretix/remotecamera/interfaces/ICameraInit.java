/*
 * Callback that reports a failed initialisation, with its error text.
 */
package com.ixretix.remotecamera.interfaces;

public interface ICameraInit {
    // 初始化失败
    void onInitError(String error);

}
