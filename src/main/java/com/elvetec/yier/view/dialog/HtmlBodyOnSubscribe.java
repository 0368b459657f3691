package com.elvetec.yier.view.dialog;

import com.elvetec.yier.util.DetailParser;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import rx.Observable;
import rx.Subscriber;

/**
 * Parses the given HTML and hands the content of its body element to the subscriber.
 */
final class HtmlBodyOnSubscribe implements Observable.OnSubscribe {

    private final String html;

    HtmlBodyOnSubscribe(String html) {
        this.html = html;
    }

    @Override
    public final void call(Object obj) {
        String html = this.html;
        Subscriber subscriber = (Subscriber) obj;

        subscriber.onStart();
        Document document = Jsoup.parse(html);
        DetailParser.parse(document.body().children(), subscriber);
        subscriber.onCompleted();
    }
}
