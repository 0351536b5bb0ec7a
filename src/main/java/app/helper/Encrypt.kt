package app.helper

import crypto.CryptoUtil

/** The text encrypted as the app's server expects (see CryptoUtil). */
fun encrypt(text: String): String = CryptoUtil.encrypt(text)
