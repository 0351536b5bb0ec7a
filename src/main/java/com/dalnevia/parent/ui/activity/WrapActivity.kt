/*
 * Activity that opens a single screen chosen from a message bundle in its intent.
 * createFirstFragment reads "extra_bundle", picks a router path from its "message_type", and
 * passes along the business id or URL when that screen needs one. Any missing or empty bundle, or
 * any unknown type, leads to the main fragment. The g override also makes sure MainActivity is
 * started when this activity holds at most one fragment and MainActivity is not running.
 */
package com.dalnevia.parent.ui.activity

import router.BabyIdFiller
import app.function.Router

import android.content.Intent

import androidx.core.os.bundleOf

import app.function.ApkInstaller

import app.ui.BaseActivity
import com.dalnevia.parent.fragmentation.ISupportFragment

class WrapActivity : BaseActivity() {
    override fun g() {
        super.g()

        val fragments = supportFragmentManager.fragments
        // At most one fragment, with no MainActivity alive, means there is no main screen behind
        // this one. FLAG_ACTIVITY_NEW_TASK is added to the intent that starts MainActivity.
        if (fragments.size <= 1 && !ApkInstaller.isActivityRunning(this, MainActivity::class.java)) {
            val intent =  Intent(WrapActivity@this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    override fun createFirstFragment(): ISupportFragment {
        // takeIf drops an empty bundle, so both a missing bundle and an empty one skip the block
        // and go straight to the fallback at the end.
        intent.getBundleExtra("extra_bundle")?.takeIf { !it.isEmpty }?.also {
            val messageType = it.getString("message_type")
            // The id arrives as a string and is turned into an Int by toInt in each bundle. A null
            // id puts null in the bundle, and non-numeric text makes toInt throw.
            val bizType = it.getString("extra_business_id")
            // Types "2", "3" and "4" all open the same leave detail screen, while "12", "7" and
            // "6" open their own screens with the id. For example, type "6" with id "15" opens
            // TaskDetailFragment with extra_business_id 15. Types "10" and "9" go through
            // BabyIdFiller with no bundle.
            val fragment :ISupportFragment? = when (messageType) {
                //请假
                "2",
                "3",
                "4",
                ->
                    Router.navigate("/mireRix/LeaveDetailFragment",
                            bundleOf("extra_business_id" to bizType?.toInt()),
                            "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                    ) as ISupportFragment

                // 打卡详情
                "12" ->
                    Router.navigate("/msg/ClockInfoDetailFragment",
                            bundleOf("extra_business_id" to bizType?.toInt()),
                            "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                    ) as ISupportFragment

                // 每日评价 7
                "7" ->
                    Router.navigate("/mireRix/NorvaRixDetailFragment",
                            bundleOf("extra_business_id" to bizType?.toInt()),
                            "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                    ) as ISupportFragment

                //6 跳转到教师任务
                "6" ->
                    Router.navigate("/mireRix/TaskDetailFragment",
                            bundleOf("extra_business_id" to bizType?.toInt()),
                            "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                    ) as ISupportFragment
                // 发育指标
                "10" ->
                    BabyIdFiller.navigate("/mireRix/DevelopIndexFragment",
                            "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                    ) as ISupportFragment
                /*健康*/
                "9" ->
                    BabyIdFiller.navigate("/mireRix/HealthyFragment",
                            "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                    ) as ISupportFragment
                //19 学习中心pdf
                "19" -> {
                    // The PDF screen gets this URL together with an empty name, and the business
                    // id is not used for this type.
                    val extraUrl = it.getString("extraUrl")
                     Router.navigate("/mireRix/PdfExFragment",
                            bundleOf(
                                    "learning_center_pdf_name" to "",
                                    "learning_center_pdf_url" to extraUrl
                            ),
                            "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                    ) as ISupportFragment
                }
                else -> null
            }
            // A null result means the type matched no branch, so control falls through to the main
            // fragment.
            if (fragment != null) {
                return fragment
            }
        }

        // This fallback is also used when there is no usable bundle at all.
        return BabyIdFiller.navigate("/app/MainFragment",
                "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
        ) as ISupportFragment
    }
}
