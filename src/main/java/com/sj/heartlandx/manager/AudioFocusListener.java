/*
 * Reacts to audio focus changes for an AppMediaPlayer and prints a line naming each change. A
 * transient loss pauses playback and sets the player's running mark, so that a later focus gain
 * restarts it. A permanent loss clears that mark, stops the underlying MediaPlayer when it is
 * playing and hands focus back through the AudioManager, then always stops the AppMediaPlayer. A
 * gain resumes only after a pause caused by a transient loss, and a ducking loss is only logged.
 */
package com.sj.heartlandx.manager;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;

import app.logging.AppLogger;

import com.sj.heartlandx.ui.vm.MeditationCountdownTask;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AppMediaPlayer player;

    public AudioFocusListener(AppMediaPlayer appMediaPlayer) {
        this.player = appMediaPlayer;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        AppMediaPlayer appMediaPlayer = this.player;
        StringBuilder sb = new StringBuilder("onFocusListener: -> ");
        // The values are the AudioManager focus constants: -3 for a loss that allows ducking, -2
        // for a transient loss, -1 for a loss, and 1 for a gain. Any other value is logged as its
        // number.
        switch (focusChange) {
            // Only logged; playback is left as it is.
            case -3:
                sb.append("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                break;
            case -2:
                sb.append("AUDIOFOCUS_LOSS_TRANSIENT");
                // Pauses only while playing, so a transient loss while already paused does not set
                // the resume mark.
                if (appMediaPlayer.isPlaying()) {
                    AppLogger appLogger = AppLogger.INSTANCE;
                    // Remember to resume playback once focus is regained
                    appMediaPlayer.setRunning(true);
                    MediaPlayer mediaPlayer = appMediaPlayer.getMediaPlayer();
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                        break;
                    }
                }
                break;
            case -1:
                sb.append("AUDIOFOCUS_LOSS");
                // Clears the resume mark first, so that a later gain will not restart playback
                // after a permanent loss.
                appMediaPlayer.setRunning(false);
                if (appMediaPlayer.isPlaying()) {
                    AppLogger appLogger2 = AppLogger.INSTANCE;
                    MediaPlayer mediaPlayer2 = appMediaPlayer.getMediaPlayer();
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.stop();
                    }
                    AudioFocusRequest audioFocusRequest = appMediaPlayer.getAudioFocusRequest();
                    if (audioFocusRequest != null) {
                        // Any exception from abandoning focus is printed and swallowed, so
                        // appMediaPlayer.stop below still runs.
                        try {
                            AudioManager audioManager = appMediaPlayer.getAudioManager();
                            if (audioManager != null) {
                                audioManager.abandonAudioFocusRequest(audioFocusRequest);
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                }
                MeditationCountdownTask meditationCountdownTask = appMediaPlayer.getCurrentUrl() != null ? appMediaPlayer.getCurrentItem() : null;
                // Runs on every permanent loss, whether or not the player was playing.
                appMediaPlayer.stop();
                break;
            case 1:
                sb.append("AUDIOFOCUS_GAIN");
                // Resumes only when the player is not already playing and the mark from a
                // transient loss is set. The mark is cleared before start, so one transient loss
                // leads to at most one resume.
                if (!appMediaPlayer.isPlaying() && appMediaPlayer.isRunning()) {
                    AppLogger appLogger3 = AppLogger.INSTANCE;
                    appMediaPlayer.setRunning(false);
                    MediaPlayer mediaPlayer3 = appMediaPlayer.getMediaPlayer();
                    if (mediaPlayer3 != null) {
                        mediaPlayer3.start();
                        break;
                    }
                }
                break;
            default:
                sb.append(String.valueOf(focusChange));
                break;
        }
        // The message is built for every change, including unknown ones, and printed to standard
        // output.
        Object message = sb.toString();
        System.out.println(message);
    }
}
