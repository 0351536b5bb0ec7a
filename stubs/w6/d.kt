// Stand-in for ExoPlayer's FragmentedMp4Extractor under its shrunk name w6.d: d(flags, timestampAdjuster, track,
// drmInitData, closedCaptionFormats) hands on to the served extractor (the DRM data is not used by it).
package w6

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor
import com.google.android.exoplayer2.extractor.mp4.Track

class d private constructor(extractor: Extractor) : r6.g_2, Extractor by extractor {
    @Suppress("UNUSED_PARAMETER")
    constructor(flags: Int, adjuster: e8.w_2?, track: Track?, drmInitData: Any?, formats: List<Format>?) :
        this(FragmentedMp4Extractor(flags, adjuster?.a, track, formats ?: emptyList()))
}
