/*
 * Presenter contract for fragments: it inherits every activity callback and adds the fragment-only
 * steps, from attach through view creation and teardown to detach, plus visibility hints.
 */
package com.ixretix.corelib.mvp.interfaces;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public interface IFragmentPresenter<View> extends IActivityPresenter<View> {

    void onAttach(Context context);

    void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onActivityCreated(@Nullable Bundle savedInstanceState);

    void onDestroyView();

    void onDetach();

    void setUserVisibleHint(boolean isVisibleToUser);

    /**
     * Redeclared with the same signature as the parent interface, so implementers see no change.
     */
    @Override
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
