/*
 * Screen that hosts the shop list: it reads the category extra from its intent, adds a
 * HomeShopFragment for it into the container on first creation, and turns the second toolbar icon
 * into a search button. Views are fetched through a lazily built per-activity cache.
 */
package com.elvetec.yier.view.home;

import android.os.Bundle;
import android.view.View;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.widget.ThemeImageView;

import java.util.HashMap;

public final class HomeShopActivity extends SupportActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_home_shop;
    }

    @Override
    public final void onInitViews(Bundle state) {
        super.onInitViews(state);

        String category = getIntent().getStringExtra("category");
        // A non-null state means the fragment manager restores the earlier fragment, so adding
        // another here would stack a second list.
        if (state == null) {
            loadRootFragments(R.id.fl_container, HomeShopFragment.newInstance(category));
        }

        setTitleText("");

        ((ThemeImageView) _$_findCachedViewById(R.id.iv_2)).setImageResource(R.drawable.ic_search);
        ((ThemeImageView) _$_findCachedViewById(R.id.iv_2)).setVisibility(View.VISIBLE);
        ((ThemeImageView) _$_findCachedViewById(R.id.iv_2)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Navigator.openSearch(HomeShopActivity.this, 0);
            }
        });
    }

    /**
     * Keyed by Integer view id; a lookup that finds nothing stores null, so that id is searched
     * again on the next call.
     */
    private HashMap _$_findViewCache;

    // Looks a view up once and keeps it for later calls
    private View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view;
        view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
