/*
 * Contract the development-index fragment fulfils so the subscriber can push results.
 */
package app.develop

import app.mvp.ViewContract

interface DevelopIndexView : ViewContract<Any> {
    /**
     * 展示 发展中心背景图
     */
    fun showIndexImage(imgUrl: Any)
}
