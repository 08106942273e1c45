/*
 * Holds the state of one MediaPlayer playback: the player, its URL and task, a polling job and a
 * running flag. stop() tears this down in order: it cancels the job, stops the player only while
 * it plays, releases it, then clears every reference.
 */
package com.sj.heartlandx.manager

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import app.startup.MainApplication
import com.sj.heartlandx.ui.vm.MeditationCountdownTask
import kotlinx.coroutines.Job

/**
 * Helper for playing short audio clips using MediaPlayer.
 */
class AppMediaPlayer {
    var mediaPlayer: MediaPlayer? = null
    var currentUrl: String? = null
    var currentItem: MeditationCountdownTask? = null

    val dispatcher = MainApplication.getInstance()
    var audioFocusRequest: AudioFocusRequest? = null
    val audioManager by lazy {
        dispatcher.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    var playbackJob: Job? = null
    val mainHandler = Handler(Looper.getMainLooper())
    var isRunning = false
    private val tag = AppMediaPlayer::class.java.simpleName

    fun isPlaying(): Boolean = mediaPlayer?.isPlaying == true

    val playbackMonitor = AudioFocusListener(this)

    fun stop() {
        if (playbackJob?.isActive == true) {
            playbackJob?.cancel()
        }
        isRunning = false
        // MediaPlayer.stop() can throw in some states, so it is only tried while playing, and any
        // failure is printed so that release still runs.
        if (isPlaying()) {
            try {
                mediaPlayer?.stop()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        try {
            mediaPlayer?.release()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // With the player cleared, isPlaying() returns false until a new player is set.
        mediaPlayer = null
        currentUrl = null
        currentItem = null
    }

    abstract class PlaybackCallback {
        abstract fun onStarted()
        abstract fun onCompletion()
    }
}
