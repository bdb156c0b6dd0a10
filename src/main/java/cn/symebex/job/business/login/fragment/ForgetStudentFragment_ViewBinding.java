/*
 * Connects the fragment's annotated view fields to the inflated layout. The constructor looks up
 * each view by id and stores it in the fragment, and unbind clears those fields again.
 * Butterknife's findRequiredViewAsType throws when a view is missing or has the wrong type, and
 * names the field in its message.
 */
package cn.symebex.job.business.login.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.common_base.view.ClearEditText;
import cn.symebex.common_base.view.ContainsEmojiEditText;
import cn.symebex.job.R;

public class ForgetStudentFragment_ViewBinding implements Unbinder {
    private ForgetStudentFragment target;

    @UiThread
    public ForgetStudentFragment_ViewBinding(ForgetStudentFragment target, View source) {
        this.target = target;

        target.numEt = Utils.findRequiredViewAsType(source, R.id.num, "field 'numEt'", ClearEditText.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneEt'", ClearEditText.class);
        target.smsEt = Utils.findRequiredViewAsType(source, R.id.sms, "field 'smsEt'", ClearEditText.class);
        target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwdEt'", ContainsEmojiEditText.class);
        target.sendSmsTv = Utils.findRequiredViewAsType(source, R.id.bt_sms, "field 'sendSmsTv'", TextView.class);
        target.saveBt = Utils.findRequiredViewAsType(source, R.id.save, "field 'saveBt'", TextView.class);
        target.showIv = Utils.findRequiredViewAsType(source, R.id.show_pwd, "field 'showIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetStudentFragment target = this.target;
        // unbind may run only once. Clearing target first makes a second call fail here instead of
        // setting the fields to null again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, and the null check in check's response
        // relies on that.
        target.numEt = null;
        target.phoneEt = null;
        target.smsEt = null;
        target.pwdEt = null;
        target.sendSmsTv = null;
        target.saveBt = null;
        target.showIv = null;
    }
}
