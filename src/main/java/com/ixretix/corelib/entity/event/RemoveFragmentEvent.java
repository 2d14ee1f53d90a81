package com.ixretix.corelib.entity.event;

import com.ixretix.corelib.ui.fragment.BaseFragment;

/**
 * Asks the host activity (on RxBus) to remove target; source is whoever asks.
 */
public class RemoveFragmentEvent {

    private Object source;
    private BaseFragment target;

    public RemoveFragmentEvent(Object source, BaseFragment target) {
        this.source = source;
        this.target = target;
    }

    public BaseFragment getTarget() {
        return target;
    }
}
