/*
 * Turns an image load into a WeChat web-page share of the baby's day. The a callback uses the
 * loaded bitmap as the thumbnail. The b callback builds the same request with the bundled
 * icon_yuya image instead. The g and j callbacks send nothing. The link, title and description
 * come from the fragment, and the request goes out through its wxApi.
 */
package app.comment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.dalnevia.parent.R
import r4.c_2
import s4.b_2

internal class WeChatShareTarget(
    private val fragment: NorvaRixDetailFragment,
    private val targetId: Long,
    private val shareScene: Int
) : c_2<Bitmap>(100, 100) {
    override fun a(res: Bitmap, o: b_2<in Bitmap>?) {
        val bitmap = res
        val webPage = WXWebpageObject().apply {
            // The link is built from the fragment's babyId and classDay plus targetId narrowed to
            // Int. An id above Int.MAX_VALUE would wrap.
            webpageUrl = fragment.buildShareUrl(fragment.babyId, targetId.toInt(), fragment.classDay)
        }
        val msg = WXMediaMessage(webPage).apply {
            title = "缤纷童年，快乐成长 "
            description = "${fragment.babyName}宝贝的精彩一天"
            thumbData = fragment.bitmapToBytes(bitmap, false)
        }
        val req = SendMessageToWX.Req().apply {
            transaction = "webpage"
            message = msg
            // A shareScene of 0 sends to a WeChat chat (WXSceneSession). Any other value posts to
            // Moments (WXSceneTimeline).
            scene = if (shareScene == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
        }
        // If the fragment has no wxApi, the request is dropped without notice.
        fragment.wxApi?.sendReq(req)
    }

    override fun g(errorDrawable: Drawable?) { }

    override fun j(placeholderDrawable: Drawable?) { }

    override fun b(drawable: Drawable?) {
        val webPage = WXWebpageObject().apply {
            webpageUrl = fragment.buildShareUrl(fragment.babyId, targetId.toInt(), fragment.classDay)
        }
        val msg = WXMediaMessage(webPage).apply {
            title = "缤纷童年，快乐成长 "
            description = "${fragment.babyName}宝贝的精彩一天"
            // Decoded on each call, so a thumbnail exists even without a loaded bitmap.
            val bitmap = BitmapFactory.decodeResource(fragment.resources, R.drawable.icon_yuya)
            thumbData = fragment.bitmapToBytes(bitmap, false)
        }
        val req = SendMessageToWX.Req().apply {
            transaction = "webpage"
            message = msg
            scene = if (shareScene == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
        }
        fragment.wxApi?.sendReq(req)
    }
}
