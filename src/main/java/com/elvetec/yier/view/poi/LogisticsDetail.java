/*
 * Shows one order's logistics trace as a list. The order id from the launching intent drives a
 * single traces request, and its answer goes to LogisticsTracesAction. TraceAdapter gives rows of
 * type 666 a header holder and all other rows a trace holder. Before a trace row is bound,
 * bindItem rewrites its type from its position, so TraceHolder can pick the connector shape and
 * text color for a first, middle, last or only entry.
 */
package com.elvetec.yier.view.poi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.api.poi.mode.LastTraceBean;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.DateUtils;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.LoadMoreRecyclerAdapter;
import com.elvetec.yier.view.widget.RectConnectorView;

public class LogisticsDetail extends SupportActivity{

    /**
     * Created in onCreate and attached to the RecyclerView before the traces request starts.
     */
    TraceAdapter adapter;
    private String id;

    @BindView(R.id.rv_load_more)
    RecyclerView mReccycler;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_logistics_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order arrives as a Parcelable under the ORDER key; an empty id closes the screen
        // before any view setup or request.
        DetailOrder order = getIntent().getParcelableExtra("ORDER");
        id = order.id;
        if(TextUtils.isEmpty(id)) {
            finish();
            return;
        }

        setTitleText("物流追踪");
        setBackListener();

        mReccycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TraceAdapter();
        mReccycler.setAdapter(adapter);

        // LogisticsTracesAction receives this activity and handles the result; errors go to the
        // base class's handleError.
        ApiClient.subscribeResult(ApiClient.getUserService().orderTraces(id), new LogisticsTracesAction(this), this::handleError);

    }

    static class TraceHolder extends BindableViewHolder {

        @BindView(R.id.tv_msg)
        TextView mMsg;
        @BindView(R.id.tv_msg_info)
        TextView mMsgInfo;
        @BindView(R.id.rc_connect)
        RectConnectorView mRectConnectorView;

        /**
         * Captured from mMsg on the first bind, before any color change, so a recycled holder can
         * restore the layout's own color after it has shown a highlighted entry.
         */
        private ColorStateList mDefaultMsgColors;

        public TraceHolder(View view) {
            super(view);
        }

        @Override
        public void bindData(Object data) {
            // The cast assumes the adapter only passes LastTraceBean items.
            LastTraceBean bean = (LastTraceBean) data;
            if (mDefaultMsgColors == null) {
                mDefaultMsgColors = mMsg.getTextColors();
            }
            mMsg.setText(bean.content);
            mMsgInfo.setText(DateUtils.formatDate(bean.time,"yyyy年MM月dd日 HH:mm"));
            // 667 first, 668 last, 669 middle, 670 single trace
            switch (bean.type){
                case 669:
                    mMsg.setTextColor(mDefaultMsgColors);
                    mRectConnectorView.setType(RectConnectorView.ConnectorType.NODE);
                    break;
                case 667:
                    mMsg.setTextColor(ThemeHelper.getColorRes(itemView.getContext(), R.color.theme_color_text));
                    mRectConnectorView.setType(RectConnectorView.ConnectorType.START);
                    break;
                case 668:
                    mMsg.setTextColor(mDefaultMsgColors);
                    mRectConnectorView.setType(RectConnectorView.ConnectorType.END);
                    break;
                case 670:
                    mMsg.setTextColor(ThemeHelper.getColorRes(itemView.getContext(), R.color.theme_color_text));
                    mRectConnectorView.setType(RectConnectorView.ConnectorType.START_END);
                    break;
            }
        }
    }

    static class TraceHeaderHolder extends BindableViewHolder {

        @BindView(R.id.tv_logistics_company)
        TextView mCompany;
        @BindView(R.id.tv_logistics_number)
        TextView mNumber;

        public TraceHeaderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Object data) {
            LastTraceBean bean = (LastTraceBean) data;
            // The header reuses the trace bean's fields: content fills the company string and time
            // fills the number string.
            mCompany.setText(String.format(itemView.getContext().getString(R.string.logistics_company),bean.content));
            mNumber.setText(String.format(itemView.getContext().getString(R.string.logistics_number),bean.time));
        }
    }

    static final class TraceAdapter extends LoadMoreRecyclerAdapter<LastTraceBean> {

        @Override
        public final BindableViewHolder<LastTraceBean> onCreateItemViewHolder(ViewGroup parent, int viewType) {
            BindableViewHolder<LastTraceBean> holder;
            // 666 is the header item type
            if (viewType == 666) {
                View view = ViewInflater.inflate(R.layout.holder_logistics_header, parent);
                holder = new TraceHeaderHolder(view);
            } else {
                View view = ViewInflater.inflate(R.layout.holder_logistics_item, parent);
                holder = new TraceHolder(view);
            }
            return holder;
        }

        @Override
        public final void bindItem(BindableViewHolder<LastTraceBean> holder, int position) {
            LastTraceBean bean = list.get(position);
            // Only trace rows have their type rewritten; the header bean keeps its type.
            if(holder instanceof TraceHolder) {
                // Position 1 counts as the first trace row. Example with five items: position 1
                // becomes 667, positions 2 and 3 become 669, and 4 becomes 668. With two items,
                // position 1 becomes 670.
                if(position == 1) {
                    if(list.size() <= 2){
                        bean.type = 670;
                    }else{
                        bean.type = 667;
                    }
                }else if(list.size() - 1 == position) {
                    bean.type = 668;
                }else {
                    bean.type = 669;
                }
                holder.bindData(bean);
            }else {
                holder.bindData(bean);
            }
        }

        @Override
        public final int getItemType(int position) {
            // Returns the bean's own type, so after bindItem the value is one of 667 to 670, and
            // each of these still selects TraceHolder in onCreateItemViewHolder.
            return list.get(position).type;
        }
    }
}
