/*
 * Shows a finished test report and lets the user save its image to picture storage. The presenter
 * is asked for the report once the enter animation ends. Its callback fills the views and then
 * asks for the download image, whose callback stores the image address in mImage. The download
 * action in the title bar menu asks for confirmation, then fetches that address through Sketch and
 * copies the cached file into picture storage. Until the second callback has run, mImage is empty
 * and a download does nothing.
 */
package com.dalnevia.parent.teltarix.test.finish

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import common.app.core.babytest.test.finish.BabyTestFinishPresenter
import common.app.core.babytest.test.finish.BabyTestFinishView
import common.app.core.base.ext.colorSpan
import common.lib.core.kit.utils.hasContent
import common.app.core.base.ext.saveImage
import common.app.core.base.ext.toDownloadName
import app.util.toast
import common.app.core.base.ext.toastRes
import common.app.core.base.rx.ResultTransformer
import com.parentapp.core.common.storage.PictureStorage
import com.dalnevia.parent.R
import common.app.core.sketch.request.ImageLoadListener
import common.app.core.sketch.request.LoadCancelCause
import common.app.core.sketch.request.LoadError
import imageresult.LoadResult
import common.app.core.widget.dialog.showMessageDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.model.mine.TeltaRixBean
import com.dalnevia.parent.model.mine.TeltaRixFinishBean
import com.dalnevia.parent.sketch.Sketch
import com.dalnevia.parent.ui.base.BaseLoadingFragment
import com.dalnevia.parent.ui.widget.TitleBar
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.synthetic.main.babytest_fragment_teltarix_finish_layout.*

@Route(path = "/finish/TeltaRixFinishFragment")
class TeltaRixFinishFragment : BaseLoadingFragment<BabyTestFinishPresenter>(), BabyTestFinishView {
    // Empty until generateReportDownloadtSuccess runs; downloadPicture checks its length before
    // fetching, and mDownloadName is derived from it.
    var mImage: String = ""

    // Read lazily on first use, so the arguments must be set before the report is requested.
    private val mId by lazy {
        // Without a "finish" argument, a default TeltaRixBean is used.
        arguments?.getParcelable<TeltaRixBean>("finish") ?: TeltaRixBean()
    }

    // Computed from mImage on each read.
    private val mDownloadName get() = mImage.toDownloadName()

    override fun generateReportDownloadtSuccess(data: Any) {
        // Any payload is kept through toString, so its string form must be the image address.
        mImage = data.toString()
    }

