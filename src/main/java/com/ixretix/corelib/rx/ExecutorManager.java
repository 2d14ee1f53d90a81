package com.ixretix.corelib.rx;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared executors for Rx work that must not run on the io pool.
 */
public class ExecutorManager {

    /**
     * The TCP clients' readers (TcpClient.receiveData): each holds a thread while its socket is
     * open, so every open connection gets one of its own.
     */
    public static final ExecutorService eventExecutor = Executors.newCachedThreadPool();

}
