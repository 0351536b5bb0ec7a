package account

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.fragmentanim.DefaultPageAnimator
import app.fragmentanim.PageAnimator
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dalnevia.parent.App
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.AccountPayInfoBean
import com.dalnevia.parent.model.mine.AppUpdateBean
import com.dalnevia.parent.model.mine.WelvaLixVo
import com.dalnevia.parent.ui.service.AppUpdateService
import app.dialog.PaymentDialog
import app.dialog.TrialAccountDialog
import app.dialog.UpdateDialog
import app.event.StateEvent
import app.fragmentanim.PageAnimHorizontal
import com.dalnevia.parent.fragmentation.ISupportFragment
import kotlinx.android.synthetic.main.app_fragment_main.*
import app.core.loading.LoadingView
import message.MsgCount
import app.mvp.Presenter
import org.greenrobot.eventbus.EventBus
import popup.PopupConfig
import router.FragmentRouter
import app.TaskRunnable
import app.util.RxSchedulers
import app.config2.ParentSession
import shortcut.ShortcutsUtils
import app.ui.BaseSwipeBackFragment
import app.util.ToastUtils2
import com.dalnevia.parent.ui.tabs.NavigationItem

/**
 * 首页
 */

@Route(path = "/app/MainFragment")
class MainFragment: BaseSwipeBackFragment(), AccountView {

  var payReceiver: PaySuccessReceiver? = null
  var lastBackPressTime = 0L

  var fullFragments: MutableList<ISupportFragment> = mutableListOf()
  val fullTabTitles by lazy(FullTabTitlesProvider)

  var expertFragments: MutableList<ISupportFragment> = mutableListOf()
  val expertTabTitles by lazy(ExpertTabTitlesProvider)

  /**
   * Tab index restored by setupTabs and setupTabFragments; only the first two pages exist for
   * non-role-1 accounts.
   */
  var selectedTab: Int = DEFAULT_INDEX

  override fun initData() {
    val role = ParentSession.Holder.instance.parentRole

    // Role 1 uses the three-page list; every other role uses the two-page expert list.
    if (role == 1) {
      mTabs.setOnItemClick { origin, index ->
        subscribeAccountState()
        checkPaymentOnTab(origin)
        selectedTab = origin
        // The first argument is the page at origin and the second the page at index, both from
        // fullFragments, so both must be within its three entries.
        showHideFragment(fullFragments[origin], fullFragments[index])
        false
      }
      mTabs.setOnItemReselected { index ->
        checkPaymentOnTab(index)
        val frag = fullFragments[index]
        if (frag is LoadingView) {
          frag.setLoading()
        }
      }
    } else {
      mTabs.setOnItemClick { origin, index ->
        subscribeAccountState()
        selectedTab = origin
        // The expert list holds only pages 0 and 1, so index 2 is mapped to page 1 and selectedTab
        // falls back to 0.
        if (index == 2) {
          selectedTab = 0
          showHideFragment(expertFragments[origin], expertFragments[1])
        } else {
          showHideFragment(expertFragments[origin], expertFragments[index])
        }
        false
      }
      mTabs.setOnItemReselected { index ->
        val no = if (index == 2) 0 else index
        val frag = expertFragments[no]
        if (frag is LoadingView) {
          frag.setLoading()
        }
      }
    }
  }

  override fun getRootLayout(): Any = R.layout.app_fragment_main

  override fun initViews(argument: Bundle?, root: View) {
    val role = ParentSession.Holder.instance.parentRole
    // Only roles 1 and 2 build a page list here; other roles leave both lists empty until
    // setupTabFragments runs.
    when (role) {
      1 -> {
        fullFragments = createFullFragments()
      }
      2 -> {
        expertFragments = createExpertFragments()
      }
      else -> {}
    }
    setupTabs(role)
    payReceiver = PaySuccessReceiver()
    val payIntentFilter = IntentFilter("BROADCAST_PAY_SUCCESS")
    activity?.let {
      // Registered on the application context's manager; onDestroy unregisters through the same
      // manager, so both must stay paired.
      LocalBroadcastManager.getInstance(it.applicationContext).registerReceiver(payReceiver!!, payIntentFilter)
    }
  }

