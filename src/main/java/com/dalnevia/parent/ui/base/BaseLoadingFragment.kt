package com.dalnevia.parent.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalnevia.parent.core.mvp.BasePresenter
import com.dalnevia.parent.ui.widget.MultipleStatusLayout

/**
 * A page whose content sits in a [statusLayout]: while the presenter loads, the loading spinner
 * covers the content instead of a loading dialog.
 */
abstract class BaseLoadingFragment<P : BasePresenter> : SupportMvpFragment<P>() {

    lateinit var statusLayout: MultipleStatusLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val content = super.onCreateView(inflater, container, savedInstanceState)
        statusLayout = MultipleStatusLayout(inflater.context)
        if (content != null) {
            statusLayout.addView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        return statusLayout
    }

    override fun showLoading() {
        statusLayout.showLoading()
    }

    override fun hideLoading(action: Runnable?) {
        statusLayout.showContent()
        action?.run()
    }
}
