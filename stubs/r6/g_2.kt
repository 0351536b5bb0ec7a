// Stand-in for ExoPlayer's Extractor under its shrunk name r6.g_2: the served Extractor interface.
package r6

import com.google.android.exoplayer2.extractor.Extractor

interface g_2 : Extractor
