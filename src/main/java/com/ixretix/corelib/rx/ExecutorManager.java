package com.ixretix.corelib.rx;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared executors for Rx work that must not run on the io pool.
 */
public class ExecutorManager {

    /**
     * One thread, so the events scheduled on it (tcp sends) keep their order.
     */
    public static final ExecutorService eventExecutor = Executors.newSingleThreadExecutor();

}
