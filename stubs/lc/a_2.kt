// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (not served; shrunk name lc.a_2, real name a typealias): a FrameLayout that inflates
// the subclass layout and plays one url through the served ExoPlayer 2.14.2 (SimpleExoPlayer into a TextureView
// in the view with id surface_container). Real names and the shrunk names the app overrides both exist; each
// shrunk method hands on to its real-named one so a subclass may override either.
package lc

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.shuyu.gsyvideoplayer.GSYVideoManager
import lc.d
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import java.io.File

open class a_2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), View.OnTouchListener, View.OnClickListener, d {

    companion object {
        const val CURRENT_STATE_NORMAL = 0
        const val CURRENT_STATE_PREPAREING = 1
        const val CURRENT_STATE_PLAYING = 2
        const val CURRENT_STATE_PLAYING_BUFFERING_START = 3
        const val CURRENT_STATE_PAUSE = 5
        const val CURRENT_STATE_AUTO_COMPLETE = 6
        const val CURRENT_STATE_ERROR = 7
    }

    // Shrunk fields the app reads and writes.
    /** Has played once (mHadPlay). */
    @JvmField var v: Boolean = false
    /** Seek position on start in ms (mSeekOnStart). */
    @JvmField var q: Int = 0
    /** Cache flag of the current url (mCache). */
    @JvmField var s: Boolean = false
    /** Request headers (mMapHeadData). */
    @JvmField var N: MutableMap<String, String> = HashMap()
    /** Title text. */
    @JvmField var E0: TextView? = null
    /** Thumb layout, top container, bottom container, start button, loading view, bottom progress, lock. */
    @JvmField var H0: View? = null
    @JvmField var F0: View? = null
    @JvmField var G0: View? = null
    @JvmField var v0: View? = null
    @JvmField var x0: View? = null
    @JvmField var I0: View? = null
    @JvmField var B0: View? = null
    /** Back button, fullscreen button, current-time and total-time views. */
    @JvmField var y0: View? = null
    @JvmField var z0: View? = null
    @JvmField var A0: View? = null

    @JvmField var mAudioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    @JvmField var mChangePosition = false
    @JvmField var mChangeVolume = false
    @JvmField var mBrightness = false

    var currentState: Int = CURRENT_STATE_NORMAL
        protected set
    var url: String = ""
        protected set
    var title: String = ""
        protected set
    private var looping = false
    private var needLockFull = false
    private var autoFullWithSize = false
    private var showFullAnimation = false
    private var ifCurrentIsFullscreen = false
    private var allCallBack: VideoAllCallBack? = null
    private var player: SimpleExoPlayer? = null
    private var textureView: TextureView? = null
    private var surface: ViewGroup? = null
    private val handler = Handler(Looper.getMainLooper())
    private val progressTask = object : Runnable {
        override fun run() {
            val p = player ?: return
            val total = p.duration.coerceAtLeast(0).toInt()
            val current = p.currentPosition.toInt()
            val progress = if (total > 0) current * 100 / total else 0
            setProgressAndTime(progress, p.bufferedPercentage, current, total)
            handler.postDelayed(this, 500)
        }
    }

    /** Back and fullscreen buttons; a detached view stands in when the layout has none. */
    /** Run by the "more" button (id more), e.g. to offer saving the video. */
    var onMoreAction: (() -> Unit)? = null

    fun setOnOptionsListener(listener: (() -> Unit)?) { onMoreAction = listener }

    val backButton: View get() = y0 ?: View(context).also { y0 = it }
    val fullscreenButton: View get() = z0 ?: View(context).also { z0 = it }
    /** Index of the playing item; list players override it. */
    open val playPosition: Int get() = 0

    init {
        q(context)
    }

    /** The player's layout; 0 = no layout, a bare video surface is made instead. */
    open fun getLayoutId(): Int = resources.getIdentifier("video_layout_standard", "layout", context.packageName)

    private fun find(name: String): View? {
        val id = resources.getIdentifier(name, "id", context.packageName)
        return if (id != 0) findViewById(id) else null
    }

