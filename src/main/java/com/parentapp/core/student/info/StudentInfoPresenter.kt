/*
 * Chains two calls for a new head picture. The file is uploaded and the first returned attachUrl
 * is kept. That URL then goes to the update call. The block given to request writes the URL onto
 * the account, saves it through AccountManager and notifies the view.
 */
package com.parentapp.core.student.info

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.dalnevia.parent.core.mvp.BasePresenter
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.Account
import com.dalnevia.parent.model.picker.FileBean
import com.dalnevia.parent.service.arouter.INetworkApi
import core.app.base.lib.account.AccountManager
import io.reactivex.Observable
import java.io.File

/** 学生信息: uploads a new head picture and sets it as the account's head (/api/parent/updateHeadUrl). */
class StudentInfoPresenter(private val view: StudentInfoView) : BasePresenter() {

    /**
     * This is a getter, so each use asks ARouter for the route again.
     */
    private val networkApi: INetworkApi
        get() = ARouter.getInstance().build("/network/NetworkApi").navigation() as INetworkApi

    fun uploadHead(context: Context, account: Account, head: File) {
        val bean = FileBean().also { it.path = head.absolutePath }
        // Kept outside the chain because flatMap yields the update call's response, not the URL.
        // It stays empty when the upload returns no items.
        var headUrl = ""
        val call = uploadFiles(context, listOf(bean)).flatMap { items ->
            headUrl = items.firstOrNull()?.attachUrl ?: ""
            // NetworkApi's removeTag is the call that sends headUrl to /api/parent/updateHeadUrl.
            @Suppress("UNCHECKED_CAST")
            networkApi.removeTag(headUrl) as Observable<kd.d<ApiResult<Any>>>
        }
        request(view, call) {
            account.headUrl = headUrl
            AccountManager.saveAccount(account)
            view.updateStudentHeadUrlSuccess()
        }
    }
}
