/*
 * Holds one user name and password pair in memory on a lazily created singleton; update overwrites
 * both values and clear sets both back to null.
 */
package com.ixretix.polyhome.manager;

public class JxjInfoManager {
    private static JxjInfoManager sSelf;
    private String mUserName;
    private String mPassword;

    public static JxjInfoManager getInstance() {
        if (sSelf == null) {
            synchronized (JxjInfoManager.class) {
                if (sSelf == null) {
                    sSelf = new JxjInfoManager();
                }
            }
        }

        return sSelf;
    }

    private JxjInfoManager() {
    }

    /**
     * Both values are replaced together, null included.
     */
    public void update(String userName, String password) {
        mUserName = userName;
        mPassword = password;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getPassword() {
        return mPassword;
    }

    public void clear() {
        mUserName = null;
        mPassword = null;
    }
}
