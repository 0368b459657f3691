package com.elvetec.yier.view.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.ImageParseHolder;
import com.elvetec.yier.view.recycler.LoadMoreRecyclerAdapter;
import com.elvetec.yier.view.recycler.TextParseHolder;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Shows the info spot whose id arrives in the "id" argument: its name as the title and its HTML
 * content as text and image rows.
 */
public class PoiInfoDialog extends BaseDialog {
    TextView mTitle;
    RecyclerView mRecycler;
    String name;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_AppCompat_Dialog_Alert);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_poi_info, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        InfoAdapter adapter = new InfoAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(adapter);
        String id = getArguments() == null ? null : getArguments().getString("id");
        // The name is kept for the title; the content is parsed into rows off the main thread.
        ApiClient.handleResponse(ApiClient.getPoiService().poiInfo(id))
                .flatMap(info -> {
                    name = info.name;
                    return Observable.create(new HtmlBodyOnSubscribe(info.content)).toList();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PoiInfoSuccessCallback(this, adapter), new PoiInfoErrorCallback(this));
    }

    /**
     * Text rows (type 31) and image rows (type 30) of the parsed content; other rows are hidden.
     */
    static final class InfoAdapter extends LoadMoreRecyclerAdapter<DetailItem> {
        @Override
        public int getItemType(int position) {
            return list.get(position).type;
        }

        @Override
        public BindableViewHolder<DetailItem> onCreateItemViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == 30) {
                return new ImageParseHolder(inflater.inflate(R.layout.holder_parse_image, parent, false));
            }
            if (viewType == 31) {
                return new TextParseHolder(inflater.inflate(R.layout.holder_parse_text, parent, false));
            }
            return new BindableViewHolder<DetailItem>(new View(parent.getContext()), true) {
                @Override
                public void bindData(DetailItem item) {
                    itemView.setVisibility(View.GONE);
                }
            };
        }
    }
}
