// Stand-in for AndroidPdfViewer's OnLoadCompleteListener under its shrunk name s5.d: H0(pageCount) once a document is loaded.
package s5

interface d {
    fun H0(nbPages: Int)
}
