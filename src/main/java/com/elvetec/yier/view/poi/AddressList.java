/*
 * Loads the user's addresses and shows them in a recycler, reloading the whole list whenever any
 * activity returns a result here. Each row shows recipient, phone and address, and marks the
 * default address by showing its container.
 */
package com.elvetec.yier.view.poi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.usercenter.mode.Address;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.FixedLinearLayoutManager;
import com.elvetec.yier.view.recycler.LoadMoreRecyclerAdapter;
import com.elvetec.yier.view.widget.ThemeImageView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Lists the user's shipping addresses. The icon opens address management and a tapped row goes to
 * AddressItemClickListener.
 */
public class AddressList extends SupportActivity {
  @BindView(R.id.rv_address)
  RecyclerView mRecycler;
  @BindView(R.id.iv2)
  ThemeImageView mIv;

  AddressListAdapter addressAdapter;

  @Override
  public final int getLayoutId() {
    return R.layout.activity_manager_address;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitleText(getString(R.string.choose_address));
    setBackListener();

    mIv.setDayDrawable(getDrawable(R.drawable.ic_setting));
    mIv.setNightDrawable(getDrawable(R.drawable.ic_setting_night));
    mIv.setOnClickListener(new AddressListClickListener(this));

    mRecycler.setLayoutManager(new FixedLinearLayoutManager(this));
    addressAdapter = new AddressListAdapter();
    // Row taps go to AddressItemClickListener, which receives this activity.
    addressAdapter.clickListener = new AddressItemClickListener(this);
    mRecycler.setAdapter(addressAdapter);
    // First load; the list stays empty until the response arrives.
    loadAddresses();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Reloads for every request and result code, including a cancelled result.
    loadAddresses();
  }

  /**
   * Fetches the whole list each time and hands it, sorted, to AddressListUpdater. An isDefault
   * of 1 sorts before 0.
   */
  private void loadAddresses() {
    // The default address is sorted to the top.
    addSubscription(
        ApiClient.handleResponse(ApiClient.getUserService().shopAddress())
            .flatMap(address -> Observable.from(address.list))
            .toSortedList((bean, other) -> Integer.compare(other.isDefault, bean.isDefault))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AddressListUpdater(this), this::handleError));
  }

  static final class AddressListAdapter extends LoadMoreRecyclerAdapter<Address.AddressBean> {
    @Override
    public BindableViewHolder<Address.AddressBean> onCreateItemViewHolder(ViewGroup parent,
        int viewType) {
      return new AddressHolder(ViewInflater.inflate(R.layout.holder_address_list, parent));
    }

    @Override
    public void bindItem(BindableViewHolder<Address.AddressBean> baseViewHolder, int position) {
      // Binds the item at position from the adapter's list.
      baseViewHolder.bindData(list.get(position));
    }
  }

  static class AddressHolder extends BindableViewHolder<Address.AddressBean> {
    @BindView(R.id.tv_address)
    TextView mAddress;
    @BindView(R.id.tv_phone)
    TextView mPhone;
    @BindView(R.id.tv_receiver)
    TextView mReceiver;
    @BindView(R.id.ll_container)
    ViewGroup mContainer;

    public AddressHolder(View itemView) {
      super(itemView);
    }

    @Override
    public final void bindData(Address.AddressBean bean) {
      // receiver_hint is used as a format string with the recipient as its one argument.
      mReceiver.setText(String.format(itemView.getContext().getString(R.string.receiver_hint),
          bean.recipient));
      mPhone.setText(bean.cellNumber);
      // Province is left out and the parts are joined with no separator: city X, district Y and
      // street Z give "地址：XYZ".
      mAddress.setText(String.format("地址：%s%s%s", bean.city, bean.district, bean.street));
      // The container is shown only for the default address and removed from layout for the
      // others.
      mContainer.setVisibility(bean.isDefault() ? View.VISIBLE : View.GONE);
    }
  }
}
