/*
 * Drives the overlay for a company's own live stream: it binds the views under a given root, turns
 * their clicks into RealControlListener callbacks, and keeps a "直播中" elapsed-time label ticking.
 * The timer works as a chain of Handler messages; startCaculateLivingTime starts it and release
 * stops it. Between those calls, each tick measures time from livingStartTime, so that value
 * should be set before the timer starts. showFuntion switches the top bar, discuss button and
 * "more" panel between shown and hidden.
 */
package cn.symebex.live.controller;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symebex.live.R;

import java.util.Locale;

public class CompanyRealMediaController {

    private TextView titleTv;
    private ImageView moreIv;
    private TextView discussTv;
    private TextView livingTimeTv;
    private ImageView finishTv;
    private RelativeLayout errorView;
    private LinearLayout moreLayout;
    private ImageView micIv;
    private ImageView cameraIv;
    private ImageView jobIv;

    private TextView retryTv;


    private static final int SHOW_PROGRESS = 0x02;
    /**
     * Message code for the once-per-second elapsed-time tick.
     */
    private static final int SHOW_COUNTING_TIME = 0x03;

    private RelativeLayout topLayout;
    /**
     * Local mute flag, false at first, so the first mic click sets it true and shows the
     * real_openvoice icon.
     */
    private boolean isMute;

    /**
     * Start of the broadcast in epoch milliseconds, compared against System.currentTimeMillis;
     * left at 0 it makes the label count from the epoch.
     */
    private long livingStartTime;
    private boolean showFuntion = true;

    private RealControlListener listener;
    /**
     * Each SHOW_COUNTING_TIME message redraws the label and posts the next one 1000 ms later, so
     * the chain runs on until release removes the pending message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_COUNTING_TIME:
                    caculateLivingTime();
                    sendMessageDelayed(obtainMessage(SHOW_COUNTING_TIME), 1000);
                    break;
            }
        }
    };
    private Context context;
    private View root;
    private boolean isCompanyLive;

    /**
     * initView runs right away, so root must already contain every view id used there.
     */
    public CompanyRealMediaController(Context context, View root) {
        this.context = context;
        this.root = root;
        initView();
    }

    /**
     * Returns this so the call can be chained with setIsCompanyLive.
     */
    public CompanyRealMediaController setLivingStartTime(long livingStartTime) {
        this.livingStartTime = livingStartTime;
        return this;
    }

    public CompanyRealMediaController setIsCompanyLive(boolean isCompanyLive) {
        this.isCompanyLive = isCompanyLive;
        return this;
    }

    public void setListener(RealControlListener listener) {
        this.listener = listener;
    }

    private void initView() {
        moreIv = (ImageView) root.findViewById(R.id.more);
        discussTv = (TextView) root.findViewById(R.id.discuss_tv);
        livingTimeTv = (TextView) root.findViewById(R.id.living_time);
        finishTv = (ImageView) root.findViewById(R.id.finish_live);
        errorView = (RelativeLayout) root.findViewById(R.id.error_view);
        moreLayout = (LinearLayout) root.findViewById(R.id.more_layout);
        cameraIv = (ImageView) root.findViewById(R.id.switchtv);
        micIv = (ImageView) root.findViewById(R.id.voice_switch);
        // titleTv looks up the same living_time view as livingTimeTv, so text set by setTitle is
        // replaced on the next timer tick.
        titleTv = (TextView) root.findViewById(R.id.living_time);
        topLayout = (RelativeLayout) root.findViewById(R.id.top_layout);
        jobIv = (ImageView) root.findViewById(R.id.job);
        retryTv = (TextView) root.findViewById(R.id.retry_tv);
        // The "more" panel starts hidden and opens only through the more button.
        moreLayout.setVisibility(View.INVISIBLE);
        discussTv.setOnClickListener(v -> {
            if (listener != null) listener.onClickDiscuss();
        });
        // GONE or INVISIBLE both open the panel; a visible panel closes to INVISIBLE.
        moreIv.setOnClickListener(v -> {
            if (moreLayout.getVisibility() == View.INVISIBLE || moreLayout.getVisibility() == View.GONE)
                moreLayout.setVisibility(View.VISIBLE);
            else if (moreLayout.getVisibility() == View.VISIBLE)
                moreLayout.setVisibility(View.INVISIBLE);
        });
        jobIv.setOnClickListener(v -> {
            if (listener != null) listener.job();
        });
        // The panel is closed with GONE before the listener is told to switch the camera.
        cameraIv.setOnClickListener(v -> {
            moreLayout.setVisibility(View.GONE);
            if (listener != null) listener.switchCamera();
        });
        // The listener is notified before isMute flips, so it cannot read the new state from here;
        // the icon then follows the flipped value.
        micIv.setOnClickListener(v -> {
            if (listener != null) listener.switchVoice();
            isMute = !isMute;
            if (isMute) {
                micIv.setImageResource(R.drawable.real_openvoice);
            } else {
                micIv.setImageResource(R.drawable.real_closevoice);
            }
            moreLayout.setVisibility(View.GONE);
        });
        finishTv.setOnClickListener(v -> {
            if (listener != null) listener.finishLive();
        });

        retryTv.setOnClickListener(v -> {
            if (listener != null) listener.onClickRetry();
        });
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void showFuntion(boolean showFuntion) {
        this.showFuntion = showFuntion;
        refreshLayout();
    }

    /**
     * Hiding also closes the "more" panel so it is not left floating; showing again does not
     * reopen it.
     */
    private void refreshLayout() {
        if (showFuntion) {
            topLayout.setVisibility(View.VISIBLE);
            discussTv.setVisibility(View.VISIBLE);
            moreIv.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.INVISIBLE);
            discussTv.setVisibility(View.INVISIBLE);
            moreIv.setVisibility(View.INVISIBLE);
            moreLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Example: 3,725,000 ms elapsed gives "直播中 01:02:05". The prefix "直播中 " is 4 chars (three
     * characters and a space), so span 0–4 is white and the rest is yellow, both at 15 dip.
     */
    private void caculateLivingTime() {
        long time = (System.currentTimeMillis() - livingStartTime);
        String url = generateTime(time);
        SpannableString msp = new SpannableString("直播中 " + url);
        msp.setSpan(new AbsoluteSizeSpan(15, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(15, true), 4, url.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffd50c")), 4, url.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        livingTimeTv.setText(msp);
    }

    /**
     * Example: 125,000 ms becomes 125 s, giving 5 s and 2 min, so "02:05"; the hour field appears
     * only once hours are above 0, as in 3725 s giving "01:02:05".
     */
    private String generateTime(long position) {
        int totalSeconds = (int) (position / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds) : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * Posts the first tick at once; each later tick follows 1000 ms after the one before.
     */
    public void startCaculateLivingTime() {
        handler.sendEmptyMessage(SHOW_COUNTING_TIME);
    }

    /**
     * Stops the tick chain by removing the pending message; it should be called before the view is
     * discarded.
     */
    public void release() {
        handler.removeMessages(SHOW_COUNTING_TIME);
    }

    public void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
    }

    public void hideErrorView() {
        errorView.setVisibility(View.INVISIBLE);
    }

    /**
     * Callbacks for the overlay's buttons; every click first checks that a listener is set, so
     * with none set the clicks only change the overlay itself.
     */
    public interface RealControlListener {
        void job();

        void onClickRetry();

        void switchCamera();

        void switchVoice();

        void onClickDiscuss();

        void finishLive();
    }
}
