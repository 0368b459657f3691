/*
 * Binds tv_content to a TextParseHolder and reads the two padding dimensions into its int fields
 * as pixel sizes, so bindData needs no resource lookups. unbind clears only the view field,
 * leaving the padding ints, and a second unbind throws.
 */
package com.elvetec.yier.view.recycler;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class TextParseHolder_ViewBinding implements Unbinder {
  private TextParseHolder target;

  @UiThread
  public TextParseHolder_ViewBinding(TextParseHolder target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize rounds to whole pixels and gives at least 1 for any non-zero
    // dimension.
    target.padding20 = res.getDimensionPixelSize(R.dimen.padding_20);
    target.padding50 = res.getDimensionPixelSize(R.dimen.padding_50);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextParseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
  }
}
