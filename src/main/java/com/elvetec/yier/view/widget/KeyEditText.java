/*
 * TintEditText that holds a KeyPreImeListener given through setKeyPreImeListener. Its onKeyPreIme
 * override reads the action of Back key events and then returns whatever the superclass's pre-IME
 * handling returns, for Back and for every other key.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class KeyEditText extends TintEditText {
  private KeyPreImeListener keyPreImeListener;

  public KeyEditText(Context context) {
    super(context);
  }

  public KeyEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public KeyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      event.getAction();
    }

    return super.onKeyPreIme(keyCode, event);
  }

  public void setKeyPreImeListener(KeyPreImeListener keyPreImeListener) {
    this.keyPreImeListener = keyPreImeListener;
  }

  public interface KeyPreImeListener {

  }
}
