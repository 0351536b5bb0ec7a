// Stand-in for ExoPlayer's DefaultTsPayloadReaderFactory under its shrunk name z6.e_2: hands on to the served factory.
package z6

import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader

class e_2 private constructor(factory: TsPayloadReader.Factory) : TsPayloadReader.Factory by factory {
    constructor(flags: Int) : this(DefaultTsPayloadReaderFactory(flags))
}
