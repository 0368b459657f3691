/*
 * Binds a home feed item's tag strings into a horizontal RecyclerView nested inside this holder's
 * view. The first bind that has tags builds a TagAdapter whose rows are TagHolder views showing
 * one tag each, and attaches a TagClickListener that opens the tapped tag's topics. Later binds
 * reuse that adapter and swap in the new item's tags. The nested list's layout manager, adapter
 * and listener are therefore set up once per holder.
 */
package com.elvetec.yier.view.home.author;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.api.home.mode.HomeInfo;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.LoadMoreRecyclerAdapter;

import java.util.List;

public final class TagListHolder extends BindableViewHolder {
    public TagListHolder(View view) {
        super(view, true);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    @Override // com.elvetec.yier.view.recycler.BindableViewHolder
    public final void bindData(Object obj) {
        HomeInfo.Item item = (HomeInfo.Item) obj;
        // A null item or an empty tag list returns before touching the nested list, so a recycled
        // holder keeps showing whatever tags it had last.
        if (item == null || item.tags.isEmpty()) {
            return;
        }
        View itemView = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_tag);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "itemView.rv_tag");
        // Only the first bind that gets this far creates the adapter. Later binds give the
        // existing adapter the new item's tags.
        if (recyclerView.getAdapter() == null) {
            View itemView2 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView2, "itemView");
            RecyclerView recyclerView2 = (RecyclerView) itemView2.findViewById(R.id.rv_tag);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "itemView.rv_tag");
            Context context = getContext();
            // Orientation 0 is LinearLayoutManager.HORIZONTAL and false means not reversed, so the
            // tags run left to right in a single row.
            recyclerView2.setLayoutManager(new LinearLayoutManager(context, 0, false));
            List<String> list = item.tags;
            Intrinsics.checkExpressionValueIsNotNull(list, "t.tags");
            TagAdapter tagAdapter = new TagAdapter(list);
            // The listener is created once together with the adapter and holds this holder, so it
            // reads the context at click time rather than at bind time.
            tagAdapter.setOnItemClickListener(new TagClickListener(this));
            View itemView3 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView3, "itemView");
            RecyclerView recyclerView3 = (RecyclerView) itemView3.findViewById(R.id.rv_tag);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView3, "itemView.rv_tag");
            recyclerView3.setAdapter(tagAdapter);
        } else {
            TagAdapter tagAdapter = (TagAdapter) recyclerView.getAdapter();
            // Replacing the items and then calling notifyDataSetChanged makes the nested
            // RecyclerView rebind its visible rows for the new tag list.
            tagAdapter.setItems(item.tags);
            tagAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An inner rather than static adapter, so it can create the inner TagHolder through the
     * enclosing TagListHolder instance.
     */
    public final class TagAdapter extends LoadMoreRecyclerAdapter<String> {
        public TagAdapter(List<String> tags) {
            super();
            Intrinsics.checkParameterIsNotNull(tags, "tags");
            setItems(tags);
        }

        @Override // com.elvetec.yier.view.recycler.LoadMoreRecyclerAdapter
        public final BindableViewHolder<String> onCreateItemViewHolder(ViewGroup parent, int viewType) {
            TagListHolder tagListHolder = TagListHolder.this;
            // A null parent throws a null-pointer exception here, before inflation is attempted.
            if (parent == null) {
                Intrinsics.throwNpe();
            }
            View inflate = ViewInflater.inflate(R.layout.holder_home_topic_tags_item, parent);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "UIUtils.inflate(R.layout\u2026opic_tags_item, parent!!)");
            return tagListHolder.new TagHolder(inflate);
        }
    }

    public final class TagHolder extends BindableViewHolder {
        public TagHolder(View view) {
            super(view, true);
            Intrinsics.checkParameterIsNotNull(view, "view");
        }

        @Override // com.elvetec.yier.view.recycler.BindableViewHolder
        public final void bindData(Object obj) {
            // The bound object is one tag string from the adapter's list, shown as it is in
            // tv_tag.
            String str = (String) obj;
            View itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            TextView textView2 = (TextView) itemView.findViewById(R.id.tv_tag);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "itemView.tv_tag");
            textView2.setText(str);
        }
    }
}
