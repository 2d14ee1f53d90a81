/*
 * Holds one int argument; the no-argument constructor leaves it at 0 and the other constructor
 * sets it directly.
 */
package com.ixretix.polyhome.entity.event;

public class ShortcutChangeEvent {

    public ShortcutChangeEvent() {
    }

    public ShortcutChangeEvent(int arg) {
        mArg = arg;
    }

    public void setArgument(int arg) {
        mArg = arg;
    }

    public int getArgument() {
        return mArg;
    }

    private int mArg;

}
