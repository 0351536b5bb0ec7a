// Stand-in for the app's backend server: reads the login credentials the app encrypts with crypto.CryptoUtil.
package backend

import java.net.URLDecoder
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The app sends username and password as URLEncoder.encode(CryptoUtil.encrypt(value), "utf-8").
 * Decoding: URL-decode, then (1) the app's own crypto.CryptoUtil.decrypt when that class is on the class
 * path (the server runs in the app's JVM), else (2) AES/ECB/PKCS5Padding over Base64 with the key in the
 * seed's meta.cryptoKey, else (3) the value as sent.
 */
class LoginCipher(private val key: String) {

    fun decode(raw: String): String {
        val urlDecoded = try {
            URLDecoder.decode(raw, "UTF-8")
        } catch (e: Exception) {
            raw
        }
        return viaAppClass(urlDecoded) ?: viaAes(urlDecoded) ?: urlDecoded
    }

    private fun viaAppClass(value: String): String? = try {
        val cls = Class.forName("crypto.CryptoUtil")
        val method = cls.methods.firstOrNull {
            it.name == "decrypt" && it.parameterTypes.size == 1 && it.parameterTypes[0] == String::class.java
        }
        if (method == null) null else {
            val target = if (java.lang.reflect.Modifier.isStatic(method.modifiers)) null
            else cls.getField("INSTANCE").get(null)
            (method.invoke(target, value) as String?)?.takeIf { it.isNotEmpty() }
        }
    } catch (e: Throwable) {
        null
    }

    private fun viaAes(value: String): String? = try {
        val k = key.toByteArray(Charsets.UTF_8)
        if (k.size != 16 && k.size != 24 && k.size != 32) null else {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(k, "AES"))
            String(cipher.doFinal(Base64.getDecoder().decode(value.trim())), Charsets.UTF_8)
        }
    } catch (e: Exception) {
        null
    }

    /** The inverse of (2), for tests that log in without the app. */
    fun encrypt(plain: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.toByteArray(Charsets.UTF_8)))
    }
}
