/*
 * Holds the PlayState enum that names the media playback states.
 */
package com.sj.heartlandx.service.manage

class ServiceMediaPlayer {

    /**
     * 播放状态
     */
    enum class PlayState {
        PREPARING, PLAYING, PAUSE, STOP, RELEASE
    }
}
