package app.common

import android.icu.text.Transliterator
import java.text.Normalizer

/**
 * The three pinyin lookup tables read by app.util2.AppUtils.getPinyinIndex, 7000 characters each
 * from U+4E00: per character the index of its reading in [UninitializedValue.PINYINS] (0: none),
 * the low eight bits in PINYIN_LOW_BYTES_n and the ninth bit packed in PINYIN_HIGH_BITS_n.
 * Built when first used, from the platform's Han-Latin transliteration.
 */
object PinyinTables {

    private const val PART = 7000

    private val codes: IntArray = buildCodes()

    @JvmField val PINYIN_HIGH_BITS_1: ByteArray = highBits(0)
    @JvmField val PINYIN_LOW_BYTES_1: ByteArray = lowBytes(0)
    @JvmField val PINYIN_HIGH_BITS_2: ByteArray = highBits(1)
    @JvmField val PINYIN_LOW_BYTES_2: ByteArray = lowBytes(1)
    @JvmField val PINYIN_HIGH_BITS_3: ByteArray = highBits(2)
    @JvmField val PINYIN_LOW_BYTES_3: ByteArray = lowBytes(2)

    private fun buildCodes(): IntArray {
        val index = HashMap<String, Int>()
        UninitializedValue.PINYINS.forEachIndexed { i, syllable -> if (i > 0) index[syllable] = i }
        val toLatin = Transliterator.getInstance("Han-Latin")
        val marks = Regex("\\p{M}")
        return IntArray(3 * PART) { i ->
            val latin = toLatin.transliterate((0x4E00 + i).toChar().toString())
            // ü is written V (LV, NV); LUE and NUE keep the U
            val plain = Normalizer.normalize(latin, Normalizer.Form.NFD)
                .replace("u\u0308", "v").replace(marks, "").uppercase()
            index[plain] ?: index[plain.replace('V', 'U')] ?: 0
        }
    }

    private fun lowBytes(part: Int) = ByteArray(PART) { codes[part * PART + it].toByte() }

    private fun highBits(part: Int) = ByteArray(PART / 8) { b ->
        var bits = 0
        for (bit in 0 until 8) {
            if (codes[part * PART + b * 8 + bit] and 0x100 != 0) bits = bits or UninitializedValue.BIT_MASKS[bit]
        }
        bits.toByte()
    }
}
