/*
 * Renders one rich-text paragraph. item.text is parsed as HTML, and keys from item.extras become
 * clickable links to their mapped values. Alignment, side padding and text size come from
 * item.description, item.checked and flags in item.count. Binds that have text set visibility,
 * padding, text and size again on the recycled view.
 */
package com.elvetec.yier.view.recycler;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.util.DetailParser;
import com.elvetec.yier.util.Navigator;

import java.util.Map;

public class TextParseHolder extends BindableViewHolder<DetailItem> {
    @BindView(R.id.tv_content) TextView mContent;

    @BindDimen(R.dimen.padding_20) int padding20;
    @BindDimen(R.dimen.padding_50) int padding50;

    public TextParseHolder(View itemView) {
        super(itemView);
        // Without LinkMovementMethod, the ClickableSpans added in bindData would draw but never
        // receive clicks.
        mContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final void bindData(DetailItem item) {
        //适应文字样式
        final String description = item.description;
        // Keywords are checked in order, so a description containing both justify and center is
        // treated as justify. A description containing none leaves the gravity from the previous
        // bind.
        if (TextUtils.isEmpty(description)) {
            mContent.setGravity(Gravity.START);
        } else if (description.contains("justify")) {
            mContent.setGravity(Gravity.START);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mContent.setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY);
            }
        } else if (description.contains("center")) {
            mContent.setGravity(Gravity.CENTER);
        } else if (description.contains("right")) {
            mContent.setGravity(Gravity.END);
        }

        final String text = item.text;
        if (TextUtils.isEmpty(text)) {
            // Text is cleared so a hidden recycled view does not keep the previous paragraph.
            mContent.setText(null);
            mContent.setVisibility(View.GONE);
        } else {
            mContent.setVisibility(View.VISIBLE);
            //展示引用文字,添加所有超链接点击
            SpannableStringBuilder span = new SpannableStringBuilder(Html.fromHtml(text));
            //设置跟多padding
            final int padding = item.checked ? padding50 : padding20;
            mContent.setPadding(padding, 0, padding, 0);
            final Map<String, String> extras = item.extras;
            if (extras != null && !extras.isEmpty()) {
                for (Map.Entry<String, String> entry : extras.entrySet()) {
                    final String value = entry.getValue();
                    final String key = entry.getKey();
                    // Keys are searched in the plain text after HTML conversion, and only the
                    // first occurrence of each key is linked. Keys not present are skipped.
                    final int start = span.toString().indexOf(key);
                    if (start < 0) {
                        continue;
                    }
                    final int end = start + key.length();
                    // Each span captures its own entry's value and opens it through Navigator on
                    // click.
                    span.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            //超链接点击
                            Navigator.openLink(widget.getContext(), value, null);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // The super call applies the default link style, then the colour is
                            // replaced with a fixed blue.
                            ds.setColor(Color.parseColor("#68AEFF"));
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            // The large flag is checked first, so it wins when both are set. With neither flag the
            // size is 15sp.
            final boolean large = DetailParser.hasFlag(2, item.count);
            final boolean small = DetailParser.hasFlag(4, item.count);
            mContent.setText(span);
            mContent.setTextSize(large ? 17f : (small ? 13f : 15f));
        }
    }

}
