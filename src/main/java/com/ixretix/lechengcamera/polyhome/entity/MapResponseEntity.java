package com.ixretix.lechengcamera.polyhome.entity;

import java.util.HashMap;

/**
 * Reply whose data is a flat string map (empty for most modify calls, {"userToken": ...} for the
 * token call).
 */
public class MapResponseEntity extends BaseResponseEntity<HashMap<String, String>> {
}
