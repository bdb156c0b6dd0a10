/*
 * Drives a video overlay: it binds child views from a root layout, chooses which panels are
 * visible from a state code, and keeps labels current. For on-demand playback it keeps a per-mille
 * seek bar and time labels in step with a PLMediaPlayer; for live streams it shows time elapsed
 * since a start timestamp. A Handler runs one-second ticks that re-post themselves only while the
 * overlay is showing, and release() clears them. Callers configure it through chained setters,
 * then call refreshLayout() or a show method. Button clicks are forwarded to a ControlListener.
 */
package cn.symebex.live.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.symebex.live.R;

import com.pili.pldroid.player.PLMediaPlayer;

import java.util.Locale;

public class CustomMediaController {
    /**
     * Message codes for the Handler: hide the overlay, refresh seek progress, refresh the live
     * elapsed-time counter.
     */
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    private static final int SHOW_COUNTING_TIME = 3;
    /**
     * State codes read by refreshLayout and showPlayLayout to pick visible panels.
     */
    public static final int STATE_NOTHING_TO_PLAY  = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_CAN_REPLAY = 5;

    /**
     * Layout modes that affect only the live and on-demand control bars; MODE_VER is the starting
     * value.
     */
    public static final int MODE_HOR = 1;
    public static final int MODE_VER = 2;

    private static final int DEFAULT_HIDE_TIME = 3000;

    private TextView titleTv, totalTimeTv, playTimeTv, statusTv, retryTv, countingTv;
    private ImageView playIv, zoomIv, back2Iv, startIv, danmuIv;
    private RelativeLayout topLayout, playingView, startView, loadingView, errorView, bottomLayout, seekBarLayout;
    private SeekBar seekBar;
    private Context context;
    private PLMediaPlayer player;
    private View root;
    /**
     * duration caches the last length read by setProgress, so the seek listener can turn per-mille
     * progress back into milliseconds; it stays 0 until the first progress tick. livingStartTime
     * is an epoch millisecond value compared with System.currentTimeMillis().
     */
    private long duration, livingStartTime;
    private String livingTitle;

    private int playIconId;
    /**
     * True between the start and end of a seek-bar touch; while set, setProgress leaves the bar
     * alone and progress ticks stop re-posting.
     */
    private boolean isDragging;
    private boolean isLivingStream;
    private boolean showDanmu = true;
    private int state;
    private int mode = MODE_VER;

    /**
     * Gates re-posting of both tick messages: once false, the next tick runs once and does not
     * schedule another.
     */
    private boolean isShowing;

    private ControlListener listener;

    /**
     * Binds every view at once, so root must already contain all the ids that initView looks up.
     */
    public CustomMediaController(Context context, View root) {
        this.context = context;
        this.root = root;
        initView();
    }

