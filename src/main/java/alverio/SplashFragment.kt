/*
 * Shows the splash screen. It paints a default image, asks the network for the institution logo
 * through InstitutionPrefixPresenter and InstitutionPrefixCallback, and then routes onward. While
 * AppSettings still flags the service agreement, navigateNext goes through the lazily built
 * ServiceAgreementDialog, whose agree handler records consent and starts the countdown; otherwise
 * startCountdown runs at once. The countdown posts an init task, and when the stream built from
 * 2000 ms emits it pushes MainFragment for a logged-in session or the login route otherwise.
 * shouldNavigateOnResume lets a resume re-run navigateNext until an agree or reject handler clears
 * it.
 */
package alverio

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import app.fragmentanim.PageAnimator
import app.AppInitRunnable
import app.ClickActionRunnable
import app.ViewActionRunnable
import app.TaskRunnable
import app.dialog2.ServiceAgreementDialog
import app.fragmentanim.PageAnimDefault
import app.listener.DispatchRunnable
import app.mvp.Presenter
import app.ui.BaseSwipeBackFragment
import app.util2.AppUtils
import reactive.Observable
import com.bumptech.glide.Glide
import com.dalnevia.parent.R
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.InstitutionPrefixInfoBean
import config.AppConfigurator
import config.AppSettings
import com.dalnevia.parent.fragmentation.ISupportFragment
import account.MainFragment
import app.config2.ParentSession
import navigation.RouteLoader
import app.util.RxSchedulers
import app.util.ViewUtils
import java.util.concurrent.TimeUnit

class SplashFragment : BaseSwipeBackFragment(), InstitutionPrefixView {

    /**
     * Public JVM field. While it is true, every onResumeTitleBar call re-runs navigateNext, and
     * both dialog handlers reset it to false so a later resume does not restart the agreement
     * flow.
     */
    @JvmField
    var shouldNavigateOnResume = false
    override fun onResumeTitleBar() {
        super.onResumeTitleBar()
        if (shouldNavigateOnResume) {
            navigateNext()
        }
    }

