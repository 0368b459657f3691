/*
 * Item-click handler for the followed-author list. It casts the clicked item to Author and opens
 * that author through Navigator with the fragment's context; the view and position arguments go
 * unused.
 */
package com.elvetec.yier.view.topic;

import android.view.View;

import com.elvetec.yier.api.topic.mode.Author;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.recycler.ItemListeners;

final class AuthorClickListener implements ItemListeners.OnItemClickListener {
    private final AuthorCollectFragment fragment;

    AuthorClickListener(AuthorCollectFragment authorCollectFragment) {
        this.fragment = authorCollectFragment;
    }

    @Override
    public final void onItemClick(View view, int i, Object obj) {
        AuthorCollectFragment authorCollectFragment = this.fragment;
        Author author = (Author) obj;
        Navigator.openAuthor(authorCollectFragment.getContext(), author.id);
    }
}
