/*
 * Presenter contract that mirrors the Activity lifecycle, permission and result callbacks, so that
 * a host activity can pass each event on to its presenter.
 */
package com.ixretix.corelib.mvp.interfaces;

import android.content.Intent;
import android.os.Bundle;

public interface IActivityPresenter<View> extends IPresenter<View> {
    /**
     * Activity对应的方法
     */
    void onCreate(Bundle savedInstanceState);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onRestart();

    void onSavedInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
