/*
 * Listens for global layout on the crop view and acts only once: at the first layout with a
 * nonzero size it unregisters itself and sets the crop cap from the fragment's background view
 * height.
 */
package com.dalnevia.parent.account.common

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import com.dalnevia.parent.ui.crop.ImageCropLayout
import com.dalnevia.parent.R

/**
 * Once the crop layout is measured, limits its crop height to the space left above the background view.
 */
class CropHeightAdjuster(private val view: View, private val fragment: ImageCropFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {

    @SuppressLint("ObsoleteSdkInt")
    override fun onGlobalLayout() {
        // Unmeasured passes return early, so the listener stays registered until the view has a
        // real size.
        if (view.measuredWidth <= 0 || view.measuredHeight <= 0) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        } else {
            view.viewTreeObserver.removeGlobalOnLayoutListener(this)
        }
        // Requires view to be an ImageCropLayout, or the cast throws.
        with(view as ImageCropLayout) {
            val bottomViewHeight = with(fragment.view?.findViewById<View>(R.id.mBackgroundView)!!) { height }
            // For example, a 1600px layout over a 400px background view gives a cap of 1200.
            setMaxCropHeight(view.height - bottomViewHeight)
        }
    }
}
