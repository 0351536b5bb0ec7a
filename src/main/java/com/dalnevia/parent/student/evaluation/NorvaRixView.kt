/*
 * isRefresh is the flag the caller gave obtainNorvaRix, passed back unchanged with that page's
 * rows.
 */
package com.dalnevia.parent.student.evaluation

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.NorvaRix

/** 每日评价页 */
interface NorvaRixView : MvpView<Any> {
    fun obtainNorvaRixSuccess(norvaRixList: MutableList<NorvaRix?>, isRefresh: Boolean)
}
