/*
 * Checks that KeyValuePair.toMap keeps insertion order and turns a nested KeyValuePair into a
 * nested map.
 */
package com.ixretix.lib2.others;

import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class KeyValuePairTest {

    @Test
    public void mapKeepsOrderAndNestsInnerPairs() {
        KeyValuePair param = new KeyValuePair().put("sn", "A1").put("way", "2");
        KeyValuePair request = new KeyValuePair()
                .put("method", "ControlDevCmd")
                .put("param", param)
                .put("user_id", "u1");

        // Gson writes map entries in iteration order, so an exact string fails if order is lost.
        assertEquals("{\"method\":\"ControlDevCmd\",\"param\":{\"sn\":\"A1\",\"way\":\"2\"},\"user_id\":\"u1\"}",
                new Gson().toJson(request.toMap()));
    }
}
