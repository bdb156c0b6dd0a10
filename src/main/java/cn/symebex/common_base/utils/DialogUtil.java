package cn.symebex.common_base.utils;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import cn.symebex.common_base.view.AlertDialog;
import cn.symebex.common_base.view.ListBottomNewDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the app's dialogs in a transaction the caller opened.
 */
public class DialogUtil {

    private DialogUtil() {
    }

    /** A confirm dialog without title. */
    public static void showAlertDialog(FragmentTransaction ft, String message, String positive, String negative,
                                       AlertDialog.OnChooseClickListener listener) {
        showAlertDialog(ft, null, message, positive, negative, listener);
    }

    /** A confirm dialog with title. */
    public static void showAlertDialog(FragmentTransaction ft, String title, String message, String positive, String negative,
                                       AlertDialog.OnChooseClickListener listener) {
        AlertDialog dialog = new AlertDialog();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButtons(positive, negative);
        dialog.setListener(listener);
        dialog.setCancelable(false);
        ft.add(dialog, "AlertDialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * A bottom list of items to choose one from; checkPosition marks the current one (-1 none).
     * The listener gets the chosen position and text.
     */
    public static void showChooseDialog2(FragmentTransaction ft, List<String> items, int checkPosition,
                                         ListBottomNewDialog.OnDialogClickListener listener) {
        ListBottomNewDialog dialog = new ListBottomNewDialog();
        Bundle args = new Bundle();
        args.putStringArrayList("list", new ArrayList<>(items));
        dialog.setArguments(args);
        dialog.setCheckPosition(checkPosition);
        dialog.setListener(listener);
        ft.add(dialog, "ChooseDialog");
        ft.commitAllowingStateLoss();
    }
}
