/*
 * Turns a ShareContent into share parameters. The constructor copies the text, file and subject.
 * It stores the single media object in a typed field chosen by its runtime class, and maps the
 * numeric share type to a type name. Static helpers then give subclasses such as the Weibo one a
 * bounded title and description, a compressed thumbnail, truncated strings and an image-data
 * check.
 */
package com.umeng.socialize.media;

import android.text.TextUtils;

import com.umeng.socialize.ShareContent;
import com.umeng.socialize.image.utils.ImageCompressor;
import com.umeng.socialize.utils.ErrorMessages;
import com.umeng.socialize.utils.SocializeLog;

import java.io.File;

public class ShareParams {

    /**
     * The typed media picked by the constructor, or null when the content has no media;
     * package-private so the Weibo subclass can read it.
     */
    ShareMedia media;

    public String text;// 分享文字

    public String typeName;

    private File file;

    private String subject;

    public int shareType;

    public ImageMedia imageMedia;

    public VideoMedia videoMedia;

    public MusicMedia musicMedia;
    
    public WebMedia webMedia;
    
    public EmojiMedia emojiMedia;

    public FileMedia fileMedia;

    public final int thumbMaxBytes = 24 * 1024; // 24k

    public final int thumbTargetBytes = 18 * 1024; // 18k

    public final int fileMaxBytes = 480 * 1024; // 480k

    public ShareParams(ShareContent shareContent) {
        this.text = shareContent.mText;

        // These checks do not exclude each other: a FileMedia is also an ImageMedia, so it sets
        // both imageMedia and fileMedia, and media keeps the last match.
        if (shareContent.mMedia != null && shareContent.mMedia instanceof ImageMedia) {
            imageMedia = (ImageMedia) shareContent.mMedia;
            media = imageMedia;
        }

        if (shareContent.mMedia != null && shareContent.mMedia instanceof VideoMedia) {
            videoMedia = (VideoMedia) shareContent.mMedia;
            media = videoMedia;
        }

        if (shareContent.mMedia != null && shareContent.mMedia instanceof MusicMedia) {
            musicMedia = (MusicMedia) shareContent.mMedia;
            media = musicMedia;
        }

        if (shareContent.mMedia != null && shareContent.mMedia instanceof FileMedia) {
            fileMedia = (FileMedia) shareContent.mMedia;
            media = fileMedia;
        }
        
        if (shareContent.mMedia != null && shareContent.mMedia instanceof WebMedia) {
        	webMedia = (WebMedia) shareContent.mMedia;
            media = webMedia;
        }

        if (shareContent.mMedia != null && shareContent.mMedia instanceof EmojiMedia) {
        	emojiMedia = (EmojiMedia) shareContent.mMedia;
            media = emojiMedia;
        }
        
        if (shareContent.file != null) {
            file = shareContent.file;
        }

        subject = shareContent.subject;
        
        shareType = shareContent.getShareType();
        
        // For example, 3 gives textandimage, and any value not listed, such as 5, gives error.
        switch (shareType) {
		case 1:
			typeName = "text";
			break;
        case 2:
			typeName = "image";
			break;
        case 3:
			typeName = "textandimage";
			break;	
        case 4:
			typeName = "music";
			break;
        case 8:
			typeName = "video";
			break;
        case 16:
			typeName = "web";
			break;
        case 32:
			typeName = "file";
			break;
        case 64:
			typeName = "emoji";
			break;	
        case 128:
			typeName = "minapp";
			break;
		default:
			typeName = "error";
			break;
		}

    }

    public final String defaultTitle = "这里是标题";

    public final String defaultDescription = "这里是描述";



    /**
     * Uses the default title when the media title is null or empty, then keeps at most 512 chars,
     * so a 600-char title keeps chars 0 to 511. The media must be non-null.
     */
    public static String resolveTitle(ShareMedia media) {
        String result =
                TextUtils.isEmpty(media.getTitle()) ? "这里是标题" : media.getTitle();
        if (result.length() > 512) {
            result = result.substring(0, 512);
        }
        return result;
    }

    /**
     * Same as resolveTitle, but with the default description and a 1024-char limit.
     */
    public static String resolveDescription(ShareMedia media) {
        String result =
                TextUtils.isEmpty(media.getDescription()) ? "这里是描述" : media.getDescription();
        if (result.length() > 1024) {
            result = result.substring(0, 1024);
        }
        return result;
    }

    /**
     * Passes the thumbnail and a 24*1024 byte argument to ImageCompressor. It returns null when
     * there is no thumbnail. A null or empty result is logged and still returned.
     */
    public static byte[] loadThumbnail(ShareMedia media) {

        byte[] thumbData = null;

        if (media.getThumbImage() != null) {
            thumbData = ImageCompressor.compress(media.getThumbImage(), 24 * 1024);
            if (thumbData == null || thumbData.length <= 0) {
                SocializeLog.error(ErrorMessages.THUMB_ERROR);
            }
        }

        return thumbData;
    }

    /**
     * Returns s unchanged when null, empty or short enough; truncate("abcdef", 4) gives abcd.
     */
    public static String truncate(final String s, final int length) {
        return !TextUtils.isEmpty(s) && s.length() > length ? s.substring(0, length) : s;
    }

    public static boolean hasImageData(ImageMedia media) {
        return (media.getImageData() != null);
    }
}
