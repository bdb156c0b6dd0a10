/*
 * Glide transformation that keeps only the top half of an image. It copies the upper rows, then
 * paints them through a shader onto a bitmap of that size taken from Glide's pool, whatever output
 * size was requested.
 */
package cn.symebex.common_base.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideHalfCropTransform extends BitmapTransformation {
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return halfCrop(pool,toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    private Bitmap halfCrop(BitmapPool pool, Bitmap toTransform){
        if(toTransform==null)
            return null;
        // Integer division: a height of 101 gives 50 rows; at least one row is always kept,
        // so a height of 1 gives 1.
        int halfHeight = Math.max(1, toTransform.getHeight() / 2);
        // Copies the top rows at full width, so a 200x300 image becomes 200x150.
        Bitmap source = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), halfHeight);
        // The pool may return a reused bitmap or null, and null falls back to a fresh allocation
        // of the same size and config.
        Bitmap bitmap = pool.get(toTransform.getWidth(), halfHeight, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(toTransform.getWidth(), halfHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // CLAMP would repeat edge pixels, but the rectangle drawn matches the source size exactly,
        // so none are drawn.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
// 画一个矩形
        float right = toTransform.getWidth();
        float bottom = halfHeight;
        canvas.drawRect(0, 0, right, bottom , paint);
        return bitmap;
    }
}
