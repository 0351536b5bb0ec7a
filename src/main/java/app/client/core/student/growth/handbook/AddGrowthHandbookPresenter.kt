/*
 * Publishes a growth handbook post in two chained requests. The picked files are uploaded first,
 * and their upload result goes with the text to publishMedia.
 */
package app.client.core.student.growth.handbook

import android.content.Context
import com.dalnevia.parent.core.mvp.BasePresenter
import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.picker.FileBean

/** 发表成长手册: uploads the picked pictures, then posts the text with them. */
class AddGrowthHandbookPresenter(private val view: GrowthHandbookView) : BasePresenter() {

    fun submit(context: Context, content: String, files: List<FileBean>?) {
        val call = uploadFiles(context, files).flatMap { items ->
            accountApi.publishMedia(content, items)
        }
        // The view hears of success only after both steps finish.
        request(view as MvpView<*>, call) { view.addGrowthHandbookSuccess() }
    }
}
