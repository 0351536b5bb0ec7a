// Stand-in for ExoPlayer's ExtractorsFactory under its shrunk name r6.i_2: c() = createExtractors().
package r6

interface i_2 {
    fun c(): Array<g_2>
}
