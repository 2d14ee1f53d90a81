// Stand-in for the JSON helper of the iflytek speech demo (not served by any registry): reads the
// text out of iflytek's dictation result JSON.
package com.example.speech;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    /**
     * Joins, in order, the best candidate ("cw"[0]."w") of every word ("ws") of a dictation result,
     * e.g. {"ws":[{"cw":[{"w":"turn"}]},{"cw":[{"w":" on"}]}]} gives "turn on". Unreadable JSON
     * gives "".
     */
    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                if (candidates.length() > 0) {
                    text.append(candidates.getJSONObject(0).getString("w"));
                }
            }
        } catch (JSONException e) {
            return "";
        }
        return text.toString();
    }
}
