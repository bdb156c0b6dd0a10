// Stand-in for NetEase UIKit (stock class, not served): an image message row showing the picture's file, scaled down.
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;

/**
 * Decodes the thumbnail synchronously while binding, doubling inSampleSize until the longer side
 * is at most 360 (a 1600 px side gives 8, or 200 px); the kit's holder loads it asynchronously.
 */
public class MsgViewHolderPicture extends MsgViewHolderBase {

    private static final int MAX_SIDE = 360;

    private ImageView thumbnail;

    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_picture;
    }

    @Override
    protected void inflateContentView() {
        thumbnail = findViewById(R.id.message_item_thumb);
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected void bindContentView() {
        Bitmap bitmap = null;
        if (message.getAttachment() instanceof ImageAttachment) {
            String path = ((ImageAttachment) message.getAttachment()).getThumbPath();
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        if (bitmap != null) {
            thumbnail.setImageBitmap(bitmap);
        } else {
            thumbnail.setImageResource(R.drawable.nim_image_default);
        }
    }
}