    public void setListener(ControlListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the code; nothing on screen changes until refreshLayout runs.
     */
    public CustomMediaController setState(int state) {
        this.state = state;
        return this;
    }

    public CustomMediaController setMediaPlayer(PLMediaPlayer player) {
        this.player = player;
        return this;
    }

    public CustomMediaController setIsLivingStream(boolean isLivingStream) {
        this.isLivingStream = isLivingStream;
        return this;
    }

    public CustomMediaController setTitle(String title) {
        livingTitle = title;
        titleTv.setText(livingTitle);
        return this;
    }

    /**
     * Writes the counter immediately and queues one tick a second later. Example: a start time 90
     * s ago shows "01:30". The tick keeps repeating only if isShowing is already true.
     */
    public CustomMediaController setLivingStartTime(long livingStartTime) {
        this.livingStartTime = livingStartTime;
        countingTv.setText(generateTime(System.currentTimeMillis() - livingStartTime));
        handler.sendEmptyMessageDelayed(SHOW_COUNTING_TIME, 1000);
        return this;
    }

    /**
     * Like setState, the mode takes effect only on the next showPlayLayout call.
     */
    public CustomMediaController setMode(int mode) {
        this.mode = mode;
        return this;
    }

    private void initView(){
        startView = root.findViewById(R.id.start_view);
        loadingView = root.findViewById(R.id.loading_view);
        errorView = root.findViewById(R.id.error_view);
        playingView = root.findViewById(R.id.playing_view);
        seekBarLayout = root.findViewById(R.id.seekbar_layout);
        retryTv = root.findViewById(R.id.retry_tv);

        topLayout = root.findViewById(R.id.back_layout);
        bottomLayout = root.findViewById(R.id.bottom_layout);
        back2Iv = root.findViewById(R.id.back2);
        titleTv = root.findViewById(R.id.title);
        zoomIv = root.findViewById(R.id.zoom);
        startIv = root.findViewById(R.id.live_start);
        playIv = root.findViewById(R.id.play);
        seekBar = root.findViewById(R.id.seekbar);
        playTimeTv = root.findViewById(R.id.play_time);
        totalTimeTv = root.findViewById(R.id.total_play_time);
        statusTv = root.findViewById(R.id.status);
        countingTv = root.findViewById(R.id.counting_time);
        danmuIv = root.findViewById(R.id.danmu);

        // A max of 1000 makes progress per-mille; setProgress and the seek listener both scale by
        // 1000 to match.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(seekListener);
        playIv.setOnClickListener(v -> doPauseResume());
        zoomIv.setOnClickListener(v -> {
            if(listener != null)
                listener.onClickZoom();
        });

        back2Iv.setOnClickListener(v -> {
            if(listener != null)
                listener.onClickBack2();
        });

        retryTv.setOnClickListener(v -> {
            if(listener != null)
                listener.onClickRetry();
        });

        // The listener is told first, then the flag flips and the icon shows the new value.
        danmuIv.setOnClickListener(v -> {
            if(listener != null) listener.onClickDanmu();
            showDanmu = !showDanmu;
            if(showDanmu) danmuIv.setImageResource(R.drawable.live_danmu);
            else danmuIv.setImageResource(R.drawable.danmu2);
        });

        startIv.setOnClickListener(v -> {
            if(listener != null) listener.onClickReplay();
        });
    }

    /**
     * Sets the four panels by state; the start view shows only for STATE_CAN_REPLAY. Any other
     * state value leaves visibility unchanged, and only the states that show the playing panel
     * also call showPlayLayout.
     */
    public void refreshLayout() {
        switch (state) {
            case STATE_NOTHING_TO_PLAY:
                startView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                playingView.setVisibility(View.VISIBLE);
                showPlayLayout();
                break;
            case STATE_LOADING:
                startView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                playingView.setVisibility(View.GONE);
                break;
            case STATE_ERROR:
                startView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                playingView.setVisibility(View.GONE);
                break;
            case STATE_PLAYING:
                startView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                playingView.setVisibility(View.VISIBLE);
                showPlayLayout();
                break;
            case STATE_CAN_REPLAY:
                startView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                playingView.setVisibility(View.VISIBLE);
                showPlayLayout();
        }

    }

    /**
     * Sets the bars inside the playing panel. The nothing-to-play and can-replay states hide both
     * bars. Live streams use INVISIBLE for the seek controls, so they keep their space, and show
     * the status and counter. On-demand shows the seek controls and swaps the zoom icon by mode.
     */
    private void showPlayLayout() {
        if(state == STATE_NOTHING_TO_PLAY || state == STATE_CAN_REPLAY) {
            bottomLayout.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
        } else {
            if(isLivingStream) {
                seekBarLayout.setVisibility(View.INVISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                statusTv.setVisibility(View.VISIBLE);
                countingTv.setVisibility(View.VISIBLE);
                playIv.setVisibility(View.INVISIBLE);
                seekBar.setVisibility(View.INVISIBLE);
                playTimeTv.setVisibility(View.INVISIBLE);
                totalTimeTv.setVisibility(View.INVISIBLE);

                // The vertical live layout hides the top bar and the danmu button but keeps zoom.
                if(mode == MODE_VER) { // 展开变小
                    statusTv.setVisibility(View.VISIBLE);
                    countingTv.setVisibility(View.VISIBLE);
                    topLayout.setVisibility(View.INVISIBLE);
                    danmuIv.setVisibility(View.INVISIBLE);
                    zoomIv.setVisibility(View.VISIBLE);
                } else {
                    topLayout.setVisibility(View.VISIBLE);
                    zoomIv.setVisibility(View.VISIBLE);
                    danmuIv.setVisibility(View.VISIBLE);
                }

            } else {
                topLayout.setVisibility(View.INVISIBLE);
                seekBarLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                playIv.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
                playTimeTv.setVisibility(View.VISIBLE);
                totalTimeTv.setVisibility(View.VISIBLE);

                statusTv.setVisibility(View.INVISIBLE);
                countingTv.setVisibility(View.INVISIBLE);

                danmuIv.setVisibility(View.INVISIBLE);

                if(mode == MODE_VER) { // 展开变小
                    topLayout.setVisibility(View.INVISIBLE);
                    zoomIv.setImageDrawable(context.getResources().getDrawable(R.drawable.zoom));
                } else {
                    topLayout.setVisibility(View.VISIBLE);
                    zoomIv.setImageDrawable(context.getResources().getDrawable(R.drawable.zoom2));
                }
            }
        }
    }

    /**
     * A true argument shows the overlay and a false one fades it out. On-demand refreshes progress
     * right away; live waits one second before its first counter tick, after an immediate
     * recalculation.
     */
    public void show(boolean gone) {
        if(gone) {
            isShowing = true;
            if(!isLivingStream) {
                updatePausePlay();
                handler.sendEmptyMessage(SHOW_PROGRESS);
            } else {
                caculateLivingTime();
                handler.sendEmptyMessageDelayed(SHOW_COUNTING_TIME, 1000);
            }
            root.setVisibility(View.VISIBLE);
        } else {
            hide();
        }

    }

    /**
     * Clears isShowing at once so pending ticks stop re-posting. The root becomes INVISIBLE only
     * when the 500 ms fade ends.
     */
    public void hide() {
        isShowing = false;
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                root.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        root.startAnimation(animation);
    }

    /**
     * Created without an explicit looper, so it uses the looper of the thread that constructs the
     * controller; all view updates run there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case FADE_OUT:
                    hide();
                    break;
                case SHOW_PROGRESS:
                    setProgress();
                    // Re-posts only while not dragging and still showing; each tick also syncs the
                    // play/pause icon with the player.
                    if (!isDragging && isShowing) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        sendMessageDelayed(msg, 1000);
                        updatePausePlay();
                    }
                    break;
                case SHOW_COUNTING_TIME:
                    caculateLivingTime();
                    if(isShowing) {
                        msg = obtainMessage(SHOW_COUNTING_TIME);
                        sendMessageDelayed(msg, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns 0 and touches nothing while dragging. Otherwise it reads position and duration and
     * returns the position. Example: position 30000 and duration 120000 give 1000*30000/120000 =
     * 250. When duration is not positive the bar is left as is, but the labels are still written.
     */
    private long setProgress() {
        if (isDragging) return 0;

        long position = player.getCurrentPosition();
        long duration = player.getDuration();

        if (seekBar != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                seekBar.setProgress((int) pos);
                seekBar.setSecondaryProgress((int) pos);
            }
        }

        // Kept for the seek listener, which has no player read of its own.
        this.duration = duration;
        totalTimeTv.setText(generateTime(duration));
        playTimeTv.setText(generateTime(position));

        return position;
    }

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isDragging = true;
            // Drops the queued tick so it cannot move the bar under the user's finger.
            handler.removeMessages(SHOW_PROGRESS);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            // Previews the target time only. Example: duration 120000 and progress 500 give 60000,
            // shown as "01:00".
            long pos = duration * progress / 1000L;
            String time = generateTime(pos);
            playTimeTv.setText(time);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks with the same per-mille formula and clears any stray tick. Ticks resume a
            // second later, which gives the player time to seek.
            player.seekTo(duration * seekBar.getProgress() / 1000L);
            handler.removeMessages(SHOW_PROGRESS);
            isDragging = false;
            handler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
        }
    };

    /**
     * Truncates to whole seconds and omits the hour field when it is zero. Example: 3725000 ms
     * gives 3725 s, shown as "01:02:05"; 65000 ms is shown as "01:05".
     */
    private String generateTime(long ms) {
        int totalSeconds = (int) (ms / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours   = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US,"%02d:%02d:%02d", hours, minutes, seconds) :
                String.format(Locale.US,"%02d:%02d", minutes, seconds);
    }

    /**
     * Does nothing until a player has been set.
     */
    public void updatePausePlay() {
        if(player != null) {
            if(player.isPlaying())
                playIv.setImageResource(R.drawable.pause);
            else
                playIv.setImageResource(R.drawable.play_icon);
        }

    }

    /**
     * Rewinds to the start and pauses, leaving the player ready for a replay; requires a player.
     */
    public void finishPlaying() {
        player.seekTo(0L);
        player.pause();
        updatePausePlay();
    }

    /**
     * Bound to the play button; a player must be set before that button is clicked.
     */
    private void doPauseResume() {
        if (player.isPlaying())
            player.pause();
        else
            player.start();
        updatePausePlay();
    }

    private void caculateLivingTime() {
        countingTv.setText(generateTime(System.currentTimeMillis() - livingStartTime));
    }

    /**
     * Cancels all queued ticks and fade messages; call this on teardown so no more view updates
     * are posted.
     */
    public void release() {
        handler.removeMessages(FADE_OUT);
        handler.removeMessages(SHOW_PROGRESS);
        handler.removeMessages(SHOW_COUNTING_TIME);
    }

    /**
     * Each show method sets its state and redraws immediately, instead of needing a separate
     * refreshLayout call.
     */
    public void showLoading() {
        state = STATE_LOADING;
        refreshLayout();
    }

    public void showError() {
        state = STATE_ERROR;
        refreshLayout();
    }

    public void showPlayingLayout() {
        state = STATE_PLAYING;
        refreshLayout();
    }

    public void showNothingToPlay() {
        state = STATE_NOTHING_TO_PLAY;
        refreshLayout();
    }

    /**
     * The replay image is set before the redraw, so the start view appears with it.
     */
    public void showCanReplay(int replayImgId) {
        startIv.setImageResource(replayImgId);
        state = STATE_CAN_REPLAY;
        refreshLayout();
    }


    /**
     * Callbacks for the overlay's buttons, invoked on the thread that handles view clicks.
     */
    public interface ControlListener {
        void onClickBack();
        void onClickBack2();
        void onClickZoom();
        void onClickRetry();
        void onClickReplay();
        void onClickDanmu();
    }
}
