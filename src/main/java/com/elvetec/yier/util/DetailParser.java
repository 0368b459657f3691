/*
 * Turns a jsoup element list into a stream of DetailItem objects pushed to an RxJava Subscriber:
 * one item per text block, break, media element or special embed. parse starts parseNodes, which
 * walks the elements, recurses into blockquotes, splits each element's inner HTML around its
 * img/iframe descendants, sends media to emitElement and sends text segments to emitText. Text
 * passes through appendHtml, which rewrites span styles and anchors into font/u markup before
 * emitTextItem wraps it in an item. The static fields styleFlags and linkUrls carry heading, quote
 * and link state between these calls, so concurrent parses would share them.
 */
package com.elvetec.yier.util;

import android.text.TextUtils;
import android.util.Log;

import com.elvetec.yier.api.DetailItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;

public final class DetailParser {

    /**
     * Bit set of FLAG_* values for the current element. It is reset from the caller's flags at
     * each element and after each emitted text item, and emitTextItem reads it to decide whether
     * link targets are attached.
     */
    private static int styleFlags = 0;
    /**
     * Maps anchor text to href for the text item being built. It is copied into that item's extras
     * and cleared after each emit, so a repeated anchor text keeps only its last href.
     */
    private static HashMap<String, String> linkUrls = new HashMap<>();

    /**
     * flags is the inherited bit set. A non-empty textAlign overrides each element's own inline
     * text-align.
     */
    private static void parseNodes(final org.jsoup.select.Elements nodes,
                                   final Subscriber<? super DetailItem> s,
                                   final String textAlign,
                                   final int flags) {
        new StringBuilder("parse: ").append(nodes.outerHtml());
        final Iterator<org.jsoup.nodes.Element> it = nodes.iterator();
        while (it.hasNext()) {
            final org.jsoup.nodes.Element elem = it.next();
            // Each sibling starts from the inherited flags, so a heading bit set for one element
            // does not carry into the next.
            styleFlags = flags;
            String align;
            // An element's own style is consulted only when no alignment was passed down;
            // style="text-align: center;" gives "center".
            if (TextUtils.isEmpty(textAlign)) {
                final String style = elem.attr("style");
                if (style != null && style.contains("text-align")) {
                    align = alignValue(style);
                } else {
                    align = null;
                }
            } else {
                align = textAlign;
            }

            if (TextUtils.equals("blockquote", elem.tagName())) {
                styleFlags = addFlag(FLAG_QUOTE, styleFlags);
                // Children get the quote bit but the passed-down textAlign, not the blockquote's
                // own align. The blockquote element emits nothing itself.
                parseNodes(elem.children(), s, textAlign, styleFlags);
                continue;
            } else if (TextUtils.equals("h1", elem.tagName())) {
                new StringBuilder("parse:这是一个h1 ").append(elem.html());
                styleFlags = addFlag(FLAG_H1, styleFlags);
            } else if (TextUtils.equals("h6", elem.tagName())) {
                new StringBuilder("parse:这是一个h6 ").append(elem.html());
                styleFlags = addFlag(FLAG_H6, styleFlags);
            }

            elem.html();
            final org.jsoup.select.Elements children = elem.select("img,iframe");
            String ownHtml = elem.html();
            if (children != null && !children.isEmpty()) {
                final int count = children.size();
                for (int i = 0; i < count; ++i) {
                    final org.jsoup.nodes.Element e = children.get(i);
                    // Splitting the remaining HTML on the media element's exact outer HTML
                    // separates the text before and after it. Only a two-piece result moves pf[1]
                    // forward as the remainder. Example with two images in "a<img src=x>b<img
                    // src=y>c": the first pass emits "a" and the first image and keeps "b<img
                    // src=y>c"; the last pass emits "b", the second image and "c".
                    final String[] pf = ownHtml.split(Pattern.quote(e.outerHtml()));
                    // An empty array means the HTML was only the media markup, because split drops
                    // trailing empty strings.
                    if (pf.length == 0) {
                        emitElement(s, e);
                    } else if (i != count - 1) {
                        emitText(s, align, pf[0], styleFlags);
                        emitElement(s, e);
                        if (pf.length != 2) continue;
                        ownHtml = pf[1];
                    } else if (pf.length == 2) {
                        emitText(s, align, pf[0], styleFlags);
                        emitElement(s, e);
                        emitText(s, align, pf[1], styleFlags);
                    } else {
                        emitText(s, align, pf[0], styleFlags);
                        emitElement(s, e);
                    }
                }

                // Elements that hold media are fully handled by the loop above, so the text path
                // below is skipped.
                continue;
            }

            String html = elem.html();
            // An element with no visible text yields at most one break, and only when its HTML
            // holds a literal "<br>".
            if (TextUtils.isEmpty(elem.text())) {
                if (!TextUtils.isEmpty(html) && html.contains("<br>")) {
                    emitBreak(s);
                }
                continue;
            }

            emitText(s, align, html, styleFlags);
        }
    }

