/*
 * Turns text into Base64 AES ciphertext and back. Each call builds a fresh Cipher from the UTF-8
 * bytes of the configured key string, so encrypt and decrypt agree only while that key stays the
 * same.
 */
package crypto

import app.config.AppConfig
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts login fields for the server: AES/ECB/PKCS5Padding with AppConfig's key, Base64 text.
 * decrypt is the inverse.
 */
object CryptoUtil {

    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    private fun cipher(mode: Int): Cipher {
        // AES takes only 16, 24 or 32 key bytes, so any other length makes init throw.
        val key = AppConfig.ConfigHolder.config.key.toByteArray(Charsets.UTF_8)
        return Cipher.getInstance(TRANSFORMATION).apply { init(mode, SecretKeySpec(key, "AES")) }
    }

    @JvmStatic
    fun encrypt(plain: String): String =
        Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.toByteArray(Charsets.UTF_8)))

    @JvmStatic
    fun decrypt(encrypted: String): String =
        String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(encrypted.trim())), Charsets.UTF_8)
}
