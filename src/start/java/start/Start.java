package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the replacements in stubs/ on 127.0.0.1 and the app under Robolectric as Android would:
 * App.onCreate, then the MAIN/LAUNCHER activity of the manifest and whatever it starts, printing
 * the visible texts of each screen. It launches twice: a first run, then a later one.
 */
public final class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Host.class);
        result.getFailures().forEach(f -> f.getException().printStackTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The host: Robolectric's Android, with the user granting what the app asks for. */
    @RunWith(RobolectricTestRunner.class)
    public static final class Host {
        @BeforeClass
        public static void servers() throws Exception {
            Replacements.start();
        }

        @Test
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            PackageInfo info = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            shadowOf(app).grantPermissions(info.requestedPermissions);
            for (String run : new String[] {"first run", "later run"}) {
                System.out.println("#### " + run);
                Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                Activity activity = open(intent);
                for (int step = 0; step < 150 && !(activity instanceof com.elvetec.yier.view.home.HomeActivity); step++) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idle();
                    VideoView video = find(activity.getWindow().getDecorView(), VideoView.class);
                    if (video != null && video.isShown() && shadowOf(video).getOnCompletionListener() != null) {
                        System.out.println("(the video ends)");
                        shadowOf(video).getOnCompletionListener().onCompletion(null);
                        shadowOf(Looper.getMainLooper()).idle();
                        print(activity);
                        View start = activity.findViewById(com.elvetec.yier.R.id.tv_start);
                        if (start != null && start.isShown()) {
                            System.out.println("(tap " + ((TextView) start).getText() + ")");
                            start.performClick();
                        }
                    }
                    Intent next = shadowOf(app).getNextStartedActivity();
                    if (next != null) {
                        activity = open(next);
                    }
                }
                Replacements.idleUntil(() -> false);
                print(activity);
            }
        }

        private static Activity open(Intent intent) throws ClassNotFoundException {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            print(activity);
            return activity;
        }

        private static void print(Activity activity) {
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
        }

        private static void print(View view) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            } else if (view instanceof VideoView) {
                System.out.println("  [video " + shadowOf((VideoView) view).getVideoURIString() + "]");
            } else if (view instanceof ImageView && view.getId() != View.NO_ID
                    && ((ImageView) view).getDrawable() != null) {
                System.out.println("  [image " + view.getResources().getResourceEntryName(view.getId()) + "]");
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }

        private static <T extends View> T find(View view, Class<T> type) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    T found = find(((ViewGroup) view).getChildAt(i), type);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
