/*
 * Downloads one image off the UI thread and shows it in an ImageView. doInBackground fetches and
 * decodes the first URL passed to execute. onPostExecute then runs on the UI thread and sets the
 * bitmap, or the placeholder resource when the result is null.
 */
package com.prilania.cysdk.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.prilania.cysdk.util.Logger;

import java.io.InputStream;
import java.net.URL;

public final class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> {
    ImageView imageView;
    private int placeholderId;
    private Context context;

    public ImageLoadTask(Context context, ImageView imageView, int placeholderId) {
        this.imageView = imageView;
        this.context = context;
        this.placeholderId = placeholderId;
    }

    @Override
    protected final Bitmap doInBackground(String... params) {
        return downloadBitmap(params);
    }

    private static Bitmap downloadBitmap(String... param) {
        // Only the first argument is read; any further URLs are ignored.
        String url = param[0];
        Bitmap bitmap = null;

        // An exception such as a malformed URL or a network error leaves bitmap null, and so does
        // data that decodeStream cannot decode. A null result shows the placeholder.
        try {

            // 读取位图
            InputStream in = new URL(url).openStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {

            e.printStackTrace();
            Logger.logTrace(e.getMessage());
        }
        return bitmap;

    }

    @Override
    protected final void onPostExecute(Bitmap result) {
        // 将图像显示到视图中
        Bitmap bitmap = result;
        Resources resources = this.context.getResources();
        if (bitmap != null) {
            BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageResource(this.placeholderId);
        }


    }
}
