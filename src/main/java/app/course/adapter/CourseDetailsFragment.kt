/*
 * Shows one course. On lazy init it requests the course for the id in its arguments through the
 * presenter's model, and CourseDetailsCallback hands the result back to showCourseDetails. That
 * method fills videoList, the header texts, the rich-text introduction and both adapters, then
 * starts at item 0. This class, the player callback and AlbumPositionHandler keep currentPosition
 * and albumAdapter.selectedPosition equal, with -1 meaning nothing is selected. The lateinit views
 * are assigned in initViews and must exist before initData, onLazyInitView or showCourseDetails
 * use them.
 */
package app.course.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.CourseDetails
import com.dalnevia.parent.ui.widget.ListGSYVideoPlayer
import com.dalnevia.parent.ui.widget.TitleBar
import app.lambda.ClickDispatcher
import app.lambda.ItemClickDispatcher
import app.mvp.Presenter
import app.popup.AlbumPlayWindow
import app.rx.RxHelper
import app.ui.StatusFragment
import app.view.onClick
import java.io.File

/**
 * Registers the route path under which this fragment is looked up.
 */
@Route(path = "/expert/CourseDetailsFragment")
class CourseDetailsFragment : StatusFragment(), CourseDetailsView {

    lateinit var albumRecycler: RecyclerView
    lateinit var recommendRecycler: RecyclerView
    lateinit var videoPlayer: ListGSYVideoPlayer
    lateinit var titleText: BLTextView
    lateinit var teacherText: BLTextView
    lateinit var updateCountText: BLTextView
    lateinit var totalCountText: BLTextView
    lateinit var introduceText: TextView

    /**
     * Stays -1 until showCourseDetails finds a non-empty subset list. While it is -1, the
     * update-count click does nothing.
     */
    var currentPosition = -1

    /**
     * Built from subsetList in the same order, so an index here matches the album adapter
     * position. Entries are only appended, never cleared.
     */
    var videoList: MutableList<cc.b_2>? = ArrayList()

    val albumAdapter by lazy { CourseDetailsAlbumAdapter() }
    val recommendAdapter by lazy { CourseRecommendAdapter() }
    /**
     * Falls back to id 0 when the arguments or the "course_details_id" key are missing.
     */
    private val courseId by lazy { arguments?.getInt("course_details_id", 0) ?: 0 }

    override fun createPresenter(): Presenter {
        return CourseDetailsPresenter(this)
    }

    override fun getRootLayout(): Any {
        return R.layout.course_fragment_details
    }

