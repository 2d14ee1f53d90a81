package com.ixretix.lib2;

/**
 * Settings of the base library; the application sets them in onCreate.
 */
public class Config {

    public static boolean sIsDebug = true;
}
