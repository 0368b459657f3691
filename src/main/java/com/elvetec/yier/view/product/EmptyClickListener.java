/*
 * One shared instance, held in INSTANCE, serves every caller that needs a click handler with an
 * empty body.
 */
package com.elvetec.yier.view.product;

import android.view.View;

// Consumes clicks without doing anything.
final class EmptyClickListener implements android.view.View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
    }
}
