package com.dalnevia.parent.lib.ext

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnevia.parent.model.mine.BaseInfo
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout

/** Runs [block] when [requestCode] is [expected] and the page answered OK (-1). */
fun checkFragmentResult(expected: Int, requestCode: Int, resultCode: Int, block: () -> Unit) {
    if (requestCode == expected && resultCode == -1) block()
}

/**
 * Runs [block] (saving) once the baby's self-care answers (eating, toilet, washing the face and
 * hands, dressing, tidying toys) are all given; otherwise says so.
 */
fun checkInfo(info: BaseInfo, block: () -> Unit) {
    val answers = listOf(info.eat, info.takeCare, info.wash, info.handWashing, info.dress, info.organizeToys)
    if (answers.any { it.isEmpty() }) {
        ToastUtils.show("数据不可以为空")
    } else {
        block()
    }
}

/** Ends the refresh or load-more; a page without items means there is nothing more to load. */
fun RefreshLayout?.finishWithData(list: List<*>?, isRefresh: Boolean) {
    this ?: return
    if (isRefresh) finishRefresh() else finishLoadMore()
    if (list.isNullOrEmpty()) finishLoadMoreWithNoMoreData() else setNoMoreData(false)
}

fun isEmptyText(text: CharSequence?): Boolean = text.isNullOrEmpty()

fun isNotEmptyText(text: CharSequence?): Boolean = !text.isNullOrEmpty()

/** Choice list: the options flow in rows and wrap. */
fun RecyclerView.setupDefault() {
    layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
    isNestedScrollingEnabled = false
}

/** Vertical list without change animations. */
fun RecyclerView.setupRecyclerView() {
    if (layoutManager == null) layoutManager = LinearLayoutManager(context)
    (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
}

/** Selected option positions as the option letters the server keeps (0 is "A", 2 is "C"). */
fun IntArray?.toPositionList(): List<String> =
    this?.sorted()?.filter { it in 0..25 }?.map { ('A' + it).toString() } ?: emptyList()

fun View.updateViewPadding(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom
) {
    setPadding(left, top, right, bottom)
}

/** Runs [block] (the page state update) when a page brought items. */
fun <T> Collection<T>?.withPageData(block: () -> Unit) {
    if (!isNullOrEmpty()) block()
}
