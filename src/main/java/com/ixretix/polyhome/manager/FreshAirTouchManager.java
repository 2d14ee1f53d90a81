/*
 * Keeps the latest state entity per sn for fresh-air units in a static list and publishes each
 * received entity on RxBus as a FreshAirTouchStateEvent. newDataReceive replaces a stored entity
 * with the same sn by removing it and appending the new one, so an updated unit moves to the end
 * of the list. Callers can clear one sn, clear all entries, or read the list directly.
 */
package com.ixretix.polyhome.manager;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.entity.FreshAirTouchEntity;
import com.ixretix.polyhome.entity.event.FreshAirTouchStateEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FreshAirTouchManager {
    /**
     * Static, so the stored states are shared across the process.
     */
    private static List<FreshAirTouchEntity.DataEntity> mFreshAirTouchList = new ArrayList<>();
    private static FreshAirTouchManager sSelf;


    private FreshAirTouchManager() {
    }

    public static FreshAirTouchManager getInstance() {
        if (sSelf == null) {
            synchronized (FreshAirTouchManager.class) {
                if (sSelf == null) {
                    sSelf = new FreshAirTouchManager();
                }
            }
        }
        return sSelf;
    }

    public void clearList() {
        mFreshAirTouchList.clear();
    }

    /**
     * Removes only the first entity with the sn; stored entities need a non-null sn because equals
     * is called on it.
     */
    public void clearList(String sn) {


        for (Iterator<FreshAirTouchEntity.DataEntity> iterator = mFreshAirTouchList.iterator(); iterator.hasNext(); ) {
            FreshAirTouchEntity.DataEntity mEntity = iterator.next();
            if (mEntity.getSn().equals(sn)) {
                iterator.remove();
                break;
            }
        }
    }


    public void newDataReceive(FreshAirTouchEntity.DataEntity dataEntity) {
        if (mFreshAirTouchList.size() == 0) {

            mFreshAirTouchList.add(dataEntity);
            JLog.e(dataEntity.toString());
        } else {


            // Walks the list until a match or the last element: a match is removed and the new
            // entity appended, and reaching the end without one appends it too; e.g. with [A, B],
            // a new B gives [A, B'] and a new C gives [A, B, C].
            for (Iterator<FreshAirTouchEntity.DataEntity> iterator = mFreshAirTouchList.iterator(); iterator.hasNext(); ) {
                FreshAirTouchEntity.DataEntity mEntity = iterator.next();
                if (mEntity.getSn().equals(dataEntity.getSn())) {
                    // The break right after this call keeps the iterator from being used once the
                    // list has changed.
                    clearList(mEntity.getSn());
                    mFreshAirTouchList.add(dataEntity);
                    JLog.e(dataEntity.toString());
                    break;
                } else if (!iterator.hasNext()) {
                    mFreshAirTouchList.add(dataEntity);
                    JLog.e(dataEntity.toString());
                    break;
                }
            }

        }
        // The event is sent for every received entity, whether it was added or replaced.
        sendEvent(dataEntity);

    }


    /**
     * Builds the event from the entity's sn, model, blowing, exhaust, day and tem, passed in that
     * order.
     */
    private void sendEvent(FreshAirTouchEntity.DataEntity mFreshAirTouchList){

        String sn = mFreshAirTouchList.getSn() ;
        String air = mFreshAirTouchList.getModel() ;
        String blowing = mFreshAirTouchList.getBlowing();
        String exhause = mFreshAirTouchList.getExhaust();
        String hepa = mFreshAirTouchList.getDay();
        String uv = mFreshAirTouchList.getTem();

        RxBus.INSTANCE.send(new FreshAirTouchStateEvent(sn,air,blowing,exhause,hepa,uv));
    }

    public List<FreshAirTouchEntity.DataEntity> getmFreshAirTouchList() {
        return mFreshAirTouchList;
    }


    public void updataState(FreshAirTouchEntity.DataEntity dataEntity) {
        for (Iterator<FreshAirTouchEntity.DataEntity> iterator = mFreshAirTouchList.iterator(); iterator.hasNext(); ) {
            FreshAirTouchEntity.DataEntity mEntity = iterator.next();
            if (mEntity.getSn().equals(dataEntity.getSn())) {
            }

            break;
        }

    }
}
