// Stand-in for ExoPlayer's TimestampAdjuster under its shrunk name e8.w_2: wraps the served class (field a).
package e8

import com.google.android.exoplayer2.util.TimestampAdjuster

class w_2(firstSampleTimestampUs: Long) {
    @JvmField
    val a = TimestampAdjuster(firstSampleTimestampUs)
}
