/*
 * Resets a password after verifying the account with a code. The user enters a phone number or an
 * e-mail, as the type argument selects, then requests a code. check confirms the account exists,
 * getSmS asks for a code on the phone or mail endpoint, and on success the handler starts a
 * 60-second countdown that keeps the send button disabled. A shared text watcher enables save only
 * while the account, a 6-character code and a password of at least 6 characters are valid; submit
 * then posts JSON and finishes the activity on code 200. Every URL starts from the "url_head"
 * value cached in ACache.
 */
package cn.symebex.job.business.login.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symebex.common_base.base.BaseFragment;
import cn.symebex.common_base.net.okhttp.OkHttpClientManager;
import cn.symebex.common_base.utils.ACache;
import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.common_base.view.ClearEditText;
import cn.symebex.common_base.view.ContainsEmojiEditText;
import cn.symebex.job.R;
import cn.symebex.job.business.login.bean.ForgetPWDRoot;

import com.google.gson.JsonObject;

import okhttp3.Request;

public class ForgetCompanyFragment extends BaseFragment {

    /**
     * Values of the "type" argument. EMAIL changes the hint, the validation before sending and the
     * code endpoint; any other value is treated as phone.
     */
    public static final String PHONE = "0";
    public static final String EMAIL = "1";

    @BindView(R.id.phone)
    ClearEditText phoneEt;
    @BindView(R.id.sms)
    ClearEditText smsEt;
    @BindView(R.id.pwd)
    ContainsEmojiEditText pwdEt;
    @BindView(R.id.bt_sms)
    TextView sendSmsTv;
    @BindView(R.id.save)
    TextView saveBt;
    @BindView(R.id.show_pwd)
    ImageView showIv;
    /**
     * True while the password is shown as plain text; flipped by each tap on showIv.
     */
    boolean isShow = false;

    /**
     * Seconds left before the code can be requested again. It is reset to 60 when the countdown
     * ends or the view is destroyed.
     */
    private int countDownSec = 60;

    /**
     * The type is kept in the arguments bundle, and every method re-reads it from getArguments
     * instead of caching it.
     */
    public static ForgetCompanyFragment newInstance(String type) {
        ForgetCompanyFragment fragment = new ForgetCompanyFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Only the hint differs between modes; the same field holds the phone number or the
        // e-mail.
        if (EMAIL.equals(getArguments().getString("type"))) {
            phoneEt.setHint("请输入邮箱");
        }
        SymebexHelper.setEditTextInhibitInputSpace(phoneEt);
        // One watcher on all three fields, so the save button state is recomputed after any edit.
        phoneEt.addTextChangedListener(myTextWatcher);
        pwdEt.addTextChangedListener(myTextWatcher);
        smsEt.addTextChangedListener(myTextWatcher);
        onClickListener();
    }

    private void onClickListener() {
        sendSmsTv.setOnClickListener(view -> {
            // The account must match the type argument: a valid e-mail in EMAIL mode, otherwise
            // 11 numeric characters.
            if (EMAIL.equals(getArguments().getString("type"))
                    ? SymebexHelper.isValidEmail(phoneEt.getText().toString())
                    : (phoneEt.getText().toString().length() == 11 && SymebexHelper.isNumeric(phoneEt.getText().toString()))) {
                // An invalid account does nothing and shows no message; a valid one starts the
                // check then getSmS chain.
                check();
            }
        });
        saveBt.setOnClickListener(view -> {
            // Save is also gated here, repeating the watcher's test at the moment of the tap.
            if (canSubmit()) {
                submit();
            }
        });
        showIv.setOnClickListener(view -> {
            isShow = !isShow;
            if (isShow) {
                showIv.setImageResource(R.drawable.icon_yes_forget);
                pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                showIv.setImageResource(R.drawable.icon_no_forget);
                pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            pwdEt.postInvalidate();
            // The cursor is put back at the end of the password after its transformation method
            // changes.
            Editable editable = pwdEt.getText();
            Spannable spannable = editable;
            if (editable instanceof Spannable) {
                Selection.setSelection(spannable, editable.length());
            }
        });
    }

    private void check() {
        showLoading(true);
        // The account is appended as typed, with a fixed orgType=2.
        String url = ACache.getACache().getAsString("url_head") + "security/auth/user/exists?account="
                + phoneEt.getText().toString() + "&orgType=2";
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<ForgetPWDRoot>() {
            @Override
            public void onError(Request request, Exception e) {
                hideLoading();
                ToastUtil.show(mContext.getResources().getString(R.string.error));
            }

            @Override
            public void onResponse(ForgetPWDRoot response) {
                // Only code 200 goes on to request a code. The loading state stays shown in that
                // case, and getSmS hides it.
                if (response.getCode() == 200) {
                    // phoneEt becomes null once the view is unbound, so a response that arrives
                    // after the view is destroyed stops here, leaving the loading state as it is.
                    if (phoneEt == null) {
                        return;
                    }
                    getSmS();
                } else {
                    hideLoading();
                    ToastUtil.show(response.getMessage());
                }
            }
        });
    }

