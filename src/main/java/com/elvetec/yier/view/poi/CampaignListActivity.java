/*
 * Activity that lists the campaigns passed in the intent under "CAMPAIGNS", with no network
 * loading. When that list is null or empty, it finishes right after super.onCreate. Otherwise it
 * sets the title and back action, attaches a CampaignAdapter with a click listener bound to this
 * activity, and hands the whole list to the adapter. The adapter makes a CampaignHolder for every
 * view type, and each holder shows the cover, name and description.
 */
package com.elvetec.yier.view.poi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.poi.mode.Campaign;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.LoadMoreRecyclerAdapter;

import java.util.ArrayList;

public class CampaignListActivity extends SupportActivity {
   @BindView(R.id.recycler)
   RecyclerView mRecyclerView;

   @Override
   public final int getLayoutId() {
      return R.layout.activity_campaign_list;
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The campaigns come only from the intent; nothing here fetches them.
      ArrayList<Campaign> list = this.getIntent().getParcelableArrayListExtra("CAMPAIGNS");
      if (list != null && !list.isEmpty()) {
         setTitleText("近期活动");
         setBackListener();
         LoadMoreRecyclerAdapter<Campaign> adapter = new CampaignAdapter();
         LinearLayoutManager manager = new LinearLayoutManager(this);
         mRecyclerView.setLayoutManager(manager);
         adapter.attachTo(mRecyclerView);
         // The click listener is set before setItems, so the first rows shown already respond to
         // clicks.
         adapter.clickListener = new CampaignItemClickListener(this);
         adapter.setItems(list);
      } else {
         finish();
      }
   }

   static final class CampaignAdapter extends LoadMoreRecyclerAdapter<Campaign> {
      @Override
      public final BindableViewHolder<Campaign> onCreateItemViewHolder(ViewGroup parent, int viewType) {
         // The view type is ignored; every row uses the same campaign layout.
         return new CampaignHolder(ViewInflater.inflate(R.layout.holder_campaign, parent));
      }

      @Override
      public final void bindItem(BindableViewHolder<Campaign> viewHolder, int appendIndex) {
         viewHolder.bindData(list.get(appendIndex));
      }
   }

   static class CampaignHolder extends BindableViewHolder {
      @BindView(R.id.iv_campaign)
      ImageView mIv;
      @BindView(R.id.tv_campaign_title)
      TextView mtitle;
      @BindView(R.id.tv_campaign_brief)
      TextView mbrief;

      public CampaignHolder(View itemView) {
         super(itemView);
      }

      @Override
      public final void bindData(Object data) {
         Campaign campaign = (Campaign) data;
         // A null campaign leaves the holder's views untouched, so a recycled row keeps its
         // earlier contents.
         if (campaign != null) {
            // Passes the cover image address and the shape_empt drawable resource to the loader
            // together.
            ImageLoader.loadWithResources(mIv,
                  campaign.coverImage,
                  R.drawable.shape_empt
            );
            mtitle.setText(campaign.name);
            mbrief.setText(campaign.description);
         }
      }
   }
}
