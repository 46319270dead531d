/*
 * Plays looping background music from a started, never bound, service that owns one MediaPlayer.
 * The player is created on the first play command and kept across pause and resume. It is released
 * on the stop command or when the service is destroyed.
 */
package com.company.answerapp.utils;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.company.answerapp.R;

/**
 * Background music. Each startService carries an int extra "type": 1 plays R.raw.bg_music in a
 * loop (resuming if paused), 2 pauses it, 3 stops it, releases the player and ends the service.
 */
public class PlayingMusicServices extends Service {
    private MediaPlayer mediaPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra yields 0, which matches no case, so the command changes
        // nothing.
        int type = intent == null ? 0 : intent.getIntExtra("type", 0);
        switch (type) {
            case 1:
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.bg_music);
                    // create returns null when the resource cannot be prepared. Playback is then
                    // skipped, and the next play command tries again.
                    if (mediaPlayer == null) {
                        break;
                    }
                    mediaPlayer.setLooping(true);
                }
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
                break;
            case 2:
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                break;
            case 3:
                release();
                stopSelf();
                break;
        }
        // START_NOT_STICKY: if the system kills the service it is not recreated, so music stays
        // off until another command arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    /**
     * Stops before releasing and clears the field. A later play then builds a fresh player, and a
     * second call does nothing.
     */
    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
