/*
 * The layout is built in code in j(): a white vertical column with a centered title and two
 * headings, each followed by its explanation. At the end sits a button whose click hands the
 * confirm action to m.
 */
package com.common.lib.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 功能权限说明: why the app asks for the storage and device permissions; the button closes the
 * popup and then runs the confirm action (the permission request).
 */
class PermissionExplainPopup(context: Context) : c.w.a.g.b_2(context) {

    /**
     * Null until setOnConfirm is called; with none set, the click invokes nothing after m.
     */
    private var onConfirm: (() -> Unit)? = null

    fun setOnConfirm(action: () -> Unit) = apply { onConfirm = action }

    /**
     * 80 percent of the screen width; for example, 1080 px gives 864.
     */
    override fun getMaxWidth(): Int = (resources.displayMetrics.widthPixels * 0.8f).toInt()

    override fun j() {
        // 16 dp in pixels, 48 at density 3; each text line gets a quarter of it, 12, above and
        // below.
        val pad = (16 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(pad, pad, pad, pad)
        }
        fun text(value: String, size: Float) = TextView(context).apply {
            text = value
            textSize = size
            setTextColor(Color.BLACK)
            setPadding(0, pad / 4, 0, pad / 4)
        }
        content.addView(text("功能权限说明", 17f).apply { gravity = Gravity.CENTER })
        content.addView(text("读取外部存储权限:", 15f))
        content.addView(text("读取您的相册，方便上传下载图片或视频。", 14f))
        content.addView(text("读取设备信息权限:", 15f))
        content.addView(text("用于确认您的身份,更好地实现家校沟通功能；方便帮助排查使用中的故障，为您提供实时可靠的一致性服务。", 14f))
        content.addView(Button(context).apply {
            text = "去开启权限"
            // onConfirm is read at click time, so a later setOnConfirm still takes effect.
            setOnClickListener { m(Runnable { onConfirm?.invoke() }) }
        })
        placeContent(content)
    }
}
