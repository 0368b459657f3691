/*
 * Turns a topic's DetailItem list into RecyclerView rows: getItemType reads each item's type code,
 * onCreateItemViewHolder maps that code to a holder and layout, and bindItem hands the item to the
 * holder's bindData. Header, text and image rows render straight from the item. The POI, panorama
 * and product holders fetch their detail through ApiClient when the item does not carry it and
 * pass the response to an action object that receives the holder. Codes without a holder get an
 * empty view that hides itself.
 */
package com.elvetec.yier.view.topic;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.api.poi.mode.Campaign;
import com.elvetec.yier.api.poi.mode.DetailPoi;
import com.elvetec.yier.api.poi.mode.PanoBean;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.api.topic.mode.Author;
import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.event.TypedPointEvent;
import com.elvetec.yier.image.AspectRatioImageTarget;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.PriceViewBinder;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.view.TopicPoiLayout;
import com.elvetec.yier.view.comment.summary.TopicCommentHolder;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.ImageParseHolder;
import com.elvetec.yier.view.recycler.LoadMoreRecyclerAdapter;
import com.elvetec.yier.view.recycler.TextParseHolder;
import com.elvetec.yier.view.recycler.VideoParseHolder;
import com.elvetec.yier.view.topic.holder.ProductBrandHolder;
import com.elvetec.yier.view.widget.SubscribeLayout;

import java.util.List;

/**
 * 专题详情
 */

public final class TopicDetailAdapter extends LoadMoreRecyclerAdapter<DetailItem> {

    /**
     * Type codes compared with DetailItem.type; they serve directly as view types, except
     * ITEM_TYPE_EXT, which getItemType widens per position.
     */
    static final int ITEM_TYPE_EXT = 100;
    static final int ITEM_TYPE_HEADER = 35;
    static final int ITEM_TYPE_TEXT = 31;
    static final int ITEM_TYPE_IMAGE = 30;
    static final int ITEM_TYPE_POI = 32;
    static final int ITEM_TYPE_PRODUCT = 34;
    static final int ITEM_TYPE_PANO = 33;
    static final int ITEM_TYPE_PRODUCT_BRAND = 56;

    @Override
    public final int getItemType(int position) {
        int type;
        // With an empty list the superclass chooses the type, and bindItem binds nothing.
        if (!list.isEmpty()) {
            DetailItem item = list.get(position);
            // For type 100 at position 3 the view type becomes 1003, which the default branch of
            // onCreateItemViewHolder sees as above 1000 and turns into a VideoParseHolder.
            type = item.type;
            // each video item gets its own view type
            if (type == ITEM_TYPE_EXT) type = type * 10 + position;
        } else
            type = super.getItemType(position);
        return type;
    }

    @Override
    public final long getItemId(int position) {
        // Ids follow the index, so an item keeps its id only while its position stays the same.
        return (long) position;
    }

