package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Umeng push SDK's message: built from the message JSON, which must hold
 * "title" and "text"; "custom" is optional.
 */
public class UMessage {

	public String title;
	public String text;
	public String custom;

	public UMessage(JSONObject json) throws JSONException {
		title = json.getString("title");
		text = json.getString("text");
		custom = json.optString("custom");
	}
}
