package com.pelnetra.app.ball.requestbody;

import java.util.Map;

/**
 * Holds share details: an id, int scene and type codes, and an extraInfo string map. With no
 * explicit constructor, callers fill it through setters or fields. Until then id and extraInfo are
 * null, and scene and type are 0.
 */
public class ShareRequestBody {
    /**
     * extraInfo : {"key":"string"}
     * id : string
     * scene : 1
     * type : 1
     */

    public Map<String, String> extraInfo;
    public String id;
    public int scene;
    public int type;

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
