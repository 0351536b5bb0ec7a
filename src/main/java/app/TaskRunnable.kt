/*
 * Runs one of several deferred tasks picked by kind, with target cast to the type that task needs.
 * The else branch covers every kind outside 0 to 9. The tasks start camera streaming, notify use
 * cases, release a resource, and drive account screens: clearing the session, animating layouts,
 * firing dialog callbacks and accepting the service agreement.
 */
package app

import app.dialog2.ServiceAgreementDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import camera.SessionUseCase
import com.alibaba.android.arouter.launcher.ARouter
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import app.dialog.ContentEditDialog
import app.dialog.TrialAccountDialog
import app.event.StateEvent
import app.login.VerificationLoginFragment
import account.MainFragment
import org.greenrobot.eventbus.EventBus
import account.phone.ChangePhoneFragment
import account.register.RegisterFragment
import release.ResourceReleaser
import app.config2.ParentSession
import config.AppSettings
import alverio.SplashFragment
import java.util.Collections

// Shared runnable; kind selects which target type and task apply.
class TaskRunnable(
    val target: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val session = target as CaptureSessionImpl
                CaptureSessionImpl.handleStartStreaming(session)
            }

            1 -> {
                // Each use case's event callback, if set, receives a read-only view of the whole
                // list.
                val list = target as List<SessionUseCase>
                val collect = list
                collect.forEach {
                    val callback = it.config.getEventCallback(null)
                    callback?.onUseCasesAttached(Collections.unmodifiableList(collect))
                }
            }

            2 -> {
                val releaser = target as ResourceReleaser
                // released is set before update(), so update already sees the new value.
                releaser.released = true
                releaser.update()
            }

            3 -> {
                val fragment = target as ChangePhoneFragment
                // Clears the token and posts StateEvent(5) before committing the pending
                // transaction.
                ParentSession.Holder.instance.setToken("")
                val stateEvent = StateEvent(5)
                EventBus.getDefault().post(stateEvent)
                fragment.commitPendingTransaction()
            }

            4 -> {
                val registerFragment = target as RegisterFragment
                val cl = registerFragment.findCachedView(R.id.mContentLayout) as ConstraintLayout
                // A null transition makes TransitionManager use its default one, animating the
                // next layout change inside this ConstraintLayout.
                TransitionManager.beginDelayedTransition(cl, null)
            }

            5 -> {
                val loginFragment = target as VerificationLoginFragment
                val cl = loginFragment.findCachedView(R.id.mContentLayout) as ConstraintLayout
                TransitionManager.beginDelayedTransition(cl, null)
                // Also applies the default constraint set if one is stored, and the armed
                // transition animates that change. Without a set, only the transition is armed.
                val cs = loginFragment.constraintSetDefault
                cs?.applyTo(loginFragment.findCachedView(R.id.mContentLayout) as ConstraintLayout)
            }

            6 -> {
                val dialog = target as ContentEditDialog
                val text = dialog.onTextChanged
                // Passes the trimmed editor text to the optional callback; without a callback
                // nothing happens.
                text?.invoke((dialog.findView(R.id.mEtContent) as AppCompatEditText).text.toString().trim())
            }

            7 -> {
                val dialog = target as TrialAccountDialog
                val c = dialog.onPrimaryAction
                c?.invoke()
            }

            8 -> {
                val dialog = target as ServiceAgreementDialog
                val c = dialog.onAgreeAction
                c?.invoke()
            }

            9 -> {
                val mainFragment = target as MainFragment
                // Clears the token and resets the session before the login screen is started from
                // the main fragment.
                val session = ParentSession.Holder.instance
                session.setToken("")
                session.reset()
                val loginFragment = ARouter.getInstance().build("/account/LoginFragment").navigation()
                mainFragment.start(loginFragment as ISupportFragment, 2)
            }

            else -> {
                val splashFragment = target as SplashFragment
                // Records the agreement in settings before the splash countdown starts.
                AppSettings.instance.isAgreeServiceAgreement = true
                splashFragment.startCountdown()
            }
        }
    }
}
