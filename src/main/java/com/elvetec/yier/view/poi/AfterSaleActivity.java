/*
 * Activity that shows the after-sale message thread for one order, read from the intent extras
 * "id" and "DETAIL_SHOP". onCreate finishes at once when the id is missing; otherwise it builds a
 * two-type adapter, attaches a TopScrollListener, restores a saved page and list, and loads only
 * when nothing was restored. loadDetail always fetches page 1 and passes the result to
 * AfterSaleFirstLoadedAction and errors to AfterSaleErrorAction. The same load runs on adapter
 * retry and after any RESULT_OK activity result. Platform rows read the static shopLogo and can
 * show an action button that leads to confirmReceipt or inputExpressNo through their listeners.
 */
package com.elvetec.yier.view.poi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.AfterSaleDetail;
import com.elvetec.yier.api.poi.mode.ExpressTraceRequest;
import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.api.usercenter.mode.User;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.DateUtils;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;
import com.elvetec.yier.view.recycler.TopScrollListener;

import java.util.List;

public class AfterSaleActivity extends SupportActivity {
   /**
    * Holds -1 when the intent carries no "id", which makes onCreate finish.
    */
   int orderId;
   @BindView(R.id.rv_load_more)
   RecyclerView mRecycler;

   /**
    * Restored from "CURRENT_POS" on recreation and reset to 1 by every loadDetail.
    */
   int currentPage;
   int pageCount;

   EmptyStateAdapter<AfterSaleDetail.AfterSaleBean> adapter;
   /**
    * Static, so every holder reads the logo of the most recently created activity rather than a
    * per-instance value.
    */
   private static String shopLogo;

   /**
    * Sends a "ConfirmReceipt" reply for this order; success goes to AfterSaleOrderChangedAction,
    * failure to the activity's handleError.
    */
   static void confirmReceipt(AfterSaleActivity activity) {
      ExpressTraceRequest reply = new ExpressTraceRequest("ConfirmReceipt");
      ApiClient.subscribeResult(ApiClient.getUserService().replyOrderAfterSale(activity.orderId, reply),
            new AfterSaleOrderChangedAction(activity),
            throwable -> activity.handleError(throwable)
      );
   }

   /**
    * Forwards the row's content and this order's id to the sales-return screen.
    */
   static void inputExpressNo(AfterSaleActivity activity, String content) {
      Navigator.openSalesReturn(activity, content, activity.orderId);
   }

   @Override
   public final int getLayoutId() {
      return R.layout.activity_after_sale_detail;
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      orderId = getIntent().getIntExtra("id", -1);
      // The logo is read before the id check, so it is overwritten even when the activity then
      // finishes.
      shopLogo = ((ShopBean) getIntent().getParcelableExtra("DETAIL_SHOP")).logoImage;
      if (orderId == -1) {
         // super.onCreate still runs on the early-exit path, because Android requires it before
         // finish.
         super.onCreate(savedInstanceState);
         finish();
         return;
      }
      super.onCreate(savedInstanceState);
      setTitleText(getString(R.string.after_sale_detail));
      setBackListener();

      adapter = new AfterSaleAdapter();
      mRecycler.setLayoutManager(new LinearLayoutManager(this));
      // A retry from the adapter restarts from page 1.
      adapter.retryListener = this::loadDetail;
      adapter.attachTo(mRecycler);
      mRecycler.addOnScrollListener(new TopScrollListener(mRecycler, new AfterSaleLoadMoreListener(this)));
      // On recreation, the page number and rows come from the saved bundle under "CURRENT_POS" and
      // "LIST_DATA".
      if (savedInstanceState != null) {
         currentPage = savedInstanceState.getInt("CURRENT_POS");
         List<AfterSaleDetail.AfterSaleBean> list = savedInstanceState.getParcelableArrayList("LIST_DATA");
         adapter.setItems(list);
      }
      // A non-empty restored list skips the network call; a fresh start always has an empty list
      // and loads.
      if (adapter.list.isEmpty()) {
         loadDetail();
      }
   }

   final void loadDetail() {
      // Resets to the first page, so each reload replaces the thread through the first-loaded
      // action instead of appending to it.
      currentPage = 1;
      ApiClient.subscribeResult(ApiClient.getUserService().orderAfterSaleDetail(orderId, currentPage),
            new AfterSaleFirstLoadedAction(this),
            new AfterSaleErrorAction(this)
      );
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (resultCode == Activity.RESULT_OK) {
         loadDetail();
      }
   }

   /**
    * Row for messages not owned by the platform: the logo shows the logged-in user's avatar with
    * the launcher icon as placeholder, or the default image when no user is stored.
    */
   static class AfterSaleHolderCus extends BindableViewHolder {
      @BindView(R.id.tv_info_time)
      TextView mTvTime;
      @BindView(R.id.tv_info)
      TextView mTvInfo;
      @BindView(R.id.iv_logo)
      ImageView mIvLogo;