    /**
     * Text with br elements is split on "<br>" and joined back, which drops trailing breaks
     * because split discards trailing empty strings: "a<br>b<br><br>" becomes "a<br>b". Text made
     * only of breaks yields a single break item.
     */
    private static void emitText(final Subscriber<? super DetailItem> s, final String textAlign, String html, final int flags) {
        if (TextUtils.isEmpty(html)) return;
        if (org.jsoup.Jsoup.parse(html).select("br").size() > 0) {
            final String[] pieces = html.split(Pattern.quote("<br>"));
            if (pieces.length == 0) {
                emitBreak(s);
            } else {
                html = TextUtils.join("<br>", pieces);
                emitTextItem(s, textAlign, html, flags);
            }
        } else {
            emitTextItem(s, textAlign, html, flags);
        }
    }

    /**
     * Appends font/u markup to contentHtml. Input that does not start with "<span" is wrapped in a
     * span, and so is any input when add is true, so every top-level piece parses as an element
     * under body. Each element adds FLAG_GRAY when its style mentions color and FLAG_UNDERLINE for
     * an underline decoration.
     */
    private static void appendHtml(String html, final int flags, final StringBuilder contentHtml, boolean add) {
        if (!html.startsWith("<span") || add) {
            html = "<span>" + html + "</span>";
        }
        final org.jsoup.nodes.Document doc = org.jsoup.Jsoup.parse(html);
        final org.jsoup.select.Elements spanList = doc.select("body > *");
        for (final org.jsoup.nodes.Element span : spanList) {
            //设置颜色和下划线
            String styleValue = span.attr("style");
            int spanFlags = flags;
            if (styleValue.contains("color")) {
                spanFlags = addFlag(FLAG_GRAY, spanFlags);
            }
            if (styleValue.contains("text-decoration: underline") || styleValue.contains("text-decoration:underline")) {
                spanFlags = addFlag(FLAG_UNDERLINE, spanFlags);
            }
            // Only the first nested span is split out. The outer HTML before it is styled
            // directly, and the nested span and the text after it recurse with the accumulated
            // flags.
            final org.jsoup.select.Elements nestedSpanList = span.select("* > span");
            if (!nestedSpanList.isEmpty()) {
                //嵌套span标签内容,拆分concat
                final org.jsoup.nodes.Element nestedSpan = nestedSpanList.get(0);
                final String nestedHtml = nestedSpan.outerHtml();

                String[] spanHtmlArr = span.outerHtml().split(Pattern.quote(nestedHtml), 2);

                if (spanHtmlArr.length == 2) {
                    appendStyled(contentHtml, spanFlags, spanHtmlArr[0]);
                    appendHtml(nestedHtml, spanFlags, contentHtml, false);
                    appendHtml(spanHtmlArr[1], spanFlags, contentHtml, false);

                    new StringBuilder("addContent:[0]: ").append(spanHtmlArr[0]);
                    new StringBuilder("addContent:[1]: ").append(spanHtmlArr[1]);

                } else if (spanHtmlArr.length == 1) {
                    Log.e("TAG", "addContent: 只有一个没发切割：：" + span.outerHtml());
                    appendHtml(nestedHtml, spanFlags, contentHtml, false);
                    appendHtml(spanHtmlArr[0], spanFlags, contentHtml, false);
                } else {
                    Log.e("TAG", "addContent: 没发切割：：" + span.outerHtml());
                }
                new StringBuilder("addContent: 嵌套span标签：").append(span.html());
                continue;
            }
            //a标签处理
            org.jsoup.select.Elements aElementList = span.select("a");
            String spanHtml = span.outerHtml();
            if (null != aElementList && !aElementList.isEmpty()) {
                final org.jsoup.nodes.Element aElement = aElementList.get(0);
                final String aHtml = aElement.outerHtml();
                final String[] spanHtmlArr = spanHtml.split(Pattern.quote(aHtml), 2);
                if (spanHtmlArr.length == 0) {
                    appendLink(contentHtml, aElement);
                }
                if (spanHtmlArr.length == 2) {
                    if (!TextUtils.isEmpty(spanHtmlArr[0])) {
                        appendHtml(spanHtmlArr[0], spanFlags, contentHtml, false);
                    }
                    appendLink(contentHtml, aElement);
                    if (!TextUtils.isEmpty(spanHtmlArr[1])) {
                        appendHtml(spanHtmlArr[1], spanFlags, contentHtml, false);
                    }
                } else {
                    if (!TextUtils.isEmpty(spanHtmlArr[0])) {
                        appendHtml(spanHtmlArr[0], spanFlags, contentHtml, false);
                    }
                    appendLink(contentHtml, aElement);
                }
                continue;
            }
            // A span with no nested span and no anchor contributes its inner HTML, styled by the
            // accumulated flags.
            String text = span.html();
            appendStyled(contentHtml, spanFlags, text);
        }
    }

