/*
 * Inflates its panel layout into itself and exposes the photo button, looking each view up once
 * and caching it by id.
 */
package com.dalnevia.parent.message.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.noober.background.view.BLView
import com.dalnevia.parent.R

class ChatFunctionPanel : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    init {
        LayoutInflater.from(context).inflate(R.layout.msg_layout_chat_function_panel, this)
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    @Suppress("SameParameterValue")
    private fun findCacheViewById(@IdRes id: Int): View? {
        // A found view is cached; a missing id returns null and is searched again on the next
        // call.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    val photoButton: BLView? get() = findCacheViewById(R.id.mPhotoButton) as BLView?
}
