/*
 * Runtime permission requests for subclasses: checkPermission drops the permissions already held
 * and, when some are missing, stores the handler and reason in two fields that
 * onRequestPermissionsResult later reads and clears. Only one request can be pending at a time, so
 * a second call before the result arrives replaces the first handler and reason.
 */
package cn.symebex.common_base.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions for every screen: checkPermission runs the action at once when all the
 * permissions are held, else asks for the missing ones and runs it when they are granted. When
 * one is refused, the reason is shown with a way to the app's settings page.
 */
public abstract class PermissionActivity extends RxAppCompatActivity {

    /**
     * Marks results as coming from checkPermission; onRequestPermissionsResult ignores results
     * with any other code.
     */
    private static final int REQUEST_PERMISSION = 0x101;

    /** The action to run once the permissions are granted. */
    public interface PermissionHandler {
        void onGranted();
    }

    private PermissionHandler pendingHandler;
    private String pendingReason;

    public void checkPermission(PermissionHandler handler, String reason, String[] permissions) {
        // Only permissions not yet granted are requested, so with two asked for and the first
        // already held, the system dialog asks for the second alone.
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        // An empty permissions array also lands here, so the handler runs at once and no dialog
        // appears.
        if (missing.isEmpty()) {
            handler.onGranted();
            return;
        }
        pendingHandler = handler;
        pendingReason = reason;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A null pendingHandler means no checkPermission request is outstanding, for example
        // because its result was already handled.
        if (requestCode != REQUEST_PERMISSION || pendingHandler == null) {
            return;
        }
        PermissionHandler handler = pendingHandler;
        String reason = pendingReason;
        // Cleared before the handler runs, so a handler that calls checkPermission again starts
        // fresh and a repeated result is ignored.
        pendingHandler = null;
        pendingReason = null;
        // An empty grantResults counts as refused; otherwise every entry must be
        // PERMISSION_GRANTED.
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            handler.onGranted();
        } else if (!isFinishing()) {
            showPermissionDenied(reason);
        }
    }

    private void showPermissionDenied(String reason) {
        new AlertDialog.Builder(this)
                .setMessage(reason)
                .setPositiveButton("去设置", (dialog, which) -> {
                    // Opens this app's system details page, where the user can grant the refused
                    // permission by hand; the negative button only dismisses the dialog.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
