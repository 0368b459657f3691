/*
 * Builds the rows of a place detail list from a list of DetailItem. getItemType maps each item to
 * a view type, onCreateItemViewHolder turns that type into a holder with a matching layout, and
 * bindItem passes the item to the holder. Two nested holders are defined here: a header that shows
 * the place's name, logo, address, hours, phone and campaigns, and a plain section title. The
 * header can keep a repeating campaign timer alive across binds.
 */
package com.elvetec.yier.view.home;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvetec.yier.R;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.api.poi.mode.Campaign;
import com.elvetec.yier.api.poi.mode.ContentBean;
import com.elvetec.yier.api.poi.mode.DetailPoi;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.view.comment.summary.PoiCommentHolder;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.DetailPioHolder;
import com.elvetec.yier.view.recycler.ImageParseHolder;
import com.elvetec.yier.view.recycler.LoadMoreRecyclerAdapter;
import com.elvetec.yier.view.recycler.TextParseHolder;
import com.elvetec.yier.view.recycler.VideoParseHolder;
import com.elvetec.yier.view.topic.TopicDetailAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class PoiDetailAdapter extends LoadMoreRecyclerAdapter<DetailItem> {

    @Override
    public final int getItemType(int position) {
        // With an empty list the parent class decides the type, because there is no item to read.
        int type = list.isEmpty() ? super.getItemType(position) : list.get(position).type;
        if (!list.isEmpty() && type == 100) {
            // type 100 items get a view type unique to their position
            type = type * 10 + position;
        }
        // Example: a type-100 item at position 3 gives 100 * 10 + 3 = 1003, and one at position 0
        // gives 1000; other types are returned unchanged.
        return type;
    }

    @Override
    public final BindableViewHolder<DetailItem> onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates the layout for one view type; unknown types fall through to default.
        switch (viewType) {
            case 35:
                return new PoiHeadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_detail_poi_header, parent, false));
            case 36:
                return new PoiTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_title_triangle_16, parent, false));
            case 32:
                return new DetailPioHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_detail_poi, parent, false));
            case 37:
            // Types 37 and 40 share one holder and layout.
            case 40:
                return new OtherSayImgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_detail_poi_other_say_img, parent, false));
            case 38:
                return new PoiCategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_detail_poi_category, parent, false));
            case 39:
                return new PoiGoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_detail_poi_goods, parent, false));
            case 41:
                return new PoiDetailEmptyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_detail_poi_divider, parent, false));
            case 42:
                return new PoiTextTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_detail_poi_text_title, parent, false));
            case 44:
                return new MulPoiSingleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_detail_single_poi, parent, false));
            case 45:
                return new MulPoisHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_detail_pois, parent, false));
            case 46:
                // Type 46 reuses the caption holder defined in HomeAdapter, with the topic caption
                // layout.
                return new HomeAdapter.CaptionHolder<>(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_topic_caption, parent, false));
            case 30:
                return new ImageParseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_topic_detail_image, parent, false));
            case 31:
                return new TextParseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_topic_detail_text, parent, false));
            case 34:
                return new TopicDetailAdapter.ProductHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_topic_detail_product, parent, false));
            // Types 57 and 58 both use the comment holder; it is inflated through ViewInflater,
            // not LayoutInflater.
            case 57:
            case 58:
                return new PoiCommentHolder(ViewInflater.inflate(R.layout.holder_poi_comment, parent));
            default:
                // Values from 1000 up come from the type-100 rule in getItemType and get a video
                // holder.
                if (viewType >= 1000) {
                    // So every type-100 item gets its own video holder type, since no two
                    // positions share a view type.
                    return new VideoParseHolder(ViewInflater.inflate(R.layout.holder_parse_video, parent));
                }
                // A type with no mapping is logged, then given a bare View that hides itself when
                // bound, so the row does not show.
                Log.e("TAG", "onViewHolderCreate: 这种类型创建返回空了：" + viewType);
                return new BindableViewHolder<DetailItem>(new View(parent.getContext())) {
                    @Override
                    public final void bindData(DetailItem object) {
                        itemView.setVisibility(View.GONE);
                    }
                };
        }
    }

    /**
     * The detail sits in a LoadRecyclerView, which adds an empty footer row after the last item.
     */
    @Override
    public final BindableViewHolder<DetailItem> createBottomViewHolder(View view) {
        // The footer reuses the empty holder of type 41, the same class used for divider rows.
        return new PoiDetailEmptyHolder(view);
    }

    @Override
    public final void bindItem(BindableViewHolder<DetailItem> holder, int position) {
        // This switch reads the item's own type and not the view type, so type-100 items (view
        // type 1000 and up) land in default.
        DetailItem item = list.get(position);
        // Holders are recycled, so a click listener from a row bound earlier is removed before the
        // new item is bound.
        holder.itemView.setOnClickListener(null);
        switch (item.type) {
            case 40:
            case 37:
                holder.bindData(item);
                break;
            case 44:
                holder.bindData(item);
                break;
            case 45:
                holder.bindData(item);
                break;
            case 35:
                holder.bindData(item);
                break;
            case 30:
                holder.bindData(item);
                break;
            case 34:
                holder.bindData(item);
                break;
            case 46:
                holder.bindData(item);
                break;
            case 31:
                holder.bindData(item);
                break;
            case 42:
                holder.bindData(item);
                break;
            case 39:
                holder.bindData(item);
                break;
            case 38:
                holder.bindData(item);
                break;
            case 32:
                holder.bindData(item);
                break;
            // Type 41 rows are never bound, so their holder shows only its inflated layout.
            case 41:
                break;
            case 36:
                holder.bindData(item);
                break;
            default:
                // Every other type, including video items, binds the same way as the cases listed
                // above.
                holder.bindData(item);
                break;
        }
    }

    /**
     * Header row for a place; its twelve views are connected by ButterKnife.bind in the
     * constructor.
     */
    static class PoiHeadHolder extends BindableViewHolder<DetailItem> {
        @BindView(R.id.tv_poi_addr)
        TextView mAddr;
        @BindView(R.id.tv_poi_title)
        TextView mTitle;
        @BindView(R.id.tv_poi_bref)
        TextView mBref;
        @BindView(R.id.tv_poi_time)
        TextView mTime;
        @BindView(R.id.iv_poi_logo)
        ImageView mLogo;
        @BindView(R.id.iv_theme)
        ImageView mTheme;
        @BindView(R.id.iv_call)
        ImageView mCall;
        @BindView(R.id.divider)
        View mDivider;
        @BindView(R.id.time_addr_ontainer)
        ViewGroup mContainer;
        @BindView(R.id.tv_title)
        TextView mContentTitle;
        @BindView(R.id.campaign_container)
        ViewGroup mCampaignContainer;
        @BindView(R.id.tv_campaign)
        TextView mCampaignText;

        /**
         * Handle for the repeating campaign timer; it outlives a single bind, so a later bind can
         * see whether a timer is still running.
         */
        private Subscription campaignSubscription;

        public PoiHeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public final void bindData(DetailItem object) {
            // The theme icon gets a new click handler on each bind, which holds this holder.
            mTheme.setOnClickListener(new PoiHeadLikeClick(this));
            DetailPoi poi = object.poi;
            List<Campaign> campaigns;
            if (poi == null) {
                mCampaignContainer.setVisibility(View.GONE);
                // With no poi the method returns here, so no view other than the campaign box is
                // changed on this bind.
                return;
            } else {
                campaigns = poi.campaigns;
                if (campaigns == null || campaigns.isEmpty()) {
                    mCampaignContainer.setVisibility(View.GONE);
                } else {
                    mCampaignContainer.setVisibility(View.VISIBLE);
                    final int size = campaigns.size();
                    // The first campaign is shown first in both cases; with one campaign it is all
                    // that is shown.
                    final Campaign campaign = campaigns.get(0);
                    if (size > 1) {
                        // A timer is started only if none is running, so a rebind while one runs
                        // keeps the old timer and the list it was given, and skips the text and
                        // click setup below.
                        if (campaignSubscription == null || campaignSubscription.isUnsubscribed()) {
                            mCampaignText.setText(campaign.name);
                            // Emits every 4 seconds on the main thread and passes each tick to
                            // CampaignRotateAction with this holder, the campaign list and its
                            // size; errors are only printed.
                            campaignSubscription = Observable.interval(4, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                    .subscribe(new CampaignRotateAction(this, campaigns, size), Throwable::printStackTrace);
                            // The subscription is passed to the activity only when the holder's
                            // context is a SupportActivity; in any other context nothing else
                            // holds it.
                            if (itemView.getContext() instanceof SupportActivity) {
                                ((SupportActivity) itemView.getContext()).addSubscription(campaignSubscription);
                            }
                            mCampaignContainer.setOnClickListener(new PoiHeadListClick(this, campaigns));
                        }
                    } else {
                        mCampaignText.setText(campaign.name);
                        // With a single campaign there is no timer, and a click goes to that one
                        // campaign.
                        mCampaignContainer.setOnClickListener(new CampaignClick(this, campaign));
                    }
                }
            }
            String addr = poi.address;
            final String call = poi.tel;
            boolean addrShow = false, timeShow = false;
            // The phone icon and its divider are shown or hidden together, depending only on
            // whether a phone number exists.
            if (TextUtils.isEmpty(call)) {
                mCall.setVisibility(View.GONE);
                mDivider.setVisibility(View.GONE);
            } else {
                mCall.setVisibility(View.VISIBLE);
                mDivider.setVisibility(View.VISIBLE);
                mCall.setOnClickListener(new PoiHeadShareClick(this, call));
            }
            if (!TextUtils.isEmpty(addr)) {
                addrShow = true;
                mAddr.setVisibility(View.VISIBLE);
                mAddr.setText(String.format("地址：%s", addr));
                // The address is shown even without coordinates, but it is clickable only when
                // coordinates exist.
                if (poi.coordinate != null) {
                    mAddr.setOnClickListener(new PoiHeadDetailClick(this, poi));
                }
            } else {
                mAddr.setVisibility(View.GONE);
            }
            String time = poi.businessHour;
            if (!TextUtils.isEmpty(time)) {
                timeShow = true;
                mTime.setVisibility(View.VISIBLE);
                mTime.setText(String.format("营业时间：%s", time));
            } else {
                mTime.setVisibility(View.GONE);
            }
            // The address-and-time box is hidden only when both lines are hidden; if either is
            // shown, the box stays visible.
            mContainer.setVisibility(!addrShow && !timeShow ? View.GONE : View.VISIBLE);
            mTitle.setText(poi.name);
            String logo = poi.logoImage;
            if (TextUtils.isEmpty(logo)) {
                mLogo.setVisibility(View.GONE);
            } else {
                mLogo.setVisibility(View.VISIBLE);
                // R.drawable.shape_empt is passed as the placeholder while the logo loads.
                ImageLoader.loadWithPlaceholderRes(mLogo, logo, R.drawable.shape_empt);
            }
            ContentBean contentBean = object.content;
            mContentTitle.setText(contentBean.title);
            try {
                // With more than one entry in contentList the brief comes from the item's content,
                // otherwise from the place. Example: a size of 2 uses contentBean.brief, while a
                // size of 1 or a null list uses poi.brief. Any exception raised while choosing
                // falls back to poi.brief.
                mBref.setText(poi.contentList != null && poi.contentList.size() > 1 ? contentBean.brief : poi.brief);
            } catch (Exception e) {
                e.printStackTrace();
                mBref.setText(poi.brief);
            }
        }
    }

    /**
     * Section title row that shows only the item's title.
     */
    static class PoiTitleHolder extends BindableViewHolder<DetailItem> {
        @BindView(R.id.tv_title)
        TextView mTitle;

        public PoiTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public final void bindData(DetailItem object) {
            mTitle.setText(object.title);
        }
    }
}
