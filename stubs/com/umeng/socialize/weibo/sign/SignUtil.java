// Stand-in for the Weibo SDK's signature reader: the MD5 of the package's first signature, in hex.
package com.umeng.socialize.weibo.sign;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.math.BigInteger;
import java.security.MessageDigest;

public final class SignUtil {
    public static String getSign(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return null;
            }
            byte[] md5 = MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            return null;
        }
    }
}