      public AfterSaleHolderCus(View itemView) {
         super(itemView);
      }

      @Override
      public final void bindData(Object data) {
         AfterSaleDetail.AfterSaleBean info = (AfterSaleDetail.AfterSaleBean) data;
         User user = UserPrefs.getUserInfo();
         if (user != null) {
            String avatar = user.avatar;
            ImageLoader.loadWithPlaceholderRes(mIvLogo, avatar, R.drawable.ic_launcher);
         } else {
            ImageLoader.loadDefault(mIvLogo);
         }
         mTvInfo.setText(info.content);
         mTvTime.setText(DateUtils.formatDate(info.createdAt, "yyyy-MM-dd HH:mm"));
      }
   }

   /**
    * Row for platform messages, whose type chooses which action button is shown.
    */
   static class AfterSaleHolder extends BindableViewHolder {
      @BindView(R.id.tv_info_time)
      TextView mTvTime;
      @BindView(R.id.tv_info)
      TextView mTvInfo;
      @BindView(R.id.iv_logo)
      ImageView mIvLogo;
      @BindView(R.id.tv_control)
      TextView mTvControl;
      @BindView(R.id.control_container)
      ViewGroup mControl;

      /**
       * Set only when the item view's context is this activity itself; otherwise it stays null.
       */
      AfterSaleActivity activity;

      public AfterSaleHolder(View itemView) {
         super(itemView);
         if (itemView.getContext() instanceof AfterSaleActivity) {
            activity = (AfterSaleActivity) itemView.getContext();
         }
      }

      @Override
      public final void bindData(Object data) {
         final AfterSaleDetail.AfterSaleBean requestBean = (AfterSaleDetail.AfterSaleBean) data;
         // A null or empty shopLogo falls back to the default load and then an explicit launcher
         // icon.
         if (!TextUtils.isEmpty(shopLogo)) {
            ImageLoader.loadWithPlaceholderRes(mIvLogo, shopLogo, R.drawable.ic_launcher);
         } else {
            ImageLoader.loadDefault(mIvLogo);
            mIvLogo.setImageResource(R.drawable.ic_launcher);
         }
         mTvInfo.setText(requestBean.content);
         mTvTime.setText(DateUtils.formatDate(requestBean.createdAt, "yyyy-MM-dd HH:mm"));

         String type = requestBean.type;
         // An empty type hides the control; "InputExpressNo" shows the return-goods button; any
         // other non-empty type shows the confirm-product button.
         if (!TextUtils.isEmpty(type)) {
            mControl.setVisibility(View.VISIBLE);
            if (TextUtils.equals("InputExpressNo", type)) {
               mTvControl.setText(R.string.return_goods);
               mTvControl.setOnClickListener(new AfterSaleContentClickListener(this, requestBean));
            } else {
               mTvControl.setText(R.string.confirm_product);
               mTvControl.setOnClickListener(new AfterSaleHolderClickListener(this));
            }
         } else {
            mControl.setVisibility(View.GONE);
         }
      }
   }

   /**
    * Chooses the holder from each item's owner: "platform" gives type 777 and the sys layout with
    * AfterSaleHolder; any other owner, including null, gives 888 and the cus layout with
    * AfterSaleHolderCus.
    */
   static final class AfterSaleAdapter extends EmptyStateAdapter<AfterSaleDetail.AfterSaleBean> {
      @Override
      public final BindableViewHolder<AfterSaleDetail.AfterSaleBean> onCreateItemViewHolder(ViewGroup parent, int viewType) {
         BindableViewHolder<AfterSaleDetail.AfterSaleBean> viewHolder = null;
         switch (viewType) {
            // View type 777 comes from getItemType for platform items.
            case 777:
               viewHolder = new AfterSaleHolder(ViewInflater.inflate(R.layout.holder_after_sale_sys, parent));
               break;
            case 888:
               viewHolder = new AfterSaleHolderCus(ViewInflater.inflate(R.layout.holder_after_sale_cus, parent));
               break;
         }
         // Types other than 777 or 888, such as the base adapter's types, leave the holder null
         // here.
         return viewHolder;
      }

      @Override
      public final void bindItem(BindableViewHolder<AfterSaleDetail.AfterSaleBean> viewHolder, int appendIndex) {
         // appendIndex is used as a direct index into the adapter's list.
         viewHolder.bindData(list.get(appendIndex));
      }

      @Override
      public final int getItemType(int position) {
         AfterSaleDetail.AfterSaleBean item = list.get(position);
         // A null item falls back to the base adapter's type; otherwise owner "platform" yields
         // 777 and any other owner yields 888.
         return item != null ? TextUtils.equals("platform", item.owner) ? 777 : 888 : super.getItemType(position);
      }
   }
}
