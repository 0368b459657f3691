package com.elvetec.yier.view.home.tab;

import android.widget.RadioGroup;

import com.elvetec.yier.R;

/**
 * Shows the fragment of the checked tab, hides the others and records the tab index.
 */
final class HomeTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    private final HomeContainerFragment m;

    HomeTabCheckListener(HomeContainerFragment m) {
        this.m = m;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The first fragment passed is shown and the other two are hidden. currentTab follows the
        // button order: 0 poi, 1 product, 2 topic. Any other id changes nothing.
        switch (checkedId) {
            case R.id.rb_poi: {
                m.showHideFragments(m, m.homeTopicFragment, m.homeShopFragment, m.homeTopicsFragment);
                m.currentTab = 0;
                break;
            }
            case R.id.rb_product: {
                m.showHideFragments(m, m.homeShopFragment, m.homeTopicFragment, m.homeTopicsFragment);
                m.currentTab = 1;
                break;
            }
            case R.id.rb_topic: {
                m.showHideFragments(m, m.homeTopicsFragment, m.homeTopicFragment, m.homeShopFragment);
                m.currentTab = 2;
                break;
            }
            default:
                break;
        }
    }
}
