/*
 * Adapter that shows a list of items, followed by one load-more row when hasMore is true, and a
 * single empty or error row when the list is empty. getItemViewType maps each position to a
 * subclass type, FULL_BOTTOM or the stored emptyState, and getItemCount adds the extra row.
 * onCreateViewHolder and onBindViewHolder switch on that type. attachTo must be called after the
 * RecyclerView has a layout manager: it sets the adapter, inflates the error view with a retry
 * click and, for grids, makes the special rows span the full width. setItems, addItems, removeItem
 * and clearItems change the list and send the matching notifications.
 */
package com.elvetec.yier.view.recycler;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ViewInflater;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadMoreRecyclerAdapter<T> extends RecyclerView.Adapter implements ItemListeners<T> {

    /**
     * whether the load more row is shown after the data rows
     */
    public boolean hasMore;

    /**
     * your requested page size
     */
    int pageSize;

    /**
     * data set
     */
    public final List<T> list = new ArrayList<>();

    /**
     * if you want show loadMore state
     * you must provide this view
     */
    public View loadMoreView;

    /**
     * load state
     */
    public int loadMoreState;

    public Refreshable listener;

    /**
     * RetryClickListener calls this when the error view is clicked. It is read at click time, so
     * it can be set after attachTo.
     */
    public OnRetryListener retryListener;

    @Nullable
    public ItemListeners.OnItemLongClickListener<T> longClickListener;

    @Nullable
    public ItemListeners.OnItemClickListener<T> clickListener;

    /**
     * A non-null value also causes the click listener to be attached to data rows, even when
     * clickListener is null.
     */
    @Nullable
    ItemListeners.OnSelectionChangeListener itemActionListener;
    /**
     * The empty row's view. setItems with null or empty data shows the empty row only if this is
     * set, and onCreateViewHolder throws when an empty row is needed without it.
     */
    public View emptyView;

    /** empty type **/
    private int emptyState;
    /**
     * Set only by attachTo, so an error row created before attachTo throws in onCreateViewHolder.
     */
    private View errorView;

    /**
     * 每次刷新数据 后 都要更新加载更多条目的状态
     * maybe reset, maybe idle...
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder from onCreateViewHolder is a BindableViewHolder, so the cast holds.
        BindableViewHolder viewHolder = (BindableViewHolder) holder;
        switch (getItemViewType(position)) {
            // bottom position will be show the load more view
            case FULL_BOTTOM:
                // In a staggered grid the bottom row is made full-span here. Plain grids get the
                // same effect from the span lookup set in attachTo.
                ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
                if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams lp
                            = (StaggeredGridLayoutManager.LayoutParams) params;
                    lp.setFullSpan(true);
                }

                // State 3 is kept once set. Otherwise the state is 1 when getItemCount is below
                // pageSize and 2 when it is not. Example: with pageSize 20, 10 items and the
                // bottom row give a count of 11, so the state is 1.
                loadMoreState = loadMoreState == 3
                        ? 3 : (isPageIncomplete() ? 1 : 2);

                // The hook runs only when a load-more view exists. Its exceptions are printed so
                // they do not break binding.
                if (loadMoreView != null) {
                    try {
                        onLoadMoreStateChange(loadMoreState);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case EMPTY_TYPE:
                break;
            case ERROR_TYPE:
                break;
            default:
                // A new listener is set on every bind. Because it reads the position when clicked
                // rather than keeping this one, recycled holders report their current row.
                if (clickListener != null || itemActionListener != null) {
                    if (viewHolder.clickEnabled) {
                        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, viewHolder));
                    }
                }
                // Attached whenever a long-click listener is set. The holder's flags are not
                // checked here.
                if (longClickListener != null) {
                    viewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, viewHolder));
                }

                // 真实的 数据条目
                int itemPosition = position;
                // Guards bindItem so that list.get is only called with an index inside the data
                // list.
                if (itemPosition != RecyclerView.NO_POSITION && itemPosition < list.size()) {
                    bindItem(viewHolder, itemPosition);
                }
                break;
        }
    }

    /**
     * Subclasses that show a load-more row must override this. The null default makes
     * onCreateViewHolder throw for FULL_BOTTOM.
     */
    public BindableViewHolder<T> createBottomViewHolder(View view) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BindableViewHolder viewHolder;
        switch (viewType) {
            case FULL_BOTTOM:
                if (loadMoreView == null) {
                    throw new NullPointerException("did you forget init loadMore view?");
                }
                viewHolder = createBottomViewHolder(loadMoreView);
                if (viewHolder == null) {
                    throw new RuntimeException("You must impl onBottomViewHolderCreate() and return your own holder ");
                }
                break;
            case EMPTY_TYPE:
                if (emptyView == null) {
                    throw new NullPointerException("Did you forget init EmptyView?");
                }
                // The empty and error holders wrap the one view stored on the adapter rather than
                // inflating a view for each holder.
                viewHolder = new EmptyViewHolder(this, emptyView);
                break;
            case ERROR_TYPE:
                if (errorView == null) {
                    throw new NullPointerException("Did you forget init errorView?");
                }

                viewHolder = new ErrorViewHolder(this, errorView);
                break;
            default:
                // Every other type, including getItemType's default 0, is created by the subclass.
                viewHolder = onCreateItemViewHolder(parent, viewType);
                break;
        }
        return viewHolder;
    }

    /**
     * Creates holders for data rows. viewType is whatever getItemType returned for that position.
     */
    public abstract BindableViewHolder<T> onCreateItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Called from onBindViewHolder each time the bottom row binds while loadMoreView is set,
     * always with state 1, 2 or 3.
     */
    public void onLoadMoreStateChange(int loadMoreState) {
    }

    /**
     * 提供了 默认实现的 点击事件回调
     * 若想提供定制效果 可重写此方法
     */
    public void onItemClick(View v, int position, T t) {
        if (clickListener != null) {
            clickListener.onItemClick(v, position, t);
        }
    }

    /**
     * Returns true, consuming the long click, whenever a long-click listener is set. The view
     * itself is not passed to that listener.
     */
    public boolean onItemLongClick(View v, int position, T t) {
        if (longClickListener != null) {
            longClickListener.onItemLongClick(position, t);
            return true;
        }

        return false;
    }

    /**
     * Default binding hands the list item at position to the holder. onBindViewHolder has already
     * checked the position against the list size.
     */
    public void bindItem(BindableViewHolder<T> holder, int position) {
        holder.bindData(list.get(position));
    }

    public final List<T> getList() {
        return list;
    }

    /**
     * 填充 或者 设置 数据 调用此方法
     */

    public final void setItems(List<T> data) {
        // Null or empty data leaves the current list untouched unless emptyView is set. If it is
        // set, showEmptyView clears the list and shows the empty row.
        if (data == null || data.isEmpty()) {
            if (emptyView != null) {
                showEmptyView();
            }
            return;
        }
        list.clear();
        // The list was just cleared, so addItems takes its curSize == 0 path and calls
        // notifyDataSetChanged.
        addItems(data);
        // Set after the notification. Example: with pageSize 20, receiving 8 items gives true and
        // receiving 20 gives false.
        hasMore = pageSize > data.size(); // 不满一页的 数据情况...
    }

    /**
     * 清空数据
     */
    public final void clearItems() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     * <p>
     * add == notify
     */
    public final void addItems(List<T> newData) {
        int curSize = list.size();
        list.addAll(newData);
        int newCount = list.size();

        int insertCount = newCount - curSize;

        // Appending to an empty list refreshes everything, which also replaces a shown empty or
        // error row. Otherwise only the new range is inserted: 10 existing items plus 5 new ones
        // notify an insert at 10 with count 5.
        if (curSize == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(curSize, insertCount);
        }
    }

    /**
     * 删除数据
     */
    public final T removeItem(int position) {
        T  removed = null;
        // An out-of-range position returns null and sends no notification.
        if (position >= 0 && position < list.size()) {
            removed = list.remove(position);
            notifyItemRemoved(position);
        }
        return removed;
    }

    /**
     * 获取数据
     */
    public final T getItem(int position) {
        // Returns null instead of throwing for a position outside the data, such as the bottom
        // row.
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    /**
     * 加载更多的时候 重置状态
     * <p>
     * 准备工作
     */
    public final void setLoadMoreIdle() {
        // Notifies only the bottom row, at index getDataSize(), and only when the state actually
        // changes to 1.
        if (loadMoreState != 1) {
            loadMoreState = 1;
            notifyItemRangeChanged(getDataSize(), 1);
        }
    }

    /**
     * 重写父类方法
     * <p>
     * 列表总项目数 =
     * 数据条目数
     * + (是否有更多 ? 加载更多项目 : 0)
     */
    @Override
    public int getItemCount() {
        int dataSize;
        if (list.isEmpty()) {
            // With no data there is one row if showEmptyView or showErrorView has set emptyState,
            // and none while it is still 0.
            dataSize = emptyState == 0 ? 0 : 1;
        } else {
            // Example: 10 items with hasMore true give 11 rows, and with hasMore false give 10.
            dataSize = hasMore ? list.size() + 1 : list.size();
        }
        return dataSize;
    }

    /**
     * 实际的数据条目数
     */
    public final int getDataSize() {
        return list.size();
    }

    public final void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * setEmptyView 调用的时候
     * items 方法会自动设置一次
     */
    public final void showEmptyView() {
        list.clear();
        // emptyState keeps this value after data arrives. It only takes effect while the list is
        // empty.
        emptyState = EMPTY_TYPE;
        notifyDataSetChanged();
    }

    /**
     * showErrorView
     *
     * 是否显示错误界面
     */
    public final void showErrorView(boolean force) {
        // Without force, the error row is shown only when there is no data to replace.
        if (force || list.isEmpty()) {
            list.clear();
            emptyState = ERROR_TYPE;
            notifyDataSetChanged();
        }
    }

    /**
     * view type of the bottom load more row
     */
    private static final int FULL_BOTTOM = Integer.MIN_VALUE;

    /**
     * 列表的 空界面
     */
    private static final int EMPTY_TYPE = FULL_BOTTOM + 1;

    /**
     * Special types start at Integer.MIN_VALUE. getItemType must not return any of them, or a data
     * row would be treated as a special row.
     */
    private static final int ERROR_TYPE = FULL_BOTTOM + 16;

    @Override
    public final int getItemViewType(int position) {

        int itemType;

        // An empty list maps every position to emptyState, which is 0 until showEmptyView or
        // showErrorView sets it.
        if (list.isEmpty()) {
            itemType = emptyState;

        } else if (!list.isEmpty() && (position < list.size() && position >= 0)) {
            itemType = getItemType(position);

        } else {
            // Any position past the data is the load-more row.
            itemType = FULL_BOTTOM;
        }

        return itemType;
    }

    /**
     * 等同于父类方法
     * <p>
     * at default
     */
    public int getItemType(int position) {
        // A single data type by default. Override this for several row layouts and pass the result
        // to onCreateItemViewHolder.
        return 0;
    }


    /**
     * whether the item count is below the page size
     */
    public final boolean isPageIncomplete() {
        // getItemCount includes the bottom row when hasMore is true, so the comparison counts that
        // row too.
        return getItemCount() < pageSize;
    }

    /**
     * MUST SET LAYOUT MANAGER!
     * <p>
     * 省事
     *
     * @param recyclerView LoadRecyclerView
     *                     必须在 设置 layout manager 后调用
     */
    public final void attachTo(@NonNull final RecyclerView recyclerView) {
        recyclerView.setAdapter(this);

        // The error view is inflated against the RecyclerView, and a click on it reaches
        // retryListener through RetryClickListener.
        errorView = ViewInflater.inflate(R.layout.layout_net_error, recyclerView);
        errorView.setOnClickListener(new RetryClickListener(this));

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // This check runs after setAdapter and the error-view setup, so those steps have already
        // happened when it throws.
        if (layoutManager == null) {
            throw new NullPointerException("Did you forget call setLayoutManager() at first?");
        }
        // bottom, empty and error rows take the full span in a grid
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gl = (GridLayoutManager) layoutManager;
            gl.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int itemViewType = getItemViewType(position);
                    switch (itemViewType) {
                        case FULL_BOTTOM:
                        case EMPTY_TYPE:
                        case ERROR_TYPE:
                            // Special rows span every column. Data rows ask the overridable
                            // getSpanSize.
                            return ((GridLayoutManager) layoutManager).getSpanCount();
                        default:
                            return LoadMoreRecyclerAdapter.this.getSpanSize(position);
                    }

                }
            });

        }
    }

    /**
     * 更具体项目在 grid 布局中的 跨度
     *
     * @param position item position
     * @return span size at default
     */
    public int getSpanSize(int position) {
        return 1;
    }

    /**
     * 查询具体的 itemType 在 数据集合 中的位置
     *
     * @return position in data set
     */
    public final int findPositionByType(int viewType) {
        // Returns the first data position whose view type matches, or -1 if none matches. The
        // bottom row is never searched.
        if(!this.list.isEmpty()) {
            for(int i = 0; i < this.list.size(); ++i) {
                if(this.getItemViewType(i) == viewType) {
                    return i;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    public final void setOnItemClickListener(ItemListeners.OnItemClickListener<T> listener) {
        this.clickListener = listener;
    }

    public final void setOnItemLongClickListener(ItemListeners.OnItemLongClickListener<T> listener) {
        this.longClickListener = listener;
    }

    /**
     * Callback run by RetryClickListener when the error view is clicked.
     */
    public interface OnRetryListener {

        /**
         * error / fail code
         * 错误  失败 时的 请求
         */
        void onRetry();
    }

}
