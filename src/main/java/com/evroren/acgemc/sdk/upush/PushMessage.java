/*
 * Holds one push message as a Gson-mapped data object: a type, an optional time, and title and
 * content maps from string keys to string values. Getters and setters pass the same references
 * through with no copying or checks.
 */
package com.evroren.acgemc.sdk.upush;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class PushMessage {
    @SerializedName("")
    private String type;
    @SerializedName("")
    private String time = null;
    @SerializedName("")
    private Map<String, String> title = new HashMap<>();
    @SerializedName("")
    private Map<String, String> content = new HashMap<>();

    public Map<String, String> getContent() {
        return this.content;
    }

    public String getTime() {
        return this.time;
    }

    public Map<String, String> getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Stores the caller's raw map itself, so its later edits show through getContent, and null is
     * accepted.
     */
    public void setContent(Map map) {
        this.content = map;
    }

    public void setTitle(Map map) {
        this.title = map;
    }

    public void setTime(String str) {
        this.time = str;
    }

    public void setType(String str) {
        this.type = str;
    }
}
