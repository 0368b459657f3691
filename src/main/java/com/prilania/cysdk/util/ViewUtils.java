/*
 * Gives a readable name for a view. A String stored under a fixed tag key wins. Otherwise the
 * resource entry name of the view's id is looked up once and cached in a static SparseArray, and
 * ids whose lookup failed are remembered so they are not tried again.
 */
package com.prilania.cysdk.util;

import android.util.SparseArray;
import android.view.View;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 找到对应的view 的id
 */
public final class ViewUtils {
	/**
	 * Shared static matcher for '#'-prefixed names made of letters, digits and +._- characters;
	 * each use needs a reset with new input.
	 */
	public static final Matcher idPattern = Pattern.compile("#[\\+\\.a-zA-Z0-9_-]+").matcher("");
	private static Set<Integer> failedIds;
	private static SparseArray idNameCache;

	public static String getViewName(View view, boolean isRecycled) {
		String name;
		Object tag = view.getTag(84159240);
		if (tag != null && tag instanceof String) {
			name = (String) tag;
		} else if (isRecycled) {
			return null;
		} else {

			// Both caches are created on the first untagged lookup and live for the whole process.
			if (idNameCache == null) {
				idNameCache = new SparseArray();
			}
			if (failedIds == null) {
				failedIds = new HashSet<Integer>();
			}

			int id = view.getId();
			// 只解析应用自身资源的id, 解析失败的id不再重复解析
			if (id > 0x7F000000 && !failedIds.contains(id)) {
				name = (String) idNameCache.get(id);
				if (name == null) {
					try {
						name = view.getResources().getResourceEntryName(id);
						idNameCache.put(id, name);
					} catch (Exception e) {
						// Any lookup error puts the id in failedIds, so later calls skip it and
						// return null.
						failedIds.add(id);
						name = null;
					}
				}
			} else {
				name = null;
			}
		}
		return name;
	}
}
