/*
 * Click handler that calls the fragment's advanceGuide with the container and target views given
 * at construction, so each click advances the fragment's guide using those two views.
 */
package com.elvetec.yier.view.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

final class ToggleViewsClick implements View.OnClickListener {
        private final HomeTopicFragment fragment;
        private final ViewGroup container;
        private final View target;
        private final LinearLayout layout;
        private final LinearLayout secondLayout;
        private final View secondView;
        ToggleViewsClick(HomeTopicFragment homeTopicFragment, ViewGroup _container, View _target, LinearLayout _layout, LinearLayout _secondLayout, View _secondView) {
            fragment = homeTopicFragment;
            container = _container;
            target = _target;
            layout = _layout;
            secondLayout = _secondLayout;
            secondView = _secondView;
        }

        @Override
        public void onClick(View v) {
            fragment.advanceGuide(container, target);
        }
    }
