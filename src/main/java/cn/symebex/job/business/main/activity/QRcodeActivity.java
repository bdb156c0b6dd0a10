/*
 * Renders a QR code for the "content" extra, or a hint layout instead, and lets the user
 * long-press the code to save it as an image. The "type" extra is read only when the stored user
 * role is "1"; for other roles type keeps its "0" default and the code is shown. A long press asks
 * for write-storage permission through checkPermission. getScreenShot then turns the image view
 * into a bitmap, and saveImageToGallery writes it as a JPEG named by the current time and asks the
 * media scanner to index it. Only a return of 2 from saveImageToGallery produces the success
 * toast.
 */
package cn.symebex.job.business.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;

import cn.symebex.common_base.base.BaseActivity;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.job.R;

import com.blankj.utilcode.util.ImageUtils;
import com.netease.nim.uikit.business.preference.Preferences;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class QRcodeActivity extends BaseActivity {

    /**
     * Without a type extra, the activity keeps its default "0", so the code is shown.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, QRcodeActivity.class);
        intent.putExtra("content",url);
        context.startActivity(intent);
    }
    public static void start(Context context, String url,String type) {
        Intent intent = new Intent(context, QRcodeActivity.class);
        intent.putExtra("content",url);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     * A value of "0" shows the QR code. Any other value, including null when the role is "1" and
     * no type extra was passed, shows the hint layout instead.
     */
    String type="0";

    @BindView(R.id.qrcode)
    ImageView qrcodeIv;
    @BindView(R.id.no_qr_code_layout)
    RelativeLayout hintLayout;
    @BindView(R.id.qr_code_layout)
    RelativeLayout qrCodeLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void initTitleBar(ActionBar titleBar) {
        setTitleBar("二维码");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        if (TextUtils.equals(Preferences.getUserRole(),"1")){
            type = getIntent().getStringExtra("type");
        }
        if (TextUtils.equals(type,"0")){
            hintLayout.setVisibility(View.GONE);
            qrCodeLayout.setVisibility(View.VISIBLE);
            // Encodes the content extra into a 400x400 bitmap, with null passed for the logo.
            Bitmap bitmap = CodeCreator.createQRCode(getIntent().getStringExtra("content"), 400, 400, null);
            qrcodeIv.setImageBitmap(bitmap);


            qrcodeIv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The save lambda runs through checkPermission with WRITE_EXTERNAL_STORAGE and
                    // the message used for the permission request.
                    checkPermission(
                            () -> {
                                File file = new File(DIRECTORY, "symebex" + System.currentTimeMillis() + ".jpg");
                                getScreenShot(qrcodeIv,file.getAbsolutePath());
                            },
                            "需要允许权限才能保存二维码", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    // Returning false leaves the long press unconsumed, so it does not block other
                    // handlers on the view.
                    return false;
                }
            });
        }else {
            hintLayout.setVisibility(View.VISIBLE);
            qrCodeLayout.setVisibility(View.GONE);
        }
    }

    private void getScreenShot(View view, String filePath) {
        // The view is captured as it is drawn, so the saved image has the view's on-screen size
        // rather than the 400x400 source. A return of -1 shows no message.
        if (saveImageToGallery(ImageUtils.view2Bitmap(view)) == 2) {
            ToastUtil.show("已成功保存到个人相册");
        }
    }

    /**
     * Creates the folder if it is missing. Returns 2 after a successful write and -1 when opening
     * or writing the file throws.
     */
    public  int saveImageToGallery(Bitmap bmp) {
        // 获取内置SD卡路径
        String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // 图片文件路径
        String filePath = sdCardPath + File.separator + "erweima16";
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();// 创建文件夹
        }
        String dateFormat = "yyyy-MM-dd HH:mm:ss";
        // 获取系统当前时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        long currentDateTaken = System.currentTimeMillis();
        Date date = new Date(currentDateTaken);
        // The name has one-second resolution, so two saves within the same second map to the same
        // path and the later write replaces the earlier file.
        String filename = simpleDateFormat.format(date) + ".jpg";
        String beanpath = filePath + File.separator + filename;
        file = new File(beanpath);
        // 写入流
        FileOutputStream out = null;
        try {
            // The bitmap is compressed at JPEG quality 100 and flushed, and only then is the
            // scanner broadcast sent so the gallery lists the file. An exception before that
            // returns -1 with no broadcast.
            out = new FileOutputStream(file);
            // 写入盘中
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            //刷新
            out.flush();
            //最后通知图库更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(new File(file.getPath()))));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return  -1;
        } catch (IOException e) {
            e.printStackTrace();
            return  -1;
        } finally {
            // 关闭
            if (out != null) {
                // A failure to close is only logged, so the method still returns 2 in that case.
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return  2;
    }




    // 获取相册目录
    public final static String DCIM = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM).toString();
    // 获取相机目录
    public final static String DIRECTORY = DCIM + "/Camera";
}
