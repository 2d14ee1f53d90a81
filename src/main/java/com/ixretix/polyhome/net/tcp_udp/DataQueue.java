/*
 * A first-in, first-out queue shared across threads, backed by a synchronized LinkedList. push
 * appends and pop takes from the head. pushIfNoExist holds the list's lock while it checks for a
 * duplicate and appends.
 */
package com.ixretix.polyhome.net.tcp_udp;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DataQueue<T> {
    private List<T> mDataList;

    public DataQueue() {
        mDataList = Collections.synchronizedList(new LinkedList<T>());
    }

    public int getSize() {
        return mDataList.size();
    }

    /**
     * remove(0) on an empty list throws IndexOutOfBoundsException, so callers check hasData first.
     */
    public T pop() {
        return mDataList.remove(0);
    }

    public void push(T data) {
        mDataList.add(data);
    }

    public void clear() {
        mDataList.clear();
    }

    public boolean hasData() {
        return mDataList.size() != 0;
    }

    public void pushIfNoExist(T data) {
        // Locks the same monitor the synchronized list uses, so the scan and the add happen as one
        // step. Iterating a synchronized list also requires holding this lock.
        synchronized (mDataList) {
            if (data instanceof String) {
                String inStrData = (String) data;
                for (T oneData : mDataList) {
                    String strData = (String) oneData;
                    // Strings are compared trimmed and ignoring case: with " AbC " queued, pushing
                    // "abc" adds nothing.
                    if (strData.trim().equalsIgnoreCase(inStrData.trim())) {
                        return;
                    }
                }
                mDataList.add(data);
            } else {
                if (!mDataList.contains(data)) {
                    mDataList.add(data);
                }
            }
        }
    }
}
