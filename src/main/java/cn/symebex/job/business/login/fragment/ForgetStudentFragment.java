/*
 * Runs a password-reset form for an account holder who proves control of a phone number or email.
 * The "type" argument given to newInstance decides whether the contact field is treated as email
 * or phone in every request. Sending a code is a two-step chain: check confirms that the account
 * is bound to that contact, and only on success does getSmS ask for the code and start the
 * countdown handler. Save posts the account, contact, new password and code, and closes the host
 * activity on success. The text watcher, canSubmit and the handler all read the same bound views.
 */
package cn.symebex.job.business.login.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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

public class ForgetStudentFragment extends BaseFragment {
    @BindView(R.id.num)
    ClearEditText numEt;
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
     * Tracks whether the password is shown as plain text. It starts false to match the masked
     * default and flips on each eye-icon tap.
     */
    boolean isShow = false;
    /**
     * These are the values for the "type" argument. Only EMAIL is ever compared, so any other
     * value, including PHONE or null, takes the phone path.
     */
    public static final String PHONE = "0";
    public static final String EMAIL = "1";


    /**
     * Stores the mode under "type" in the arguments bundle so it survives fragment recreation.
     * Every later mode check reads it again from getArguments().
     */
    public static ForgetStudentFragment newInstance(String type) {
        ForgetStudentFragment ff = new ForgetStudentFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        ff.setArguments(b);
        return ff;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_forget;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Only the hint changes in email mode. The validation below accepts either an 11-digit
        // number or a valid email in either mode.
        if (EMAIL.equals(getArguments().getString("type"))) {
            phoneEt.setHint("请输入邮箱");
        }
        // Spaces are blocked because the contact text goes into the code request URL and the body
        // exactly as typed.
        SymebexHelper.setEditTextInhibitInputSpace(phoneEt);
        // One watcher is shared by all four fields, so the save button state is recomputed after
        // any edit.
        numEt.addTextChangedListener(myTextWatcher);
        phoneEt.addTextChangedListener(myTextWatcher);
        pwdEt.addTextChangedListener(myTextWatcher);
        smsEt.addTextChangedListener(myTextWatcher);
        onClickListener();
    }

