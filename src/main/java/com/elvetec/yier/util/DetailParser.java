package com.elvetec.yier.util;

import android.text.TextUtils;
import android.util.Log;

import com.elvetec.yier.api.DetailItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

import rx.Subscriber;

public final class DetailParser {

    private static int styleFlags = 0;
    private static HashMap<String, String> linkUrls = new HashMap<>();

    private static void parseNodes(final org.a.d.c_2 nodes,
                                   final Subscriber<? super DetailItem> s,
                                   final String textAlign,
                                   final int flags) {
        new StringBuilder("parse: ").append(nodes.um());
        final Iterator<org.jsoup.nodes.h> it = nodes.iterator();
        while (it.hasNext()) {
            final org.jsoup.nodes.h elem = it.next();
            styleFlags = flags;
            String align;
            if (TextUtils.isEmpty(textAlign)) {
                final String style = elem.dv("style");
                if (style != null && style.contains("text-align")) {
                    align = style.substring(style.indexOf("text-align:") + 11).trim();
                } else {
                    align = null;
                }
            } else {
                align = textAlign;
            }

            if (TextUtils.equals("blockquote", elem.boT.bqS)) {
                styleFlags = addFlag(FLAG_QUOTE, styleFlags);
                parseNodes(elem.ur(), s, textAlign, styleFlags);
                continue;
            } else if (TextUtils.equals("h1", elem.boT.bqS)) {
                new StringBuilder("parse:这是一个h1 ").append(elem.ug());
                styleFlags = addFlag(FLAG_H1, styleFlags);
            } else if (TextUtils.equals("h6", elem.boT.bqS)) {
                new StringBuilder("parse:这是一个h6 ").append(elem.ug());
                styleFlags = addFlag(FLAG_H6, styleFlags);
            }

            elem.ug();
            final org.a.d.c_2 children = elem.dq("img,iframe");
            String ownHtml = elem.ug();
            if (children != null && !children.isEmpty()) {
                final int count = children.size();
                for (int i = 0; i < count; ++i) {
                    final org.jsoup.nodes.h e = children.get(i);
                    final String[] pf = ownHtml.split(Pattern.quote(e.um()));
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

                continue;
            }

            String html = elem.ug();
            if (TextUtils.isEmpty(elem.uw())) {
                if (!TextUtils.isEmpty(html) && html.contains("<br>")) {
                    emitBreak(s);
                }
                continue;
            }

            emitText(s, align, html, styleFlags);
        }
    }

    private static void emitText(final Subscriber<? super DetailItem> s, final String textAlign, String html, final int flags) {
        if (TextUtils.isEmpty(html)) return;
        if (org.a.a_2.di(html).dq("br").size() > 0) {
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

    private static void appendHtml(String html, final int flags, final StringBuilder contentHtml, boolean add) {
        if (!html.startsWith("<span") || add) {
            html = "<span>" + html + "</span>";
        }
        final org.jsoup.nodes.f_2 doc = org.a.a_2.di(html);
        final org.a.d.c_2 spanList = doc.dq("body > *");
        for (final org.jsoup.nodes.h span : spanList) {
            //设置颜色和下划线
            String styleValue = span.dv("style");
            int spanFlags = flags;
            if (styleValue.contains("color")) {
                spanFlags = addFlag(FLAG_GRAY, spanFlags);
            }
            if (styleValue.contains("text-decoration: underline") || styleValue.contains("text-decoration:underline")) {
                spanFlags = addFlag(FLAG_UNDERLINE, spanFlags);
            }
            final org.a.d.c_2 nestedSpanList = span.dq("* > span");
            if (!nestedSpanList.isEmpty()) {
                //嵌套span标签内容,拆分concat
                final org.jsoup.nodes.h nestedSpan = nestedSpanList.get(0);
                final String nestedHtml = nestedSpan.um();

                String[] spanHtmlArr = span.um().split(Pattern.quote(nestedHtml), 2);

                if (spanHtmlArr.length == 2) {
                    appendStyled(contentHtml, spanFlags, spanHtmlArr[0]);
                    appendHtml(nestedHtml, spanFlags, contentHtml, false);
                    appendHtml(spanHtmlArr[1], spanFlags, contentHtml, false);

                    new StringBuilder("addContent:[0]: ").append(spanHtmlArr[0]);
                    new StringBuilder("addContent:[1]: ").append(spanHtmlArr[1]);

                } else if (spanHtmlArr.length == 1) {
                    Log.e("TAG", "addContent: 只有一个没发切割：：" + span.um());
                    appendHtml(nestedHtml, spanFlags, contentHtml, false);
                    appendHtml(spanHtmlArr[0], spanFlags, contentHtml, false);
                } else {
                    Log.e("TAG", "addContent: 没发切割：：" + span.um());
                }
                new StringBuilder("addContent: 嵌套span标签：").append(span.ug());
                continue;
            }
            //a标签处理
            org.a.d.c_2 aElementList = span.dq("a");
            String spanHtml = span.um();
            if (null != aElementList && !aElementList.isEmpty()) {
                final org.jsoup.nodes.h aElement = aElementList.get(0);
                final String aHtml = aElement.um();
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
            String text = span.ug();
            appendStyled(contentHtml, spanFlags, text);
        }
    }

    private static void appendLink(StringBuilder contentHtml, org.jsoup.nodes.h aElement) {
        String href = aElement.dv("href");
        String aText = aElement.uw();
        linkUrls.put(aText, href);
        styleFlags = addFlag(styleFlags, FLAG_LINK);
        String format = String.format("%s<u>%s</u>%s", "<font color=\"#68AEFF\">", aText, "</font>");
        contentHtml.append(format);
    }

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

    private static void emitTextItem(final Subscriber<? super DetailItem> s, final String textAlign, final String html, final int flags) {
        if (TextUtils.isEmpty(html)) return;
        final StringBuilder sb = new StringBuilder();
        appendHtml(html, flags, sb, true);
        final String html2 = sb.toString();
        if (TextUtils.isEmpty(html2)) return;
        final org.jsoup.nodes.f_2 doc = org.a.a_2.di(html2);
        if (TextUtils.isEmpty(doc.a("body", doc).uw())) return;

        String itemTextAlign = null;
        if (html2 != null && html2.contains("text-align")) {
            itemTextAlign = html2.substring(html2.indexOf("text-align:") + 11).trim();
        }
        final DetailItem item = new DetailItem(31);
        if (hasFlag(styleFlags, FLAG_LINK)) {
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
        styleFlags = 0;
        linkUrls.clear();
    }

    private static void emitBreak(final Subscriber<? super DetailItem> s) {
        final DetailItem item = new DetailItem(31);
        item.text = null;
        s.onNext(item);
    }

    private static void emitElement(final Subscriber<? super DetailItem> s, final org.jsoup.nodes.h elem) {
        final String clazz = elem.dv("class").trim();
        if (TextUtils.isEmpty(clazz)) {
            String link = null;
            final org.jsoup.nodes.h parent = (org.jsoup.nodes.h) elem.bpp;
            if (TextUtils.equals(parent.boT.bqS, "a"))
                link = parent.dv("href");
            final String url = elem.dv("src");
            final String width = elem.dv("width");
            final String height = elem.dv("height");
            final String description = elem.dv("alt");
            final DetailItem item = new DetailItem(url, width, height, description);
            item.extra = link;
            s.onNext(item);
        } else if ("poi".equalsIgnoreCase(clazz)) {
            final String poiId = elem.dv("poi-id");
            final String url = elem.dv("src");
            s.onNext(new DetailItem(url, poiId));
        } else if ("pano".equalsIgnoreCase(clazz)) {
            final String panoId = elem.dv("pano-id");
            final DetailItem item = new DetailItem(33);
            item.id = panoId;
            s.onNext(item);
        } else if ("product".equalsIgnoreCase(clazz)) {
            final String productId = elem.dv("product-id");
            final String src = elem.dv("src");
            final DetailItem item = new DetailItem(34);
            item.id = productId;
            item.name = src;
            s.onNext(item);
        } else if ("video".equalsIgnoreCase(clazz)) {
            final String src = elem.dv("src");
            final DetailItem item = new DetailItem(100);
            item.name = src;
            final String width = elem.dv("width");
            final String height = elem.dv("height");
            item.address = width;//这两个字段存放视频的宽和高
            item.phone = height;
            s.onNext(item);
        } else if ("brand".equalsIgnoreCase(clazz)) {
            final DetailItem item = new DetailItem(56);
            item.id = elem.dv("brand-id");
            s.onNext(item);
        }
    }

    public static void parse(final org.a.d.c_2 elems, Subscriber<? super DetailItem> subscriber) {
        parseNodes(elems, subscriber, null, 0);
    }

    private static final int FLAG_H1 = 2;
    private static final int FLAG_H6 = 4;
    private static final int FLAG_QUOTE = 1;
    private static final int FLAG_UNDERLINE = 8;
    private static final int FLAG_GRAY = 16;
    private static final int FLAG_LINK = 32;


    public static boolean hasFlag(int bitMask, int flag) {
        return (bitMask & flag) != 0;
    }

    private static int addFlag(int original, int target) {
        return hasFlag(original, target) ? target : (original | target);
    }
}
