/*
 * Resolves one device identifier per process and keeps it in a static field that every instance
 * shares. The constructor fills it once: first from a value stored in private preferences, then
 * from the secure ANDROID_ID setting, then from the telephony device ID or a random UUID, and it
 * stores the result. getAndroidId only reads the field, so it returns null until a provider has
 * been constructed.
 */
package com.prilania.cysdk.hook;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.StringUtils;

import java.util.UUID;

public class AndroidIdProvider {
    protected static String androidId;
    private final static String sharedPreName = "android_id";

    public AndroidIdProvider(Context context) {
        // The outer test skips locking once the id is known, and the inner test stops a thread
        // that waited on the lock from resolving the id again.
        if (StringUtils.isEmpty(androidId)) {
            synchronized (AndroidIdProvider.class) {
                if (StringUtils.isEmpty(androidId)) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPreName + ".xml", Context.MODE_PRIVATE);
                    String androidIdPrestore = sharedPreferences.getString("android_id", null);
                    if (androidIdPrestore != null) {
                        androidId = androidIdPrestore;
                    } else {
                        String realAndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        try {
                            // Only this one fixed setting value is replaced. A null setting takes
                            // the else branch and leaves the id null.
                            if ("9774d56d682e549c".equals(realAndroidId)) {
                                TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                                androidId = tManager.getDeviceId();
                                if (androidId == null) {
                                    UUID uuid = UUID.randomUUID();
                                    androidId = uuid.toString();
                                }
                            } else {
                                androidId = realAndroidId;
                            }
                        } catch (Exception ex) {
                        	// A failure, for example a null telephony service, is logged and
                        	// leaves androidId at whatever it held before the failure.
                        	Logger.logError("", "================androidid " + ex.getMessage());
                        }
                        // This runs even after a caught exception, so whatever value was reached
                        // is the one later constructions read back.
                        sharedPreferences.edit().putString("android_id", androidId).apply();
                    }
                }
            }
        }
    }

    public static String getAndroidId() {
        return androidId;
    }
    
}
