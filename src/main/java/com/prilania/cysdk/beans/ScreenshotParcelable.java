/*
 * Holds a screenshot's position, size, target and viewport as strings, and converts them to JSON
 * with short keys and to an Android Parcel.
 */
package com.prilania.cysdk.beans;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenshotParcelable implements Parcelable {

	public String posX, posY;
	public String width, height;
	public String target;
	public String viewport;

	public final JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("x", posX);
			json.put("y", posY);
			json.put("w", width);
			json.put("h", height);
			json.put("target", target);
			json.put("viewport", viewport);
		} catch (JSONException e) {
		}
		return json;
	}

	/**
	 * Every key is required. The first missing one throws, and because the exception is swallowed,
	 * that field and all later ones stay null.
	 */
	public static ScreenshotParcelable fromJson(JSONObject json) {
		ScreenshotParcelable rs = new ScreenshotParcelable();
		try {
			rs.posX = json.getString("x");
			rs.posY = json.getString("y");
			rs.width = json.getString("w");
			rs.height = json.getString("h");
			rs.target = json.getString("target");
			rs.viewport = json.getString("viewport");
		} catch (JSONException e) {

		}
		return rs;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(posX);
		dest.writeString(posY);
		dest.writeString(width);
		dest.writeString(height);
		dest.writeString(target);
		dest.writeString(viewport);
	}

	public ScreenshotParcelable() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
	 * the other shifts each later value into the wrong field.
	 */
	protected ScreenshotParcelable(Parcel in) {
		this.posX = in.readString();
		this.posY = in.readString();
		this.width = in.readString();
		this.height = in.readString();
		this.target = in.readString();
		this.viewport = in.readString();
	}

	/**
	 * Android uses CREATOR to rebuild instances from a Parcel.
	 */
	public static final Creator CREATOR = new ScreenshotParcelableCreator();

}
