/*
 * Wraps a single target fragment, which the constructor supplies and the setter can replace; the
 * class holds no other state.
 */
package com.ixretix.polyhome.entity.event;

import com.ixretix.corelib.ui.fragment.BaseFragment;

public class ReplaceFragmentEvent {

    private BaseFragment targetFragment;

    public ReplaceFragmentEvent(BaseFragment targetFragment) {
        this.targetFragment = targetFragment;
    }

    public BaseFragment getTargetFragment() {
        return targetFragment;
    }

    public void setTargetFragment(BaseFragment targetFragment) {
        this.targetFragment = targetFragment;
    }
}
