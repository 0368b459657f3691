/*
 * Binds a DetailItem to an embedded web video player. The address and phone fields are parsed as
 * the video's width and height, so the view fills the screen width minus 40 dp while keeping that
 * aspect ratio. The name field holds the video URL. It is loaded only when it differs from the one
 * already shown, so rebinding the same item does not restart playback.
 */
package com.elvetec.yier.view.recycler;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.view.widget.VideoWebView;

public class VideoParseHolder extends BindableViewHolder {
    private String videoUrl;
    private final int maxWidth;
    @BindView(R.id.parse_video)
    public VideoWebView mVideo;

    public VideoParseHolder(View itemView) {
        super(itemView);
        // Computed once per holder from the screen width at creation time.
        maxWidth = ViewInflater.getScreenWidth(itemView.getContext()) - ViewInflater.dpToPx(itemView.getContext(), 40.0);
    }

    @Override
    public final void bindData(Object data) {
        DetailItem item = (DetailItem) data;
        try {
            int videoW = Integer.parseInt(item.address);
            int videoH = Integer.parseInt(item.phone);
            new StringBuilder("onBind: width:").append(videoW).append(";;intrinsicHeight:").append(videoH);
            ViewGroup.LayoutParams params = mVideo.getLayoutParams();
            // Height is maxWidth divided by the aspect ratio: with maxWidth 1000 and 1920×1080 the
            // ratio is about 1.778, giving height 562.
            params.height = (int) (maxWidth / ((float) videoW * 1.0f / videoH));
            params.width = maxWidth;
            mVideo.setLayoutParams(params);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Loads when no URL has been loaded yet or the item's URL differs from the last one.
        if (TextUtils.isEmpty(videoUrl) || !TextUtils.equals(videoUrl, item.name)) {
            videoUrl = item.name;
            if (mVideo != null) {
                VideoWebView videoH5Me = mVideo;
                String url = videoUrl;
                videoH5Me.loadUrl(url);
                // Records the URL on the widget after starting the load.
                videoH5Me.videoUrl = url;
            }
        }
    }
}
