// Stand-in for RxPermissions for RxJava 1 (not served): asks Android's runtime permission API through a headless fragment and emits whether all the permissions are granted.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits one value when subscribed, true when every permission is granted, then completes. Asks
     * the user for the missing ones first; subscribe on the main thread.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (granted(activity, permissions)) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                    return;
                }
                FragmentManager manager = activity.getFragmentManager();
                PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
                if (fragment == null) {
                    fragment = new PermissionsFragment();
                    manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                    manager.executePendingTransactions();
                }
                fragment.request(permissions, subscriber);
            }
        });
    }

    static boolean granted(Activity activity, String... permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Receives the answers to the requests it sends, each under its own request code.
     */
    public static class PermissionsFragment extends Fragment {
        private final SparseArray<Subscriber<? super Boolean>> pending = new SparseArray<>();
        private int nextCode = 42;

        void request(String[] permissions, Subscriber<? super Boolean> subscriber) {
            int code = nextCode++;
            pending.put(code, subscriber);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Subscriber<? super Boolean> subscriber = pending.get(requestCode);
            if (subscriber == null) {
                return;
            }
            pending.remove(requestCode);
            boolean all = grantResults.length > 0;
            for (int result : grantResults) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            subscriber.onNext(all);
            subscriber.onCompleted();
        }
    }
}