    // Runs after requestReport and ends by requesting the download image, which chains the two
    // presenter calls.
    override fun generateReportSuccess(data: TeltaRixFinishBean) {
        mTvBabyName.text = data.name
        mTvBabySex.text = data.sex
        Sketch.with(mContext).display(data.chartImage, mIvChartImage).loadingImage(R.color.colorAccent).commit()
        mTvBabyMonth.text = data.userDevelop
        // Keeps the first 11 characters, so createTime needs at least 11 characters or slice
        // fails.
        mTvBabyCreatTime.text = data.createTime.slice(0..10)
        // With content, the prefix is coloured over range 0..length of supernormal; for example
        // "ab" gives 0..2. Without it, a fixed text is coloured over 0..1, the leading marker.
        if (data.supernormal.hasContent()) {
            val superNormal = data.supernormal + "当前发展超常，天赋潜能显现充分，应开展超常培优课程，以促进持续发展。"
            mTvActionAbility.text = superNormal.colorSpan(range = 0..data.supernormal.length, color = Color.parseColor("#31d6d6"))
        } else {
            mTvActionAbility.text = "※当前发展超常，天赋潜能显现充分，应开展超常培优课程，以促进持续发展。".colorSpan(range = 0..1, color = Color.parseColor("#31d6d6"))
        }
        mTvBabyTotalScore.text = data.totalScore.toString() + "分"
        // Values other than 1 to 3 leave the current text colour unchanged.
        when (data.totalShowColor) {
            1 -> mTvBabyTotalScore.setTextColor(Color.parseColor("#e80d0d"))
            2 -> mTvBabyTotalScore.setTextColor(Color.parseColor("#0baa18"))
            3 -> mTvBabyTotalScore.setTextColor(Color.parseColor("#31d6d6"))
        }
        if (data.normalDevelop.hasContent()) {
            val normalDevelop = data.normalDevelop + "当前发展正常，存在较大提升空间，建议开展相应课程，以充分激发幼儿潜能。"
            mTvNormalDevelop.text = normalDevelop.colorSpan(range = 0..data.normalDevelop.length, color = Color.parseColor("#0BAA18"))
        } else {
            mTvNormalDevelop.text = "※当前发展正常，存在较大提升空间，建议开展相应课程，以充分激发幼儿潜能。".colorSpan(range = 0..1, color = Color.parseColor("#0BAA18"))
        }
        if (data.delayDevelop.hasContent()) {
            val delayDevelop = data.delayDevelop + "当前发展滞后，应及时开展专项课程，刻不容缓，赶上同龄幼儿平均水平。"
            mTvLinguisticCompetence.text = delayDevelop.colorSpan(range = 0..data.delayDevelop.length, color = Color.parseColor("#E80B0B"))
        } else {
            mTvLinguisticCompetence.text = "※当前发展滞后，应及时开展专项课程，刻不容缓，赶上同龄幼儿平均水平。".colorSpan(range = 0..1, color = Color.parseColor("#E80B0B"))
        }
        mTvMonthDay.text = "阶段发展（" + data.monthDay + "月）Stage of Development"
        mTvStageDevelop1.text = data.stageDevelop1
        mTvStageDevelop2.text = data.stageDevelop2
        mTvStageDevelop3.text = data.stageDevelop3
        mTvStageDevelop4.text = data.stageDevelop4
        mTvStageDevelop5.text = data.stageDevelop5
        // Uses the same id as the report request, so the image matches the report on screen.
        mPresenter.requestDownloadImage(mId.id)
    }


    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // Waiting for the animation to end keeps the request, and the view updates it triggers,
        // after the transition.
        mPresenter.requestReport(mId.id)
    }

    override fun initPresenter(): BabyTestFinishPresenter = BabyTestFinishPresenter(this)

    override fun initRootContainer(): Int = R.layout.teltarix_fragment_teltarix_finish_layout

    //获取此页面的标题栏
    override fun getTitleBar(): TitleBar? = mTitleBar

    //获取acition的id
    override fun getMenuRes(): Int = R.menu.menu_download

    //action点击是联
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Any other item goes straight to the base handler below.
        if (item?.itemId == R.id.action_download) {
            showMessageDialog(
                mContext,
                message = "确定下载吗？",
                onConfirm = {
                    it.setConfirmAction {
                        // An existing file with the same name blocks the download, so a report
                        // image is never saved twice.
                        if (PictureStorage.getFile(mDownloadName + ".png").exists()) "图片已经存在!".toast()
                        else {
                            downloadPicture()
                        }
                    }
                }
            )
        }
        // Returns the base result even when the download item was handled here.
        return super.onMenuItemClick(item)
    }


    // Repeats the existence check itself, then fetches only when an address is known; with an
    // empty mImage nothing happens and no message is shown.
    private fun downloadPicture() {
        val mFiles = PictureStorage.getFile(mDownloadName + ".png")
        if (mFiles.exists()) "图片已经存在!".toast()
        else if (mImage.length > 0) {
            Sketch.with(mContext).download(mImage, object : ImageLoadListener {
                // Errors and cancellation are ignored, so the user sees no message in those cases.
                override fun onError(cause: LoadError) {}

                override fun onCanceled(cause: LoadCancelCause) {}

                override fun onStarted() {}

                @SuppressLint("CheckResult")
                override fun onSuccess(result: LoadResult) {
                    // With no disk cache entry, nothing is saved.
                    result.diskCacheEntry?.apply {
                        // Bound to the lifecycle so the save stops with the fragment; the success
                        // message shows only when onNext reports true.
                        file.saveImage(mContext, mFiles).compose(ResultTransformer())
                            .compose(mLifecycleProvider.bindToLifecycle())
                            .subscribeBy(onError = { it.printStackTrace() }, onNext = {
                                if (it) R.string.download_picture_success.toastRes()
                            })
                    }
                }
            }).start()
        }
    }
}