    /**
     * The markup keeps only the anchor's text, underlined in a fixed font color. The href goes
     * into linkUrls, and the FLAG_LINK bit is set on the shared styleFlags so emitTextItem
     * attaches the map.
     */
    private static void appendLink(StringBuilder contentHtml, org.jsoup.nodes.Element aElement) {
        String href = aElement.attr("href");
        String aText = aElement.text();
        linkUrls.put(aText, href);
        styleFlags = addFlag(styleFlags, FLAG_LINK);
        String format = String.format("%s<u>%s</u>%s", "<font color=\"#68AEFF\">", aText, "</font>");
        contentHtml.append(format);
    }

    /**
     * Gray wraps the text in a fixed-color font tag, with u nested inside it when underline is
     * also set. With neither flag, s is appended unchanged.
     */
    private static void appendStyled(StringBuilder contentHtml, int spanFlags, String s) {
        boolean isColored = hasFlag(FLAG_GRAY, spanFlags);
        boolean isUnderline = hasFlag(FLAG_UNDERLINE, spanFlags);
        if (isColored) {
            contentHtml.append("<font color=\"#8b8b8b\">");
            if (isUnderline) {
                contentHtml.append("<u>");
            }
            contentHtml.append(s);
            if (isUnderline) {
                contentHtml.append("</u>");
            }
            contentHtml.append("</font>");
        } else {
            if (isUnderline) {
                contentHtml.append("<u>");
            }
            contentHtml.append(s);
            if (isUnderline) {
                contentHtml.append("</u>");
            }
        }
    }

    /**
     * Builds markup with add set to true, and skips the item when the rendered body text is empty,
     * for example markup made only of empty tags. A text-align found inside the built markup takes
     * precedence over the passed textAlign. checked holds the quote bit and count holds the full
     * flag set.
     */
    private static void emitTextItem(final Subscriber<? super DetailItem> s, final String textAlign, final String html, final int flags) {
        if (TextUtils.isEmpty(html)) return;
        final StringBuilder sb = new StringBuilder();
        appendHtml(html, flags, sb, true);
        final String html2 = sb.toString();
        if (TextUtils.isEmpty(html2)) return;
        final org.jsoup.nodes.Document doc = org.jsoup.Jsoup.parse(html2);
        if (TextUtils.isEmpty(doc.body().text())) return;

        String itemTextAlign = null;
        if (html2 != null && html2.contains("text-align")) {
            itemTextAlign = alignValue(html2);
        }
        final DetailItem item = new DetailItem(31);
        if (hasFlag(styleFlags, FLAG_LINK)) {
            // A copy is needed because linkUrls is cleared right after the emit.
            item.extras = new HashMap<>(linkUrls);
        }
        item.checked = hasFlag(FLAG_QUOTE, flags);
        item.count = flags;
        item.text = html2;
        if (!TextUtils.isEmpty(itemTextAlign))
            item.description = itemTextAlign;
        else
            item.description = textAlign;
        s.onNext(item);
        // Resetting the shared state keeps one item's link bit and hrefs out of the next item.
        styleFlags = flags;
        linkUrls.clear();
    }

