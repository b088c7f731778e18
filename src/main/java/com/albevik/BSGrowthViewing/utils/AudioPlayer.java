/*
 * Keeps one static MediaPlayer for the whole app. play first stops and releases any current
 * player, then prepares the new one asynchronously and starts it in onPrepared. All three methods
 * synchronize on the class, so play, pause and stop never interleave. Playback errors are logged
 * and reported through the completion listener, so callers reset their state the same way as after
 * a normal end.
 */
package com.albevik.BSGrowthViewing.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.alnora.baselibrary.utils.LogUtils;

import java.io.IOException;

/**
 * 语音播放：同一时间只播放一个，开始新的会先停掉正在播放的
 */
public class AudioPlayer {

    /**
     * This is the player currently owned by the class; it is null when nothing has been started or
     * after stop.
     */
    private static MediaPlayer player;

    /**
     * 播放本地路径或网络地址的音频，播完回调 listener
     */
    public static synchronized void play(String path, final MediaPlayer.OnCompletionListener listener) {
        stop();
        final MediaPlayer mediaPlayer = new MediaPlayer();
        // The new player is stored before preparation, so a stop() during async prepare still
        // releases it.
        player = mediaPlayer;
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(listener);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtils.error("语音播放失败 " + what + "," + extra);
                    // Returning true marks the error as handled, so MediaPlayer does not also
                    // invoke the completion listener and the listener fires once.
                    if (listener != null) {
                        listener.onCompletion(mp);
                    }
                    return true;
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            LogUtils.error(e);
            // On a setup failure the half-built player is released, and the listener is not called
            // in this path.
            stop();
        }
    }

    /**
     * 暂停（正在播放时）
     */
    public static synchronized void pause() {
        if (player != null) {
            try {
                // isPlaying can throw IllegalStateException in some player states, for example
                // while still preparing; that exception is logged.
                if (player.isPlaying()) {
                    player.pause();
                }
            } catch (IllegalStateException e) {
                LogUtils.error(e);
            }
        }
    }

    /**
     * 停止并释放
     */
    public static synchronized void stop() {
        if (player != null) {
            MediaPlayer mediaPlayer = player;
            // The field is cleared first, so it never refers to a player that has been released.
            player = null;
            try {
                // stop() throws when the player is idle or still preparing; that is ignored
                // because release follows anyway.
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
        }
    }
}
