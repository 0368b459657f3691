/*
 * A web view that pauses and resumes with its window attachment and with lifecycle events from the
 * event bus. An event acts only when its label equals the string form of this view's context. For
 * a matching event, index 4 resumes the view if it is attached, and any other index goes through
 * handlePause, which a subclass can override.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.elvetec.yier.event.IndexedLabelEvent;
import com.elvetec.yier.event.RxBus;

public class StateWebView extends LifecycleWebView {
    private static final String TAG = StateWebView.class.getSimpleName();

    public StateWebView(Context context) {
        this(context, null);
    }

    public StateWebView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public StateWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RxBus.getInstance().subscribe2(this.getContext(), IndexedLabelEvent.class,
                event -> {
                    final String toString = getContext().toString();
                    new StringBuilder("StateWebView: currentContext:").append(toString);
                    final String lifeCycle = event.index == 2 ? "PAUSE" : "RESUME";
                    // Events for other contexts are ignored entirely.
                    if (TextUtils.equals(toString, event.label)) {
                        new StringBuilder().append(toString()).append(";lifeCycleEvent:")
                                .append(event.label).append("；").append(lifeCycle);
                        if (event.index == 4) {
                            // A detached view is not resumed; it stays paused until
                            // onAttachedToWindow resumes it.
                            if (isAttachedToWindow()) {
                                onResume();
                            }
                        } else {
                            handlePause();
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Default pause path for matching bus events.
     */
    protected void handlePause() {
        onPause();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach resumes and every detach pauses, whatever the bus events were.
        onResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onPause();
    }
}
