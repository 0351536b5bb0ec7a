// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served; shrunk name kc.a_2, real name a typealias):
// the base player with the standard controls.
package kc

import android.content.Context
import android.util.AttributeSet

open class a_2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : lc.a_2(context, attrs)
