// Stand-in for ExoPlayer's FlvExtractor under its shrunk name t6.b_2: hands on to the served extractor.
package t6

import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.flv.FlvExtractor

class b_2 private constructor(extractor: Extractor) : r6.g_2, Extractor by extractor {
    constructor() : this(FlvExtractor())
}
