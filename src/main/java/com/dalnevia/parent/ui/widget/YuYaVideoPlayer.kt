/*
 * Video player built on the GSY standard player with its own layout. It shows the remaining time
 * instead of the elapsed time, and a tap on the volume area mutes the music stream or restores a
 * saved level. Long presses on the surface container run a callback, and swipe-to-seek, volume and
 * brightness gestures are turned off. The volume area is shown in the normal state and hidden when
 * the playing UI appears or all widgets hide.
 */
package com.dalnevia.parent.ui.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.media.AudioManager
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import app.view.gone
import com.dalnevia.parent.core.ext.invisible
import app.view.onClick
import app.view.visible
import com.dalnevia.parent.R

import kotlinx.android.synthetic.main.common_layout_video_player.view.*

/**
 * 视频播放器：支持长按回调、音量开关，并显示剩余播放时长
 */

class YuYaVideoPlayer(context: Context, attrs: AttributeSet?) : StandardGSYVideoPlayer(context, attrs) {

    // Set through onLongClick and run from the detector's long-press handler; stays null until
    // set.
    private var mLongClick: (() -> Unit)? = null
    // Level that resumeVolume writes back; it is first read from the music stream in init and then
    // updated on every toggle.
    private var mCurrentVolume = 0
    private var mLoadingAnim: AnimationDrawable? = null
    // Created on first use, which is the first touch on the surface container; only long press is
    // handled.
    private val mDetector by lazy {
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(e: MotionEvent?) {
                super.onLongPress(e)
                mLongClick?.invoke()
            }
        })
    }

    fun onLongClick(l: () -> Unit) {
        mLongClick = l
    }

    override fun getLayoutId(): Int {
        return R.layout.common_layout_video_player
    }

    override fun init(context: Context?) {
        super.init(context)
        // The loading animation is started and kept only when the view's drawable is an
        // AnimationDrawable, so onDetachedFromWindow can stop it.
        loading.apply {
            drawable.let {
                if (it is AnimationDrawable) {
                    mLoadingAnim = it.apply { start() }
                }
            }
        }

        mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // Writes back the level just read, so this mainly sets the unmuted icon.
        resumeVolume()
        mVolumeLayout.onClick {
            toggleVolume()
        }
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        mTvDuration.text = CommonUtil.stringForTime(0)//初始化播放进度
        mVolumeLayout.visible()//初始化音量
    }

    override fun hideAllWidget() {
        super.hideAllWidget()
        mVolumeLayout.gone()
    }

    // Empty, so a double tap runs none of the superclass's handling.
    override fun touchDoubleUp() {

    }

    override fun onClickUiToggle() {
        super.onClickUiToggle()
    }

    /**
     * 改变底层ui类型
     */
    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        mVolumeLayout.gone()
    }

    /**
     * 改变底层ui类型
     */
    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        start.invisible()
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
    }

    /**
     * 详见setProgressAndTime方法，这里主要是根据总进度和剩余进度来更新ui
     */
    override fun setProgressAndTime(
        progress: Int,
        secProgress: Int,
        currentTime: Int,
        totalTime: Int
    ) {
        // Example: a total of 90000 with current 30000 shows 60000, the time left.
        mTvDuration.text = CommonUtil.stringForTime(totalTime - currentTime)
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime)


    }

    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)

        // 不需要滑动调整音量 亮度 进度
        mChangePosition = false
        mChangeVolume = false
        mBrightness = false
    }


    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v?.id == R.id.surface_container) {
            mDetector.onTouchEvent(event)
        }
        // The detector only observes the touch; the superclass's result is still returned.
        return super.onTouch(v, event)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        mLoadingAnim?.stop()
    }

    // The saved level is taken before acting. For example, at volume 7 a tap mutes and saves 7,
    // the next tap restores 7 and saves 0, and a third tap mutes and saves 7 again. When the saved
    // level is 0, a restore stays silent.
    private fun toggleVolume() {
        val volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        if (volume > 0) {
            mute()
        } else {
            resumeVolume()
        }
        mCurrentVolume = volume
    }

    private fun resumeVolume() {
        mIvVoice.setImageResource(R.drawable.ic_voice)
        // Flags 0 sets the level without showing the system volume UI.
        mAudioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVolume, 0)
    }

    private fun mute() {
        mIvVoice.setImageResource(R.drawable.ic_mute)
        mAudioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
    }

}
