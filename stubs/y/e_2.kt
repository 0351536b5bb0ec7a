// Stand-in for SmartRefreshLayout's SimpleMultiListener under its shrunk name y.e_2: o = onFooterFinish.
package y

import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener

open class e_2 : SimpleMultiListener() {
    open fun o(footer: RefreshFooter?, success: Boolean) {}

    override fun onFooterFinish(footer: RefreshFooter?, success: Boolean) = o(footer, success)
}