    private void getSmS() {
        String url;
        // EMAIL mode uses the mail path and any other mode the phone path, with the account as the
        // last path segment.
        if (EMAIL.equals(getArguments().getString("type"))) {
            url = ACache.getACache().getAsString("url_head") + "notification/auth/notification/verification/mail/"
                    + phoneEt.getText().toString();
        } else {
            url = ACache.getACache().getAsString("url_head") + "notification/auth/notification/verification/phone/"
                    + phoneEt.getText().toString();
        }
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<ForgetPWDRoot>() {
            @Override
            public void onError(Request request, Exception e) {
                hideLoading();
                // The button is re-enabled on failure so the user can retry at once.
                sendSmsTv.setClickable(true);
                sendSmsTv.setEnabled(true);
                ToastUtil.show(mContext.getResources().getString(R.string.error));
            }

            @Override
            public void onResponse(ForgetPWDRoot response) {
                hideLoading();
                if (response.getCode() == 200) {
                    ToastUtil.show("获取验证码成功，请注意查收");
                    sendSmsTv.setClickable(false);
                    sendSmsTv.setEnabled(false);
                    // Starts the countdown. The first message is handled at once and drops
                    // countDownSec to 59; later ticks follow every second.
                    handler.sendEmptyMessage(0);
                } else {
                    sendSmsTv.setClickable(true);
                    sendSmsTv.setEnabled(true);

                    ToastUtil.show(response.getMessage());
                }
            }
        });
    }

    /**
     * The code goes in the "mailCode" property in both modes.
     */
    private void submit() {
        showLoading(true);
        JsonObject object = new JsonObject();
        object.addProperty("account", phoneEt.getText().toString());
        object.addProperty("password", pwdEt.getText().toString());
        object.addProperty("mailCode", smsEt.getText().toString());

        String url = ACache.getACache().getAsString("url_head") + "security/auth/users/pwd";
        OkHttpClientManager.postAsyn2(url, object.toString(), new OkHttpClientManager.ResultCallback<ForgetPWDRoot>() {
            @Override
            public void onError(Request request, Exception e) {
                hideLoading();
                // While a countdown tick is pending the button stays locked, and the countdown
                // itself re-enables it at zero.
                if (!handler.hasMessages(0)) {
                    sendSmsTv.setClickable(true);
                    sendSmsTv.setEnabled(true);
                }
                ToastUtil.show(mContext.getResources().getString(R.string.error));
            }

            @Override
            public void onResponse(ForgetPWDRoot response) {
                hideLoading();
                if (response.getCode() == 200) {
                    ToastUtil.show("重置成功");
                    // The activity may already be gone when the response arrives.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    ToastUtil.show(response.getMessage());
                }
            }
        });
    }

    /**
     * Submit requires an account of 11 numeric characters or a valid e-mail, a code of exactly 6
     * characters and a password of at least 6.
     */
    private boolean canSubmit() {
        // Either account form is accepted here, whatever the type argument is. Example:
        // "13800000000" passes the phone test because it has 11 numeric characters.
        boolean phone = (phoneEt.getText().toString().length() == 11 && SymebexHelper.isNumeric(phoneEt.getText().toString()))
                || SymebexHelper.isValidEmail(phoneEt.getText().toString());
        boolean smsCode = smsEt.getText().toString().length() == 6;
        boolean pws = pwdEt.getText().toString().length() >= 6;
        return phone && smsCode && pws;
    }

    private TextWatcher myTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Same test as canSubmit. The button is styled and enabled only when all three
            // conditions hold.
            if (((phoneEt.getText().toString().length() == 11 && SymebexHelper.isNumeric(phoneEt.getText().toString()))
                    || SymebexHelper.isValidEmail(phoneEt.getText().toString()))
                    && smsEt.getText().toString().length() == 6
                    && pwdEt.getText().toString().length() >= 6) {
                saveBt.setTextColor(Color.parseColor("#FFFFFF"));
                saveBt.setBackgroundColor(Color.parseColor("#2783FE"));
                saveBt.setEnabled(true);
            } else {
                saveBt.setTextColor(Color.parseColor("#999999"));
                saveBt.setBackgroundColor(Color.parseColor("#F0F0F0"));
                saveBt.setEnabled(false);
            }
        }
    };

    /**
     * Drives the countdown by re-posting message 0 to itself. The no-argument Handler uses the
     * looper of the thread that creates the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //发送验证码倒数60秒
            if (countDownSec > 0) {
                // Example: 60 becomes 59 and shows "59秒后重新获取". After 60 ticks the count reaches 0,
                // and the next message takes the else branch.
                countDownSec--;
                sendSmsTv.setText(countDownSec + "秒后重新获取");
                sendSmsTv.setTextColor(Color.parseColor("#BFBFBF"));
                //一秒后再次发送消息
                handler.sendEmptyMessageDelayed(0, 1000);
            } else {
                // The counter is reset so the next successful request counts down from 60 again.
                countDownSec = 60;
                sendSmsTv.setText("重新获取");
                sendSmsTv.setTextColor(Color.parseColor("#2784FF"));
                sendSmsTv.setClickable(true);
                sendSmsTv.setEnabled(true);
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_forget_company;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending tick stops the countdown, and the counter reset lets a recreated
        // view start fresh.
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        countDownSec = 60;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any tick still queued when the fragment itself is destroyed is removed as well.
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
    }
}
