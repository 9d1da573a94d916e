/*
 * A thin wrapper over one VideoView: playVideo sets a parsed URI and starts it, pause and play
 * pause and resume it, and stopVideo releases playback only while the view reports it is playing.
 */
package org.cocos2dx.javascript.clip

import android.content.Context
import android.net.Uri
import android.widget.VideoView

class VideoPlayerManager(private val context: Context, private val videoView: VideoView) {

    fun playVideo(videoUrl: String) {
        val videoURI = Uri.parse(videoUrl)
        videoView.setVideoURI(videoURI)
        videoView.start()
    }

    fun stopVideo() {
        if (videoView.isPlaying) {
            videoView.stopPlayback()
        }
    }

    fun pause() {
        videoView.pause()
    }

    fun play() {
        videoView.start()
    }

}
