/*
 * Holds camera settings as public fields (screen and camera resolution, preview format) and parses
 * comma-separated camera parameter lists. findClosestResolution picks the "WxH" entry nearest to
 * the screen size, and findClosestRate picks the frame rate nearest to a target.
 */
package com.elvetec.yier.view.zxing.camera;

import android.content.Context;
import android.graphics.Point;

import java.util.regex.Pattern;

public final class CameraConfiguration {
    public static final String TAG = CameraConfiguration.class.getSimpleName();
    private static final Pattern COMMA_PATTERN = Pattern.compile(",");

    public final Context context;

    public Point screenResolution;
    public Point cameraResolution;

    public int previewFormat;
    public String previewFormatString;

    /**
     * Package-private: CameraManager creates it, and the resolution and format fields are filled
     * in later by other code.
     */
    CameraConfiguration(Context context) {
        this.context = context;
    }


    /**
     * Uses the sum of the x and y differences as distance. An exact match stops the search, a tie
     * keeps the earlier entry, and entries lacking 'x' or with non-numeric parts are skipped. E.g.
     * "640x480, 1280x720" against screen 1280x768 gives distances 928 and 48, so 1280x720 is
     * chosen.
     */
    public static Point findClosestResolution(CharSequence previewSizeValueString,
                                              Point screenResolution) {
        final String[] previewSizeStringArray = COMMA_PATTERN.split(previewSizeValueString);
        final int[] closestCamera = new int[2];
        int min = Integer.MAX_VALUE;
        for (String str : previewSizeStringArray) {
            str = str.trim();
            int pos = str.indexOf('x');
            if (pos >= 0) {
                int camera2iX;
                int camera2iY;
                try {
                    camera2iX = Integer.parseInt(str.substring(0, pos));
                    camera2iY = Integer.parseInt(str.substring(pos + 1));
                } catch (NumberFormatException nfe) {
                    // skip malformed entries
                    continue;
                }

                int diff = Math.abs(camera2iX - screenResolution.x) + Math.abs(camera2iY - screenResolution.y);

                if (diff == 0) {
                    closestCamera[0] = camera2iX;
                    closestCamera[1] = camera2iY;
                    break;
                } else if (diff < min) {
                    min = diff;
                    closestCamera[0] = camera2iX;
                    closestCamera[1] = camera2iY;
                }
            }
        }
        // Returns null when no entry parsed, or when the chosen entry has a zero or negative side.
        return (closestCamera[0] > 0 && closestCamera[1] > 0) ? new Point(closestCamera[0], closestCamera[1]) : null;
    }


    /**
     * Each rate is parsed as a double, scaled by 10 and compared with screenPreviewRate. Because
     * closest starts at 0, the first rate nearer than 0 wins. E.g. "15,30" with target 200 gives
     * 150 and 300, so the result is 150. Any unparsable entry, including an empty string, returns
     * the target at once.
     */
    public static int findClosestRate(CharSequence previewSizePreviewRateStringArrayString,
                                      int screenPreviewRate) {
        final String[] previewRateStringArray = COMMA_PATTERN.split(previewSizePreviewRateStringArrayString);
        int closest = 0;
        for (String str : previewRateStringArray) {
            str = str.trim();
            double temp;
            try {
                temp = Double.parseDouble(str);
            } catch (NumberFormatException nfe) {
                return screenPreviewRate;
            }
            // The cast truncates, so 29.97 becomes 299.
            int rate = (int) (temp * 10);
            if (Math.abs(screenPreviewRate - rate) < Math.abs(screenPreviewRate - closest)) {
                closest = rate;
            }
        }
        return closest;
    }
}
