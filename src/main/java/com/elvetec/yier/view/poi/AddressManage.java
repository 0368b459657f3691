/*
 * Activity that lists the user's shop addresses. onCreate sets the title and back action,
 * subscribes to AddressEvent on the RxBus, wires the themed image button and an empty view that
 * has a click listener, and then starts the first load. loadAddresses clears the adapter, fetches
 * the address list, sorts it so default addresses come first, and hands the sorted list to
 * AddressListLoadedAction on the main thread; errors go to handleError. The same load runs again
 * after any RESULT_OK activity result. onDestroy removes the bus subscription made in onCreate.
 */
package com.elvetec.yier.view.poi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.event.AddressEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.view.recycler.FixedLinearLayoutManager;
import com.elvetec.yier.view.set.AddressAdapter;
import com.elvetec.yier.view.widget.ThemeImageView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 管理地址
 */
public class AddressManage extends SupportActivity {
   @BindView(R.id.rv_address)
   RecyclerView mRecycler;
   @BindView(R.id.iv2)
   ThemeImageView mIv;

   AddressAdapter addressAdapter;

   @Override
   public final int getLayoutId() {
      return R.layout.activity_manager_address;
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setTitleText(getString(R.string.handle_address));
      setBackListener();
      // The subscription is keyed to this activity; unsubscribe2 in onDestroy releases it, so the
      // two calls must stay paired.
      RxBus.getInstance().subscribe2(this, AddressEvent.class, new AddressManageRefresher(this), Throwable::printStackTrace);
      mIv.setDayDrawable(getDrawable(R.drawable.icon_add));
      mIv.setNightDrawable(getDrawable(R.drawable.icon_add_night));
      mIv.setOnClickListener(new AddressManageEditClickListener(this));
      mRecycler.setLayoutManager(new FixedLinearLayoutManager(this));
      addressAdapter = new AddressAdapter();
      // The empty view is inflated against the recycler and given to the adapter before attachTo,
      // so it is ready when the list has no items.
      View emptyView = ViewInflater.inflate(R.layout.layout_address_empt, mRecycler);
      emptyView.setOnClickListener(new AddressManageRefreshClickListener(this));
      addressAdapter.emptyView = emptyView;
      addressAdapter.attachTo(mRecycler);
      loadAddresses();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // The request code is ignored, so any child screen that returns RESULT_OK triggers a full
      // reload.
      if (resultCode == Activity.RESULT_OK) {
         loadAddresses();
      }
   }

   final void loadAddresses() {
      // Clearing first keeps old rows from mixing with the new result; if the request fails, the
      // list stays empty.
      addressAdapter.clearItems();
      // The comparator compares address2 against address, so the sort is descending by isDefault:
      // values 0, 1, 0 come out as 1, 0, 0, which puts the default first.
      addSubscription(
            ApiClient.handleResponse(ApiClient.getUserService().shopAddress())
                  .flatMap(address -> Observable.from(address.list))
                  .toSortedList((address, address2) -> Integer.compare(address2.isDefault, address.isDefault))
                  .doOnSubscribe(new AddressManageLoadAction(this))
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new AddressListLoadedAction(this),
                        this::handleError
                  )
      );
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      RxBus.getInstance().unsubscribe2(this);
   }
}
