/*
 * Binds an image row. The width and height carried in item.address and item.phone size the image
 * view to a fixed width with the image's aspect ratio, capped at a maximum height. The image URL
 * gets one of two suffixes depending on whether the cap applied, and Glide loads it. item.time
 * becomes the caption, and item.extra chooses the row's click listener.
 */
package com.elvetec.yier.view.recycler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvetec.yier.R;
import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.image.AppRequestManager;
import com.elvetec.yier.image.ImageLoader;

public class ImageParseHolder extends BindableViewHolder<DetailItem> {
    @BindView(R.id.iv_content) ImageView mIv;
    @BindView(R.id.tv_ig_alt) TextView mAlt;

    private final int maxImageWidth;

    public ImageParseHolder(View itemView) {
        super(itemView);

        final Context context = itemView.getContext();
        // Screen width less 40dp, computed once; every bound image is laid out at this width.
        maxImageWidth = ViewInflater.getScreenWidth(context) - ViewInflater.dp2px(context, 40.0);
    }

    @Override
    public final void bindData(DetailItem item) {
        // If parsing fails, these defaults stand, the view keeps its previous layout params and
        // the unscaled suffix is used.
        int heightLimit = 8192;
        boolean heightFix = false;
        try {
            int imgWidth, imgHeight;
            imgWidth = Integer.parseInt(item.address);
            imgHeight = Integer.parseInt(item.phone);
            final ViewGroup.LayoutParams params = mIv.getLayoutParams();
            // The height keeps the aspect ratio. With maxImageWidth 1000 and a 2000x3000 image,
            // the ratio is 0.667 and the height 1500. A zero height gives an infinite ratio and
            // height 0. A zero width gives ratio 0 and an infinite quotient, which the int cast
            // turns into Integer.MAX_VALUE, so the cap applies.
            int height = (int) (maxImageWidth / (imgWidth * 1f / imgHeight));
            heightLimit = ViewInflater.getMaxImageHeight();
            heightFix = height >= heightLimit;
            params.height = heightFix ? heightLimit : height;
            params.width = maxImageWidth;
            mIv.setLayoutParams(params);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        final String originUrl = item.name;
        String imageUrl;
        // Built from heightLimit, so it carries the ViewInflater cap only when parsing succeeded.
        final String slimImageUrlFix = String.format("?imageView2/0/w/%s|imageslim", heightLimit);
        if (TextUtils.isEmpty(originUrl)) {
            imageUrl = null;
        } else if (heightFix) {
            imageUrl = originUrl + slimImageUrlFix;
        } else {
            imageUrl = originUrl + HomeConstants.imageSuffixHeight800Slim;
        }
        // RESOURCE stores only the decoded result on disk, not the original download.
        final DiskCacheStrategy cacheStrategy = DiskCacheStrategy.RESOURCE;
        // Any exception while starting the load, including from the cast, is logged, and the row
        // still binds its caption and click.
        try {
            ((AppRequestManager) Glide.with(mIv.getContext()))
                    .load(imageUrl)
                    .placeholder(R.drawable.shape_empt)
                    .error(R.drawable.shape_empt)
                    .diskCacheStrategy(cacheStrategy)
                    .into(mIv);
        } catch (Exception e) {
            ImageLoader.logException(e);
        }
        final String alt = item.time;
        if (TextUtils.isEmpty(alt)) {
            mAlt.setVisibility(View.GONE);
        } else {
            mAlt.setVisibility(View.VISIBLE);
            mAlt.setText(alt);
        }
        final String finalImageUrl = imageUrl;
        View.OnClickListener bigImageClick
                = new ImageClickListener(this, heightFix, finalImageUrl, originUrl);
        View.OnClickListener textDetailClick = new ImageDetailClickListener(this, item);
        // Rows without extra open the image, with both the loaded and the original URL; other rows
        // open the text detail. The listener is replaced on every bind.
        itemView.setOnClickListener(TextUtils.isEmpty(item.extra) ?
                bigImageClick : textDetailClick);
    }
}
