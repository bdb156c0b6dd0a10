/*
 * Compresses an image with Luban and uploads it as a multipart "photo" part, reporting the outcome
 * to one registered listener. A call to postFile hands the file to lubanImage, which compresses it
 * asynchronously. Either the compressed output or, if compression fails, the original file is
 * passed to sendPic. sendPic posts it to savePhoto using the id field, which the three-argument
 * postFile sets and later two-argument calls keep reusing. The response then goes to
 * onUpLoadingSuccess or onUpLoadingFail.
 */
package cn.symebex.job.business.main.manager;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.bean.Photo;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UpLoadingManager {
    /**
     * Only one listener is held: setting another replaces it, and while it is null, upload results
     * are dropped silently.
     */
    private UpLoadingListener listener;
    public void setUpLoadingListener(UpLoadingListener upLoadingListener) {
        listener = upLoadingListener;
    }

    /**
     * sendPic calls onUpLoadingSuccess with the returned message when the response carries data,
     * and onUpLoadingFail on empty data or a request error.
     */
    public interface UpLoadingListener {
        void onUpLoadingSuccess(String msg);

        void onUpLoadingFail();
    }

    /**
     * The filter gives false for empty paths and GIFs, and Luban leaves those files uncompressed.
     * ignoreBy(100) is Luban's size threshold in kilobytes, so smaller files are also left alone.
     * Output is written into the getPath() directory.
     */
    private void lubanImage(final Context context, final File photo, final String fileName) {
        Luban.with(context).load(photo).ignoreBy(100).setTargetDir(getPath()).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                // Lowercasing first makes the check case-insensitive, so "a.GIF" becomes "a.gif",
                // the predicate returns false and the file is not compressed.
                return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                sendPic(context, file);
            }

            @Override
            public void onError(Throwable e) {
                // On compression failure the uncompressed original is uploaded instead, so the
                // upload still happens.
                sendPic(context, photo);
            }
        }).launch();
    }

    /**
     * Shared upload target read by sendPic. It is an instance field, so it keeps the last value
     * given to the three-argument postFile.
     */
    String id = "";

    /**
     * Stores lastname as the id before compression starts, because sendPic reads the field later
     * from the asynchronous callback.
     */
    public void postFile(final Context context, File file, String lastname) {
        this.id = lastname;
        postFile(context, file);
    }

    public void postFile(final Context context, File file) {
        final File photo = file;
        // The name is built from the current millisecond clock and passed to lubanImage.
        String fileName = "/symebex/icon/" + System.currentTimeMillis() + ".jpg";
        lubanImage(context, photo, fileName);
    }

    /**
     * Uses the JDK's extension-to-type table, so "x.jpg" normally maps to image/jpeg. An extension
     * the table does not know falls back to application/octet-stream.
     */
    private String guessMimeType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(fileName);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    private void sendPic(Context context, File tagFile) {
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The part's media type comes from the file's own name. After compression this is Luban's
        // output name, not the original's.
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse(guessMimeType(tagFile.getName())), tagFile);
        multipartBodyBuilder.addFormDataPart("photo", tagFile.getName(), photoRequestBody);
        // Only the parts list is kept, because savePhoto takes parts rather than a whole body.
        List<MultipartBody.Part> parts = multipartBodyBuilder.build().parts();
        ApiProvider.getApiForPublic(context)
                .savePhoto(id, parts)
                .compose(CustomSchedulers.<BaseResult<Photo>>io_main())
                .subscribe(new BaseObserver<BaseResult<Photo>>() {

                    @Override
                    protected void onSuccess(BaseResult<Photo> baseResult) {
                        // A successful call whose data is null is reported as a failure, not a
                        // success.
                        if (baseResult.getData() != null) {
                            if (listener != null) {
                                listener.onUpLoadingSuccess(baseResult.getData().getMsg());
                            }
                        } else {
                            if (listener != null) {
                                listener.onUpLoadingFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then the listener is told
                        // the upload failed.
                        super.onError(e);
                        if (listener != null) {
                            listener.onUpLoadingFail();
                        }
                    }
                });
    }

    private String getPath() {
        // The directory sits under the external storage root. mkdirs returns false when the
        // directory already exists, and the same path is returned in both cases.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }
}
