/*
 * Contract for an application to supply crash folder names as an array.
 */
package com.ixretix.corelib.interfaces;

public interface IApplication {
    String[] fetchCrashFolderName();
}
