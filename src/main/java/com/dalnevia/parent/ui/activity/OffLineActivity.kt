/*
 * Picks the first screen of an activity opened from a message, using string extras in its
 * launching intent. createFirstFragment maps message_type to a routed detail fragment, passing
 * business_id as an int where the target needs it, and falls back to the main fragment when no
 * branch yields one. The override of g, after calling the base version, starts MainActivity in a
 * new task when at most one fragment is present and MainActivity is not already in the stack.
 */
package com.dalnevia.parent.ui.activity

import android.content.Intent
import android.text.TextUtils
import androidx.core.os.bundleOf
import app.ui.BaseActivity
import app.function.ApkInstaller
import com.dalnevia.parent.fragmentation.ISupportFragment
import router.BabyIdFiller
import app.function.Router

class OffLineActivity : BaseActivity() {

    override fun g() {
        super.g()
        val fragments = supportFragmentManager.fragments
        if (fragments.size <= 1 && !ApkInstaller.isActivityInStack(this, MainActivity::class.java)) {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    override fun createFirstFragment(): ISupportFragment {
        // Each extra is read as a string and is null when absent; only message_type decides
        // whether the others are used at all.
        val messageType = intent.getStringExtra("message_type")
        val createTime = intent.getStringExtra("create_time")
        val businessId = intent.getStringExtra("business_id")
        var fragment: ISupportFragment? = null
        if (messageType != null) {
            // 有消息类型时, create_time 和 business_id 必须存在
            createTime as String
            businessId as String
            // A message type matching no branch, such as "5", leaves fragment null, so the main
            // fragment is shown.
            when (messageType) {
                "2", "3", "4" -> {
                    // toInt() throws NumberFormatException for a non-numeric id such as "12a"; the
                    // same holds in every branch that passes extra_business_id.
                    fragment = Router.navigate(
                        "/mireRix/LeaveDetailFragment",
                        bundleOf(Pair("extra_business_id", businessId.toInt()))
                    ) as ISupportFragment }
                "6" -> { fragment = Router.navigate(
                    "/mireRix/TaskDetailFragment",
                    bundleOf(Pair("extra_business_id", businessId.toInt()))
                ) as ISupportFragment }
                "7" -> { fragment = Router.navigate(
                    "/mireRix/NorvaRixDetailFragment",
                    bundleOf(Pair("extra_business_id", businessId.toInt()))
                ) as ISupportFragment }
                "9" -> { fragment = BabyIdFiller
                    .fill("/mireRix/HealthyFragment") as ISupportFragment }
                "10" -> { fragment = BabyIdFiller
                    .fill("/mireRix/DevelopIndexFragment") as ISupportFragment }
                "12" ->  { fragment = Router.navigate(
                    "/msg/ClockInfoDetailFragment",
                    bundleOf(Pair("extra_business_id", businessId.toInt()))
                ) as ISupportFragment }
                "19" -> {
                    // With extraUrl missing or empty this branch leaves fragment null and falls
                    // through to the main fragment; the PDF name is passed as an empty string.
                    val extraUrl = intent.getStringExtra("extraUrl")
                    // 打开pdf页面
                    if (!TextUtils.isEmpty(extraUrl)) {
                        fragment = Router.navigate(
                            "/mireRix/PdfExFragment",
                            bundleOf(
                                Pair("learning_center_pdf_name", ""),
                                Pair("learning_center_pdf_url", extraUrl))
                        ) as ISupportFragment
                    }
                }
            }
        }
        return fragment ?: BabyIdFiller.fill("/app/MainFragment") as ISupportFragment
    }
}
