/*
 * Feeds address entries from the adapter's list into rows built from holder_address_manager_list.
 * Each row is held by an AddressHolder that receives this adapter, so it can look up its bean's
 * position in the shared list.
 */
package com.elvetec.yier.view.set;

import android.view.ViewGroup;

import com.elvetec.yier.R;
import com.elvetec.yier.api.usercenter.mode.Address;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.LoadMoreRecyclerAdapter;

public final class AddressAdapter extends LoadMoreRecyclerAdapter<Address.AddressBean> {
    @Override public final BindableViewHolder<Address.AddressBean> onCreateItemViewHolder(ViewGroup
            parent, int viewType) {
        return new AddressHolder(
                ViewInflater.inflate(R.layout.holder_address_manager_list, parent), this
        );
    }

    @Override public final void bindItem(BindableViewHolder<Address.AddressBean> holder, int position) {
        // The row itself gets no click listener; only its edit, delete and default controls react
        // to taps.
        holder.itemView.setOnClickListener(null);
        holder.bindData(list.get(position));
    }
}
