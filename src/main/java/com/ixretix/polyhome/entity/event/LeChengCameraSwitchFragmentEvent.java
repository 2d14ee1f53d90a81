/*
 * Bundles a target fragment, a tag string and a FragmentTransaction, all fixed at construction
 * because the class has getters but no setters.
 */
package com.ixretix.polyhome.entity.event;

import android.support.v4.app.FragmentTransaction;

import com.ixretix.corelib.ui.fragment.BaseFragment;

public class LeChengCameraSwitchFragmentEvent {

    private BaseFragment target;
    private String tag;
    private FragmentTransaction transaction;

    /**
     * The transaction is stored by reference, so a receiver works on the same transaction object
     * that the creator built.
     */
    public LeChengCameraSwitchFragmentEvent(BaseFragment target, String tag, FragmentTransaction transaction) {
        this.target = target;
        this.tag = tag;
        this.transaction = transaction;
    }

    public BaseFragment getTarget() {
        return target;
    }

    public FragmentTransaction getTransaction() {
        return transaction;
    }

    public String getTag() {
        return tag;
    }
}
