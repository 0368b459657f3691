/*
 * Maps the three radio button ids of the home tab bar to tab indices 0, 1 and 2. For each one it
 * passes HomeContainerFragment's three child fragments to showHideFragments, then writes the
 * container's currentTab field directly, so the container keeps the index of the last tab switched
 * to.
 */
package com.elvetec.yier.view.home.tab;

import android.widget.RadioGroup;

import com.elvetec.yier.R;

/**
 * Shows the fragment of the checked tab, hides the others and records the tab index.
 */
final class HomeTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    private final HomeContainerFragment fragment;

    HomeTabCheckListener(HomeContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_poi: {
                fragment.showHideFragments(fragment, fragment.homeTopicFragment, fragment.homeShopFragment, fragment.homeTopicsFragment);
                fragment.currentTab = 0;
                break;
            }
            case R.id.rb_product: {
                fragment.showHideFragments(fragment, fragment.homeShopFragment, fragment.homeTopicFragment, fragment.homeTopicsFragment);
                fragment.currentTab = 1;
                break;
            }
            case R.id.rb_topic: {
                fragment.showHideFragments(fragment, fragment.homeTopicsFragment, fragment.homeTopicFragment, fragment.homeShopFragment);
                fragment.currentTab = 2;
                break;
            }
            // Any other id changes neither the visible fragment nor currentTab, so the stored
            // index keeps pointing at the previous tab.
            default:
                break;
        }
    }
}