  override fun onCreateInit(bundle: Bundle?) {
    val pageAnim = PageAnimHorizontal()
    val delegate = supportDelegate()
    delegate.fragmentAnimator = pageAnim
    delegate.animHelper?.notifyChanged(pageAnim)
    val role = ParentSession.Holder.instance.parentRole
    // Role 0 is loaded with the role 1 page set.
    setupTabFragments(if (role == 0) 1 else role)
    checkAppVersion(false)
    subscribeAccountState()
    redirectToBabyFragment()
  }


  fun createExpertFragments(): MutableList<ISupportFragment> {
    return mutableListOf(
      FragmentRouter.build("/expert/ExpertFragment",
        "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment") as ISupportFragment,
      FragmentRouter.build("/student/StudentFragment",
        "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment") as ISupportFragment
    )
  }

  fun createFullFragments(): MutableList<ISupportFragment> {
    return mutableListOf(
      FragmentRouter.build("/msg/MessageFragment",
        "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment") as ISupportFragment,
      FragmentRouter.build("/mireRix/DynamicFragment",
        "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment") as ISupportFragment,
      FragmentRouter.build("/student/StudentFragment",
        "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment") as ISupportFragment
    )
  }

  fun redirectToBabyFragment() {
    val session = ParentSession.Holder.instance
    // Redirects only when logged in, without valid ids, and with more than one baby.
    if (session.hasValidIds() || !session.isLoggedIn || session.getBabyCount() <= 1) return
    startFragment(FragmentRouter.build("/app/WelvaLixFragment",
      "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment") as ISupportFragment)
  }

  // Removes every child fragment, then loads the tab pages for the given role
  fun setupTabFragments(role: Int?) {
    // Existing children are removed first so rebuilt pages are not added on top of old ones.
    childFragmentManager.fragments.forEach { fragment ->
      fragment ?: return@forEach
      childFragmentManager.beginTransaction().remove(fragment).commit()
    }
    expertFragments.clear()
    fullFragments.clear()
    when (role) {
      1 -> {
        fullFragments = createFullFragments()
        showFragments(R.id.mFlContainer, selectedTab, fullFragments[0], fullFragments[1], fullFragments[2])
      }
      else -> {
        // A selectedTab of 2 left from the three-page set has no expert page, so it is reset to 0.
        if (selectedTab == 2) {
          selectedTab = 0
        }
        expertFragments = createExpertFragments()
        showFragments(R.id.mFlContainer, selectedTab, expertFragments[0], expertFragments[1])
      }
    }
  }

  fun setupTabs(role: Int?) {
    // Keeps the guideline end in step with the tab bar height.
    mLine.setGuidelineEnd(mTabs.tabHeight)
    val tabCount = mTabs.childCount
    if (tabCount > 0) {
      val result = ArrayList<NavigationItem>()
      // Items are collected before any removal, since removing inside the index loop would shift
      // later indices.
      for (index in 0..tabCount) {
        mTabs.getItem(index)?.run { result.add(this) }
      }
      result.forEach {
        mTabs.removeView(it)
      }
    }
    when (role) {
      1 -> {
        mTabs.addTab(R.drawable.ic_message_unchecked,
            R.drawable.ic_message_checked,
          fullTabTitles[0])
        mTabs.addTab(R.drawable.icon_circle_unchecked,
            R.drawable.icon_circle_checked,
          fullTabTitles[1])
        mTabs.addTab(R.drawable.icon_mine_unchecked,
            R.drawable.icon_mine_checked,
          fullTabTitles[2])
        mTabs.setDefaultTab(selectedTab)
      }
      else -> {
        if (selectedTab == 2) {
          selectedTab = 0
        }
        mTabs.addTab(R.drawable.icon_test_unchecked,
            R.drawable.icon_test_checked,
          expertTabTitles[0])
        mTabs.addTab(R.drawable.icon_mine_unchecked,
            R.drawable.icon_mine_checked,
          expertTabTitles[1])
        mTabs.setDefaultTab(selectedTab)
      }
    }
  }

