/*
 * Emits a countdown from time down to 0, one value per second, starting at once; a negative time
 * is treated as 0.
 */
package com.ixretix.corelib.rx.tools;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * 倒计时Rx
 */
public class RxCountdown {

    public static Observable<Integer> countdown(int time) {
        if (time < 0) time = 0;

        final int countTime = time;

        // For time 3, interval ticks 0 to 3 map to 3, 2, 1 and 0, and take(4) completes after the
        // 0.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(increaseTime -> countTime - increaseTime.intValue())//转成我们需要的倒计时数字
                .take(countTime + 1);//限定次数，不能让他无限继续下去
    }
}
