// Stand-in for ExoPlayer's TsExtractor under its shrunk name z6.z_2: z_2(mode, timestampAdjuster, payloadReaderFactory)
// hands on to the served extractor.
package z6

import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ts.TsExtractor

class z_2 private constructor(extractor: Extractor) : r6.g_2, Extractor by extractor {
    constructor(mode: Int, adjuster: e8.w_2, factory: e_2) : this(TsExtractor(mode, adjuster.a, factory))
}
