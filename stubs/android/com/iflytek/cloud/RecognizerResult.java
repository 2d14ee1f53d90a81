// Stand-in for the iflytek speech SDK (MSC); no registry serves it. One recognition result: the
// result JSON ({"sn": n, "ls": isLast, "ws": [{"cw": [{"w": word}]}]}).
package com.iflytek.cloud;

public class RecognizerResult {

    private final String mResultString;

    public RecognizerResult(String resultString) {
        mResultString = resultString;
    }

    public String getResultString() {
        return mResultString;
    }
}
