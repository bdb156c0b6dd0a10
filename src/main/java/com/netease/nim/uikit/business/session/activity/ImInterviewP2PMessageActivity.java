/*
 * start packs the peer account, the P2P session type, the customization and the extras into a
 * single-top intent. showFragment turns that intent into fragment arguments and puts the matching
 * fragment in the container. A fresh create or a new intent shows a new fragment. A recreated
 * activity instead finds the fragment the manager restored, so messageFragment always points at
 * what is on screen. Back presses and some activity results go first to that fragment.
 */
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.InterviewP2PExtras;
import com.netease.nim.uikit.business.session.fragment.BaseImFragment;
import com.netease.nim.uikit.business.session.fragment.CompanyInterviewImMessageFragment;
import com.netease.nim.uikit.business.session.fragment.InterviewImMessageFragment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * The P2P interview chat screen. It hosts the company side (CompanyInterviewImMessageFragment) or
 * the student side (InterviewImMessageFragment) as the extras say, and hands it the peer's
 * account, the session type, the customization and the extras as arguments.
 */
public class ImInterviewP2PMessageActivity extends AppCompatActivity {

    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_CUSTOMIZATION = "customization";
    private static final String EXTRA_EXTRAS = "extras";

    private BaseImFragment messageFragment;

    /**
     * With FLAG_ACTIVITY_SINGLE_TOP, a second start while this screen is on top arrives in
     * onNewIntent instead of stacking another copy.
     */
    public static void start(Context context, String contactId, SessionCustomization customization, InterviewP2PExtras extras) {
        Intent intent = new Intent(context, ImInterviewP2PMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, contactId);
        intent.putExtra(EXTRA_TYPE, SessionTypeEnum.P2P);
        intent.putExtra(EXTRA_CUSTOMIZATION, customization);
        intent.putExtra(EXTRA_EXTRAS, extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof android.app.Activity)) {
            // Android requires a new task when an activity is started from a non-Activity context,
            // such as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_interview_message_activity);
        // The fragment draws its own title bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // After recreation the fragment manager has already re-added the old fragment. Showing a
        // new one would replace it and lose its restored state.
        if (savedInstanceState == null) {
            showFragment(getIntent());
        } else {
            // Reattaches the field to the restored fragment. This is null if the container is
            // empty.
            messageFragment = (BaseImFragment) getSupportFragmentManager().findFragmentById(R.id.im_message_fragment_container);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return the latest intent, so a later recreation rebuilds from it.
        setIntent(intent);
        showFragment(intent);
    }

    private void showFragment(Intent intent) {
        InterviewP2PExtras extras = (InterviewP2PExtras) intent.getSerializableExtra(EXTRA_EXTRAS);
        // Missing extras, or extras with isCompany false, open the student side.
        BaseImFragment fragment = extras != null && extras.isCompany
                ? new CompanyInterviewImMessageFragment() : new InterviewImMessageFragment();
        Bundle arguments = new Bundle();
        // The arguments reuse the intent's key names, and the values pass through unchanged.
        arguments.putString(EXTRA_ACCOUNT, intent.getStringExtra(EXTRA_ACCOUNT));
        arguments.putSerializable(EXTRA_TYPE, intent.getSerializableExtra(EXTRA_TYPE));
        arguments.putSerializable(EXTRA_CUSTOMIZATION, intent.getSerializableExtra(EXTRA_CUSTOMIZATION));
        arguments.putSerializable(EXTRA_EXTRAS, extras);
        fragment.setArguments(arguments);
        messageFragment = fragment;
        // Called from onNewIntent, possibly after the state was saved; a plain commit would then
        // throw IllegalStateException.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.im_message_fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // A fragment returning true has handled the back press, so the activity neither finishes
        // nor pops.
        if (messageFragment != null && messageFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities the input panel's actions start from this activity go on to the
        // fragment; those the fragment started itself (index in the high bits) reach it directly.
        if (messageFragment != null && (requestCode >> 16) == 0) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
