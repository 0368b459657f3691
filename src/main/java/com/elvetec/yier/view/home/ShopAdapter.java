/*
 * Lists DetailPoi entries as shop cards. When the list is empty the item type comes from
 * EmptyStateAdapter; otherwise every position uses type 12. onCreateItemViewHolder maps type 12 to
 * ShopHolder on the holder_shop_info layout. The static showDistance flag, shared by all
 * instances, decides whether each card shows distance or read count.
 */
package com.elvetec.yier.view.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvetec.yier.R;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.api.poi.mode.DetailPoi;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;

import java.text.DecimalFormat;
import java.util.List;

public final class ShopAdapter extends EmptyStateAdapter<DetailPoi> {


    private static final String TAG = ShopHolder.class.getSimpleName();
    /**
     * Static, so a change affects every ShopAdapter at its next bind, not only one list.
     */
    public static boolean showDistance = false;

    @Override
    public final int getItemType(int position) {
        if (list.isEmpty()) {
            return super.getItemType(position);
        } else {
            return 12;
        }
    }

    @Override
    public final BindableViewHolder<DetailPoi> onCreateItemViewHolder(ViewGroup parent, int viewType) {
        BindableViewHolder<DetailPoi> holder = null;
        switch (viewType) {
            case 12:
                // Inflated with attachToRoot false; the RecyclerView attaches the view itself.
                holder = new ShopHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_shop_info, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public final void bindItem(BindableViewHolder<DetailPoi> viewHolder, int position) {
        int viewType = getItemType(position);
        if (!list.isEmpty()) {
            // The position check keeps positions past the data list from being bound here.
            if (position < list.size()) {
                DetailPoi detailPoi = list.get(position);
                switch (viewType) {
                    case 12:
                        viewHolder.bindData(detailPoi);
                        break;
                }
            }
        }
    }

    //======================= inner holder ====================
    static final class ShopHolder extends BindableViewHolder {

        @BindView(R.id.iv_shop) ImageView mIv;
        @BindView(R.id.tv_shop_title) TextView mTitle;
        @BindView(R.id.tv_shop_brief) TextView mBrief;
        @BindView(R.id.tv_shop_category) TextView mCategory;
        @BindView(R.id.container_campain) ViewGroup mCampainContainer;
        @BindView(R.id.tv_campaign_des) TextView mCampaign;
        @BindView(R.id.tv_distance) TextView mDistance;
        @BindView(R.id.tv_read_count) TextView mReadCount;
        @BindView(R.id.tv_show_member) View mShowMember;

        @Override
        public final void bindData(Object itemData) {
            DetailPoi poi = (DetailPoi) itemData;
            // A null poi leaves the views with whatever an earlier bind put there.
            if (poi != null) {
                ImageLoader.loadWithSpinner(mIv, poi.titleImage + HomeConstants.imageSuffix800Slim);
                mTitle.setText(poi.name);
                mTitle.requestLayout();
                mBrief.setText(poi.brief);
                List<String> tags = poi.tags;
                // At most two tags are shown, joined with "  |  ": ["a", "b", "c"] becomes "a  |
                // b".
                if (tags.size() > 2) {
                    tags = tags.subList(0, 2);
                }
                mCategory.setText(TextUtils.join("  |  ", tags));

                ViewTextHelper.bindCampaign(poi.currentCampaign, mCampainContainer, mCampaign);

                if (showDistance) {
                    mDistance.setVisibility(View.VISIBLE);
                    mReadCount.setVisibility(View.GONE);
                    // distance is given in meters
                    String distance = poi.coordinate.distance;
                    DecimalFormat format = new DecimalFormat("###0.0");
                    String distanceText;
                    // An empty distance or 0 gives "--", above 10000 gives "10km+", and 1001 to
                    // 10000 gives kilometres with one decimal (1500 gives "1.5km"). Up to 1000
                    // stays in metres: 800 gives "800m" and 1000 gives "1000m".
                    if (TextUtils.isEmpty(distance)) {
                        distanceText = "--";
                    } else {
                        // Long.parseLong throws NumberFormatException for a non-integer distance
                        // such as "12.5".
                        long meters = Long.parseLong(distance);
                        if (meters == 0L) {
                            distanceText = "--";
                        } else if (meters > 10000L) {
                            distanceText = "10km+";
                        } else if (meters > 1000L) {
                            distanceText = String.format("%skm", format.format(meters * 0.001));
                        } else {
                            distanceText = String.format("%sm", Long.valueOf(meters));
                        }
                    }
                    mDistance.setText(distanceText);
                } else {
                    mDistance.setVisibility(View.GONE);
                    mReadCount.setVisibility(View.VISIBLE);
                    mReadCount.setText(poi.viewCount);
                }

                // A member value of 0 hides mShowMember; any other value shows it.
                mShowMember.setVisibility(poi.member == 0 ? View.GONE : View.VISIBLE);
            }
        }

        public ShopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
