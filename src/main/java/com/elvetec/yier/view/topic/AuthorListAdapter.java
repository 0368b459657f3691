/*
 * Adapter for author rows that inflates holder_author_list for each holder and binds an Author's
 * avatar, name and description into it. It extends EmptyStateAdapter, which the author screens use
 * for showEmptyView, showErrorView and their item lists. bindItem feeds the item at each position
 * to the holder's bindData.
 */
package com.elvetec.yier.view.topic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.topic.mode.Author;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;

public final class AuthorListAdapter extends EmptyStateAdapter<Author> {

    static class AuthorListHolder extends BindableViewHolder {

        @BindView(R.id.tv_desc)
        TextView mDes;

        @BindView(R.id.tv_author)
        TextView mAuthor;

        @BindView(R.id.iv_cover)
        ImageView mIv;

        public AuthorListHolder(View view) {
            super(view);
        }

        @Override
        public final void bindData(Object obj) {
            Author author = (Author) obj;
            // A null author leaves the row untouched, so a reused holder keeps the previous
            // author's contents.
            if (author != null) {
                // The avatar URL is loaded with shape_empt shown as the placeholder.
                ImageLoader.loadWithPlaceholderRes(this.mIv, author.avatar, R.drawable.shape_empt);
                this.mAuthor.setText(author.name);
                this.mDes.setText(author.description);
            }
        }
    }

    @Override
    public final BindableViewHolder<Author> onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        return new AuthorListHolder(ViewInflater.inflate(R.layout.holder_author_list, viewGroup));
    }

    @Override
    public final void bindItem(BindableViewHolder<Author> bindableViewHolder, int i) {
        // Binds the item at adapter position i from the adapter's list.
        bindableViewHolder.bindData(list.get(i));
    }
}
