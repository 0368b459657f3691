/*
 * Fills one comment row from a Comment: the author's avatar, the author's alias, the creation date
 * as year-month-day, and the comment text. A null comment, or a comment without a user, does not
 * throw here. In that case each of these views is simply given null.
 */
package com.elvetec.yier.view.comment.summary;

import android.view.View;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.usercenter.mode.Comment;
import com.elvetec.yier.api.usercenter.mode.User;
import com.elvetec.yier.util.DateUtils;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.widget.shadow.CircleImageView;

public final class CommentItemHolder extends BindableViewHolder {

    public CommentItemHolder(View view) {
        super(view, false);
    }

    @Override
    public final void bindData(Object obj) {
        // The cast assumes the adapter binds only Comment objects here; any other type throws
        // ClassCastException.
        Comment comment = (Comment) obj;
        User author = comment != null ? comment.user : null;
        ImageLoader.loadImage((CircleImageView) this.itemView.findViewById(R.id.iv_author), author != null ? author.getAvatar() : null);
        TextView textView = (TextView) this.itemView.findViewById(R.id.tv_author);
        textView.setText(author != null ? author.getAlias() : null);
        textView = (TextView) this.itemView.findViewById(R.id.tv_comment_date);
        textView.setText(DateUtils.formatDate(comment != null ? comment.createdAt : null, "yyyy-MM-dd"));
        textView = (TextView) this.itemView.findViewById(R.id.tv_comment_text);
        textView.setText(comment != null ? comment.text : null);
    }
}