  fun refreshAccountInfo() {
    // Nothing is requested until the session has valid ids.
    if (!ParentSession.Holder.instance.hasValidIds()) return
    val presenter = presenter() as AccountPresenter
    RxSchedulers.applySchedulers((presenter.model() as AccountApi).getPayInfo())
        .compose((presenter.view as AccountView).lifecycleProvider().bindToLifecycle())
        .subscribe(PayInfoObserver(presenter))
  }

  override fun needsEventBus() = true

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    // Pay info and the baby redirect check run when the page becomes visible (hiding it, as the
    // child choice itself does, would open that choice a second time).
    if (!hidden) {
      refreshAccountInfo()
      redirectToBabyFragment()
    }
  }

  override fun isSwipeBackSupported(): Boolean {
    val now = System.currentTimeMillis()
    // Two back presses within 2000 ms are needed. Press at t=0 shows the toast and returns true; a
    // press at t=1500 returns false; a press at t=2500 shows the toast again.
    if (now - lastBackPressTime > 2000L) {
      ToastUtils2.show("再按一次退出程序")
      lastBackPressTime = now
      return true
    }
    super.isSwipeBackSupported()
    return false
  }

  override fun showLoading() = refreshAccountInfo()

  override fun hideLoading2() {}

  override fun onRefreshUi() {
    val role = ParentSession.Holder.instance.parentRole
    if (role == 1) {
      val count = MsgCount.unreadCount()
      mTabs.getItem(0)?.setMessageNumber(count)
    }
    // An unread count of -1 is shown on the launcher badge as 0.
    if (MsgCount.unreadCount() != -1) {
      ShortcutsUtils.applyCount(context, MsgCount.unreadCount())
    } else {
      ShortcutsUtils.applyCount(context, 0)
    }
  }

  override fun onDataRefresh() {
    val role = ParentSession.Holder.instance.parentRole
    if (role == 1) {
      // Every role lands on tab 0.
      mTabs.selectTab(0)
    } else if (role == 2) {
      mTabs.selectTab(0)
    } else {
      mTabs.selectTab(0)
    }
    post(TaskRunnable(this, 9))
  }

  override fun sendCircleRefresh() {
    val role = ParentSession.Holder.instance.parentRole
    // Pages are rebuilt before tabs and click handlers, because the handlers index into the
    // recreated lists.
    setupTabFragments(role)
    setupTabs(role)
    initData()
  }

  override fun sendPayInfoRefresh() {
    val presenter = presenter() as AccountPresenter
    // Throws if App.envTag has not been set.
    val tag = App.envTag!!
    val observable = RxSchedulers.applySchedulers((presenter.model() as AccountApi).pay(tag, 1, 1)
        .compose((presenter.view as AccountView).lifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY)))
    val view = presenter.view as AccountView
    observable.subscribe(PayStatusObserver(presenter, view))
    // Sent right after subscribing, without waiting for the pay status result.
    val intent = Intent("POP_ACCOUNT_PAY_FRAGMENT")
    LocalBroadcastManager.getInstance(requireActivity().applicationContext).sendBroadcast(intent)
  }

  override fun onAppUpdate(appUpdate: AppUpdateBean) {
    val force = appUpdate.isForce
    // Back press and outside touch cannot dismiss the update dialog.
    val drop = PopupConfig().apply {
      backCancelable = false
      backTouchCancelable = false
      maskStyle = 9
    }
    UpdateDialog(hostContext).apply {
      this.description = appUpdate.updateEntry
      this.version = appUpdate.version
      // The close button follows isForce and cancelable follows isForceLogin.
      this.closeVisible = force
      this.cancelable = appUpdate.isForceLogin
      // Any dismissal starts the APK download service.
      this.onDismiss = {
        val intent = Intent(this@MainFragment.hostContext, AppUpdateService::class.java)
        intent.action = "action_download_apk"
        this@MainFragment.hostContext.startService(intent)
      }
      this.config = drop
      this.show()
    }
  }

  fun checkAppVersion(showToast: Boolean) {
    val cv = Intent(hostContext, AppUpdateService::class.java).apply {
      action = "action_check_version"
      putExtra("extra_show_toast", showToast)
    }
    hostContext.startService(cv)
  }

  override fun showPayInfo(payInfo: AccountPayInfoBean) {
    App.accountPayInfo.apply {
      accountPayType = payInfo.accountPayType
      babyStatus = payInfo.babyStatus
      this.campusPayType = payInfo.campusPayType
      this.orderPayType = payInfo.orderPayType
      // campusPayType 1 gives 365 days and 2 keeps the server value, e.g. 12. Any other type gives
      // -1, which checkPaymentOnTab treats as expired.
      remainDays = if (payInfo.campusPayType == 1) 365 else if (payInfo.campusPayType == 2) payInfo.remainDays else -1
    }
  }

  /**
   * Each call adds a new subscription that lives until ON_DESTROY, and every tab click calls it.
   */
  fun subscribeAccountState() {
    val presenter = presenter() as AccountPresenter
    val observable = RxSchedulers.applySchedulers((presenter.model() as AccountApi).getBabyList()
        .compose((presenter.view as AccountView).lifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY)))
    val view = presenter.view as AccountView
    observable.subscribe(BabyListObserver(presenter, view))
  }

  override fun showEmptyState() {
  }

  override fun showBabyList(list: List<WelvaLixVo>) {
    // An empty list logs the user out: the token is blanked, the session reset and the login page
    // opened.
    if (list.isNotEmpty()) {
      ParentSession.Holder.instance.saveWelvaLixList(list)
      refreshAccountInfo()
      EventBus.getDefault().post(StateEvent(15))
    } else {
      ToastUtils2.show("账号没有关联学员班级，请联系园区处理！")
      val session = ParentSession.Holder.instance
      session.setToken("")
      session.reset()
      val target = ARouter.getInstance().build("/account/LoginFragment").navigation()
      startFragmentWith(target as ISupportFragment, 2)
    }
  }

  override fun onPayResult() = checkAppVersion(true)

  override fun onDestroy() {
    super.onDestroy()
    activity?.let {
      // Relies on initViews having created payReceiver; otherwise this throws.
      LocalBroadcastManager.getInstance(it.applicationContext).unregisterReceiver(payReceiver!!)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun createSwipeBackDelegate(): PageAnimator = DefaultPageAnimator()
  override fun createPresenter(): Presenter = AccountPresenter(this)

  // Shows the payment dialog for the second tab when the campus requires payment
  fun checkPaymentOnTab(index: Int) {
    if (index == 1) {
      // Only campusPayType 2 reaches either dialog.
      if (App.accountPayInfo.campusPayType != 1 && App.accountPayInfo.campusPayType == 2) {
        // babyStatus 3 or 4 suppresses both dialogs.
        val deactivated = App.accountPayInfo.babyStatus == 3 || App.accountPayInfo.babyStatus == 4
        if (!deactivated) {
          // A non-negative remainDays with orderPayType 0 shows the trial dialog, e.g. 5 days
          // left. A negative remainDays shows the payment dialog instead.
          if (App.accountPayInfo.remainDays >= 0) {
            if (App.accountPayInfo.orderPayType == 0) {
              val drop = PopupConfig().apply {
                backCancelable = false
                backTouchCancelable = false
                maskStyle = 9
              }
              TrialAccountDialog(hostContext, App.accountPayInfo.remainDays).apply {
                this.onPrimaryAction = OpenPaymentOnConfirm(this@MainFragment)
                this.onAgreementClick = PaymentDialogInitializer(this@MainFragment)
                this.onSecondaryAction = NoOpAction
                this.config = drop
                this.show()
              }
            }
          } else {
            val drop = PopupConfig().apply {
              backCancelable = false
              backTouchCancelable = false
              maskStyle = 9
            }
            PaymentDialog(hostContext).apply {
              this.onPrimaryAction = OpenPaymentOnClick(this@MainFragment)
              this.onAgreementClick = ContractDialogInitializer(this@MainFragment)
              this.onSecondaryAction = ResetTabAction(this@MainFragment)
              this.config = drop
              this.show()
            }
          }
        }
      }
    }
  }

  /**
   * Any non-null intent triggers a refresh; its extras are never read.
   */
  inner class PaySuccessReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      if (intent != null) {
        sendPayInfoRefresh()
      }
    }
  }

  companion object {

    const val DEFAULT_INDEX = 0

  }

}
