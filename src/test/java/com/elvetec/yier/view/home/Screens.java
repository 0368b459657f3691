package com.elvetec.yier.view.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.view.poi.OrderJobsTest;

import java.lang.reflect.Method;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import start.Replacements;

/** What the content job tests share: a signed-in user, screens opened as Android opens them, rows found by text. */
public final class Screens {

    /** An order of the signed-in user, which leaves an unread order notification. */
    public static void order() {
        OrderJobsTest.order(31, 1);
    }

    @SuppressWarnings("unchecked")
    public static <A extends Activity> A open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        A a = (A) Robolectric.buildActivity(type, intent).setup().get();
        Replacements.idleUntil(() -> true);
        return a;
    }

    public static <A extends Activity> A open(Class<A> type) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next screen the app started (permission requests aside), or null. */
    public static Intent started() {
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i;
    }

    /** Opens the next screen the app started. */
    public static <A extends Activity> A next() throws Exception {
        return open(started());
    }

    public static TextView find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    public static View root(FragmentActivity a, String dialogTag) {
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(dialogTag)).getDialog().getWindow().getDecorView();
    }

    /** The view that shows the text once the app's background work has put it there, or null. */
    public static View await(View root, String text) throws InterruptedException {
        Replacements.idleUntil(() -> find(root, text) != null);
        return find(root, text);
    }

    public static View await(Activity a, String text) throws InterruptedException {
        return await(root(a), text);
    }

    /** Taps the view and lets the main thread run what the tap posted (ButterKnife's debouncing among it). */
    public static void tap(View v) throws InterruptedException {
        v.performClick();
        Replacements.idleUntil(() -> true);
    }

    /** Taps the list row that holds the view. */
    /** The row of the RecyclerView that holds the view. */
    public static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    public static void tapRow(View v) {
        row(v).performClick();
    }

    /** The panorama player's page: Robolectric's WebView inside the X5 one. */
    public static ShadowWebView web(Activity player) {
        return shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) player.findViewById(R.id.poi_web)).getView());
    }

    /** Calls the app's side of the bridge as the panorama player page does. */
    public static void playerCalls(Activity player, String method, String json) throws Exception {
        Object bridge = web(player).getJavascriptInterface("hybrid_panoPlayer");
        Method m = bridge.getClass().getMethod(method, String.class);
        m.setAccessible(true);
        m.invoke(bridge, json);
        Replacements.idleUntil(() -> true);
    }
}
