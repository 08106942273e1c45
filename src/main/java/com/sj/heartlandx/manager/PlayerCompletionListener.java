/*
 * Completion callback that stops the owning AppMediaPlayer when the MediaPlayer reports the end of
 * playback.
 */
package com.sj.heartlandx.manager;

import android.media.MediaPlayer;

import app.logging.AppLogger;

import com.sj.heartlandx.ui.vm.MeditationCountdownTask;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AppMediaPlayer player;

    /**
     * Only the player is kept; the task and url arguments are not stored.
     */
    public PlayerCompletionListener(AppMediaPlayer appMediaPlayer, MeditationCountdownTask meditationCountdownTask, String url) {
        this.player = appMediaPlayer;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        AppLogger appLogger = AppLogger.INSTANCE;
        this.player.stop();
    }
}
