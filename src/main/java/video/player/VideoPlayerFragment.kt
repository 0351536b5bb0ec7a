/*
 * Plays the video named by extra_url in a looping player inside a swipe-back fragment, and offers
 * a save-video entry from the player's more action. The player gets mUrl in onFragmentPreCreate.
 * onPause records whether currentState is 2 and calls b on h.j().d(). onResume calls e on it only
 * when that flag was set. onDestroy calls h.k().
 */
package video.player

import android.os.Bundle
import app.fragmentanim.DefaultTransitionConfig
import app.ui.SwipeBackFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import com.dalnevia.parent.ui.widget.TitleBar
import dialog.ListDialog
import kotlinx.android.synthetic.main.stu_fragment_video_player.*
import app.fragmentanim.TransitionConfig
import zb.h

@Route(path = "/common/VideoPlayerFragment")
class VideoPlayerFragment : SwipeBackFragment() {

    override fun getRootLayout(): Any = R.layout.stu_fragment_video_player

    override fun initData() {
        mVideoPlayer.onMoreAction = {
            ListDialog.show(hostContext, arrayOf("保存视频"), SaveVideoPermissionAction(this))
        }
    }

    override fun getTitleBar(): TitleBar {
        return mTitleBar
    }

    override fun onDestroy() {
        super.onDestroy()
        h.k()
    }

    /**
     * It is empty when arguments or extra_url are missing, and it is read on first use, such as in
     * onFragmentPreCreate.
     */
    val mUrl by lazy { arguments?.getString("extra_url") ?: "" }

    var resumeAfterPause = false;

    override fun createTransitionConfig(): TransitionConfig {
        return DefaultTransitionConfig()
    }

    override fun onPause() {
        super.onPause()
        // It is captured before leaving the screen, so onResume acts only if the state was 2 at
        // pause time.
        resumeAfterPause = mVideoPlayer.currentState == 2
        if(h.j().d() != null) {
            h.j().d()!!.b()
        }
    }

    override fun onResume() {
        super.onResume()
        if (resumeAfterPause && h.j().d() != null) {
            h.j().d()!!.e()
        }
    }

    override fun onFragmentPreCreate(savedInstanceState: Bundle?) {
        super.onFragmentPreCreate(savedInstanceState)
        // mVideoPlayer is a synthetic view lookup, so this needs the layout's views to exist
        // already.
        mVideoPlayer.w(mUrl, true, null, "")
        mVideoPlayer.setLooping(true)
        mVideoPlayer.B()

    }
}