    private TextWatcher myTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Enables save when the contact is an 11-character numeric string or a valid email,
            // the account is non-empty, and the code and password each have at least 6 characters.
            // A 7-character code enables the button, but canSubmit then rejects it because it
            // needs exactly 6.
            if (((phoneEt.getText().toString().length() == 11 && SymebexHelper.isNumeric(phoneEt.getText().toString()) ||
                    SymebexHelper.isValidEmail(phoneEt.getText().toString())
            ) && numEt.getText().toString().length() > 0) &&
                    smsEt.getText().toString().length() >= 6 &&
                    pwdEt.getText().toString().length() >= 6) {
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

    private void onClickListener() {
        // Only a contact shaped like a phone number or an email triggers check. Otherwise the tap
        // does nothing and shows no message. The account length is not tested here.
        sendSmsTv.setOnClickListener((v) -> {
            if ((phoneEt.getText().toString().length() == 11 && SymebexHelper.isNumeric(phoneEt.getText().toString())) ||
                    SymebexHelper.isValidEmail(phoneEt.getText().toString())) {
                if (numEt.getText().toString() != null) {
                    check();
                }
            }
        });
        saveBt.setOnClickListener((v) -> {
            if (canSubmit())
                submit();
        });
        // Switches between plain and masked password by swapping the transformation method, then
        // puts the cursor back at the end of the text.
        showIv.setOnClickListener((v) -> {
            isShow = !isShow;
            if (isShow) {
                showIv.setImageResource(R.drawable.icon_yes_forget);
                pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                showIv.setImageResource(R.drawable.icon_no_forget);
                pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            pwdEt.postInvalidate();
            //切换后将EditText光标置于末尾
            CharSequence charSequence = pwdEt.getText();
            if (charSequence instanceof Spannable) {
                Spannable spanText = (Spannable) charSequence;
                Selection.setSelection(spanText, charSequence.length());
            }
        });
    }

    /**
     * This is the first step of sending a code: a GET asking whether the account is bound to the
     * typed email (type=2) or phone (type=1). The loading indicator shown here stays up on
     * success, because getSmS hides it when its own request finishes.
     */
    private void check() {
        showLoading(true);
        // The account and contact are URL-encoded as query values. The base URL comes from the
        // cached "url_head" string.
        String url = ForgetStudentFragment.EMAIL.equals(getArguments().getString("type")) ?
                ACache.getACache().getAsString("url_head") + "security/auth/users/account/binding/check?account=" + Uri.encode(numEt.getText().toString())
                        + "&email=" + Uri.encode(phoneEt.getText().toString())
                        + "&type=2"
                :
                ACache.getACache().getAsString("url_head") + "security/auth/users/account/binding/check?account=" + Uri.encode(numEt.getText().toString())
                        + "&phone=" + Uri.encode(phoneEt.getText().toString())
                        + "&type=1";
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<ForgetPWDRoot>() {
            @Override
            public void onError(Request request, Exception e) {
                hideLoading();
                ToastUtil.show(mContext.getResources().getString(R.string.error));
            }

            @Override
            public void onResponse(ForgetPWDRoot response) {
                if (response.getCode() == 200) {
                    // If the views have been unbound by the time the response arrives, the chain
                    // stops here instead of touching them.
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


    /**
     * This is the second step: a GET to the mail or phone verification path with the contact
     * appended as a path segment. On success the send button is locked and the countdown starts.
     * On any failure the button is re-enabled so the user can retry.
     */
    private void getSmS() {
        String url2 = ForgetStudentFragment.EMAIL.equals(getArguments().getString("type")) ?
                ACache.getACache().getAsString("url_head") + "notification/auth/notification/verification/mail/" + phoneEt.getText().toString()
                :
                ACache.getACache().getAsString("url_head") + "notification/auth/notification/verification/phone/" + phoneEt.getText().toString();
        OkHttpClientManager.getAsyn(url2, new OkHttpClientManager.ResultCallback<ForgetPWDRoot>() {
            @Override
            public void onError(Request request, Exception e) {
                hideLoading();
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
                    // Starts the countdown with an immediate first tick. The handler then reposts
                    // itself every second.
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
     * Builds the JSON reset body. modifyByType is the string "2" for email and "1" for phone,
     * matching the type numbers used in check.
     */
    private void submit() {
        showLoading(true);
        JsonObject o = new JsonObject();
        o.addProperty("account", numEt.getText().toString());
        if (EMAIL.equals(getArguments().getString("type"))) {
            o.addProperty("email", phoneEt.getText().toString());
        } else {
            o.addProperty("phone", phoneEt.getText().toString());
        }
        o.addProperty("modifyByType", EMAIL.equals(getArguments().getString("type")) ?  "2" : "1");
        o.addProperty("password", pwdEt.getText().toString());
        o.addProperty("verificationCode", smsEt.getText().toString());
        String url = ACache.getACache().getAsString("url_head") + "security/auth/users/password/reset";
        OkHttpClientManager.postAsyn2(url, o.toString(), new OkHttpClientManager.ResultCallback<ForgetPWDRoot>() {
            @Override
            public void onError(Request request, Exception e) {
                hideLoading();
                // A queued message means a countdown is running, so the send button stays locked
                // until the handler re-enables it. Otherwise it is re-enabled here.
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
                    // getActivity() returns null once the fragment is detached, and in that case
                    // the finish is skipped.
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
     * Stricter than the watcher, because the code must be exactly 6 characters. For example, code
     * "1234567" with password "abcdef" leaves save enabled, but this returns false and the tap
     * does nothing.
     */
    private boolean canSubmit() {
        boolean a = (phoneEt.getText().toString().length() == 11 && SymebexHelper.isNumeric(phoneEt.getText().toString())) ||
                SymebexHelper.isValidEmail(phoneEt.getText().toString());
        boolean b = smsEt.getText().toString().length() == 6;
        boolean c = pwdEt.getText().toString().length() >= 6;
        boolean d = numEt.getText().toString().length() >= 0;
        return a && b && c && d;
    }

    /**
     * Shared by the handler. It is reset to 60 when the countdown reaches its end or the view is
     * destroyed.
     */
    private int countDownSec = 60;
    /**
     * Each message lowers the counter, shows it, and reposts after 1000 ms. Starting from 60, the
     * first tick shows 59 and the tick showing 0 comes 59 seconds later. One second after that the
     * counter is back at 60 and the button is enabled, so the button stays locked for about 60
     * seconds.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (countDownSec > 0) {
                countDownSec--;
                sendSmsTv.setText(countDownSec + "秒后重新获取");
                sendSmsTv.setTextColor(Color.parseColor("#BFBFBF"));
                handler.sendEmptyMessageDelayed(0, 1000);
            } else {
                countDownSec = 60;
                sendSmsTv.setText("重新获取");
                sendSmsTv.setTextColor(Color.parseColor("#2784FF"));
                sendSmsTv.setClickable(true);
                sendSmsTv.setEnabled(true);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing queued ticks stops the handler from touching views that are gone. The reset
        // makes a recreated view start a fresh 60-second count.
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        countDownSec = 60;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any tick still queued so none runs after the fragment is destroyed.
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
    }
}
