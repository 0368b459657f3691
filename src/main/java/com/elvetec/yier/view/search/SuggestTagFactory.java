/*
 * Rx Func1 step that turns one SearchInfo into a themed TintTextView tag showing its value. The
 * tag uses the activity's padding, and the view it returns is the TextView type that
 * SuggestViewAdder casts and adds.
 */
package com.elvetec.yier.view.search;

import android.graphics.Color;
import android.view.Gravity;

import com.elvetec.yier.R;
import com.elvetec.yier.api.mode.SearchInfo;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.view.widget.TintTextView;

import rx.functions.Func1;

final class SuggestTagFactory implements Func1<Object, TintTextView> {

    private final SearchActivity activity;

    @Override
    public final TintTextView call(Object keyword) {
        SearchActivity activity = this.activity;
        // The emitted item must be a SearchInfo; anything else throws ClassCastException.
        final SearchInfo searchInfo = (SearchInfo) keyword;
        final TintTextView textView = new TintTextView(activity);
        textView.setText(searchInfo.value);
        textView.setTextSize(14.0f);
        textView.setTextColor(activity.getResources().getColor(R.color.theme_color_text));
        textView.setBackgroundColor(ThemeHelper.isNightTheme() ? 0xff414141 : 0xfff1f1f1);
        // The same padding from the activity is used on all four sides.
        textView.setPadding(activity.padding, activity.padding, activity.padding, activity.padding);
        textView.setGravity(Gravity.CENTER);
        // This call runs after the resource colour, so this theme-based colour is the one that
        // shows.
        textView.setTextColor(ThemeHelper.isNightTheme() ? Color.WHITE : 0xff808080);
        return textView;
    }

    SuggestTagFactory(SearchActivity activity) {
        this.activity = activity;
    }

}
