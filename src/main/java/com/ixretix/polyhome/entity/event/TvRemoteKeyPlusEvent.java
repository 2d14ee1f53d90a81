/*
 * Carries one infrared key chosen for a scene effect: key, keyName and remoteName, each set
 * through a setter. It has the same fields and accessors as RemoteControlKeyEvent and differs only
 * in its type.
 */
package com.ixretix.polyhome.entity.event;

/** An infrared remote key was picked for a scene effect. */
public class TvRemoteKeyPlusEvent {

    /**
     * Stays 0 until setKey is called.
     */
    private int key;
    private String keyName;
    private String remoteName;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getRemoteName() {
        return remoteName;
    }

    public void setRemoteName(String remoteName) {
        this.remoteName = remoteName;
    }
}
