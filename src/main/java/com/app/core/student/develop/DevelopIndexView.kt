/*
 * Page contract: the page receives the loaded development index data.
 */
package com.app.core.student.develop

import com.dalnevia.parent.core.mvp.MvpView

/** 发展指数页 */
interface DevelopIndexView : MvpView<Any> {
    fun obtainDevelopIndexInfoSuccess(data: Any)
}
