/*
 * Click handler that opens the topics screen from the context of the TitleDescHolder it belongs
 * to.
 */
package com.elvetec.yier.view.home;

import android.view.View;

import com.elvetec.yier.util.Navigator;

final class TopicListClickListener implements View.OnClickListener {
    final TitleDescHolder holder;

    TopicListClickListener(TitleDescHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        Navigator.openTopics(holder.getContext());
    }
}
