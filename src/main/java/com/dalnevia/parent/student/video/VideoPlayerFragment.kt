/*
 * Video player screen that reads its URL from the extra_url argument and starts looped playback
 * once the enter animation ends. It pauses and resumes the shared GSYVideoManager along with the
 * fragment, and resumes only if the video was playing when paused. The options button opens a
 * one-item menu whose listener downloads the same URL. All videos are released when the fragment
 * is destroyed.
 */
package com.dalnevia.parent.student.video

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.dalnevia.parent.core.anim.FragmentAnimator2
import com.dalnevia.parent.R
import com.dalnevia.parent.ui.base.SupportFragment
import com.dalnevia.parent.ui.dialog.showOptions
import com.dalnevia.parent.ui.widget.TitleBar
import kotlinx.android.synthetic.main.stu_fragment_video_player.*

// 视频播放界面
@Route(path = "/video/VideoPlayerFragment")
class VideoPlayerFragment : SupportFragment() {
    override fun onCreateFragmentAnimator(): FragmentAnimator2 {
        return FragmentAnimator2()
    }

    override fun initRootContainer(): Int? {
        return R.layout.stu_fragment_video_player
    }

    override fun getTitleBar(): TitleBar? {
        return view?.findViewById(R.id.mTitleBar)
    }

    val mUrl: String by lazy {
        // Falls back to an empty string when the argument is missing, so mUrl is never null for
        // the player or the download.
        arguments?.getString("extra_url") ?: ""
    }
    // Set in onPause and read in onResume to decide whether playback should continue.
    private var mIsPlaying: Boolean = false
    override fun initListener() {
        mVideoPlayer.setOnOptionsListener {
            showOptions(
                mContext,
                arrayOf("保存视频"),
                VideoSaveOptionListener(this)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The manager is shared, so releasing here stops playback that would otherwise outlive the
        // screen.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // Set up after the enter animation rather than in initListener, so loading starts once the
        // transition has finished.
        mVideoPlayer.setUp(mUrl, true, "")
        mVideoPlayer.setLooping(true)
        mVideoPlayer.startPlayLogic()
    }

    override fun onPause() {
        super.onPause()
        // state 2 means the player is playing
        mIsPlaying = mVideoPlayer.currentState == 2
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A video the user had paused stays paused after returning.
        if (mIsPlaying) GSYVideoManager.onResume()
    }

}
