/*
 * Shows the signed-in account's student profile and lets the user replace the head photo. initView
 * first decides from the account role whether the campus, class and admission rows are shown, then
 * fills every row from the account held by AccountManager. Tapping the head background opens an
 * action sheet whose single entry launches an image picker. PickerResultCallback converts the
 * first picked item to a FileBean and hands its file to the presenter's uploadHead.
 * updateStudentHeadUrlSuccess then refills the rows and refreshes the account session.
 */
package studentinfo

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import core.app.base.lib.account.AccountManager
import app.view.click
import com.parentapp.core.common.ext.getDateByTime
import com.parentapp.core.common.ext.getDateLong
import com.dalnevia.parent.core.ext.invisible
import app.view.visible
import app.kit.lib.common.session.AccountSession
import com.parentapp.core.picker.MediaPicker
import com.dalnevia.parent.R as PickerR
import com.parentapp.core.picker.config.MediaMimeType
import com.parentapp.core.picker.entity.LocalMediaItem
import com.parentapp.core.picker.listener.MediaResultCallback
import com.parentapp.core.picker.style.PictureSelectorTheme
import com.parentapp.core.picker.tools.PictureDeviceUtils
import com.dalnevia.parent.R
import com.parentapp.core.student.info.StudentInfoPresenter
import com.parentapp.core.student.info.StudentInfoView
import com.parentapp.core.ui.dialog.showActionSheet
import app.util.ImageLoader
import com.dalnevia.parent.ui.picture.PictureSelectorConfig
import com.dalnevia.parent.ui.picture.PictureSelectorLanguage
import com.dalnevia.parent.model.picker.FileBean
import com.dalnevia.parent.sketch.SketchImageView
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.widget.SettingItemWidget
import com.dalnevia.parent.ui.widget.TitleBar
import java.io.File

@Route(path = "/student/StudentInfoFragment")
class StudentInfoFragment : SupportMvpFragment<StudentInfoPresenter>(), StudentInfoView {
    override fun getTitleBar(): TitleBar? = view?.findViewById(R.id.mTitleBar)

