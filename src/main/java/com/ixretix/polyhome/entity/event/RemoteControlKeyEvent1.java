/*
 * Holds an int key together with keyName and remoteName strings, all set in one constructor call
 * and changeable through setters.
 */
package com.ixretix.polyhome.entity.event;

public class RemoteControlKeyEvent1 {


    private String remoteName;

    public String getRemoteName() {
        return remoteName;
    }

    public void setRemoteName(String remoteName) {
        this.remoteName = remoteName;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    private String keyName;

    /**
     * Takes its arguments in the order key, keyName, remoteName; the two strings share a type, so
     * passing them swapped compiles silently.
     */
    public RemoteControlKeyEvent1(int key, String keyName, String remoteName) {
        this.remoteName = remoteName;
        this.key = key;
        this.keyName = keyName;
    }

    private int key;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }
}
