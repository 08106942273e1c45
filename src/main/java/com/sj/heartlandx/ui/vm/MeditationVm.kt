/*
 * Drives the meditation screen. init stores the mode and duration, then counts down 3-2-1 through
 * countdownText on a UI job, and afterwards calls launchMusic. launchMusic requests audio focus
 * and, when focus is granted, prepares a looping MediaPlayer on the mode's raw resource. Its
 * listeners and the player's current item all share one MeditationCountdownTask. init must run
 * first, because launchMusic reads the lateinit modeType. Events are carried through an unbounded
 * channel, and onCleared stops the timer and the player.
 */
package com.sj.heartlandx.ui.vm

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.startup.MainApplication
import com.talvavan.pay.MeditationTimer
import com.velviria.app.binding.vm.LoadingViewModel
import com.sj.heartlandx.bean.MeditateMode
import com.sj.heartlandx.manager.AppMediaPlayer
import com.sj.heartlandx.manager.PlayerCompletionListener
import com.sj.heartlandx.manager.PlayerErrorListener
import com.sj.heartlandx.manager.PreparedStartListener
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * 冥想（凝视）页面 ViewModel
 */
class MeditationVm : LoadingViewModel() {

    //-----------------------------------------------------------------------------
    // region 公开 UI 状态

    /** 冥想模式 */
    lateinit var modeType: MeditateMode

    /** 总时长 */
    var durationSeconds: Long = 0L

    /**
     * Cancelled in onCleared when it is non-null.
     */
    var countDownTimer: MeditationTimer? = null

    // 音频
    val audioManager by lazy { AppMediaPlayer() }

    // 倒数文本
    val countdownText = MutableLiveData<String>("3")

    // 冥想中的提示文字
    val tipText = MutableLiveData<CharSequence>()

    //-----------------------------------------------------------------------------
    // region 冥想状态

    /** 计时数值，初始化时设为总时长 */
    val elapsed = MutableStateFlow(0L)

    /** 事件通道（容量不限） */
    val tickChannel = Channel<MeditationEvent>(capacity = Int.MAX_VALUE)
    /**
     * receiveAsFlow hands each event to exactly one collector, so several collectors split the
     * events rather than each seeing all of them. The channel's Int.MAX_VALUE capacity means sends
     * never wait for buffer space.
     */
    val tickFlow = tickChannel.receiveAsFlow()

    //-----------------------------------------------------------------------------
    // region 生命周期

    override fun onCleared() {
        super.onCleared()
        // Clearing the ViewModel cancels the timer and stops playback, so neither outlives the
        // screen.
        countDownTimer?.cancel()
        audioManager.stop()
    }

    // endregion

    //-----------------------------------------------------------------------------
    // region 计时

    /**
     * 总时长减去当前计时数值
     */
    fun getRemainingMillis(): Long = durationSeconds - elapsed.value

    // endregion

    //-----------------------------------------------------------------------------
    // region 开始冥想

    /**
     * 初始化：记录模式和时长，倒数 3-2-1 后播放音乐
     */
    fun init(
        mode : MeditateMode,
        maxDuration: Long,
    ) {
        // These fields must be set before the countdown job ends, because launchMusic reads
        // modeType.
        this.modeType = mode
        this.durationSeconds = maxDuration
        // elapsed is seeded with the full duration, matching the field's note that it starts at
        // the total length.
        elapsed.value = maxDuration

        //-----------------------------------------------------------------------------

        doUIJob {

            // Each number is shown for one second, so the text is blank and music begins after
            // about three seconds.
            for (i in 3 downTo 1) {
                countdownText.value = i.toString()
                delay(1000)
            }
            countdownText.value = ""

            launchMusic(maxDuration)

        }

    }

    private fun launchMusic(maxDuration: Long) {
        val packageName = MainApplication.getInstance().packageName
        val rawUrl = "android.resource://$packageName/${modeType.rawId}"
        val appPlayer = audioManager
        // This one object is passed to the prepared, error and completion listeners and is also
        // stored as currentItem.
        val callback = MeditationCountdownTask(maxDuration, this)

        // 先停止之前的播放
        appPlayer.stop()
        if (rawUrl.isNotEmpty()) {
            // 没有 AudioManager 时视为已获得焦点
            val focusResult = if (appPlayer.audioManager == null) {
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            } else {
                // The request gains focus for media music and accepts delayed gain. Focus changes
                // go to playbackMonitor on mainHandler.
                val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                    )
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(appPlayer.playbackMonitor, appPlayer.mainHandler)
                    .build()
                // The request is kept so that the failure path below can abandon it.
                appPlayer.audioFocusRequest = request
                if (request != null) {
                    appPlayer.audioManager!!.requestAudioFocus(request)
                } else {
                    0
                }
            }
            // Only an immediate grant starts setup. A failed or delayed result leaves nothing
            // playing.
            if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                appPlayer.currentUrl = rawUrl
                appPlayer.currentItem = callback
                try {
                    val mediaPlayer = MediaPlayer()
                    // With looping on, MediaPlayer restarts the track at its end instead of
                    // reporting completion.
                    mediaPlayer.isLooping = true
                    if (rawUrl.startsWith("android.resource")) {
                        // Resource URIs need the Context overload of setDataSource; here
                        // appPlayer.dispatcher is passed as that Context.
                        mediaPlayer.setDataSource(appPlayer.dispatcher, Uri.parse(rawUrl))
                    } else {
                        mediaPlayer.setDataSource(rawUrl)
                    }
                    mediaPlayer.setOnPreparedListener(PreparedStartListener(appPlayer, mediaPlayer, callback, rawUrl))
                    mediaPlayer.setOnErrorListener(PlayerErrorListener(appPlayer, callback, rawUrl))
                    mediaPlayer.setOnCompletionListener(PlayerCompletionListener(appPlayer, callback, rawUrl))
                    // Preparation is asynchronous, so nothing plays until the prepared callback
                    // fires.
                    mediaPlayer.prepareAsync()
                    // The player is stored only after every setup step has succeeded.
                    appPlayer.mediaPlayer = mediaPlayer
                } catch (e: Exception) {
                    // 播放失败：释放音频焦点并停止
                    val focusRequest = appPlayer.audioFocusRequest
                    if (focusRequest != null) {
                        try {
                            // Errors while abandoning focus are printed rather than rethrown, so
                            // stop() below still runs.
                            appPlayer.audioManager?.abandonAudioFocusRequest(focusRequest)
                        } catch (e1: Throwable) {
                            e1.printStackTrace()
                        }
                    }
                    appPlayer.stop()
                }
            }
        }

    }

    // endregion

    //-----------------------------------------------------------------------------
    // region 事件

    sealed interface MeditationEvent {
        /** 开始冥想事件 */
        data class MediaStartEvent(val mode: MeditateMode) : MeditationEvent

        /** 计时结束事件 */
        data class TickFinishEvent(
            val mode: MeditateMode,
            val durations: Long,
        ) : MeditationEvent
    }

    // endregion
}
// endregion
