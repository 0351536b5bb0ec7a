// Stand-in for PictureSelector's PicturePlayAudioActivity (named under the app's package): plays the audio file
// given as extra "audioPath" with MediaPlayer (O(path) = prepare and play a path; z = that path).
package com.dalnevia.parent.picture_selector

import android.app.Activity
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle

open class PicturePlayAudioActivity : Activity() {

    @JvmField var audioPath: String = ""
    /** The path O() plays. */
    @JvmField var z: String = ""
    @JvmField var mediaPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        audioPath = intent.getStringExtra("audioPath") ?: ""
        z = audioPath
        if (audioPath.isNotEmpty()) O(audioPath)
    }

    /** Prepares path and starts playing it. */
    fun O(path: String?) {
        if (path.isNullOrEmpty()) return
        mediaPlayer?.release()
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            if (path.startsWith("content://")) player.setDataSource(this, Uri.parse(path)) else player.setDataSource(path)
            player.prepare()
            player.isLooping = true
            playAudio()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Toggles between playing and paused. */
    fun playAudio() {
        val player = mediaPlayer ?: return
        if (player.isPlaying) player.pause() else player.start()
    }

    override fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }
}
