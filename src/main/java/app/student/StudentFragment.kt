/*
 * Student tab showing the avatar, real name and nickname of the account, with entries for student
 * info, settings, the user guide PDF and the recruit code. StudentPresenter loads the account on
 * lazy init, on every "setting_tag" event, on circle refresh and sync, and on each visibility
 * change while ParentSession has valid ids; results return through showAccount. Each visibility
 * change also fetches a page of 20 guides, keeping the first one's name and URL for the guide
 * entry. When the page is hidden, a red dot follows the stored update info.
 */
package app.student

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import app.config2.ParentSession
import app.core.loading.LoadingView
import app.image.badge.ImageStyles
import app.mvp.Presenter
import app.network.params.JsonUtils
import app.util.fragment
import app.util.RxSchedulers
import app.ui.BaseSwipeBackFragment
import app.util.ToastUtils
import app.util.bundle
import app.view.debounceClick
import app.view.gone
import app.view.visible
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLView
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.Account
import com.dalnevia.parent.model.mine.UserGuide
import com.dalnevia.parent.sketch.Sketch
import com.dalnevia.parent.sketch.SketchImageView
import com.dalnevia.parent.ui.service.AppUpdateService
import com.dalnevia.parent.ui.widget.SettingItemWidget
import com.dalnevia.parent.ui.widget.TitleBar
import config.AppSettings

/**
 * 学生界面
 */
@Route(path = "/student/StudentFragment")
class StudentFragment : BaseSwipeBackFragment(), StudentView, LoadingView {

    /**
     * Stays null until the first showAccount; hideLoading only reaches super while it is still
     * null.
     */
    private var account: Account? = null
    /**
     * Both fields start empty and change only when showUserGuides gets a non-empty list.
     */
    private var guideName: String? = ""
    private var guideUrl: String? = ""

    override fun createPresenter(): Presenter {
        return StudentPresenter(this)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        (presenter as StudentPresenter).loadAccount()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getRootLayout(): Any {
        return R.layout.stu_fragment_student
    }

    override fun getTitleBar(): TitleBar? {
        return view?.findViewById(R.id.mTitleBar)
    }

    /**
     * loadFromLocal is ignored, so cached and fresh accounts are drawn the same way.
     */
    override fun showAccount(account: Account, loadFromLocal: Boolean) {
        this.account = account
        requireView().findViewById<SketchImageView>(R.id.mIvHead).also {
            val context = it.context
            // Shaping options from ImageStyles.createOptions are set on the Sketch helper before
            // helper.a() is called.
            val shaper = ImageStyles.createOptions(context, 102)
            val helper = Sketch.c(context).a(account.headUrl, it)
            helper.e.e(shaper)
            helper.a()
        }
        requireView().findViewById<AppCompatTextView>(R.id.mTvStudentName).text = account.babyRealName
        requireView().findViewById<AppCompatTextView>(R.id.mTvRemark).text = account.nickName
    }

    /**
     * requireView throws if this runs without a view, so the click listeners are set only once the
     * layout exists.
     */
    override fun initData() {
        // Every event observed on "setting_tag" reloads the account, until the fragment is destroyed.
        ToastUtils.observe("setting_tag").compose(lifecycleProvider().c<Any>(Lifecycle.Event.ON_DESTROY))
            .subscribe { (presenter as StudentPresenter).loadAccount() }

        requireView().findViewById<View>(R.id.mStudentInfoBg).debounceClick {
            startFragment("/student/StudentInfoFragment".fragment())
        }
        requireView().findViewById<SettingItemWidget>(R.id.mSetting).debounceClick {
            startFragment("/student/AccountSettingFragment".fragment())
        }
        requireView().findViewById<SettingItemWidget>(R.id.mUserGuide).debounceClick {
            // Both the URL and the name must be non-empty; if either is missing, the same toast is
            // shown. Both values go to the PDF page under the learning_center_pdf keys.
            if (!guideUrl.isNullOrEmpty()) {
                if (!guideName.isNullOrEmpty()) {
                    val pairs = arrayOf<Pair<String, Any?>>(
                        Pair("learning_center_pdf_url", guideUrl),
                        Pair("learning_center_pdf_name", guideName)
                    )
                    startFragment("/student/UserGuidePDFFragment".fragment(bundle(*pairs)))
                } else {
                    ToastUtils.show("暂无操作指南~")
                }
            } else {
                ToastUtils.show("暂无操作指南~")
            }
        }
        requireView().findViewById<SettingItemWidget>(R.id.mRecruitCode).debounceClick {
            startFragment("/student/RecruitQrcodeFragment".fragment())
        }
    }

    /**
     * This runs on both show and hide, so the account reload and the guide fetch happen each time.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (ParentSession.Holder.instance.hasValidIds()) {
            (presenter as StudentPresenter).loadAccount()
        }

        // 用户操作指南
        (presenter as StudentPresenter).run {
            // Here the ON_DESTROY binding is applied before RxSchedulers.applySchedulers, the
            // reverse of the order used in loadAccount.
            val observable = RxSchedulers.applySchedulers(
                (model as StudentDataSource).getUserGuides(1, 20)
                    .e((view as StudentView).lifecycleProvider().c(Lifecycle.Event.ON_DESTROY))
            )
            observable.c(UserGuideObserver(this, view as StudentView))
        }

        // The version check runs only when the page becomes hidden.
        if (!visible) {
            // 比较版本信息
            val update = AppSettings.getInstance().update
            val set = view?.findViewById<BLView>(R.id.mStudentRedCircle)
            if (update.isNotEmpty()) {
                // An isForce of "1" hides the dot; any other value shows it.
                if (JsonUtils.getJsonString(update, "isForce").toString() == "1") {
                    set?.gone()
                } else {
                    set?.visible(true)
                }
            } else {
                // With no stored update info the dot is shown, and a version check starts that is
                // told not to show a toast.
                set?.visible(true)
                hostContext.startService(Intent(hostContext, AppUpdateService::class.java).apply {
                    action = "action_check_version"
                    putExtra("extra_show_toast", false)
                })
            }
        }
    }

    /**
     * Both refresh and sync only reload the account.
     */
    override fun sendCircleRefresh() {


        (presenter as StudentPresenter)?.loadAccount()
    }

    override fun onSyncData() {
        (presenter as StudentPresenter)?.loadAccount()

    }

    override fun hideLoading() {
        // Once an account is shown, or while swipe-back is off, hiding the loading view does
        // nothing.
        if (account == null && mSwipeBackEnabled.value) {
            super.hideLoading()
        }
    }

    override fun setLoading(loading: Boolean) {
        // The flag is ignored; every call scrolls mScrollView to the top.
        requireView().findViewById<NestedScrollView>(R.id.mScrollView).fullScroll(View.FOCUS_UP)
    }

    override fun needsEventBus() = true

    override fun showUserGuides(items: List<UserGuide>) {
        // An empty list keeps the previous name and URL. Only the first guide is used.
        if (items.isNotEmpty()) {
            guideName = items[0].name
            guideUrl = items[0].contentUrl
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
