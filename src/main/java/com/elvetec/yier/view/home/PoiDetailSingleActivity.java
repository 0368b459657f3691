/*
 * Builds the detail screen for one POI by fetching it, picking one content entry and turning
 * everything into a flat list of DetailItem rows. loadData chains all the steps inside one
 * Observable. The chosen content, its pano, the parsed HTML body and the images come first. The
 * comments request follows, then emitSections adds scene, shop and other-say rows and completes
 * the stream. The collected list reaches the adapter on the main thread in one step, while
 * showInput and sendComment run the comment box.
 */
package com.elvetec.yier.view.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.event.CommentEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.util.DetailParser;
import com.elvetec.yier.util.KeyboardUtils;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.api.poi.mode.ContentBean;
import com.elvetec.yier.api.poi.mode.DetailPoi;
import com.elvetec.yier.api.poi.mode.ImageItem;
import com.elvetec.yier.api.poi.mode.PanoBean;
import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.api.usercenter.mode.Comment;
import com.elvetec.yier.view.poi.PoiBaseActivity;

import java.util.Collections;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class PoiDetailSingleActivity extends PoiBaseActivity {

    boolean initialLoad = true;

    @Override
    public final void onInitViews(@Nullable Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
    }

    @Override
    public final void loadData() {
        // toList emits only after s.onCompleted, which is called only at the end of the other-say
        // request in emitSections. Until then the screen gets no items. A reload (retry) shows
        // the "最新动态" header again.
        initialLoad = true;
        // The POI request feeds a hand-built emitter; subscribeOn below puts this whole body,
        // including the sort and the Jsoup parse, on the io scheduler.
        ApiClient.prepareRequest(ApiClient.getPoiService().poiDetail(poiId), this::showLoadingDialog)
                .flatMap(poi -> {
                    detailPoi = poi;
                    return Observable.<DetailItem>unsafeCreate(s -> {
                                s.onStart();
                                List<ContentBean> beans = poi.contentList;
                                // Sorting runs only when contentId is not -1, and it reorders
                                // poi.contentList in place, so detailPoi sees the new order as
                                // well.
                                if (contentId != -1)
                                    Collections.sort(beans, new PoiDetailContentComparator(this));
                                // Needs at least one entry, since get(0) throws on an empty list;
                                // after a sort, index 0 is the entry this screen shows.
                                ContentBean contentBean = beans.get(0);
                                DetailItem item = new DetailItem(poi);
                                item.content = contentBean;
                                this.contentBean = contentBean;
                                s.onNext(item);

                                PanoBean pano = contentBean.pano;
                                if (pano != null) {
                                    DetailItem panoItem = new DetailItem(32);
                                    panoItem.pano = pano;
                                    panoItem.poi = detailPoi;
                                    s.onNext(panoItem);
                                }

                                Document document = Jsoup.parse(contentBean.composition);
                                // DetailParser pushes its rows into the same subscriber, so they
                                // land after the pano row and before the image rows.
                                DetailParser.parse(document.body().children(), s);

                                List<ImageItem> images = contentBean.images;
                                if (images != null && !images.isEmpty()) {
                                    for (ImageItem img : images) {
                                        DetailItem imageItem = new DetailItem(img.image, img.width, img.height, img.comment);
                                        s.onNext(imageItem);
                                    }
                                }
                                // Only page 1 of comments is fetched, and the rest of the chain
                                // continues from inside this subscription, so nothing further is
                                // emitted until it answers.
                                ApiClient.handleResponse(ApiClient.getPoiService().poiComments(poiId, 1))
                                        .subscribe(c -> {
                                            if (c.list.isEmpty()) {
                                                DetailItem commentEmptyItem = new DetailItem(58);
                                                commentEmptyItem.id = poiId;
                                                s.onNext(commentEmptyItem);
                                            } else {
                                                List<Comment> comments = c.list;
                                                // At most two comments are previewed: five returned
                                                // comments become a subList view of the first two.
                                                if (comments.size() > 2) {
                                                    comments = c.list.subList(0, 2);
                                                }
                                                DetailItem commentItem = new DetailItem(57);
                                                commentItem.id = poiId;
                                                commentItem.comments = comments;
                                                s.onNext(commentItem);
                                            }
                                            // emitSections is called on both success and error, so
                                            // a failed comment request costs only the comment row.
                                            emitSections(s, detailPoi);
                                        }, e1 -> {
                                            handleError(e1);
                                            emitSections(s, detailPoi);
                                        });
                            }
                    );
                }).subscribeOn(Schedulers.io()).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(detailItems -> {
            showEmptyView();
            adapter.setItems(detailItems);
            showPoiDetail();
        }, this::handleError);
    }

    /**
     * Ranks the entry whose id equals contentId before the others: with contentId 7, id 7 gives -1
     * and ids 3 or 9 give 1.
     */
    final int compareToCurrent(ContentBean bean) {
        return bean.id == contentId ? -1 : 1;
    }

    /**
     * Appends the rows that come after the comments: scene rows, shop rows and up to five
     * other-say rows, then completes s once the other-say request completes.
     */
    private void emitSections(Subscriber<? super DetailItem> s, DetailPoi poi) {
        //similar scenarios
        int scenesSize = poi.contentList.size();
        // Three or more entries use code 45 and exactly two use code 44, each after the same
        // leading row and titled divider; zero or one entry adds nothing.
        if (scenesSize > 2) {
            s.onNext(new DetailItem(41));
            DetailItem divider = new DetailItem(36);
            divider.title = "更多场景";
            s.onNext(divider);
            DetailItem similarScenes = new DetailItem(45);
            similarScenes.poi = poi;
            s.onNext(similarScenes);
        } else if (scenesSize == 2) {
            s.onNext(new DetailItem(41));
            DetailItem divider = new DetailItem(36);
            divider.title = "更多场景";
            s.onNext(divider);
            DetailItem similarScenes = new DetailItem(44);
            similarScenes.poi = poi;
            s.onNext(similarScenes);
        }

        ShopBean shop = poi.shop;
        if (shop != null) {
            // Shop rows need categories or showcase to be non-empty, and both lists must be
            // non-null because isEmpty is called on each.
            if (!shop.categories.isEmpty() || !shop.showcase.isEmpty()) {
                s.onNext(new DetailItem(41));
                //shop info
                if (TextUtils.isEmpty(shop.name))
                    shop.name = poi.name;
                if (!shop.categories.isEmpty()) {
                    // hasShop is set only when categories exist; a showcase-only shop gets goods
                    // rows but leaves hasShop unchanged.
                    poi.hasShop = true;
                    DetailItem shopItem = new DetailItem(38);
                    shopItem.shop = shop;
                    s.onNext(shopItem);
                }

                //recommended shopping
                if (!shop.showcase.isEmpty()) {
                    DetailItem goods = new DetailItem(39);
                    goods.shop = shop;
                    s.onNext(goods);
                }
            }
        }

        //other say
        ApiClient.handleResponse(ApiClient.getPoiService().poiOtherSay(poiId, pageIndex))
                .flatMap(otherSay -> Observable.from(otherSay.list))
                .limit(5)
                .map(otherSay -> {
                    // limit(5) caps these rows at five however long the page is; the page comes
                    // from the pageIndex field, not a fixed 1.
                    DetailItem otherItem = new DetailItem(37);
                    otherItem.otherSay = otherSay;
                    return otherItem;
                })
                .subscribe(new PoiDetailItemEmitter(this, s),
                        new PoiDetailErrorHandler(this, s),
                        s::onCompleted);
    }

    /**
     * Only acts while the box is hidden, so repeated calls while it is shown do nothing. It then
     * shows the keyboard, wires the send button, binds validation between that button and the
     * text, and registers a keyboard listener on the box.
     */
    public final void showInput() {
        if (mInput.getVisibility() != View.VISIBLE) {
            mInput.setVisibility(View.VISIBLE);
            KeyboardUtils.showKeyboard(this, mText);

            mCommit.setOnClickListener(new PoiDetailClickListener(this));
            ViewTextHelper.bindValidation(mCommit, mText);

            KeyboardUtils.addKeyboardListener(this, mInput, 0,
                    new PoiDetailInputVisibility(this));
        }
    }

    /**
     * Without a login the login screen opens and nothing is sent; the typed text stays in the box.
     */
    final void sendComment() {
        String content = mText.getText().toString();
        if (!UserPrefs.isLoggedIn()) {
            Navigator.openLogin(this);
        } else {
            Comment comment = new Comment();
            comment.text = content;
            ApiClient.subscribeResult(ApiClient.getPoiService().postComment(poiId, comment),
                    c -> {
                        // On success the new comment is posted on RxBus with poiId for other
                        // subscribers, then the box is cleared and the keyboard hidden; on failure
                        // the text is kept.
                        RxBus.getInstance().post(new CommentEvent(c, poiId));
                        mText.setText(null);
                        hideKeyboard();
                    }, this::handleError);
        }
    }

}
