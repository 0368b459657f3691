package com.elvetec.yier.view.widget.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.elvetec.yier.R;

/**
 * Footer of a scene page: pulling it up opens the next scene, when there is one.
 */
@SuppressLint("AppCompatCustomView")
public class NextAreaFooter extends TextView implements RefreshFooter {
    private final boolean hasNext;

    public NextAreaFooter(Context context, boolean hasNext) {
        super(context);
        this.hasNext = hasNext;
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        onStateChanged(ItemTypes.TYPE_10);
    }

    @Override
    public void onStateChanged(int state) {
        if (!hasNext) {
            setText(R.string.footer_no_next_area);
        } else if (state == ItemTypes.TYPE_10) {
            setText(R.string.footer_pull_next_area);
        } else if (state == ItemTypes.TYPE_11) {
            setText(R.string.footer_release_next_area);
        } else {
            setText(R.string.footer_loading_next_area);
        }
    }
}
