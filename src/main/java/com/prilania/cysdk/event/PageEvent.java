/*
 * Captures a page visit from an activity: its name, orientation, title, timestamp and hash code.
 * getData returns null.
 */
package com.prilania.cysdk.event;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.prilania.cysdk.hook.DeviceContext;

/**
 * 页面事件
 * 
 */
public final class PageEvent extends EventBase {

	public String pageName;
	public String orientation = "PORTRAIT";
	public String title;
	public long timestamp;
	public int hashCode;

	public PageEvent(Activity activity, String pageName, long timestamp) {
		this.pageName = DeviceContext.getInstance().getPageName(activity);
		this.orientation = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "PORTRAIT" : "LANDSCAPE";
		if (!TextUtils.isEmpty(activity.getTitle()))
			title = activity.getTitle().toString();
		this.timestamp = timestamp;
		// Overwrites the name computed from DeviceContext above, so the pageName argument is the
		// value kept.
		this.pageName = pageName;
		hashCode = activity.hashCode();
	}

	@Override
	public final String getData() {
		return null;
	}
}
