package com.bridanor.scrm.utils;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * 录音播放器: plays one recording (a URL or a local path) with a MediaPlayer, moves the SeekBar
 * along and shows "played/total" in the TextView; dragging the SeekBar seeks. There is one player
 * for the whole app, so starting a recording stops the previous one.
 */
public class ZNTH_SeekAudioPlayer {

    public interface PlaybackListener {
        /**
         * The recording played to its end.
         */
        void onPlayerFinish(String path);

        void error(String msg);
    }

    public interface MyOnBufferingUpdateListener {
        void callBack(MediaPlayer mp, int percent);
    }

    private static final long PROGRESS_INTERVAL = 500;

    private static MediaPlayer player;
    private static boolean prepared;
    private static boolean isPause;
    private static TextView timeView;
    private static SeekBar seekBar;
    private static String totalText;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared) {
                showProgress(player.getCurrentPosition(), player.getDuration());
                if (player.isPlaying()) {
                    handler.postDelayed(this, PROGRESS_INTERVAL);
                }
            }
        }
    };

    /**
     * @param name     the recording's name (not shown)
     * @param textView shows the played and total time
     * @param length   the recording's length in seconds, shown until the player knows it
     * @param url      what to play: a URL or a local path
     */
    public static void play(Activity activity, String name, TextView textView, SeekBar bar, String length,
                            String url, PlaybackListener listener, MyOnBufferingUpdateListener bufferingListener) {
        release();
        timeView = textView;
        seekBar = bar;
        totalText = formatSeconds(parseSeconds(length));
        showText(0);
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && player != null && prepared && seekBar == ZNTH_SeekAudioPlayer.seekBar) {
                    int position = (int) ((long) player.getDuration() * progress / Math.max(1, seekBar.getMax()));
                    player.seekTo(position);
                    showProgress(position, player.getDuration());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        mediaPlayer.setOnPreparedListener(mp -> {
            if (mp != player) return;
            prepared = true;
            if (mp.getDuration() > 0) {
                totalText = formatSeconds(mp.getDuration() / 1000);
            }
            // Prepared means playable, so the loading state ends even for a local file, which
            // reports no buffering.
            if (bufferingListener != null) {
                bufferingListener.callBack(mp, 100);
            }
            if (!isPause) {
                mp.start();
                handler.post(progressTask);
            }
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (mp == player && bufferingListener != null) {
                bufferingListener.callBack(mp, percent);
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (mp != player) return;
            release();
            if (listener != null) {
                listener.onPlayerFinish(url);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            if (mp != player) return true;
            release();
            if (listener != null) {
                listener.error("播放失败，该录音可能已被损坏");
            }
            return true;
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.wtf(e.getMessage());
            release();
            if (listener != null) {
                listener.error("播放失败，该录音可能已被损坏");
            }
        }
    }

    public static void pause() {
        if (player == null) return;
        isPause = true;
        handler.removeCallbacks(progressTask);
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public static void resume() {
        if (player == null) return;
        isPause = false;
        if (prepared && !player.isPlaying()) {
            player.start();
            handler.post(progressTask);
        }
    }

    /**
     * @return true while a recording is loaded and paused, so it can be resumed.
     */
    public static boolean IsPause() {
        return player != null && isPause;
    }

    public static void release() {
        handler.removeCallbacks(progressTask);
        if (player != null) {
            MediaPlayer mediaPlayer = player;
            player = null;
            mediaPlayer.release();
        }
        prepared = false;
        isPause = false;
    }

    private static void showProgress(int position, int duration) {
        if (seekBar != null && duration > 0) {
            seekBar.setProgress((int) ((long) position * seekBar.getMax() / duration));
        }
        showText(position / 1000);
    }

    private static void showText(int playedSeconds) {
        if (timeView != null) {
            timeView.setText(formatSeconds(playedSeconds) + "/" + totalText);
        }
    }

    private static int parseSeconds(String length) {
        try {
            return (int) Double.parseDouble(length);
        } catch (Exception e) {
            return 0;
        }
    }

    private static String formatSeconds(int seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
