// Stand-in for PictureSelector's PictureExternalPreviewActivity (named under the app's package): shows picked or
// remote pictures (extra "previewSelectList": paths, "position") one at a time, a tap closes it.
package com.dalnevia.parent.picture_selector

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide

open class PictureExternalPreviewActivity : Activity() {

    @JvmField var images: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        images = intent.getStringArrayListExtra("previewSelectList") ?: arrayListOf()
        val pager = ViewPager(this)
        pager.adapter = PreviewPagerAdapter(this)
        pager.currentItem = intent.getIntExtra("position", 0)
        setContentView(pager)
    }

    /** Runs after finish(): no exit animation. */
    fun exitAnimation() {
        overridePendingTransition(0, 0)
    }

    fun afterFinish() = exitAnimation()

    /** Pages of the preview; a tap on a page closes the preview. */
    class PreviewPagerAdapter(@JvmField val `this$0`: PictureExternalPreviewActivity) : PagerAdapter() {

        override fun getCount(): Int = `this$0`.images.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = ImageView(container.context)
            view.scaleType = ImageView.ScaleType.FIT_CENTER
            Glide.with(view).load(`this$0`.images[position]).into(view)
            view.setOnClickListener(PreviewAdapter(`this$0`))
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    /** Click on a page: closes the preview. */
    class PreviewAdapter(@JvmField val activity: PictureExternalPreviewActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.finish()
            activity.afterFinish()
        }
    }
}
