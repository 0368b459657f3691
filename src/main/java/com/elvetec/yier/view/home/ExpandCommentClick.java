/*
 * Expands a collapsed comment in an InSpacePoiHolder: it marks the item visible, raises the line
 * limit to 100 and hides the expand control. The item flag records the expanded state on the data
 * itself.
 */
package com.elvetec.yier.view.home;

import android.view.View;

import com.elvetec.yier.api.home.mode.HomeInfo;

final class ExpandCommentClick implements View.OnClickListener {
        private final InSpacePoiHolder holder;
        private final HomeInfo.Item item;

        ExpandCommentClick(InSpacePoiHolder inSpacePoiHolder, HomeInfo.Item _item) {
            holder = inSpacePoiHolder;
            item = _item;
        }

        @Override
        public void onClick(View v) {
            item.visible = true;
            holder.mComment.setMaxLines(100);
            holder.mExpand.setVisibility(View.GONE);
        }
    }