    /** Inflates the layout and finds the views the player drives. */
    open fun init(context: Context?) {
        val layoutId = getLayoutId()
        if (layoutId != 0) {
            LayoutInflater.from(getContext()).inflate(layoutId, this)
        } else {
            addView(FrameLayout(getContext()).also { surface = it }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        E0 = find("title") as? TextView
        H0 = find("thumb")
        F0 = find("layout_top")
        G0 = find("layout_bottom")
        v0 = find("start")
        x0 = find("loading")
        I0 = find("bottom_progressbar")
        B0 = find("lock_screen")
        y0 = find("back")
        z0 = find("fullscreen")
        A0 = find("total")
        v0?.setOnClickListener(this)
        find("more")?.setOnClickListener { onMoreAction?.invoke() }
        (find("surface_container") ?: surface)?.setOnTouchListener(this)
        H()
    }

    open fun q(context: Context?) = init(context)

    override fun onClick(v: View) {
        if (v === v0) {
            when (currentState) {
                CURRENT_STATE_PLAYING -> onVideoPause()
                CURRENT_STATE_PAUSE -> onVideoResume()
                else -> startPlayLogic()
            }
        }
    }

    /**
     * In this stub, lifting a finger only toggles the top and bottom bars, and the event is always
     * consumed, so mChangePosition, mChangeVolume and mBrightness stay false. The library's
     * control view also lets a drag on the surface seek or change the volume and brightness.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) onClickUiToggle()
        return true
    }

    override fun onStateChanged(state: Int) {}

    // Setup

    /** setUp: remembers the url and title; nothing plays until startPlayLogic. */
    open fun setUp(url: String?, cacheWithPlay: Boolean, cachePath: File?, title: String?, changeState: Boolean): Boolean {
        // In this stub, cachePath is ignored and cacheWithPlay is only stored in s. The library's
        // setUp uses both to play through its proxy cache.
        this.url = url ?: ""
        this.title = title ?: ""
        s = cacheWithPlay
        E0?.text = this.title
        if (changeState) setStateAndUi(CURRENT_STATE_NORMAL)
        return this.url.isNotEmpty()
    }

    fun setUp(url: String?, cacheWithPlay: Boolean, cachePath: File?, title: String?): Boolean =
        setUp(url, cacheWithPlay, cachePath, title, true)

    fun setUp(url: String?, cacheWithPlay: Boolean, title: String?): Boolean = setUp(url, cacheWithPlay, null, title, true)

    fun x(url: String?, cacheWithPlay: Boolean, cachePath: File?, title: String?, changeState: Boolean): Boolean =
        setUp(url, cacheWithPlay, cachePath, title, changeState)

    fun w(url: String?, cacheWithPlay: Boolean, cachePath: File?, title: String?): Boolean =
        setUp(url, cacheWithPlay, cachePath, title, true)

    fun setLooping(looping: Boolean) {
        this.looping = looping
        player?.repeatMode = if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    fun setNeedLockFull(need: Boolean) { needLockFull = need }
    fun setAutoFullWithSize(auto: Boolean) { autoFullWithSize = auto }
    fun setShowFullAnimation(show: Boolean) { showFullAnimation = show }
    fun setIfCurrentIsFullscreen(full: Boolean) { ifCurrentIsFullscreen = full }
    fun setVideoAllCallBack(callBack: VideoAllCallBack?) { allCallBack = callBack }

    // Playback

    /** Starts playing the url set up last. */
    open fun startPlayLogic() {
        if (url.isEmpty()) return
        GSYVideoManager.instance().setListener(this)
        releasePlayer()
        // Each player in this stub makes its own SimpleExoPlayer and TextureView. In the library,
        // every player plays through the one shared GSYVideoManager, so starting one player there
        // stops the others.
        val container = find("surface_container") as? ViewGroup ?: surface ?: this
        val texture = TextureView(context)
        container.addView(texture, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        textureView = texture
        val exo = SimpleExoPlayer.Builder(context).build()
        player = exo
        exo.setVideoTextureView(texture)
        exo.repeatMode = if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        exo.addListener(object : Player.Listener {
            // ExoPlayer's buffering state is never mapped to CURRENT_STATE_PLAYING_BUFFERING_START
            // in this stub. The library's player enters that state while buffering and shows the
            // loading view.
            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_READY -> if (currentState == CURRENT_STATE_PREPAREING) {
                        setStateAndUi(CURRENT_STATE_PLAYING)
                        i()
                    }
                    Player.STATE_ENDED -> f()
                }
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                setStateAndUi(CURRENT_STATE_ERROR)
                allCallBack?.onPlayError(url, title, this@a_2)
            }
        })
        exo.setMediaItem(MediaItem.fromUri(url))
        if (q > 0) exo.seekTo(q.toLong())
        exo.prepare()
        exo.playWhenReady = true
        v = true
        setStateAndUi(CURRENT_STATE_PREPAREING)
        allCallBack?.onStartPrepared(url, title, this)
        handler.post(progressTask)
    }

    fun B() = startPlayLogic()

    open fun onVideoPause() {
        val p = player ?: return
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PREPAREING) {
            p.playWhenReady = false
            setStateAndUi(CURRENT_STATE_PAUSE)
        }
    }

    open fun onVideoResume() {
        val p = player ?: return
        if (currentState == CURRENT_STATE_PAUSE) {
            p.playWhenReady = true
            setStateAndUi(CURRENT_STATE_PLAYING)
        }
    }

    fun b() = onVideoPause()
    fun e() = onVideoResume()

    /** Playback reached the end: onAutoCompletion. */
    open fun onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE)
        handler.removeCallbacks(progressTask)
        allCallBack?.onAutoComplete(url, title, this)
    }

    open fun f() = onAutoCompletion()

    /** Playback stopped and released: onCompletion. */
    open fun onCompletion() {
        t()
        releasePlayer()
        setStateAndUi(CURRENT_STATE_NORMAL)
    }

    open fun d() = onCompletion()

    /** Prepared: playing starts. */
    open fun onPrepared() {
        allCallBack?.onPrepared(url, title, this)
    }

    open fun i() = onPrepared()

    /** releaseNetWorkState */
    fun t() {}

    /** Releases the player (GSYVideoManager.releaseAllVideos). */
    fun release() = d()

    private fun releasePlayer() {
        handler.removeCallbacks(progressTask)
        player?.release()
        player = null
        textureView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        textureView = null
    }

    protected fun setStateAndUi(state: Int) {
        currentState = state
        when (state) {
            CURRENT_STATE_NORMAL -> H()
            CURRENT_STATE_PREPAREING -> s()
            CURRENT_STATE_PLAYING -> changeUiToPlayingShow()
            CURRENT_STATE_PAUSE -> changeUiToPauseShow()
            CURRENT_STATE_AUTO_COMPLETE -> changeUiToCompleteShow()
            CURRENT_STATE_ERROR -> changeUiToError()
        }
        onStateChanged(state)
    }

    // UI states

    open fun changeUiToNormal() {
        H0?.visibility = VISIBLE
        v0?.visibility = VISIBLE
        x0?.visibility = INVISIBLE
    }

    open fun H() = changeUiToNormal()

    open fun changeUiToPreparingShow() {
        x0?.visibility = VISIBLE
        v0?.visibility = INVISIBLE
    }

    open fun s() = changeUiToPreparingShow()

    open fun changeUiToPlayingShow() {
        H0?.visibility = INVISIBLE
        x0?.visibility = INVISIBLE
        v0?.visibility = VISIBLE
    }

    open fun changeUiToPauseShow() {
        x0?.visibility = INVISIBLE
        v0?.visibility = VISIBLE
    }

    open fun changeUiToCompleteShow() {
        x0?.visibility = INVISIBLE
        v0?.visibility = VISIBLE
        H0?.visibility = VISIBLE
    }

    open fun changeUiToError() {
        x0?.visibility = INVISIBLE
        v0?.visibility = VISIBLE
    }

    open fun hideAllWidget() {
        F0?.visibility = INVISIBLE
        G0?.visibility = INVISIBLE
        v0?.visibility = INVISIBLE
    }

    open fun onClickUiToggle() {
        val show = G0?.visibility != VISIBLE
        F0?.visibility = if (show) VISIBLE else INVISIBLE
        G0?.visibility = if (show) VISIBLE else INVISIBLE
    }

    /**
     * This is empty in this stub and nothing here calls it. In the library, a double tap on the
     * surface pauses or resumes playback.
     */
    open fun touchDoubleUp() {}

    open fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {}

    /**
     * This is empty in this stub, so the values progressTask posts every 500 ms reach no view. The
     * library's control view uses them to update its seek bar and its current-time and total-time
     * texts.
     */
    open fun setProgressAndTime(progress: Int, secProgress: Int, currentTime: Int, totalTime: Int) {}

    // Full screen

    /** cloneParams: hands the playing url and state to another player. */
    open fun cloneParams(from: a_2, to: a_2) {
        to.url = from.url
        to.title = from.title
        to.s = from.s
        to.N = from.N
        to.v = from.v
        to.looping = from.looping
        to.allCallBack = from.allCallBack
    }

    open fun e0(from: a_2, to: a_2) = cloneParams(from, to)

    /** resolveNormalVideoShow: back from full screen. */
    open fun resolveNormalVideoShow(oldF: View?, vp: ViewGroup?, listener: d?) {
        // In this stub, this only clears the full-screen flag. The library removes the full-screen
        // player it had added and hands playback back to the small player.
        ifCurrentIsFullscreen = false
    }

    open fun j0(oldF: View?, vp: ViewGroup?, listener: d?) = resolveNormalVideoShow(oldF, vp, listener)

    /**
     * startWindowFullscreen: the player keeps playing in place and is marked full screen; the app lays
     * itself out around it.
     */
    open fun startWindowFullscreen(context: Context?, actionBar: Boolean, statusBar: Boolean): a_2? {
        ifCurrentIsFullscreen = true
        return this
    }

    open fun k0(context: Context?, actionBar: Boolean, statusBar: Boolean): a_2? =
        startWindowFullscreen(context, actionBar, statusBar)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacks(progressTask)
    }
}
