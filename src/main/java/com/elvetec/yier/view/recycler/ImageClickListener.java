/*
 * Opens the single-image detail screen for the clicked view, choosing the primary URL when
 * preferPrimary is set and the fallback URL otherwise. The holder's item view supplies the
 * Context. Any exception is printed and also posted to the crash reporter, so the click does not
 * crash the app.
 */
package com.elvetec.yier.view.recycler;

import android.view.View;

import com.elvetec.yier.util.Navigator;
import com.tencent.bugly.crashreport.CrashReport;

final class ImageClickListener implements View.OnClickListener {
    /**
     * All four values are fixed at construction, so the URL used is the one chosen when the
     * listener was created, not when it is clicked.
     */
    private final ImageParseHolder holder;
    private final boolean preferPrimary;
    private final String primaryUrl;
    private final String fallbackUrl;

    @Override
    public final void onClick(View v) {
        ImageParseHolder holder = this.holder;
        boolean preferPrimary = this.preferPrimary;
        String primaryUrl = this.primaryUrl;
        String fallbackUrl = this.fallbackUrl;
        try {
            Navigator.openSingleImageDetail(holder.itemView.getContext(), v, preferPrimary ? primaryUrl : fallbackUrl);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    ImageClickListener(ImageParseHolder outter, boolean pre, String primary, String fallback) {
        holder = outter;
        preferPrimary = pre;
        primaryUrl = primary;
        fallbackUrl = fallback;
    }
}
