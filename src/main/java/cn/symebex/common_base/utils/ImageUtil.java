package cn.symebex.common_base.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import cn.symebex.common_base.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into views with Glide: pictures (cover, banner), company logos, and round avatars.
 * The model is a URL string or a File.
 */
public class ImageUtil {

    private ImageUtil() {
    }

    /** A picture, cropped to fill the view. */
    public static void displayImage(Context context, ImageView view, Object model) {
        load(context, view, model, new RequestOptions().centerCrop()
                .placeholder(R.drawable.common_image_placeholder)
                .error(R.drawable.common_image_placeholder));
    }

    /** A company logo, shown whole. */
    public static void displayImage2(Context context, ImageView view, Object model) {
        load(context, view, model, new RequestOptions().fitCenter()
                .placeholder(R.drawable.common_logo_placeholder)
                .error(R.drawable.common_logo_placeholder));
    }

    /** An avatar, cropped to a circle. */
    public static void displayImageCircleCrop(Context context, ImageView view, Object model) {
        load(context, view, model, RequestOptions.circleCropTransform()
                .placeholder(R.drawable.common_avatar_placeholder)
                .error(R.drawable.common_avatar_placeholder));
    }

    private static void load(Context context, ImageView view, Object model, RequestOptions options) {
        if (context == null || view == null) {
            return;
        }
        // Glide refuses to start a load for a destroyed activity.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context).load(model).apply(options).into(view);
    }
}
