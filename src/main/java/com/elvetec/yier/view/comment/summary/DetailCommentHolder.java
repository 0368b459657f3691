/*
 * Shows a preview of up to two comments under a detail item and keeps it current. On the first
 * bind the holder records the item id, hides both containers and asks the subclass to reload
 * through refreshComments. Later binds pick either the comment list or an empty state with an
 * add-comment entry. A CommentEvent with a matching id also calls refreshComments. Subclasses
 * supply the reload and both click actions, and setComments stores fetched comments on the bound
 * item for a later bind to read.
 */
package com.elvetec.yier.view.comment.summary;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.api.usercenter.mode.Comment;
import com.elvetec.yier.api.usercenter.mode.User;
import com.elvetec.yier.util.DateUtils;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.event.CommentEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.widget.shadow.CircleImageView;

import java.util.List;

import rx.functions.Action1;

public abstract class DetailCommentHolder extends BindableViewHolder {

    /**
     * Stays null until the first bind ends, and that null is what marks a bind as the first one.
     * setComments writes only to this item.
     */
    private DetailItem currentItem;
    /**
     * Id of the item this preview belongs to; it is set on the first bind and compared with
     * incoming event ids.
     */
    String detailId;

    public DetailCommentHolder(View view) {
        super(view, false);
        // The subscription is made once per holder, keyed on the view's context; errors from the
        // event stream go to StackTraceLogger.
        RxBus.getInstance().subscribe2(getContext(), CommentEvent.class, new Action1<CommentEvent>() {

            @Override
            public final void call(CommentEvent commentEvent) {
                // An empty or null event id is ignored, even when detailId is empty as well, so an
                // item without an id never refreshes from events.
                if (!TextUtils.isEmpty(commentEvent.id)
                        && TextUtils.equals(commentEvent.id, DetailCommentHolder.this.detailId)) {
                    DetailCommentHolder.this.refreshComments();
                }
            }
        }, (Action1) StackTraceLogger.INSTANCE);
    }

    @Override
    public final void bindData(Object obj) {
        DetailItem t = (DetailItem) obj;
        if (t != null) {
            // First bind: only the id is taken and a reload is requested, so nothing is drawn and
            // both containers stay hidden.
            if (this.currentItem == null) {
                this.detailId = t.getId();
                LinearLayout linearLayout = (LinearLayout) this.itemView.findViewById(R.id.single_comment_container);
                linearLayout.setVisibility(View.GONE);
                linearLayout = (LinearLayout) this.itemView.findViewById(R.id.mul_comment_container);
                linearLayout.setVisibility(View.GONE);
                refreshComments();
                // currentItem is assigned after refreshComments returns, so a setComments call
                // made inside that call finds no item and stores nothing.
                currentItem = t;
            } else {
                DetailItem detailItem = t;
                currentItem = t;
                // Items of type 57 always use the comment list layout
                boolean showList;
                // Example: a type-57 item with a null list still takes the list branch, where
                // showComments draws no rows but wires both entries.
                if (detailItem.getType() == 57) {
                    showList = true;
                } else {
                    List<Comment> comments = t.comments;
                    // With no comments and a type other than 57, the empty state with the
                    // add-comment entry is shown instead. A type-58 item whose reload failed
                    // still has no list.
                    showList = comments != null && !comments.isEmpty();
                }
                if (showList) {
                    List<Comment> comments = t.comments;
                    showComments(comments);
                } else {
                    showEmptyState();
                }
            }
        }
    }

    /**
     * Implemented by subclasses to reload the comments for detailId; it is called on the first
     * bind and on each matching CommentEvent.
     */
    public abstract void refreshComments();

    /**
     * Stores the list on the bound item without redrawing; it has no effect until the first bind
     * has completed.
     */
    public final void setComments(List<Comment> list) {
        DetailItem detailItem = currentItem;
        if (detailItem != null) {
            detailItem.comments = list;
        }
    }

    /**
     * Shows the zero-comment container and hides the list. Taps on its add entry go to
     * onAddCommentClick, and each call replaces the earlier listener.
     */
    public final void showEmptyState() {
        LinearLayout linearLayout = (LinearLayout) this.itemView.findViewById(R.id.single_comment_container);
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout = (LinearLayout) this.itemView.findViewById(R.id.mul_comment_container);
        linearLayout.setVisibility(View.GONE);
        ((LinearLayout) this.itemView.findViewById(R.id.zero_add_comment)).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DetailCommentHolder.this.onAddCommentClick();
            }
        });
    }

    /**
     * Inflates one holder_comment row, fills it the way CommentItemHolder does, shows its divider
     * only when asked, and appends it, so rows keep call order.
     */
    private void addCommentView(Comment comment, boolean showDivider) {
        View inflate = ViewInflater.inflate(R.layout.holder_comment, (LinearLayout) this.itemView.findViewById(R.id.comment_list_container));
        User author = comment != null ? comment.user : null;
        ImageLoader.loadImage((CircleImageView) inflate.findViewById(R.id.iv_author), author != null ? author.getAvatar() : null);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_author);
        textView.setText(author != null ? author.getAlias() : null);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_comment_date);
        textView2.setText(DateUtils.formatDate(comment != null ? comment.createdAt : null, "yyyy-MM-dd"));
        textView = (TextView) inflate.findViewById(R.id.tv_comment_text);
        textView.setText(comment != null ? comment.text : null);
        if (showDivider) {
            View findViewById = inflate.findViewById(R.id.comment_divider);
            findViewById.setVisibility(View.VISIBLE);
        } else {
            View findViewById = inflate.findViewById(R.id.comment_divider);
            findViewById.setVisibility(View.GONE);
        }
        ((LinearLayout) this.itemView.findViewById(R.id.comment_list_container)).addView(inflate);
    }

    /**
     * A null or empty list draws no rows. Only the first two are drawn; with two or more, the
     * first row gets a divider and the second does not.
     */
    public final void showComments(List<? extends Comment> list) {
        LinearLayout linearLayout = (LinearLayout) this.itemView.findViewById(R.id.single_comment_container);
        linearLayout.setVisibility(View.GONE);
        linearLayout = (LinearLayout) this.itemView.findViewById(R.id.mul_comment_container);
        linearLayout.setVisibility(View.VISIBLE);
        ((LinearLayout) this.itemView.findViewById(R.id.comment_list_container)).removeAllViews();
        if (list == null || list.isEmpty()) {
            // no rows to draw
        } else if (list.size() == 1) {
            addCommentView((Comment) list.get(0), false);
        } else {
            addCommentView((Comment) list.get(0), true);
            addCommentView((Comment) list.get(1), false);
        }
        ((LinearLayout) this.itemView.findViewById(R.id.add_comment)).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DetailCommentHolder.this.onAddCommentClick();
            }
        });
        ((TextView) this.itemView.findViewById(R.id.tv_all_comments)).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DetailCommentHolder.this.onViewAllClick();
            }
        });
    }

    public abstract void onAddCommentClick();

    public abstract void onViewAllClick();
}
