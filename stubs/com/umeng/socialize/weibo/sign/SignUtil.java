// Stand-in for the Weibo SDK's signature reader: the MD5 of the package's first signature, in hex.
package com.umeng.socialize.weibo.sign;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.umeng.socialize.weibo.codec.Md5Util;

public final class SignUtil {
    public static String getSign(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return null;
            }
            return Md5Util.md5Hex(info.signatures[0].toByteArray());
        } catch (Exception e) {
            return null;
        }
    }
}
