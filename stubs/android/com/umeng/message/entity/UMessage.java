package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Umeng push's message: built from the message JSON, whose "body" holds title, text,
 * ticker, builder_id and the activity a click opens.
 */
public class UMessage {
    public String title;
    public String text;
    public String ticker;
    public int builder_id;
    public String activity;
    private final JSONObject raw;

    public UMessage(JSONObject raw) throws JSONException {
        this.raw = raw;
        JSONObject body = raw.getJSONObject("body");
        title = body.optString("title");
        text = body.optString("text");
        ticker = body.optString("ticker");
        builder_id = body.optInt("builder_id");
        activity = body.optString("activity");
    }

    public JSONObject getRaw() {
        return raw;
    }
}
