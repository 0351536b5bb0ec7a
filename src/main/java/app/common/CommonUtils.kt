/*
 * Groups unrelated helpers under one companion. They cover AES/CBC encryption of strings to and
 * from upper-case hex, opening the web page fragment with the session token merged into its URL,
 * logging under a fixed tag, and turning an index into letters or into suffix strings picked by
 * decimal digit. encrypt and decrypt build the key the same way and both take their IV from getIv,
 * so text round-trips only when both calls get the same IV. The class itself also acts as a Gson
 * object constructor that produces empty ArrayLists, and as an activity attacher whose attach does
 * nothing.
 */
package app.common

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import app.activity.ActivityAttacher
import app.codec.Base64Coder
import app.codec.ByteDecoder
import app.config2.ParentSession
import common.CryptoUtils
import app.pay.MiscUtils
import app.function.Router
import app.ui.BaseFragment
import app.util.StringUtils
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class CommonUtils() : ActivityAttacher, ObjectConstructor<Any> {

    /**
     * The ConstructorConstructor argument is ignored; it only lets the class be built where that
     * signature is expected.
     */
    constructor(constructorConstructor: ConstructorConstructor) : this()

    /**
     * Returns a new list on each call, so objects built this way never share a list.
     */
    override fun construct(): Any = ArrayList<Any>()

    override fun attach(activity: Activity) {
    }

    companion object {
        @JvmField
        val wheelAttrs = intArrayOf(
            R.attr.wheelview_dividerColor,
            R.attr.wheelview_dividerWidth,
            R.attr.wheelview_gravity,
            R.attr.wheelview_lineSpacingMultiplier,
            R.attr.wheelview_textColorCenter,
            R.attr.wheelview_textColorOut,
            R.attr.wheelview_textSize
        )
        @JvmField
        val onesSuffixes = arrayOf("", "", "ii", "iii", "", "", "", "", "", "")
        @JvmField
        val tensSuffixes = arrayOf("", "", "xx", "xxx", "", "", "", "", "", "")
        @JvmField
        val hundredsSuffixes = arrayOf("", "", "cc", "ccc", "", "", "", "", "", "")
        @JvmField
        val thousandsSuffixes = arrayOf("", "", "mm", "mmm")
        @JvmField
        val instance = CommonUtils()

        // AES/CBC encrypts the text and returns it as upper-case hex, or null on failure
        @JvmStatic
        fun encrypt(text: String): String? {
            // Any exception from key setup, cipher lookup or doFinal is swallowed, so a null here
            // means encryption failed.
            var encrypted: ByteArray? = null
            try {
                val key = ByteDecoder.decode(byteArrayOf())
                val input = text.toByteArray()
                val keySpec = SecretKeySpec(key, "AES")
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(getIv()))
                encrypted = cipher.doFinal(input)
            } catch (e: Exception) {
                // failure leaves the result null
            }
            if (encrypted != null) {
                val buffer = StringBuffer(encrypted.size * 2)
                for (b in encrypted) {
                    // The shift and mask take the high nibble, then the low one. Masking with 0xf
                    // also drops the sign bits that toInt adds, so byte -93 (0xA3) gives 10 and 3,
                    // written as "A3".
                    buffer.append("0123456789ABCDEF"[(b.toInt() shr 4) and 0xf])
                    buffer.append("0123456789ABCDEF"[b.toInt() and 0xf])
                }
                return buffer.toString()
            }
            return null
        }

        // Falls back to a zero IV when it cannot be decoded
        @JvmStatic
        fun getIv(): ByteArray {
            return try {
                ByteDecoder.decode(Base64Coder.decode("".toByteArray(Charsets.UTF_8), 2))
            } catch (e: Exception) {
                // Sixteen bytes matches the AES block size that CBC needs from IvParameterSpec.
                ByteArray(16)
            }
        }

        // Decrypts hex text produced by encrypt, or returns null on failure
        @JvmStatic
        fun decrypt(hex: String): String? {
            return try {
                val key = ByteDecoder.decode(byteArrayOf())
                // Two hex characters make one byte. With an odd length the last character is
                // dropped, and a non-hex pair throws NumberFormatException, which the catch turns
                // into null.
                val length = hex.length / 2
                val input = ByteArray(length)
                for (i in 0 until length) {
                    val start = i * 2
                    input[i] = hex.substring(start, start + 2).toInt(16).toByte()
                }
                val keySpec = SecretKeySpec(key, "AES")
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(getIv()))
                // A wrong key, IV or padding makes doFinal throw, which also ends in null. The
                // bytes are read back as UTF-8, the same charset encrypt used to write them.
                String(cipher.doFinal(input))
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun openWebFragment(
            fragment: BaseFragment,
            url: String,
            needYuyaTitle2: Boolean = true,
            reserved: Boolean,
            wait2: Boolean = true,
            supportEventBus: Boolean = false
        ) {
            var newUrl = url
            // The session token is merged into the URL only when wait2 is set; otherwise the URL
            // is passed on unchanged.
            if (wait2) {
                val params = arrayOf<Pair<String, Any?>>(Pair("token", ParentSession.Holder.instance.getToken()))
                val uri = Uri.parse(url)
                var result = url
                for (param in params) {
                    val value = param.second
                    if (value != null) {
                        val key = param.first
                        val valueText = value.toString()
                        if (StringUtils.isEmpty(uri.getQueryParameter(key))) {
                            result = uri.buildUpon().appendQueryParameter(key, valueText).toString()
                        } else {
                            result = Pattern.compile("(" + key + "=[^&]*)").matcher(url).replaceAll(key + "=" + valueText)
                        }
                    }
                }
                newUrl = result
            }
            CryptoUtils.log("获取WebFragment newUrl = " + url)
            // The bundle carries the final URL and the web fragment's flags, with swipe-back
            // always switched on.
            val f3 = MiscUtils.toBundle(
                "extra_web_url" to newUrl,
                "extra_web_show_local_title_bar" to needYuyaTitle2,
                "extra_web_support_event_bus" to supportEventBus,
                "extra_support_swipe_back" to true
            )
            (fragment as ISupportFragment).start(
                Router.navigation(
                    "/common/YuYaWebFragment",
                    f3,
                    "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                ) as ISupportFragment,
                0
            )
        }

        @JvmStatic
        fun logError(message: String?, exception: Exception) {
            // The message is logged only when it is non-empty, but the stack trace is printed
            // every time.
            if (!TextUtils.isEmpty(message)) {
                Log.e("HttpProxyCacheDebuger", message)
            }
            exception.printStackTrace()
        }

        @JvmStatic
        fun logInfo(message: String?) {
            if (message != null && !TextUtils.isEmpty(message)) {
                Log.i("HttpProxyCacheDebuger", message)
            }
        }

        @JvmStatic
        fun logWarning(warning: String, extra: String?) {
            // Here the first argument is the log tag, and nothing is logged when extra is null or
            // empty.
            if (extra != null && !TextUtils.isEmpty(extra)) {
                Log.w(warning, extra)
            }
        }

        @JvmStatic
        fun toLetterIndex(index: Int): String {
            // Splits the index into a leading part and a base-26 last letter. For example, 5 gives
            // "f", and 27 gives mod 1 with remainder 1, so "bb". Above 26 the leading part
            // recurses: 702 gives toLetterIndex(26), which is "ba", followed by "a".
            val mod = index / 26
            val i2 = index % 26
            val sb = StringBuilder()
            if (mod > 26) {
                sb.append(toLetterIndex(mod - 1))
                sb.append((i2 + 97).toChar())
            } else if (mod == 0) {
                sb.append((i2 + 97).toChar())
            } else {
                sb.append((mod + 97).toChar())
                sb.append((i2 + 97).toChar())
            }
            return sb.toString()
        }

        @JvmStatic
        fun toSuffixedNumber(index: Int): String {
            var value = index
            // Subtracts 4996 until the value is at most 4996, so 5000 becomes 4.
            while (value > 4996) {
                value -= 4996
            }
            // Each decimal digit indexes its own table: 2345 gives thousands 2, hundreds 3, tens 4
            // and ones 5.
            return String.format("", thousandsSuffixes[value / 1000], hundredsSuffixes[(value % 1000) / 100], tensSuffixes[((value % 1000) % 100) / 10], onesSuffixes[((value % 1000) % 100) % 10])
        }
    }
}
