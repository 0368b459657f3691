/*
 * Holds the process-wide list of TrackEvent definitions and builds new ones. createEvent fills two
 * ElementSelector objects: attrs describes the element or page, and filter is used for matching,
 * with optional xpath simplification driven by SdkConfig flags. getEventsForPage returns copies of
 * this app's events with their leading segments up to "::" cut off. findPageEvent looks up a page
 * event or builds an unsaved one, and removeEventById deletes an event by id. These methods use
 * the events list directly, without taking lock.
 */
package com.prilania.cysdk.beans;

import com.prilania.cysdk.util.ViewUtils;
import com.prilania.cysdk.hook.DeviceContext;
import com.prilania.cysdk.config.SdkConfig;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class EventCache {
    /**
     * The single shared instance returned by getInstance; the constructor is private.
     */
    public static EventCache INSTANCE = new EventCache();
    private boolean loaded = false;
    private boolean initialized = false;
    public final Object lock = new Object();
    public List<TrackEvent> events = new ArrayList();

    public static EventCache getInstance() {
        return INSTANCE;
    }

    private EventCache() {
    }

    /**
     * eventType selects the shape of the event and must not be null. "elem" fills xpath, index,
     * content and href on both selectors, and "page" keeps only domain, path and query. Any other
     * type leaves filter with just the domain.
     */
    public static TrackEvent createEvent(String domain, String eventType, String path, String xpath, String content, String index, String query, String href, ElementSelector referenceSelector) {
        ElementSelector attrs = new ElementSelector();
        ElementSelector filter = new ElementSelector();
        attrs.domain = domain;
        filter.domain = attrs.domain;
        attrs.path = path;
        attrs.query = query;
        if (eventType.equals("elem")) {
            attrs.xpath = xpath;
            attrs.index = index;
            attrs.content = content;
            attrs.href = href;
            if (SdkConfig.simplifyXpath) {
                // only the part before "::" is simplified, the rest is appended unchanged
                int indexOf = xpath.indexOf("::");
                String suffix = "";
                String prefix;
                if (indexOf != -1) {
                    prefix = xpath.substring(0, indexOf);
                    suffix = xpath.substring(indexOf);
                } else {
                    prefix = xpath;
                }
                if (!SdkConfig.useIdXpath) {
                    // reset rebinds the shared matcher to the prefix, then every match is removed
                    // and the suffix is appended again.
                    String stripped = ViewUtils.idPattern.reset(prefix).replaceAll("");
                    xpath = stripped + suffix;
                } else {
                    // keep only the part from the last '#' on
                    int lastIndexOf = prefix.lastIndexOf(35);
                    if (lastIndexOf != -1) {
                        xpath = "*" + prefix.substring(lastIndexOf) + suffix;
                    }
                }
            }
            filter.xpath = xpath;
            filter.content = content;
            filter.index = index;
            filter.href = href;
            // A reference selector makes the filter match on another page's domain, path and query
            // while keeping this element's xpath, content, index and href.
            if (referenceSelector != null) {
                filter.domain = referenceSelector.domain;
                filter.path = referenceSelector.path;
                filter.query = referenceSelector.query;
            } else {
                filter.path = path;
                filter.query = query;
            }
        } else if (eventType.equals("page")) {
            // Page events carry no content. The filter's xpath, content and index are cleared, so
            // matching relies on domain, path and query.
            attrs.content = null;
            filter.path = path;
            filter.xpath = null;
            filter.content = null;
            filter.index = null;
            filter.query = query;
        }
        TrackEvent trackEvent = new TrackEvent();
        trackEvent.eventType = eventType;
        trackEvent.platform = "Android";
        trackEvent.attrs = attrs;
        trackEvent.filter = filter;
        return trackEvent;
    }

    /**
     * Events whose attrs.domain does not start with the prefix are skipped, and edits are made to
     * the value returned by copy().
     */
    public final List getEventsForPage() {
        List arrayList = new ArrayList();
        // events of this app, copied with the "<package>::" prefix removed
        String prefix = DeviceContext.getInstance().packageName + "::";
        for (TrackEvent trackEvent : this.events) {
            if (trackEvent.attrs.domain.startsWith(prefix)) {
                TrackEvent copy = trackEvent.copy();
                int length = prefix.length();
                // Example: the package "com.x" and the domain "com.x::Main" give "Main".
                // filter.domain is cut by the same length without checking that it holds the
                // prefix.
                copy.attrs.domain = copy.attrs.domain.substring(length);
                if (!TextUtils.isEmpty(copy.filter.domain)) {
                    if (copy.filter.domain.length() >= length) {
                        copy.filter.domain = copy.filter.domain.substring(length);
                    }
                }
                // The path is cut after the first "::" only when it does not start with it. For
                // example, "Main::/home" has indexOf 4 and is cut at 6, giving "/home". The filter
                // path is cut at the same offset only if it is strictly longer.
                int indexOf = copy.attrs.path.indexOf("::");
                if (indexOf > 0) {
                    indexOf += 2;
                    copy.attrs.path = copy.attrs.path.substring(indexOf);
                    if (!TextUtils.isEmpty(copy.filter.path)) {
                        if (copy.filter.path.length() > indexOf) {
                            copy.filter.path = copy.filter.path.substring(indexOf);
                        }
                    }
                }
                if (!TextUtils.isEmpty(copy.attrs.xpath)) {
                    // Because 2 is added first, indexOf > 1 is true whenever "::" occurs,
                    // including at position 0, unlike the path check above.
                    indexOf = copy.attrs.xpath.indexOf("::") + 2;
                    if (indexOf > 1) {
                        copy.attrs.xpath = copy.attrs.xpath.substring(indexOf);
                        if (!TextUtils.isEmpty(copy.filter.xpath)) {
                            if (copy.filter.xpath.length() > indexOf) {
                                copy.filter.xpath = copy.filter.xpath.substring(indexOf);
                            }
                        }
                    }
                }
                arrayList.add(copy);
            }
        }
        return arrayList;
    }

    /**
     * Matches a page event for the Android platform (case-insensitive) with equal domain and path
     * and an empty query; a null query does not match "". With no match, a fresh page event is
     * returned but not added to events.
     */
    public final TrackEvent findPageEvent(String domain, String path) {
        for (TrackEvent trackEvent : this.events) {
            if ("page".equals(trackEvent.eventType) && "Android".equalsIgnoreCase(trackEvent.platform) && TextUtils.equals(trackEvent.attrs.domain, domain) && TextUtils.equals(trackEvent.attrs.path, path) && TextUtils.equals(trackEvent.attrs.query, "")) {
                return trackEvent;
            }
        }
        return createEvent(domain, "page", path, null, null, null, "", null, null);
    }

    /**
     * Only the first event with the id is removed, and a null or empty id does nothing.
     */
    public final void removeEventById(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        for (TrackEvent trackEvent : this.events) {
            if (TextUtils.equals(id, trackEvent.id)) {
                this.events.remove(trackEvent);
                // Returning right after remove keeps the for-each loop from going on over the
                // changed list, which would throw ConcurrentModificationException.
                return;
            }
        }
    }
}
