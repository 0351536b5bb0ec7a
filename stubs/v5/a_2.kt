// Stand-in for AndroidPdfViewer's FileSource under its shrunk name v5.a_2: a PDF document read from a local file.
package v5

import java.io.File

class a_2(@JvmField val a: File)
