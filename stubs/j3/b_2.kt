// Stand-in for two shrunk meanings of j3.b_2: GSYVideoPlayer's GSYSampleCallBack (anonymous subclasses override
// i = onPrepared) and AndroidX bundleOf (static w).
package j3

import android.os.Bundle
import androidx.core.os.bundleOf

open class b_2 : com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
    companion object {
        @JvmStatic
        fun w(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
    }
}
