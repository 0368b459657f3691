/*
 * Fills one poi row of the home list from a HomeInfo.Item: image, badge, title, brief, up to two
 * tags, campaign, an optional user comment, the read count and a member marker. The fields are set
 * by InSpacePoiHolder_ViewBinding. bindData sets or hides every view on each call because the
 * holder is reused for other rows.
 */
package com.elvetec.yier.view.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.home.mode.HomeInfo;
import com.elvetec.yier.api.poi.mode.AlbumsPoi;
import com.elvetec.yier.api.usercenter.mode.Comment;
import com.elvetec.yier.util.DateUtils;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.HomeItemPreDrawListener;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class InSpacePoiHolder extends BindableViewHolder {
    @BindView(R.id.container_campain)
    ViewGroup mCampainContainer;
    @BindView(R.id.iv_poi)
    ImageView mPoi;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_category)
    TextView mCategory;
    @BindView(R.id.tv_campaign_des)
    TextView mCampaign;
    @BindView(R.id.comment_container)
    ViewGroup mCommentContainer;
    @BindView(R.id.tv_comment)
    TextView mComment;
    @BindView(R.id.tv_author)
    TextView mAuthor;
    @BindView(R.id.iv_author)
    ImageView mAuthorLogo;
    @BindView(R.id.tv_comment_time)
    TextView mCommentDate;

    @BindView(R.id.tv_shop_brief)
    TextView mBrief;
    @BindView(R.id.tv_read_count)
    TextView mReadCount;
    @BindView(R.id.tv_poi_badge)
    TextView mBadge;
    @BindView(R.id.tv_show_member)
    View mShowMember;
    @BindView(R.id.comment_expand_container)
    View mExpand;

    public InSpacePoiHolder(View view) {
        super(view);
    }

    @Override
    public final void bindData(Object data) {
        HomeInfo.Item homeItme = (HomeInfo.Item) data;
        AlbumsPoi poi = homeItme.poi;
        // Returns without touching any view, so a recycled holder keeps the previous row's
        // content.
        if (poi == null) return;

        // Loads the title image with the 480 suffix, showing shape_empt as the placeholder.
        ImageLoader.loadWithResources(mPoi, poi.titleImage + HomeConstants.imageSuffix480, R.drawable.shape_empt);

        // 角标
        if (TextUtils.isEmpty(poi.badge)) {
            // Clears the text as well as hiding it, so no stale badge stays in the view.
            mBadge.setVisibility(View.GONE);
            mBadge.setText(null);
        } else {
            mBadge.setVisibility(View.VISIBLE);
            mBadge.setText(poi.badge);
        }

        //标题
        mTitle.setText(poi.name);
        mTitle.requestLayout();

        //简介
        mBrief.setText(poi.brief);

        // 标签 与 活动
        List<String> tags = poi.tags;

        // Keeps only the first two tags: ["a","b","c"] shows "a  |  b". Null tags leave the text
        // empty.
        if (tags != null && tags.size() > 2) {
            tags = tags.subList(0, 2);
        }
        mCategory.setText(tags == null ? null : TextUtils.join("  |  ", tags));
        ViewTextHelper.bindCampaign(poi.currentCampaign, mCampainContainer, mCampaign);
        // 展示用户评论
        Comment item = poi.comment;
        // The comment block is shown only when the poi has a comment.
        if (item != null) {
            try {
                mCommentContainer.setVisibility(View.VISIBLE);

                // Collapsed items with rank above 2 get two lines and an expand control wired to
                // ExpandCommentClick. Rank 1 or 2 hides the control. Visible items, or rank 0, get
                // up to 100 lines.
                if (!homeItme.visible && homeItme.rank != 0) {
                    if (homeItme.rank > 2) {
                        mComment.setMaxLines(2);
                        mExpand.setVisibility(View.VISIBLE);
                        mExpand.setOnClickListener(new ExpandCommentClick(InSpacePoiHolder.this, homeItme));
                    } else {
                        mExpand.setVisibility(View.GONE);
                    }
                } else {
                    mComment.setMaxLines(100);
                }

                mComment.setText(item.text);

                // Adds a pre-draw listener that receives the comment view, the item and the expand
                // control.
                mComment.getViewTreeObserver().addOnPreDrawListener(new HomeItemPreDrawListener(mComment, homeItme, mExpand));
                mAuthor.setText(item.user.alias);
                ImageLoader.loadWithPlaceholderRes(mAuthorLogo, item.user.avatar, R.drawable.shape_empt);
                // The comment date is shown as month-day ("MM-dd").
                mCommentDate.setText(DateUtils.formatDate(item.createdAt, "MM-dd"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mCommentContainer.setVisibility(View.GONE);
        }

        // Shows the view count with thousands grouping, so 12345 becomes "12,345". Zero or less
        // hides the count.
        if (poi.viewCount > 0) {
            DecimalFormat formater = new DecimalFormat(",###");
            String viewCount = String.valueOf(poi.viewCount);
            mReadCount.setText(formater.format(Double.parseDouble(viewCount)));
            mReadCount.setVisibility(View.VISIBLE);
        } else {
            mReadCount.setVisibility(View.GONE);
        }

        // The member marker is hidden only when member is 0.
        mShowMember.setVisibility(poi.member == 0 ? View.GONE : View.VISIBLE);
    }
}
