// Stand-in for PLDroidPlayer (not served; a renderer): only what this app calls. Nothing is
// fetched or decoded: the player keeps the source it is given, reports connected / prepared /
// rendering-start / completion to the listeners on the main looper, and keeps a play clock, so
// position, duration and isPlaying follow the calls made.
package com.pili.pldroid.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.HashMap;

/**
 * The whole play cycle runs on main-looper timers rather than on media: opening succeeds on the
 * next message, and the end arrives when the play clock reaches STAND_IN_DURATION_MS, while the
 * real PLDroidPlayer connects, decodes and reports these events from the stream; setDisplay only
 * keeps the holder, so nothing is ever drawn into the surface.
 */
public class PLMediaPlayer {
    /** Length reported for a stored (non-live) source, since nothing is decoded to learn it. */
    public static final long STAND_IN_DURATION_MS = 10 * 60 * 1000;

    private static final int IDLE = 0, PREPARING = 1, PREPARED = 2, PLAYING = 3, PAUSED = 4,
            COMPLETED = 5, STOPPED = 6, RELEASED = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private AVOptions options;
    private String dataSource;
    private int state = IDLE;
    private boolean startWhenPrepared;
    private boolean looping;
    private boolean renderingReported;
    private float speed = 1f;
    private long position;        // ms played up to clockStart
    private long clockStart;      // uptime at which the running stretch began
    private long prepareStart;
    private SurfaceHolder display;
    private int wakeMode;

    private PLOnPreparedListener onPreparedListener;
    private PLOnInfoListener onInfoListener;
    private PLOnCompletionListener onCompletionListener;
    private PLOnErrorListener onErrorListener;
    private PLOnBufferingUpdateListener onBufferingUpdateListener;
    private PLOnVideoSizeChangedListener onVideoSizeChangedListener;

    private final Runnable completion = this::onReachedEnd;

    public PLMediaPlayer(Context context) {
        this(context, new AVOptions());
    }

    public PLMediaPlayer(Context context, AVOptions options) {
        this.context = context;
        this.options = options == null ? new AVOptions() : options;
    }

    void setAVOptions(AVOptions options) {
        if (options != null) this.options = options;
    }

