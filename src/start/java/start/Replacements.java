package start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.Backend;
import server.Gateway;
import server.Tracker;

/**
 * Starts the replacements in stubs/ on free ports once and points the app's settings at them;
 * call start() from @BeforeClass, before App.onCreate reads them.
 */
public final class Replacements {
    private static boolean started;

    public static synchronized void start() throws IOException {
        if (started) {
            return;
        }
        System.setProperty("yier.api.base", "http://127.0.0.1:" + Backend.start(0) + "/mobileapi/");
        System.setProperty("yier.pay.url", "http://127.0.0.1:" + Gateway.start(0) + "/acquirer/interact");
        System.setProperty("cysdk.server", "http://127.0.0.1:" + Tracker.start(0) + "/");
        started = true;
    }

    /** Runs the main looper, as the app's own thread would, until done holds or 10 s pass. */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        return idleUntil(done, 10_000);
    }

    /** Runs the main looper until done holds or the milliseconds pass. */
    public static boolean idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
