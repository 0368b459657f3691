/*
 * Paged list of the user's vouchers. onRefresh requests currentPage and either replaces the items
 * or shows the empty or error view; loadMore requests the next page and appends it. Both go
 * through the user service's voucherList call. The list is refreshed on every onResume.
 * VoucherAdapter creates VoucherHolder rows, which render status, amount, shop range and validity
 * dates from a Voucher.
 */
package com.elvetec.yier.view.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.util.DateUtils;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.api.usercenter.mode.Voucher;
import com.elvetec.yier.base.LoadMoreActivity;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;
import com.elvetec.yier.view.recycler.BindableViewHolder;

import java.util.List;

public class CouponListActivity extends LoadMoreActivity<Voucher> {
	/**
	 * Set while a refresh request is in flight, so a further onRefresh, such as one from another
	 * onResume, does not start an overlapping request; the result path and the error path both
	 * clear it.
	 */
	private boolean refreshing;

	@Override public final int getLayoutId() {
		return R.layout.activity_coupon_list;
	}

	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter.clickListener = new VoucherClickListener(this);
		setTitleText("我的礼券");
	}

	@Override protected void onResume() {
		super.onResume();
		refresh();
	}

	@Override public final EmptyStateAdapter<Voucher> getRecyclerAdapter() {
		EmptyStateAdapter<Voucher> adapter = new VoucherAdapter();
		// The empty view is inflated against the recycler so it can be shown when a refresh
		// returns no vouchers.
		adapter.emptyView = ViewInflater.inflate(R.layout.layout_voucher_empt, mRecycler);
		return adapter;
	}

	@Override public final void loadMore() {
		// currentPage is incremented before the request, so with currentPage at 1 this asks for
		// page 2.
		ApiClient.subscribeResult(ApiClient.getUserService().voucherList(++currentPage), list -> {
			// A null result is ignored; otherwise paging state is updated from list.page before
			// the items are appended.
			if (list != null) {
				handlePage(list.page);
				adapter.addItems(list.list);
			}
		}, this::onLoadError);
	}

	@Override public final void onRefresh() {
		if (refreshing) return;
		refreshing = true;
		// Refresh requests currentPage as it stands rather than a fixed first page.
		ApiClient.subscribeResultWithStart(ApiClient.getUserService().voucherList(currentPage),
				list -> {
					refreshing = false;
					hideLoading();
					if (list != null) {
						List<Voucher> tmpList = list.list;
						// An empty page shows the empty view without calling handlePage or
						// setItems.
						if (tmpList.isEmpty())
							adapter.showEmptyView();
						else {
							handlePage(list.page);
							adapter.setItems(tmpList);
						}
					}
				}, e -> {
					refreshing = false;
					handleError(e);
					// The error view is shown after the shared error handling runs.
					adapter.showErrorView(true);
				}, new CouponRefreshListener(this));
	}

	/**
	 * Row for one voucher; its status decides whether the container is selected and which status
	 * label appears.
	 */
	static class VoucherHolder extends BindableViewHolder {
		@BindView(R.id.tv_coupon_price) TextView mPrice;
		@BindView(R.id.ll_container) ViewGroup mContainer;
		@BindView(R.id.tv_coupon_range) TextView mRange;
		@BindView(R.id.tv_coupon_time) TextView mTime;
		@BindView(R.id.tv_coupon_type) TextView mType;
		@BindView(R.id.tv_coupon_status) TextView mStatus;

		@Override public final void bindData(Object item) {
			Voucher voucher = (Voucher) item;
			if (voucher != null) {
				// A null status throws NullPointerException in a string switch; a status other
				// than these four changes neither the label nor the container state.
				switch (voucher.status) {
					case "available":
						// Available and not-yet-started vouchers keep the container selected;
						// expired and redeemed ones are deselected and get a status label.
						mContainer.setSelected(true);
						mStatus.setVisibility(View.GONE);
						break;
					case "expired":
						mStatus.setVisibility(View.VISIBLE);
						mStatus.setText(R.string.voucher_no_effect);
						mContainer.setSelected(false);
						break;
					case "redeemed":
						mStatus.setVisibility(View.VISIBLE);
						mStatus.setText(R.string.voucher_used);
						mContainer.setSelected(false);
						break;
					case "notstarted":
						mStatus.setVisibility(View.VISIBLE);
						mStatus.setText(R.string.voucher_unstart);
						mContainer.setSelected(true);
						break;
				}
				String price = ViewTextHelper.formatPriceTrimmed(voucher.amount);

				mPrice.setText(String.format("%s元", price));
				// Any non-empty shop list means only some shops accept the voucher; a null or
				// empty list means all shops do.
				String range = voucher.shops != null &&
						!voucher.shops.isEmpty() ? itemView.getContext().getString(R.string.some_shops_useable) :
						itemView.getContext().getString(R.string.all_shops_useable);
				mRange.setText(range);
				String validFrom = voucher.validFrom;
				String validTo = voucher.validTo;
				String available;
				// The date text depends on which bounds exist: only an end gives the usable-before
				// text, only a start gives the usable-after text, both give a range, and neither
				// gives the any-time text.
				if (TextUtils.isEmpty(validFrom) && !TextUtils.isEmpty(validTo)) {
					available = DateUtils.formatDate(validTo, "yyyy.MM.dd");
					mTime.setText(String.format(itemView.getContext().getString(R.string.usable_before), available));
				} else if (!TextUtils.isEmpty(validFrom) && TextUtils.isEmpty(validTo)) {
					available = DateUtils.formatDate(validFrom, "yyyy.MM.dd");
					mTime.setText(String.format(itemView.getContext().getString(R.string.usable_after), available));
				} else if (!TextUtils.isEmpty(validFrom) && !TextUtils.isEmpty(validTo)) {
					boolean isSameYear = DateUtils.isSameYear(validFrom, validTo);
					String start = DateUtils.formatDate(validFrom, "yyyy.MM.dd");
					// Within one year the end drops its year, so the range reads as
					// yyyy.MM.dd-MM.dd; across years both ends are in full.
					String end = DateUtils.formatDate(validTo, isSameYear ? "MM.dd" : "yyyy.MM.dd");
					mTime.setText(String.format("有效日期%s-%s", start, end));
				} else {
					mTime.setText("任何时段可用");
				}
				mType.setText(voucher.name);
			}
		}

		public VoucherHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * Creates VoucherHolder rows and binds each one to the adapter's list item at the same
	 * position.
	 */
	private final static class VoucherAdapter extends EmptyStateAdapter<Voucher> {
		@Override public final BindableViewHolder<Voucher> onCreateItemViewHolder(ViewGroup parent, int position) {
			return new VoucherHolder(ViewInflater.inflate(R.layout.holder_coupon_item, parent));
		}

		@Override public final void bindItem(BindableViewHolder<Voucher> holder, int position) {
			holder.bindData(list.get(position));
		}
	}
}
