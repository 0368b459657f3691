/*
 * Turns the item's extra value into an Intent through Navigator.resolveLinkIntent and starts it
 * from the holder's item view Context. Exceptions, such as ActivityNotFoundException when no
 * activity matches the Intent, are printed and posted to the crash reporter instead of being
 * thrown.
 */
package com.elvetec.yier.view.recycler;

import android.content.Intent;
import android.view.View;

import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.api.DetailItem;
import com.tencent.bugly.crashreport.CrashReport;

final class ImageDetailClickListener implements View.OnClickListener{
    private final ImageParseHolder holder;
    private final DetailItem item;

    @Override
    public final void onClick(View v) {
        ImageParseHolder holder = this.holder;
        DetailItem data = this.item;
        try {
            Intent intent = Navigator.resolveLinkIntent(holder.itemView.getContext(), data.extra, null);
            holder.itemView.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    ImageDetailClickListener(ImageParseHolder outter, DetailItem item) {
        holder = outter;
        this.item = item;
    }
}
