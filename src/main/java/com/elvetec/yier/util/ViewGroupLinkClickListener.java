/*
 * Click listener that opens the stored url through Navigator.openLink, using the group's context
 * rather than the context of the clicked view.
 */
package com.elvetec.yier.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/*package*/ final class ViewGroupLinkClickListener implements View.OnClickListener {

    private final ViewGroup group;

    private final String url;

    ViewGroupLinkClickListener(ViewGroup group, String url) {
        this.group = group;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        Context context = group.getContext();
        Navigator.openLink(context, url, null);
    }
}
