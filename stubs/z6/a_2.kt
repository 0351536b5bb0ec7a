// Stand-in for ExoPlayer's AdtsExtractor under its shrunk name z6.a_2: hands on to the served extractor.
package z6

import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor

class a_2 private constructor(extractor: Extractor) : r6.g_2, Extractor by extractor {
    constructor() : this(AdtsExtractor())
}
