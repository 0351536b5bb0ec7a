// Stand-in for XPopup's CenterPopupView under its shrunk name qa.e_2: the content sits in the middle of the window,
// getMaxWidth() wide when it is set.
package qa

import android.content.Context

open class e_2(context: Context) : c_2(context)