    /**
     * An item with null text stands for a line break.
     */
    private static void emitBreak(final Subscriber<? super DetailItem> s) {
        final DetailItem item = new DetailItem(31);
        item.text = null;
        s.onNext(item);
    }

    /**
     * Dispatches on the trimmed class attribute, ignoring case. An empty class yields an item
     * built from src, width, height and alt, plus the href of an anchor parent. poi, pano,
     * product, video and brand each read their own attributes, and any other class emits nothing.
     */
    private static void emitElement(final Subscriber<? super DetailItem> s, final org.jsoup.nodes.Element elem) {
        final String clazz = elem.attr("class").trim();
        if (TextUtils.isEmpty(clazz)) {
            String link = null;
            final org.jsoup.nodes.Element parent = (org.jsoup.nodes.Element) elem.parentNode();
            if (TextUtils.equals(parent.tagName(), "a"))
                link = parent.attr("href");
            final String url = elem.attr("src");
            final String width = elem.attr("width");
            final String height = elem.attr("height");
            final String description = elem.attr("alt");
            final DetailItem item = new DetailItem(url, width, height, description);
            item.extra = link;
            s.onNext(item);
        } else if ("poi".equalsIgnoreCase(clazz)) {
            final String poiId = elem.attr("poi-id");
            final String url = elem.attr("src");
            s.onNext(new DetailItem(url, poiId));
        } else if ("pano".equalsIgnoreCase(clazz)) {
            final String panoId = elem.attr("pano-id");
            final DetailItem item = new DetailItem(33);
            item.id = panoId;
            s.onNext(item);
        } else if ("product".equalsIgnoreCase(clazz)) {
            final String productId = elem.attr("product-id");
            final String src = elem.attr("src");
            final DetailItem item = new DetailItem(34);
            item.id = productId;
            item.name = src;
            s.onNext(item);
        } else if ("video".equalsIgnoreCase(clazz)) {
            final String src = elem.attr("src");
            final DetailItem item = new DetailItem(100);
            item.name = src;
            final String width = elem.attr("width");
            final String height = elem.attr("height");
            item.address = width;//这两个字段存放视频的宽和高
            item.phone = height;
            s.onNext(item);
        } else if ("brand".equalsIgnoreCase(clazz)) {
            final DetailItem item = new DetailItem(56);
            item.id = elem.attr("brand-id");
            s.onNext(item);
        }
    }

    /**
     * Starts with no alignment and no flags. No method in this class calls onCompleted or onError,
     * so the caller ends the stream.
     */
    public static void parse(final org.jsoup.select.Elements elems, Subscriber<? super DetailItem> subscriber) {
        parseNodes(elems, subscriber, null, 0);
    }

    /**
     * Distinct powers of two, so the flags combine in one int.
     */
    private static final int FLAG_H1 = 2;
    private static final int FLAG_H6 = 4;
    private static final int FLAG_QUOTE = 1;
    private static final int FLAG_UNDERLINE = 8;
    private static final int FLAG_GRAY = 16;
    private static final int FLAG_LINK = 32;


    /**
     * True when the two values share any bit. Because & is symmetric, callers may pass the
     * arguments in either order, as they do.
     */
    public static boolean hasFlag(int bitMask, int flag) {
        return (bitMask & flag) != 0;
    }

    private static int addFlag(int original, int target) {
        return original | target;
    }

    /**
     * Returns the first text-align value, cut at ';', a quote or '>' and trimmed, or null if none:
     * "color:red; text-align : right;" gives "right".
     */
    private static String alignValue(final String css) {
        final Matcher m = Pattern.compile("text-align\\s*:\\s*([^;\"'>]*)").matcher(css);
        return m.find() ? m.group(1).trim() : null;
    }
}
