package com.prilania.cysdk;

import static com.elvetec.yier.view.AccountJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.view.set.AboutActivity;
import com.prilania.cysdk.beans.EventCache;
import com.prilania.cysdk.beans.TrackEvent;
import com.prilania.cysdk.circle.EditWindow;
import com.prilania.cysdk.circle.FloatingCircleView;
import com.prilania.cysdk.circle.ShowTargetWindow;
import com.prilania.cysdk.core.ScreenUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Circle mode: the manager's link shows the circle, a drop checks the element, the editor saves its rule. */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {
    @BeforeClass
    public static void servers() throws Exception {
        start.Replacements.start();
        SdkProcess.renew();
        // Android marks a shown app window visible, which View.isVisibleToUser and so the circle's
        // hit test ask for; Robolectric's legacy graphics does so only with this setting.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
    }

    @AfterClass
    public static void windows() {
        System.clearProperty("robolectric.areWindowsMarkedVisible");
    }

    @After
    public void newProcess() throws Exception {
        SdkProcess.renew();
    }

    @Test
    public void aViewDroppedOnIsDefinedUnderANameAndTheNextCheckFindsItsRule() throws Exception {
        Activity about = openCircleLink();
        FloatingCircleView circle = circle();
        assertEquals(View.VISIBLE, circle.getVisibility());
        View back = about.findViewById(R.id.iv_back);
        drag(circle, back);
        View editor = dialog(about, EditWindow.class);
        assertEquals(View.GONE, circle.getVisibility());
        EditText nameField = find(editor, EditText.class, null);
        nameField.setText("");
        find(editor, Button.class, "保存").performClick();
        assertEquals("请输入指标名称", ShadowToast.getTextOfLatestToast());
        assertNotNull(about.getFragmentManager().findFragmentByTag(EditWindow.class.getName()));

        String name = "back " + System.nanoTime();
        nameField.setText(name);
        find(editor, Button.class, "保存").performClick();
        await(() -> about.getFragmentManager().findFragmentByTag(EditWindow.class.getName()) == null);
        assertEquals(View.VISIBLE, circle.getVisibility());
        boolean kept = false;
        for (TrackEvent event : EventCache.getInstance().events) {
            kept |= name.equals(event.name);
        }
        assertTrue(kept);

        aside(circle);
        drag(circle, back);
        assertNotNull(find(dialog(about, ShowTargetWindow.class), TextView.class, "指标1:" + name));
    }

    /** A screen of the app opened by the manager's circle link. */
    private static Activity openCircleLink() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("eju.yier://circle?circleType=app&userid=designer&circleRoomNumber=7"),
                RuntimeEnvironment.getApplication(), AboutActivity.class);
        return Robolectric.buildActivity(AboutActivity.class, link).setup().get();
    }

    private static FloatingCircleView circle() {
        for (View window : ScreenUtils.getWindowViews()) {
            if (window instanceof FloatingCircleView) {
                return (FloatingCircleView) window;
            }
        }
        throw new AssertionError("no circle shown");
    }

    /** Takes the circle to the empty bottom of the screen, away from where it was let go. */
    private static void aside(View circle) {
        drag(circle, circle.getResources().getDisplayMetrics().widthPixels / 2, circle.getResources().getDisplayMetrics().heightPixels - circle.getHeight());
    }

    private static void drag(View circle, View target) {
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        drag(circle, at[0] + target.getWidth() / 2, at[1] + target.getHeight() / 2);
    }

    /** A finger takes the circle by its middle and lets it go at x, y. */
    private static void drag(View circle, int x, int y) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        circle.getLocationOnScreen(at);
        float fromX = at[0] + circle.getWidth() / 2f, fromY = at[1] + circle.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            boolean down = action == MotionEvent.ACTION_DOWN;
            MotionEvent event = MotionEvent.obtain(0, 0, action, down ? fromX : x, down ? fromY : y, 0);
            event.offsetLocation(-at[0], -at[1]);
            circle.dispatchTouchEvent(event);
        }
    }

    /** The view of the dialog fragment of that type, once the manager's answer has shown it. */
    private static View dialog(Activity activity, Class<? extends DialogFragment> type) throws InterruptedException {
        await(() -> activity.getFragmentManager().findFragmentByTag(type.getName()) != null);
        return ((DialogFragment) activity.getFragmentManager().findFragmentByTag(type.getName())).getDialog().getWindow().getDecorView();
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(String.valueOf(((TextView) view).getText())))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