    @Override
    public final BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        BindableViewHolder holder;
        switch (viewType) {
            case ITEM_TYPE_TEXT:
                // Text, image, POI, product and header rows inflate with LayoutInflater without
                // attaching to parent; the other rows go through ViewInflater.
                holder = new TextParseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_topic_detail_text, parent, false));
                break;
            case ITEM_TYPE_IMAGE:
                holder = new ImageParseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_topic_detail_image, parent, false));
                break;
            case ITEM_TYPE_POI:
                holder = new PoiHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_topic_detail_poi, parent, false));
                break;
            case ITEM_TYPE_PRODUCT_BRAND:
                holder = new ProductBrandHolder(ViewInflater.inflate(R.layout.holder_topic_product_brand, parent));
                break;
            // Codes 57 and 58 share the comment summary holder and layout.
            case 57:
            case 58:
                holder = new TopicCommentHolder(ViewInflater.inflate(R.layout.holder_poi_comment, parent));
                break;
            case ITEM_TYPE_PANO:
                holder = new PanoHolder(ViewInflater.inflate(R.layout.layout_pano, parent));
                break;
            case ITEM_TYPE_PRODUCT:
                holder = new ProductHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_topic_detail_product, parent, false));
                break;
            case ITEM_TYPE_HEADER:
                holder = new TopicHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_topic_detail_header, parent, false));
                break;
            default:
                // Any other code, for example 99, gets a bare View set to GONE on bind, so the row
                // takes no space.
                if (viewType > ITEM_TYPE_EXT * 10)
                    holder = new VideoParseHolder(ViewInflater.inflate(R.layout.holder_parse_video, parent));
                else {
                    holder = new BindableViewHolder<DetailItem>(new View(parent.getContext())) {
                        @Override
                        public final void bindData(DetailItem data) {
                            itemView.setVisibility(View.GONE);
                        }
                    };
                }
                break;
        }
        return holder;
    }

    @Override
    public final void bindItem(BindableViewHolder holder, int position) {
        // With a non-empty list every item reaches bindData once; header, text and image rows
        // first drop any click listener on their item view, while POI, product and pano rows
        // return early because their holders attach their own listeners in bindData.
        if (!list.isEmpty()) {
            DetailItem item = list.get(position);
            switch (item.type) {
                case ITEM_TYPE_IMAGE:
                case ITEM_TYPE_TEXT:
                case ITEM_TYPE_HEADER:
                    holder.itemView.setOnClickListener(null);
                    break;
                case ITEM_TYPE_POI:
                case ITEM_TYPE_PRODUCT:
                case ITEM_TYPE_PANO:
                    holder.bindData(item);
                    return;
                default:
                    break;
            }
            holder.bindData(item);
        }
    }

    /**
     * Nothing is released on recycle: holders keep their views, listeners and cached data until
     * the next bind.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    /**
     * 头部
     */
    static class TopicHeaderHolder extends BindableViewHolder<DetailItem> implements View.OnClickListener {

        @BindView(R.id.tv_header_author)
        TextView mAuthor;
        @BindView(R.id.ll_author_container)
        ViewGroup mAuthorContainer;
        @BindView(R.id.iv_cover)
        ImageView mIv;
        @BindView(R.id.topic_header_title)
        TextView mTitle;
        @BindView(R.id.ss_layout)
        SubscribeLayout mContainer;

        /**
         * topic comes from every bind with a non-null item; author is only assigned for topics
         * whose type is not "product".
         */
        Topic topic;
        private Author author;

        @Override
        public final void bindData(DetailItem data) {
            // A null item or topic leaves the views as the previous bind left them.
            if (data == null) return;
            this.topic = data.topic;
            if (this.topic == null) return;

            mTitle.setText(topic.title);
            // Product topics hide the whole author row.
            if (TextUtils.equals(topic.type, "product")) {
                mAuthorContainer.setVisibility(View.GONE);
            } else {
                author = topic.author;
                if (author != null) {
                    mAuthor.setText(author.name);
                    ImageLoader.loadWithPlaceholderRes(mIv, author.avatar, R.drawable.shape_empt);
                    mContainer.bindAuthor(author);
                } else {
                    mAuthorContainer.setVisibility(View.GONE);
                }
                // Taps on the avatar and the name both go to onClick.
                mIv.setOnClickListener(this);
                mAuthor.setOnClickListener(this);
            }
        }

        TopicHeaderHolder(View itemView) {
            super(itemView);
            // Subscribes to TypedPointEvent through RxBus, tied to the view's context;
            // TopicHeaderAction receives this holder and stream errors are printed.
            RxBus.getInstance().subscribe2(itemView.getContext(), TypedPointEvent.class,
                    new TopicHeaderAction(this), Throwable::printStackTrace);
        }

        @Override
        public void onClick(View v) {
            // Opens the page of the author saved by the last non-product bind.
            Navigator.openAuthor(itemView.getContext(), author.id);
        }
    }

    /**
     * 场馆
     */
    static class PoiHolder extends BindableViewHolder<DetailItem> {

        @BindView(R.id.tpl)
        TopicPoiLayout mLayout;
        @BindView(R.id.tv_poi_name)
        TextView mTvName;
        @BindView(R.id.poi_container)
        ViewGroup mContainer;
        @BindView(R.id.container_campain)
        ViewGroup mCampainContainer;
        @BindView(R.id.tv_campaign_des)
        TextView mCampaign;

        /**
         * Copied from the bound item; null means the item carries only an id.
         */
        DetailPoi poi;

        @Override
        public final void bindData(DetailItem data) {

            this.poi = data.poi;
            // The container gets a fresh PoiClickListener on every bind.
            mContainer.setOnClickListener(new PoiClickListener(this));

            // Without embedded POI data the detail is requested by data.id, and PoiBindAction gets
            // this holder and the item; a failure is only logged, leaving the views as they were.
            if (this.poi == null) {
                ApiClient.subscribeResult(ApiClient.getPoiService().poiDetail(data.id),
                        new PoiBindAction(this, data), throwable -> Log.e("TAG", "onBind: ", throwable));
            } else {
                mTvName.setText(poi.name);
                List<Campaign> list = poi.campaigns;
                // Only the first campaign is shown; with a null or empty list bindCampaign
                // receives null.
                if (list != null && !list.isEmpty())
                    ViewTextHelper.bindCampaign(list.get(0), mCampainContainer, mCampaign);
                else
                    ViewTextHelper.bindCampaign(null, mCampainContainer, mCampaign);
                mLayout.refresh();
            }
        }

        PoiHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated PoiHolder binding, which bindData
            // needs before it touches any view.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Non-static, so each instance also holds a reference to its adapter.
     */
    class PanoHolder extends BindableViewHolder<DetailItem> {

        @BindView(R.id.tpl)
        TopicPoiLayout mLayout;

        /**
         * Holder state, not item data: bindData never reads it from the item.
         */
        PanoBean pano;

        @Override
        public final void bindData(DetailItem data) {
            itemView.setOnClickListener(new PanoClickListener(this));
            // While pano is null each bind requests the panorama for data.id, themed "night" or
            // "day" to match ThemeHelper, and PanoLoadAction receives this holder; once pano is
            // set, binds only refresh the layout.
            if (pano == null) {
                String theme = ThemeHelper.isNightTheme() ? "night" : "day";
                ApiClient.subscribeResult(ApiClient.getPoiService().panoDetail(data.id, theme),
                        new PanoLoadAction(this), e -> Log.e("TAG", "onBind: ", e));
            } else
                mLayout.refresh();
        }

        public PanoHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 商品箱
     */
    public static class ProductHolder extends BindableViewHolder<DetailItem> {

        @BindView(R.id.iv_product)
        ImageView mIv;
        @BindView(R.id.tv_pt_name)
        TextView mTvName;
        @BindView(R.id.tv_pt_des)
        TextView mTvDes;
        @BindView(R.id.tv_pt_price)
        TextView mTvPrice;
        @BindView(R.id.rb_collect)
        RadioButton mCollect;
        @BindView(R.id.rb_container)
        ViewGroup mContainer;
        @Nullable
        @BindView(R.id.tv_product_name)
        TextView mDName;
        @Nullable
        @BindView(R.id.tv_product_name2)
        TextView mName2;
        @BindView(R.id.tv_product_price)
        TextView mDPrice;

        Prodcut product;

        /**
         * Wraps mIv, so it can only be built after ButterKnife.bind has set that field.
         */
        final AspectRatioImageTarget imageHelper;

        @Override
        public final void bindData(DetailItem data) {

            // Card taps and wish-button taps get separate listeners; the wish listener also
            // receives the item.
            itemView.setOnClickListener(new ProductClickListener(this));
            mContainer.setOnClickListener(new WishClickListener(this, data));

            this.product = data.product;

            // Without embedded product data the product is fetched by data.id; ProductBindAction
            // gets the holder and item, and ProductBindErrorAction handles a failure.
            if (this.product == null) {
                ApiClient.subscribeResult(ApiClient.getProductService().product(data.id),
                        new ProductBindAction(this, data), new ProductBindErrorAction(this));
            } else {
                // The name is spread over mTvName and mName2, which is null when the layout lacks
                // tv_product_name2.
                ViewTextHelper.showOverflowText(mTvName, mName2, product.name);
                // mDName may also be null here, for the same reason.
                PriceViewBinder.bindPromotionPrice(mDName, mDPrice, mTvPrice, this.product);
                mCollect.setChecked(product.inWishes);
                mTvDes.setText(product.brief);
                // The cap goes back to 10 lines on every bind before limitLinesToHeight adjusts
                // it, so a limit from an earlier bind does not carry over.
                mTvDes.setMaxLines(10);
                ViewTextHelper.limitLinesToHeight(mTvDes);
                // The cover URL gets HomeConstants.imageSuffix500 appended before loading.
                ImageLoader.loadWithResources(mIv, product.coverImage + HomeConstants.imageSuffix500, R.drawable.shape_empt);
            }

        }

        public ProductHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must follow ButterKnife.bind, or mIv would still be null.
            imageHelper = new AspectRatioImageTarget(mIv);
        }
    }

}