    public void setOnPreparedListener(PLOnPreparedListener l) { onPreparedListener = l; }
    public void setOnInfoListener(PLOnInfoListener l) { onInfoListener = l; }
    public void setOnCompletionListener(PLOnCompletionListener l) { onCompletionListener = l; }
    public void setOnErrorListener(PLOnErrorListener l) { onErrorListener = l; }
    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener l) { onBufferingUpdateListener = l; }
    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener l) { onVideoSizeChangedListener = l; }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setWakeMode(Context context, int mode) {
        wakeMode = mode;
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    /** A new source resets the player to idle; it is opened by prepareAsync or start. */
    public void setDataSource(String path) throws IOException {
        if (state == RELEASED) throw new IllegalStateException("player released");
        if (TextUtils.isEmpty(path)) throw new IOException("no data source");
        handler.removeCallbacksAndMessages(null);
        dataSource = path;
        state = IDLE;
        position = options.getInteger(AVOptions.KEY_START_POSITION, 0);
        renderingReported = false;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void prepareAsync() {
        if (state == RELEASED) throw new IllegalStateException("player released");
        if (state != IDLE && state != STOPPED) return;
        if (dataSource == null) {
            handler.post(() -> reportError(PLOnErrorListener.ERROR_CODE_IO_ERROR));
            return;
        }
        state = PREPARING;
        prepareStart = SystemClock.uptimeMillis();
        handler.post(() -> {
            if (state != PREPARING) return;
            info(PLOnInfoListener.MEDIA_INFO_CONNECTED, 0);
            state = PREPARED;
            if (onBufferingUpdateListener != null) onBufferingUpdateListener.onBufferingUpdate(100);
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared((int) (SystemClock.uptimeMillis() - prepareStart));
            }
            if (startWhenPrepared && state == PREPARED) start();
        });
    }

    /** Starts or resumes; on a source not yet opened it opens it first and starts once prepared. */
    public void start() {
        if (state == RELEASED) throw new IllegalStateException("player released");
        switch (state) {
            case IDLE:
            case STOPPED:
                startWhenPrepared = true;
                prepareAsync();
                return;
            case PREPARING:
                startWhenPrepared = true;
                return;
            case PLAYING:
                return;
            case COMPLETED:
                position = 0;
                break;
            default:
                break;
        }
        startWhenPrepared = false;
        state = PLAYING;
        clockStart = SystemClock.uptimeMillis();
        scheduleCompletion();
        if (!renderingReported) {
            renderingReported = true;
            handler.post(() -> {
                info(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                info(PLOnInfoListener.MEDIA_INFO_AUDIO_RENDERING_START, 0);
            });
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (state != PLAYING) return;
        position = getCurrentPosition();
        state = PAUSED;
        handler.removeCallbacks(completion);
    }

    public void stop() {
        if (state == RELEASED) return;
        handler.removeCallbacksAndMessages(null);
        startWhenPrepared = false;
        renderingReported = false;
        position = 0;
        state = STOPPED;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = RELEASED;
        onPreparedListener = null;
        onInfoListener = null;
        onCompletionListener = null;
        onErrorListener = null;
        onBufferingUpdateListener = null;
        onVideoSizeChangedListener = null;
    }

    public void seekTo(long msec) {
        if (state == RELEASED) return;
        long duration = getDuration();
        long target = Math.max(0, msec);
        if (duration > 0) target = Math.min(target, duration);
        position = target;
        if (state == COMPLETED && target < duration) state = PAUSED;
        if (state == PLAYING) {
            clockStart = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public long getCurrentPosition() {
        if (state == PLAYING) {
            long played = position + (long) ((SystemClock.uptimeMillis() - clockStart) * speed);
            long duration = getDuration();
            return duration > 0 ? Math.min(played, duration) : played;
        }
        return position;
    }

    /** 0 for a live stream (no end); the stand-in length for a stored source once opened. */
    public long getDuration() {
        if (dataSource == null || state == IDLE || state == PREPARING || isLiveStreaming()) return 0;
        // Every stored source reports the same ten minutes (600000 ms) whatever it holds, where
        // the real player reports the length it reads from the media.
        return STAND_IN_DURATION_MS;
    }

    /** What is known about the source: its address and length. */
    public HashMap<String, String> getMetadata() {
        HashMap<String, String> metadata = new HashMap<>();
        // The map holds only the address and that fixed duration, unlike the real player, whose
        // metadata comes from the opened stream.
        if (dataSource != null) metadata.put("url", dataSource);
        metadata.put("duration", String.valueOf(getDuration()));
        return metadata;
    }

    /** Speed as numerator << 16 | denominator, e.g. 0x20001 plays twice as fast. */
    public void setPlaySpeed(int value) {
        int num = value >>> 16, den = value & 0xFFFF;
        if (num == 0 || den == 0) return;
        if (state == PLAYING) {
            position = getCurrentPosition();
            clockStart = SystemClock.uptimeMillis();
        }
        speed = (float) num / den;
        if (state == PLAYING) scheduleCompletion();
    }

    boolean isLiveStreaming() {
        return options.getInteger(AVOptions.KEY_LIVE_STREAMING, 0) == 1;
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        long duration = getDuration();
        if (duration <= 0) return;
        long left = (long) Math.ceil((duration - getCurrentPosition()) / speed);
        // Completion is a delayed message, not the stream running out; for example, at speed 2
        // with 300000 ms played it fires after ceil(300000 / 2) = 150000 ms.
        handler.postDelayed(completion, Math.max(0, left));
    }

    private void onReachedEnd() {
        if (state != PLAYING) return;
        if (looping) {
            position = 0;
            clockStart = SystemClock.uptimeMillis();
            scheduleCompletion();
            info(PLOnInfoListener.MEDIA_INFO_LOOP_DONE, 0);
            return;
        }
        position = getDuration();
        state = COMPLETED;
        if (onCompletionListener != null) onCompletionListener.onCompletion();
    }

    private void reportError(int code) {
        boolean handled = onErrorListener != null && onErrorListener.onError(code);
        if (!handled && onCompletionListener != null) onCompletionListener.onCompletion();
    }

    private void info(int what, int extra) {
        if (onInfoListener != null) onInfoListener.onInfo(what, extra);
    }
}
