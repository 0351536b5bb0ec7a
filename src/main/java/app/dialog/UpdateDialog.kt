/*
 * Shows HTML update notes with an update button and an optional close icon, and records the user's
 * choice in AppSettings.instance.update as JSON holding version and isForce. The update button
 * stores onDismiss in k before calling c() and writes isForce "2". The close icon calls c() and
 * writes isForce "1".
 */
package app.dialog

import android.content.Context
import android.os.Build
import android.text.Html
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import config.AppSettings
import java.util.HashMap
import app.network.params.JsonUtils
import app.util.ViewUtils

class UpdateDialog(context: Context) : qa.e_2(context) {

    var description: String = ""

    var closeVisible: Boolean = true

    var cancelable: Boolean = false

    var version: String = ""

    var onDismiss: (() -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.common_layout_app_update_dialog

    override fun j() {
        // The two-argument Html.fromHtml exists from API 24 (N); older devices use the
        // one-argument form. trim drops leading and trailing whitespace from the parsed text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<AppCompatTextView>(R.id.mTvDesc).text = Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT).trim()
        } else {
            findViewById<AppCompatTextView>(R.id.mTvDesc).text = Html.fromHtml(description).trim()
        }
        // When closeVisible is false, the close icon is hidden, leaving update as the only button.
        ViewUtils.setGone(findViewById<AppCompatImageView>(R.id.mIvClose), !closeVisible)
        ViewUtils.setOnClick(findViewById<BLTextView>(R.id.mTvUpdate)) {
            k = Runnable {
                onDismiss?.invoke()
            }
            c()
            val map = HashMap<String, String>()
            map["version"] = version
            map["isForce"] = "2"
            AppSettings.instance.update = JsonUtils.toJson(map).toString()
        }
        ViewUtils.setOnClick(findViewById<AppCompatImageView>(R.id.mIvClose)) {
            c()
            val map = HashMap<String, String>()
            map["version"] = version
            map["isForce"] = "1"
            AppSettings.instance.update = JsonUtils.toJson(map).toString()
        }
    }
}