    override fun initListener() {
        // Safe calls mean that a missing view or id silently attaches no listener.
        view?.findViewById<View>(R.id.mHeadBg)?.click {
            // The sheet has one entry, so only position 0 opens the picker and any other position
            // does nothing.
            showActionSheet(mContext, arrayOf("更换头像")) { pos ->
                if (pos == 0) {
                    choosePhotoInternal()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        // A null role gives null here, which is not 1, so the three rows are hidden.
        val role = AccountManager.getInstance().getRole()?.toInt()
        if (role != 1) {
            // Hidden rows are still filled by refreshStudentInfo, they are just not visible.
            view?.findViewById<View>(R.id.mCampusName)!!.invisible(true)
            view?.findViewById<View>(R.id.mClazz)!!.invisible(true)
            view?.findViewById<View>(R.id.mAdmissionTime)!!.invisible(true)
        } else {
            view?.findViewById<View>(R.id.mCampusName)!!.visible()
            view?.findViewById<View>(R.id.mClazz)!!.visible()
            view?.findViewById<View>(R.id.mAdmissionTime)!!.visible()
        }
        // This runs after the visibility choice and uses `view` with `!!`, so the layout must
        // already be created and must contain every row id.
        refreshStudentInfo()
    }

    override fun initPresenter(): StudentInfoPresenter = StudentInfoPresenter(this)

    override fun supportSwipeBack(): Boolean = true

    override fun initRootContainer(): Any = R.layout.stu_fragment_student_info

    /**
     * The rows are refilled from the account AccountManager holds at this moment, and only
     * afterwards is AccountSession.refreshAccount called.
     */
    override fun updateStudentHeadUrlSuccess() {
        refreshStudentInfo()
        AccountSession.refreshAccount()
    }

    /**
     * A null account leaves every row unchanged. Otherwise each lookup uses `!!` and throws if its
     * id is absent from the layout.
     */
    private fun refreshStudentInfo() {
        val account = AccountManager.getInstance().getAccountInfo()
        account?.let {
            ImageLoader.loadRoundImage(view?.findViewById<SketchImageView>(R.id.mIvHead)!!, it.headUrl)
            view?.findViewById<SettingItemWidget>(R.id.mName)!!.setContent(it.realName)
            view?.findViewById<SettingItemWidget>(R.id.mCampusName)!!.setContent(it.campusName)
            view?.findViewById<SettingItemWidget>(R.id.mClazz)!!.setContent(it.className)
            // The admission time is turned into a long by getDateLong and then formatted with the
            // "yyyy-MM-dd" pattern.
            view?.findViewById<SettingItemWidget>(R.id.mAdmissionTime)!!.setContent(
                getDateByTime(
                    it.admissionTime.getDateLong(),
                    "yyyy-MM-dd"
                )
            )
            // A null or empty birthday is never parsed and shows "--" instead.
            if (it.babyBirthday.isNullOrEmpty()) {
                view?.findViewById<SettingItemWidget>(R.id.mBirthdayItem)!!.setContent("--")
            } else {
                view?.findViewById<SettingItemWidget>(R.id.mBirthdayItem)!!.setContent(
                    getDateByTime(
                        it.babyBirthday.getDateLong(),
                        "yyyy-MM-dd"
                    )
                )
            }
            // Only sex value 1 gets the first label. Every other value, including 0, gets the
            // second one.
            if (it.sex == 1) {
                view?.findViewById<SettingItemWidget>(R.id.mSex)!!.setContent("男")
            } else {
                view?.findViewById<SettingItemWidget>(R.id.mSex)!!.setContent("女")
            }
            // Both parts must be non-empty. For example, babyMonth "3" and babyMonthDay "12" give
            // "3月12天", and if either part is empty the placeholder is shown.
            if (it.babyMonth.isNotEmpty() && it.babyMonthDay.isNotEmpty()) {
                view?.findViewById<SettingItemWidget>(R.id.mAgeItem)!!.setContent(
                    it.babyMonth + "月" + it.babyMonthDay + "天"
                )
            } else {
                view?.findViewById<SettingItemWidget>(R.id.mAgeItem)!!.setContent("-月-天")
            }
        }
    }

    /**
     * Asks for images only, with selectionMode 1 and maxSelectNum 4.
     */
    private fun choosePhotoInternal() {
        showMediaPicker(
            mediaType = MediaMimeType.ofImage(),
            selectionMode = 1,
            maxSelectNum = 4
        )
    }

    /**
     * Compresses at quality 60, skips cropping and copies files to cache only when
     * PictureDeviceUtils.isAndroidQ() is false. The selection is delivered to a new
     * PickerResultCallback.
     */
    private fun showMediaPicker(mediaType: Int, selectionMode: Int, maxSelectNum: Int) {
        MediaPicker.create(this)
            .openGallery(mediaType)
            .language(PictureSelectorLanguage.current())
            .theme(PickerR.style.picture_WeChat_style_yuya)
            .cropStyle(PictureSelectorConfig.cropStyle())
            .windowAnimationStyle(PictureSelectorConfig.windowAnimationStyle())
            .uiStyle(PictureSelectorTheme.defaultStyle())
            .weChatStyle(true)
            .maxSelectEnabledMask(true)
            .showCamera(true)
            .requestedOrientation(-1)
            .zoomAnim(true)
            .selectionMode(selectionMode)
            .minSelectNum(1)
            .maxSelectNum(maxSelectNum)
            .compressQuality(60)
            .previewImage(true)
            .copyToCache(!PictureDeviceUtils.isAndroidQ())
            .enableCrop(false)
            .cropMode(2)
            .circleCrop(false)
            .showCropFrame(true)
            .showCropGrid(true)
            .compress(true)
            .gif(true)
            .originalControl(false).forResult(PickerResultCallback())
    }

    /**
     * A null input returns null. An image mime type sets mediaType 1 and a video sets 2, while any
     * other type leaves the FileBean default in place. dateAddedTime fills all three date fields,
     * and duration is widened to Long.
     */
    private fun localMedia2FileBean(localMedia: LocalMediaItem?): FileBean? {
        if (localMedia == null) return null
        val fileBean = FileBean()
        fileBean.title = localMedia.fileName
        fileBean.path = localMedia.realPath
        fileBean.cropPath = localMedia.cutPath
        fileBean.size = localMedia.size
        fileBean.dateAdded = localMedia.dateAddedTime
        fileBean.dateModified = localMedia.dateAddedTime
        fileBean.dateTaken = localMedia.dateAddedTime
        fileBean.mimeType = localMedia.mimeType
        if (MediaMimeType.isImage(localMedia.mimeType)) {
            fileBean.mediaType = 1
        } else if (MediaMimeType.isVideo(localMedia.mimeType)) {
            fileBean.mediaType = 2
        }
        fileBean.width = localMedia.width
        fileBean.height = localMedia.height
        fileBean.duration = localMedia.duration.toLong()
        fileBean.orderSelection = localMedia.orderSelection
        fileBean.isVideoCompressed = localMedia.isVideoCompressed
        return fileBean
    }

    /**
     * This is an inner class so that it can reach mPresenter, mContext and localMedia2FileBean of
     * the fragment.
     */
    inner class PickerResultCallback : MediaResultCallback<LocalMediaItem> {
        public override fun onResult(result: List<LocalMediaItem>) {
            // Only the first picked item is used, and indexing with result[0] requires a non-empty
            // list.
            val fileBean = localMedia2FileBean(result[0])
            val account = AccountManager.getInstance().getAccountInfo()
            account?.let {
                // The crop path wins unless it is null or empty. For example, a cropPath of ""
                // falls back to path. With no account, nothing is uploaded.
                mPresenter.uploadHead(mContext, account, File(fileBean!!.cropPath.takeUnless { p -> p.isNullOrEmpty() } ?: fileBean.path))
            }
        }

        /**
         * Cancelling leaves the profile and the head image as they were.
         */
        override fun onCancel() {
        }
    }
}
