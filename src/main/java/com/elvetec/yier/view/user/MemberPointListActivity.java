/*
 * Paged list of member point records shown in LoadMoreActivity's recycler. onRefresh fetches the
 * page at currentPage and either replaces the adapter items or shows the empty view. loadMore
 * increments currentPage before fetching and appends the result. On success both copy the server's
 * current page and total into currentPage and totalPage through the static setters, which the
 * anonymous callbacks use to reach the activity's fields. Each row shows the remark, the creation
 * date and a signed point amount.
 */
package com.elvetec.yier.view.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.util.DateUtils;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.api.usercenter.mode.MemberPoint;
import com.elvetec.yier.api.usercenter.mode.MemberPointList;
import com.elvetec.yier.base.LoadMoreActivity;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;
import com.elvetec.yier.view.recycler.BindableViewHolder;

import rx.functions.Action0;
import rx.functions.Action1;

public final class MemberPointListActivity extends LoadMoreActivity<MemberPoint> {
  @Override public final int getLayoutId() {
    return R.layout.activity_member_point_list;
  }

  @Override public final EmptyStateAdapter<MemberPoint> getRecyclerAdapter() {
    final MemberPointAdapter memberAdapter = new MemberPointAdapter();
    View emptyView = ViewInflater.inflate(R.layout.layout_consumer_empt, (ViewGroup) mRecycler);
    memberAdapter.setEmptyView(emptyView);
    // Tapping the empty view clears the adapter and calls refresh, so the empty view also works as
    // a retry.
    emptyView.setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View v) {
        memberAdapter.clearItems();
        refresh();
      }
    });
    return memberAdapter;
  }

  @Override public final void onInitViews(Bundle savedInstanceState) {
    super.onInitViews(savedInstanceState);
    setTitleText("消费记录");
  }

  @Override public final void loadMore() {
    // currentPage is incremented before the call, so the request asks for the next page; for
    // example, 2 becomes 3. The page the server reports then overwrites it.
    ApiClient.subscribeResult(ApiClient.getUserService().memberPoints(++currentPage), new Action1() {
      @Override public final void call(Object it) {
          MemberPointList pointList = (MemberPointList) it;
          setPageIndex(MemberPointListActivity.this, pointList.page.getCurrent() );
          setPageCount(MemberPointListActivity.this, pointList.page.getTotal());
          getPageAdapter(MemberPointListActivity.this).addItems(pointList.list);
      }
    }, new Action1() {
      @Override public final void call(Object it) {
        ((Throwable)it).printStackTrace();
        // On failure the page index is stepped back by one. This undoes the increment, so the next
        // loadMore asks for the same page again.
        setPageIndex(MemberPointListActivity.this, getPageIndex(MemberPointListActivity.this)-1);
      }
    });
  }

  @Override public final void onRefresh() {
    ApiClient.subscribeResultWithStart(ApiClient.getUserService().memberPoints(currentPage), new Action1() {
      @Override public final void call(Object it) {
        // Loading is hidden first so that it goes away on both the filled branch and the empty
        // branch.
        hideLoading();
        MemberPointList pointList = (MemberPointList) it;
        // A null response, a null list and an empty list all count as empty: the paging fields are
        // left as they were and the empty view is shown instead of replacing the items.
        if (pointList!=null&&pointList.list!=null&&!pointList.list.isEmpty()){
            setPageIndex(MemberPointListActivity.this, pointList.page.getCurrent() );
            setPageCount(MemberPointListActivity.this, pointList.page.getTotal());
              getPageAdapter(MemberPointListActivity.this).setItems(pointList.list);
          }else {
              getPageAdapter(MemberPointListActivity.this).showEmptyView();
          }
      }
    }, new Action1() {
      @Override public final void call(Object it) {
        handleError((Throwable)it);
      }
    }, new Action0() {
      @Override public final void call() {
        showCircleLoadingDefault();
      }
    });
  }

  /**
   * Static accessors over the inherited currentPage, totalPage and adapter fields, used by the
   * anonymous callbacks above.
   */
  public static final void setPageIndex(MemberPointListActivity activity, int page) {
    activity.currentPage = page;
  }

  public static final void setPageCount(MemberPointListActivity activity, int count) {
    activity.totalPage = count;
  }

  public static final int getPageIndex(MemberPointListActivity activity) {
    return activity.currentPage;
  }

  public static final EmptyStateAdapter getPageAdapter(MemberPointListActivity activity) {
    return activity.adapter;
  }

  public static final class MemberPointViewHolder extends BindableViewHolder {

    @Override public final void bindData(Object data) {
      MemberPoint point = (MemberPoint) data;
      // A null item leaves the row's views unchanged.
      if (point!=null){
          TextView tv_consume = (TextView) itemView.findViewById(R.id.tv_consume);
          tv_consume.setText( point.remark);
          TextView tv_consume_date = (TextView) itemView.findViewById(R.id.tv_consume_date);
          tv_consume_date.setText(DateUtils.formatDate(point.createdAt, "yyyy-MM-dd"));
          TextView tv_consume_count = (TextView) itemView.findViewById(R.id.tv_consume_count);
          // Only the type "accumulation" gets a plus sign, and any other type, null included, gets
          // a minus. For example, 20 points of type accumulation show +20 followed by the points
          // label.
          if (TextUtils.equals( point.type, "accumulation")){
              tv_consume_count.setText("+" +point.points + "积分");
          }else {
              tv_consume_count.setText("-" +point.points + "积分");
          }
      }
    }

    public MemberPointViewHolder(View view) {
      super(view,false);
    }
  }

  public static final class MemberPointAdapter extends EmptyStateAdapter<MemberPoint> {

    @Override
    public final BindableViewHolder<MemberPoint> onCreateItemViewHolder(ViewGroup parent, int viewType) {
      // Every view type gets the same item layout and holder class.
      View view = ViewInflater.inflate(R.layout.holder_member_point_item, parent);
      return new MemberPointViewHolder(view);
    }
  }
}
