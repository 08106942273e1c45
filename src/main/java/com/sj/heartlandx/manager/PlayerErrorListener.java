/*
 * Error callback that stops the owning AppMediaPlayer whenever the MediaPlayer reports an error,
 * whatever the what and extra codes.
 */
package com.sj.heartlandx.manager;

import android.media.MediaPlayer;

import app.logging.AppLogger;

import com.sj.heartlandx.ui.vm.MeditationCountdownTask;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final AppMediaPlayer player;

    public PlayerErrorListener(AppMediaPlayer appMediaPlayer, MeditationCountdownTask meditationCountdownTask, String url) {
        this.player = appMediaPlayer;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        AppLogger appLogger = AppLogger.INSTANCE;
        this.player.stop();
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call the
        // completion listener if one is set.
        return false;
    }
}
