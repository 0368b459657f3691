/*
 * Item click handler for the tag list: the clicked item is cast to a String tag and passed, with
 * the owning holder's context, to Navigator.openTagTopics.
 */
package com.elvetec.yier.view.home.author;

import android.view.View;

import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.recycler.ItemListeners;

final class TagClickListener<T> implements ItemListeners.OnItemClickListener {
    final TagListHolder holder;

    TagClickListener(TagListHolder tagListHolder) {
        this.holder = tagListHolder;
    }

    @Override // com.elvetec.yier.view.recycler.ItemListeners.OnItemClickListener
    public final void onItemClick(View v, int position, Object obj) {
        Navigator.openTagTopics(this.holder.getContext(), (String) obj);
    }
}