    override fun initViews(arguments: Bundle?, rootView: View) {
        super.initViews(arguments, rootView)
        // Looks up every view inside the status layout's content layout, which must exist by this
        // point.
        albumRecycler = statusLayout!!.getContentLayout()!!.findViewById(R.id.mRvCourseDetailsAlbumList)
        recommendRecycler = statusLayout!!.getContentLayout()!!.findViewById(R.id.mRvCourseDetailsRecommendList)
        videoPlayer = statusLayout!!.getContentLayout()!!.findViewById(R.id.mGSYVideoPlayer)
        titleText = statusLayout!!.getContentLayout()!!.findViewById(R.id.mTvCourseDetailsTitle)
        teacherText = statusLayout!!.getContentLayout()!!.findViewById(R.id.mTvCourseDetailsTeacherName)
        updateCountText = statusLayout!!.getContentLayout()!!.findViewById(R.id.mTvCourseDetailsUpdateCount)
        totalCountText = statusLayout!!.getContentLayout()!!.findViewById(R.id.mTvCourseDetailsCount)
        introduceText = statusLayout!!.getContentLayout()!!.findViewById(R.id.mTvCourseIntroduce)

        // rich text cache directories
        val context: Context = getHostContext()
        // Uses the internal cache dir when external storage offers no cache dir.
        var externalCacheDir = context.externalCacheDir
        if (externalCacheDir == null) {
            externalCacheDir = context.cacheDir
        }
        // Sets the directories only while ok.b_2.d is still null, so the first fragment in the
        // process creates the "_rt", "_s" and "_t" folders and later ones reuse them.
        if (ok.b_2.d == null && externalCacheDir != null) {
            ok.b_2.d = externalCacheDir
            val file = File(externalCacheDir, "_rt")
            if (!file.exists()) {
                file.mkdir()
            }
            ok.b_2.g = File(file, "_s")
            if (!ok.b_2.g.exists()) {
                ok.b_2.g.mkdir()
            }
            ok.b_2.h = File(file, "_t")
            if (!ok.b_2.h.exists()) {
                ok.b_2.h.mkdir()
            }
        }

        // The strip must keep a LinearLayoutManager, because the album handlers cast to it when
        // scrolling.
        albumRecycler.layoutManager = LinearLayoutManager(
            getHostContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        albumRecycler.adapter = albumAdapter

        recommendRecycler.layoutManager = GridLayoutManager(
            getHostContext(),
            2
        )
        recommendRecycler.adapter = recommendAdapter
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        val detailsPresenter = getPresenter() as CourseDetailsPresenter
        // Asks the model for the course, chains the lifecycle provider's ON_DESTROY value through
        // e, and delivers the result to CourseDetailsCallback.
        RxHelper.schedule(
            (detailsPresenter.getModel() as CourseDetailsApi).fetchCourseDetails(courseId)
                .e((detailsPresenter.view as CourseDetailsView).getLifecycleProvider().c(Lifecycle.Event.ON_DESTROY))
        ).c(CourseDetailsCallback(detailsPresenter, detailsPresenter.view as CourseDetailsView))

        videoPlayer.setNeedLockFull(true)
        videoPlayer.setAutoFullWithSize(true)
        videoPlayer.backButton.visibility = View.GONE
        videoPlayer.setShowFullAnimation(true)
        videoPlayer.setIfCurrentIsFullscreen(false)

        fa.d.b = hn.a_2::class.java
    }

    @SuppressLint("SetTextI18n")
    override fun showCourseDetails(details: CourseDetails) {

        // Turns each subset item into one player entry built from its video URL and title.
        for (bean in details.subsetList) {
            videoList?.add(
                cc.b_2(
                    bean.videoUrl,
                    bean.title
                )
            )
        }

        // Builds the rich-text config from the HTML-like content with mode 1, then widens the d_3
        // and e fields to the Int extremes.
        val config = nk.d.b_2(details.content, 1)
        config.d_3 = Int.MAX_VALUE
        config.e = Int.MIN_VALUE
        if (config.c == null) {
            config.c = tk.h()
        }
        // Replaces the downloader only when the default tk.h is in use and none is set yet.
        if (config.c is tk.h && config.g == null) {
            // prefer the OkHttp downloader when it is on the classpath
            try {
                val downloaderClass = Class.forName("com.zzhoujay.okhttpimagedownloader.OkHttpImageDownloader")
                val cache = nk.c_2.l
                // Caches the reflected instance in nk.c_2.l under its class name, so later courses
                // reuse it instead of creating a new one.
                val cached = synchronized(cache) {
                    cache["com.zzhoujay.okhttpimagedownloader.OkHttpImageDownloader"]
                } as tk.j_2?
                val downloader = cached ?: (downloaderClass.newInstance() as tk.j_2).also {
                    synchronized(cache) {
                        cache["com.zzhoujay.okhttpimagedownloader.OkHttpImageDownloader"] = it
                    }
                }
                config.g = downloader
            } catch (e: Exception) {
                // Any exception in the reflective path, such as the class being absent, falls back
                // to a tk.f_2 cached under "tk.f".
                val cache = nk.c_2.l
                val cached = synchronized(cache) {
                    cache["tk.f"]
                } as tk.f_2?
                val downloader = cached ?: tk.f_2().also {
                    synchronized(cache) {
                        cache["tk.f"] = it
                    }
                }
                config.g = downloader
            }
        }
        val richText = nk.c_2(nk.d(config, null), introduceText)
        val textView = richText.d.get()
        // If the target view held by richText is gone, this logs and skips rendering.
        if (textView == null) {
            f2.b_2.l("RichText", "generateAndSet textView is recycle")
        } else {
            nk.c_2.a_2(richText, textView).execute()
        }

        titleText.text = details.title
        teacherText.text = details.lecturer
        totalCountText.text = "全${details.totalNum}节"
        // With totalNum 12 and updateNum 12 the label reads as completed. With updateNum 8 it
        // becomes "已更新至第8节>>".
        if (details.totalNum == details.updateNum)
            updateCountText.text = "已完结>>"
        else
            updateCountText.text = ("已更新至第").plus(details.updateNum).plus("节>>")

        updateCountText.onClick {
            if (currentPosition == -1) return@onClick
            // Offsets the popup below the player and title bar, for example 600 + 120 = 720 px.
            // The title bar must exist here.
            val offset = videoPlayer.viewHeight + getTitleBar()?.height!!
            val popupInfo = qa.i_2()
            popupInfo.c = false
            val window = AlbumPlayWindow(getHostContext())
            window.bindAlbum(details.subsetList, currentPosition, offset)
            // Choices in the popup go through AlbumPositionHandler, which updates the adapter, the
            // player and the scroll together.
            window.onAlbumSelected = AlbumPositionHandler(this)
            window.a_5 = popupInfo
            window.l()
        }


        // Starts on the first item. An empty or null list leaves currentPosition at -1.
        if (!details.subsetList.isNullOrEmpty()) {
            videoPlayer.n0(videoList, false, 0)
            videoPlayer.B()
            albumAdapter.selectedPosition = 0
            currentPosition = 0
        }

        videoPlayer.fullscreenButton.setOnClickListener(CourseDetailsClickListener(this, 0))

        albumAdapter.run {

            // Hands the episode list to the album adapter and the recommendations to the grid
            // through n.
            n(details.subsetList)
            recommendAdapter.n(details.recommendList)
        }
    }

    override fun getTitleBar(): TitleBar? {
        return view?.findViewById(R.id.mTitleBar) as TitleBar?
    }

    override fun initData() {
        albumAdapter.b_4 = ClickDispatcher(this, 5)
        recommendAdapter.b_4 = ItemClickDispatcher(this, 13)

        videoPlayer.setVideoAllCallBack(object : j3.b_2() {
            // Copies the player's playPosition into both selection fields when i fires, so the
            // highlight follows playback changes made inside the player.
            override fun i(url: String?, vararg objects: Any?) {
                videoPlayer.playPosition.also {
                    albumAdapter.selectedPosition = it
                    albumAdapter.notifyDataSetChanged()
                    currentPosition = it
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Pairs with e() in onResume to tie the player to the fragment's visibility.
        videoPlayer.b()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Calls e(-1) on the rich-text cache holders after zb.h.k(), once the view is torn down.
        zb.h.k()
        // evict the rich text caches
        val cacheHelper = ok.b_2.a_2.a
        cacheHelper.a.e(-1)
        cacheHelper.b.e(-1)
        nk.e_2.b_2.a.a.e(-1)
    }

    override fun onResume() {
        super.onResume()
        videoPlayer.e()
    }
}