    /**
     * An empty insLogoUrl falls back to the bundled splash image, the same one showDefaultLogo
     * uses, so a blank URL is never handed to Glide. requireView throws if the fragment has no
     * view at that moment.
     */
    override fun showInstitutionLogo(bean: InstitutionPrefixInfoBean) {
        if (bean.insLogoUrl.length > 0) {
            Glide.with(this)
                .load(bean.insLogoUrl)
                .into(requireView().findViewById<AppCompatImageView>(R.id.mIvYuYaImageView))
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.mIvYuYaImageView)
                .setImageResource(R.drawable.ic_splash_bg)
        }
    }

    /**
     * Error path of InstitutionPrefixCallback; it restores the same image that initViews sets
     * first.
     */
    override fun showDefaultLogo() {
        requireView().findViewById<AppCompatImageView>(R.id.mIvYuYaImageView)
            .setImageResource(R.drawable.ic_splash_bg)
    }

    /**
     * Built on first access, which happens in navigateNext, so a session that skips the agreement
     * never constructs it. getHostContext is read at that moment.
     */
    private val dialog : ServiceAgreementDialog by lazy {

        var options = qa.i_2().apply {
            b = false
            j = false
        }
        ServiceAgreementDialog(getHostContext()).apply {
            this.onServiceClick = { dialog ->
                dialog.k = ClickActionRunnable(this@SplashFragment, 8)
                dialog.c()
            }

            this.onPrivacyClick = { dialog ->
                dialog.k = ViewActionRunnable(
                    this@SplashFragment,
                    13
                )
                dialog.c()
            }

            // Persists consent and stops further prompting, then starts the countdown, so agreeing
            // leads straight to the normal routing.
            this.onAgreeAction = {
                AppSettings.getInstance().showServiceAgreement = false
                AppSettings.getInstance().isAgreeServiceAgreement = true
                shouldNavigateOnResume = false
                startCountdown()
            }

            // Stops prompting and clears the resume flag, then shows a second confirm dialog. Each
            // of its two buttons attaches a runnable bound to this fragment.
            this.onRejectAction = {
                AppSettings.getInstance().showServiceAgreement = false
                shouldNavigateOnResume = false
                AppUtils.showConfirmDialog(
                    getHostContext(),
                    "服务协议和隐私政策说明",
                    "若您不同意隐私协议政策，您依然可以继续使用本产品，但可能导致部分功能和服务无法正常运行，或者无法达到我们的服务效果。若您在拒绝后需要重新同意本协议政策，您可以重新安装本应用，并在服务协议和隐私政策对话框中选择\"同意\"即可。",
                    "同意并继续",
                    "不同意",
                    Color.BLACK,
                    ViewUtils.getColor(
                        getHostContext(),
                        R.color.colorGray999
                    ),
                    18f, 15f, 3,
                    R.color.cmn_ui_primary_color,
                    R.color.colorGray999,
                    { dialogFragment -> dialogFragment.k = DispatchRunnable(this@SplashFragment, 12)
                        dialogFragment.c()},
                    { dialogFragment -> dialogFragment.k = TaskRunnable(this@SplashFragment, 10)
                        dialogFragment.c()},
                    null, 0
                )
            }
            this.a_5 = options
        }

    }

    override fun getRootLayout(): Any = R.layout.app_fragment_splash

    /**
     * The default image is set before the request so it shows until the callback replaces it. The
     * agreement check below runs without waiting for the logo.
     */
    override fun initViews(bundle: Bundle?, rootView: View) {
        requireView().findViewById<AppCompatImageView>(R.id.mIvYuYaImageView)
            .setImageResource(R.drawable.ic_splash_bg)

        val prefixPresenter = presenter as InstitutionPrefixPresenter
        // Both casts depend on createPresenter and InstitutionPrefixPresenter.createModel; a
        // different presenter or model would throw ClassCastException here. The subscription is
        // bound to the view's lifecycle subject.
        RxSchedulers.applySchedulers((prefixPresenter.model as InstitutionPrefixApi).fetchInstitutionPrefix())
            .compose<kd.d<ApiResult<InstitutionPrefixInfoBean>>>(prefixPresenter.view.getLifecycleSubject().bindToLifecycle())
            .subscribe(InstitutionPrefixCallback(prefixPresenter))

        // True sends the flow through the agreement dialog; false means the prompt is no longer
        // needed, so routing starts directly.
        if (AppSettings.getInstance().showServiceAgreement) {
            navigateNext()
        }else{
            startCountdown()
        }
    }

    /**
     * Reading dialog here forces its lazy construction.
     */
    fun navigateNext() {
        if (dialog.e == 3){
            dialog.l()
        }
    }

    /**
     * The Handler comes from the app configuration under the key handler; a missing or non-Handler
     * value makes the cast throw.
     */
    @SuppressLint("CheckResult")
    fun startCountdown() {
        (AppConfigurator.Holder.configurator.getConfiguration("handler") as Handler)
            .post(AppInitRunnable(this, 12))

        // Bound until ON_DESTROY, so a fragment destroyed within the delay never routes.
        RxSchedulers.applySchedulers(
            Observable.l(2000L, TimeUnit.MILLISECONDS)
                .compose(this.getLifecycleProvider().bindUntilEvent<Long>(Lifecycle.Event.ON_DESTROY))
        ).subscribe {
            // Skips routing when the host activity is already finishing, for example when the user
            // backed out during the delay.
            if (!getHostContext().isFinishing) {
                if (ParentSession.Holder.instance.isLoggedIn) {
                    pushFragment(MainFragment())
                } else {
                    // The login fragment is resolved from the route table by path and must
                    // implement ISupportFragment, or the cast throws.
                    pushFragment(
                        RouteLoader.navigate(
                            "/account/LoginFragment",
                            "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                        ) as ISupportFragment
                    )
                }
            }
        }
    }


    /**
     * Together with isSwipeBackSupported returning true, this enables swipe-back with the default
     * page animation.
     */
    override fun createSwipeBackDelegate(): PageAnimator? {
        return PageAnimDefault()
    }

    override fun isSwipeBackSupported(): Boolean {
        return true
    }

    /**
     * f is set to 1 just before the check, so whenever x1.a_2.v() is true the comparison with 2 or
     * 3 yields false and e.e becomes false. c is called on both paths.
     */
    override fun applyImmersionBar(enabled: Boolean) {
        mImmersionBar.e.f = 1
        if (x1.a_2.v()) {
            mImmersionBar.e.e = (mImmersionBar.e.f == 2 || mImmersionBar.e.f == 3)
        }
        mImmersionBar.c()
    }

    /**
     * initViews casts presenter back to InstitutionPrefixPresenter, so this must stay in step with
     * that cast.
     */
    override fun createPresenter(): Presenter {
        return InstitutionPrefixPresenter(this)
    }
}
