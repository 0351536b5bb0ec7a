package route

import android.os.Bundle
import app.function.Router

/** Pages by ARouter path with extras (see app.function.Router). */
object BundleRouter {

    @JvmStatic
    fun getFragment(path: String, args: Bundle?): Any? = Router.navigate(path, args)
}
