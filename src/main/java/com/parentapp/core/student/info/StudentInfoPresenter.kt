package com.parentapp.core.student.info

import android.content.Context
import com.dalnevia.parent.core.mvp.BasePresenter
import com.dalnevia.parent.model.mine.Account
import com.dalnevia.parent.model.picker.FileBean
import core.app.base.lib.account.AccountManager
import java.io.File

/** 学生信息: uploads a new head picture and sets it as the account's head. */
class StudentInfoPresenter(private val view: StudentInfoView) : BasePresenter() {

    fun uploadHead(context: Context, account: Account, head: File) {
        val bean = FileBean().also { it.path = head.absolutePath }
        var headUrl = ""
        val call = uploadFiles(context, listOf(bean)).flatMap { items ->
            headUrl = items.firstOrNull()?.attachUrl ?: ""
            accountApi.resetPassword(headUrl)
        }
        request(view, call) {
            account.headUrl = headUrl
            AccountManager.saveAccount(account)
            view.updateStudentHeadUrlSuccess()
        }
    }
}
