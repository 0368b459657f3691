/*
 * Shows one scene of a POI that has several content entries, chosen by the DETAIL_POI and
 * CURRENT_POS intent extras. loadData turns that entry into pano, title, parsed body and image
 * rows. A load-more gesture on the footer opens the next scene as a new screen and finishes this
 * one, and every finish returns the POI as the result.
 */
package com.elvetec.yier.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.ViewGroup;

import com.elvetec.yier.util.DetailParser;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.api.poi.mode.ContentBean;
import com.elvetec.yier.api.poi.mode.ImageItem;
import com.elvetec.yier.api.poi.mode.PanoBean;
import com.elvetec.yier.view.poi.PoiBaseActivity;
import com.elvetec.yier.view.widget.refresh.ItemTypes;
import com.elvetec.yier.view.widget.refresh.NextAreaFooter;
import com.elvetec.yier.view.widget.refresh.PowerRefreshLayout;
import com.elvetec.yier.view.widget.refresh.RefreshFooter;
import com.elvetec.yier.view.widget.refresh.RefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 多场景解析
 */

public class PoiMulParseActivity extends PoiBaseActivity {

    private int pos;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The intent is read before super.onCreate, so detailPoi and contentBean are set before
        // the base setup; the base setup is skipped when no POI was passed.
        final boolean error = loadFromIntent(getIntent());
        if (!error) {
            super.onCreate(savedInstanceState);

            List<ContentBean> contentList = detailPoi.contentList;
            // There is a next scene when pos is not the last index: with 3 entries, pos 1 gives
            // true and pos 2 gives false.
            boolean hasNext = contentList != null && pos < contentList.size() - 1;
            setupRefresh(hasNext);
        }
    }

    /**
     * Returns true only when the DETAIL_POI extra is missing; pos defaults to 0, and contentBean
     * is set only when pos lies inside contentList.
     */
    private boolean loadFromIntent(Intent intent) {
        detailPoi = intent.getParcelableExtra("DETAIL_POI");
        pos = intent.getIntExtra("CURRENT_POS", 0);

        boolean error = false;
        if (detailPoi == null) {
            error = true;
            finish();
        } else {
            List<ContentBean> contentList = detailPoi.contentList;
            if (contentList != null && pos < contentList.size()) {
                contentBean = contentList.get(pos);
            } else {
                finish();
            }
        }
        return error;
    }

    private void setupRefresh(final boolean hasNext) {
        PowerRefreshLayout prl = mRefreshLayout;
        // The same footer object serves as both footerView and refreshFooter, added at full width
        // and wrap-content height (-1 and -2).
        final NextAreaFooter footer = new NextAreaFooter(this, hasNext);
        prl.footerView = footer;
        prl.refreshFooter = (RefreshFooter) footer;
        prl.addView(footer, new ViewGroup.LayoutParams(-1, -2));
        mRefreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public final void onRefresh() {
            }

            @Override
            public final void onLoadMore() {
                Log.e(TAG, "onLoadMore: ");
                PowerRefreshLayout refreshLayout = mRefreshLayout;
                // These three steps put the layout into its loading-more state before the jump;
                // without a next scene only that state change happens.
                refreshLayout.loadingMore = true;
                refreshLayout.changeState(ItemTypes.TYPE_12);
                refreshLayout.postDelayed(refreshLayout.loadMoreRunnable, 0);
                if (hasNext) {
                    // The next screen receives the same POI object and pos + 1; this one then
                    // finishes and sends the POI back as its result.
                    Navigator.openPoiMulParse(PoiMulParseActivity.this, detailPoi, pos + 1);
                    finish();
                }
            }
        });
    }

    @Override
    public final void loadData() {
        Observable.<DetailItem>create(s -> {
            s.onStart();

            PanoBean pano = contentBean.pano;
            // Here the pano row is emitted even when contentBean.pano is null.
            DetailItem panoItem = new DetailItem(32);
            panoItem.pano = pano;
            panoItem.poi = detailPoi;
            s.onNext(panoItem);

            DetailItem title = new DetailItem(42);
            title.title = contentBean.title;
            s.onNext(title);

            Document document = Jsoup.parse(contentBean.composition);
            DetailParser.parse(document.body().children(), s);

            List<ImageItem> images = contentBean.images;
            if (images != null && !images.isEmpty()) {
                for (ImageItem img : images) {
                    DetailItem imageItem = new DetailItem(img.image, img.width, img.height, img.comment);
                    s.onNext(imageItem);
                }
            }

            // Completion is what lets toList hand the collected rows to the main thread.
            s.onCompleted();
        })
        .subscribeOn(Schedulers.io())
        .toList()
        .doOnSubscribe(this::showLoadingDialog)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(detailItems -> {
            showEmptyView();
            adapter.setItems(detailItems);
            showPoiDetail();
        }, this::handleError);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The adapter list is copied into a new ArrayList before being saved under LIST_DATA.
        outState.putParcelableArrayList("LIST_DATA", new ArrayList<>(adapter.list));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void finish() {
        // Runs on every finish, including the early ones from loadFromIntent, so the caller always
        // gets RESULT_OK with DETAIL_POI, which is null when none was passed.
        Intent intent = new Intent();
        intent.putExtra("DETAIL_POI", detailPoi);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance rereads the extras and rebuilds the rows; the footer set up in
        // onCreate is left as it was.
        loadFromIntent(intent);
        loadData();
    }
}
