/*
 * Supplies the collection screen's tab strip: one colored title per entry in the activity's
 * tabTitles, plus a line indicator. Each title gets a TabClickListener that switches the pager to
 * that title's index. Colors are resolved through ThemeHelper from the activity's context.
 */
package com.elvetec.yier.view.user;

import android.content.Context;
import android.view.View;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.widget.indicator.navigator.LineIndicator;
import com.elvetec.yier.view.widget.indicator.navigator.base.CommonNavigatorAdapter;
import com.elvetec.yier.view.widget.indicator.navigator.base.IPagerIndicator;
import com.elvetec.yier.view.widget.indicator.navigator.base.IPagerTitleView;
import com.elvetec.yier.view.widget.indicator.navigator.title.ColorTitleView;

public final class TabAdapter extends CommonNavigatorAdapter {
	TabAdapter(CollectionActivity activity, int padding) {
		this.activity = activity;
		this.padding = padding;
	}

	@Override
	public final int getCount() {
		// The tab count comes from the title list, not from the pager's fragments.
		return this.activity.tabTitles.size();
	}

	@Override
	public final IPagerTitleView getTitleView(Context context, int index) {
		ColorTitleView simplePagerTitleView = new ColorTitleView(context);
		// Horizontal padding only, using the value the activity also used for the navigator's
		// edges.
		simplePagerTitleView.setPadding(this.padding, 0, this.padding, 0);
		// Normal and selected colors are theme-dependent resource ids, resolved when each title
		// view is created.
		simplePagerTitleView.setNormalColor(this.activity.getResources().getColor(ThemeHelper.getThemedColorId(this.activity.getContext(), R.color.theme_color_check1)));
		simplePagerTitleView.setSelectedColor(this.activity.getResources().getColor(ThemeHelper.getThemedColorId(this.activity.getContext(), R.color.theme_color_text_title)));
		simplePagerTitleView.setText((CharSequence)this.activity.tabTitles.get(index));
		// The listener captures index, so clicking title i selects pager page i.
		simplePagerTitleView.setOnClickListener((View.OnClickListener)(new TabClickListener(this, index)));
		return (IPagerTitleView)simplePagerTitleView;
	}

	@Override
	public final IPagerIndicator getIndicator(Context context) {
		LineIndicator indicator = new LineIndicator(context);
		indicator.setMode(1);
		// The line is 2dp tall, converted to pixels for the current display.
		indicator.setLineHeight(ViewInflater.dpToPx(this.activity.getContext(), 2.0));
		indicator.setColors(this.activity.getResources().getColor(ThemeHelper.getThemedColorId(this.activity.getContext(), R.color.theme_color_primary_trans)));
		return (IPagerIndicator)indicator;
	}

	final CollectionActivity activity;
	final int padding;
}
