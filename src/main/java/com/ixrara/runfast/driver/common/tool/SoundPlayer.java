/*
 * A lazily created singleton that holds at most one MediaPlayer in player. play stops the current
 * player, builds a new one from the descriptor, prepares it synchronously, starts it and notifies
 * the start listeners. When playback finishes, the player releases itself and the completion
 * listeners run. Every notification iterates over a copy of the list, so a listener may register
 * another listener while it is being called.
 */
package com.ixrara.runfast.driver.common.tool;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放一段声音（如 raw 里的 cancel_order）的单例，用 MediaPlayer；开始、结束、停止时通知监听者。
 * 新的播放会先停掉正在播放的那一段。
 */
public class SoundPlayer {
    private static SoundPlayer instance;
    private final List<AudioPlayerListener> listeners = new ArrayList<>();
    private MediaPlayer player;

    public interface AudioPlayerListener {
        void onAudioCompletion();

        void onAudioPlayerStart();

        void onAudioPlayerStop();
    }

    private SoundPlayer() {
    }

    /**
     * The context is not kept: the sound comes in as a file descriptor.
     */
    public static synchronized SoundPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    /**
     * Listeners stay for the singleton's lifetime. Null and an already added listener are ignored.
     */
    public void addListener(AudioPlayerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Plays the sound from the start; a sound that cannot be played only stops the player.
     */
    public synchronized void play(AssetFileDescriptor afd) {
        // Stopping comes first, so even a null descriptor ends the current sound.
        stop();
        if (afd == null) {
            return;
        }
        MediaPlayer mp = new MediaPlayer();
        // Stored before setup, so the catch branch's stop can release this half-built player.
        player = mp;
        try {
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer p) {
                    // Releases before notifying, so a listener that calls play again finds player
                    // already null and gets no extra stop event.
                    release(p);
                    for (AudioPlayerListener listener : new ArrayList<>(listeners)) {
                        listener.onAudioCompletion();
                    }
                }
            });
            // prepare blocks the calling thread until the data source is ready to play.
            mp.prepare();
            mp.start();
            for (AudioPlayerListener listener : new ArrayList<>(listeners)) {
                listener.onAudioPlayerStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Stop listeners hear about this failure even though start was never announced.
            stop();
        } finally {
            try {
                // The descriptor is closed on every path once the player has taken its data
                // source.
                afd.close();
            } catch (Exception ignored) {
                // already closed
            }
        }
    }

    /**
     * Stops and releases the current sound, if any, and tells the listeners.
     */
    private synchronized void stop() {
        if (player == null) {
            return;
        }
        release(player);
        for (AudioPlayerListener listener : new ArrayList<>(listeners)) {
            listener.onAudioPlayerStop();
        }
    }

    private synchronized void release(MediaPlayer p) {
        try {
            p.stop();
        } catch (IllegalStateException ignored) {
            // never started
        }
        p.release();
        // The identity check keeps a late completion of an older player from clearing a newer one.
        if (player == p) {
            player = null;
        }
    }
}
