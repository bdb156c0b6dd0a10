/*
 * Lets a subclass obtain an avatar image as a local file. showChoosePicDialog starts the camera or
 * a gallery picker for a result, and onActivityResult writes what comes back into makeFile(): a
 * camera bitmap by JPEG compression, a picked image by a byte copy. upload runs only after that
 * write succeeds. Every write goes to the same file name, so each pick overwrites the one before.
 */
package cn.symebex.common_base.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import cn.symebex.common_base.utils.L;
import cn.symebex.common_base.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A screen that lets the user pick an avatar: take a photo or choose one from the gallery. The
 * image is written to makeFile(), then upload() tells the subclass it is there.
 */
public abstract class PickAvatarBaseActivity extends BaseActivity {

    /**
     * These request codes tell onActivityResult which of the two flows returned.
     */
    private static final int REQUEST_TAKE_PHOTO = 0x201;
    private static final int REQUEST_PICK_PHOTO = 0x202;

    /** The picked avatar is now in makeFile(). */
    protected abstract void upload();

    /** Where the picked avatar is kept. */
    protected File makeFile() {
        // getExternalCacheDir returns null when shared storage is unavailable, and the internal
        // cache is used in that case.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        return new File(dir, "avatar.jpg");
    }

    /** Offers camera or gallery. */
    protected void showChoosePicDialog() {
        new AlertDialog.Builder(this)
                .setTitle("设置头像")
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    // which is the item's index: 0 is the first item, the camera, and any other
                    // index opens the gallery.
                    if (which == 0) {
                        takePhoto();
                    } else {
                        pickPhoto();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    protected void takePhoto() {
        // The capture intent sets no output Uri, so the camera returns only a small bitmap in the
        // data extra.
        startForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
    }

    protected void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startForResult(intent, REQUEST_PICK_PHOTO);
    }

    private void startForResult(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // When nothing handles ACTION_PICK, ACTION_GET_CONTENT is started under the same
            // request code, so onActivityResult handles its result the same way.
            if (requestCode == REQUEST_PICK_PHOTO) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
            } else {
                ToastUtil.show(mContext, "没有可用的相机");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result with no Intent, returns quietly without the failure
        // toast.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        boolean saved = false;
        if (requestCode == REQUEST_TAKE_PHOTO) {
            Bundle extras = data.getExtras();
            // Anything other than a Bitmap under the data extra leaves saved false, so the failure
            // toast is shown.
            Object bitmap = extras == null ? null : extras.get("data");
            if (bitmap instanceof Bitmap) {
                saved = saveBitmap((Bitmap) bitmap);
            }
        } else if (requestCode == REQUEST_PICK_PHOTO) {
            Uri uri = data.getData();
            if (uri != null) {
                saved = copyUri(uri);
            }
        } else {
            // Other request codes return before the toast, so a subclass's other results are not
            // reported as failed picks.
            return;
        }
        if (saved) {
            upload();
        } else {
            ToastUtil.show(mContext, "图片获取失败");
        }
    }

    private boolean saveBitmap(Bitmap bitmap) {
        try (OutputStream out = new FileOutputStream(makeFile())) {
            // JPEG at quality 90; compress's boolean becomes saved, so upload runs only when it
            // reports success.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            L.d("save avatar: " + e);
            return false;
        }
    }

    private boolean copyUri(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(makeFile())) {
            // openInputStream may return null; by then the output file already exists and is
            // empty, but saved stays false, so upload is not called.
            if (in == null) {
                return false;
            }
            // Copies the picked content byte for byte, 8192 bytes at a time, until read returns
            // -1.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            L.d("copy avatar: " + e);
            return false;
        }
    }
}
