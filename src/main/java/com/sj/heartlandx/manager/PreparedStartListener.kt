package com.sj.heartlandx.manager

import android.media.MediaPlayer
import app.startup.MainApplication
import com.sj.heartlandx.ui.vm.MeditationCountdownTask
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PreparedStartListener(
    private val owner: AppMediaPlayer,
    private val mediaPlayer: MediaPlayer,
    private val item: MeditationCountdownTask?,
    url: String?
) : MediaPlayer.OnPreparedListener {
    /**
     * Starts playback, then replaces any running poll job on the owner with a new one.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        mediaPlayer.start()
        // Cancel a previous polling job before starting a new one
        if (owner.playbackJob?.isActive == true) {
            owner.playbackJob?.cancel()
        }
        var previousPosition = 0
        owner.playbackJob = MainApplication.launch {
            // Wait until the playback position moves off zero, then notify start
            while (true) {
                // Reads owner.mediaPlayer, not the prepared instance, so after stop() nulls it the
                // position reads as 0.
                val pos = owner.mediaPlayer?.currentPosition ?: 0
                if (pos != 0) {
                    item?.onStarted()
                    previousPosition = 0
                    break
                }
                delay(50)
            }

            // If cancelled while waiting, exit without calling completion
            if (!isActive) return@launch
            delay(100)

            // Detect completion when the position jumps from near the end back to the start
            while (true) {
                val pos = owner.mediaPlayer?.currentPosition ?: 0
                if ((owner.mediaPlayer?.duration ?: 0) > 0) {
                    // With duration 60000, a reading of 59600 (at least 59500) followed by 200 (at
                    // most 300) counts as completion. Each such wrap fires onCompletion again.
                    val nearEnd = previousPosition >= (owner.mediaPlayer?.duration ?: 0) - 500
                    if (nearEnd && pos <= 300) {
                        // completed heuristic
                        item?.onCompletion()
                    }
                }
                previousPosition = pos
                // This loop ends only on cancellation.
                if (!isActive) break
                delay(100)
            }
        }
    }
}
