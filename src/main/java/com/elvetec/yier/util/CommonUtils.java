/*
 * Small stateless helpers. They convert dp to whole pixels using the screen density, read a whole
 * stream into text line by line, and build a two-colour ColorStateList.
 */
package com.elvetec.yier.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.ColorInt;

import com.elvetec.yier.logger.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

@SuppressWarnings("unused")
public final class CommonUtils {

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values. For
        // example, density 2.75 and 10 dp give 27.5 + 0.5 = 28.0, so the result is 28 px.
        int result = (int) (density * dp + 0.5f);
        Logger.log(dp + " dp == " + result + " px");
        return result;
    }

    public static String readStream(InputStream inputStream, String encoding) {
        StringBuilder resultBuilder = new StringBuilder();
        BufferedReader reader = null;
        try {
            // Each line gets "\n" appended, the last one included, so "\r\n" endings come back as
            // "\n". An unsupported encoding or a read error is logged, and the text read so far is
            // returned. Both the reader and the stream are closed in either case.
            reader = new BufferedReader(new InputStreamReader(inputStream, encoding));
            String line;
            while ((line = reader.readLine()) != null) {
                resultBuilder.append(line).append("\n");
            }
        } catch (IOException ex) {
            Logger.log(ex.toString());
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                inputStream.close();
            } catch (IOException ex) {
                Logger.log(ex.toString());
            }
        }
        return resultBuilder.toString();
    }

    public static ColorStateList createColorStateList(@ColorInt int normal, @ColorInt int pressed) {
        // Android picks the first state set that matches, so the order matters. Pressed+enabled
        // and enabled+focused give pressed, plain enabled gives normal, focused alone gives
        // pressed, and window-focused gives normal. The empty set at index 5 is the fallback and
        // also gives normal.
        int[] colors = new int[]{pressed, pressed, normal, pressed, normal, normal};
        int[][] states = new int[6][];
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
        states[2] = new int[]{android.R.attr.state_enabled};
        states[3] = new int[]{android.R.attr.state_focused};
        states[4] = new int[]{android.R.attr.state_window_focused};
        states[5] = new int[]{};
        return new ColorStateList(states, colors);
    }
}
