// Stand-in for Glide's com.bumptech.glide.request.RequestOptions under the shrunk name c.g.a.s.f_2 (wraps the served options): i = frame(micros), d = centerCrop.
package c.g.a.s

import com.bumptech.glide.request.RequestOptions

class f_2 {
    @JvmField
    var options = RequestOptions()

    fun i(frameTimeMicros: Long): f_2 {
        options = options.frame(frameTimeMicros)
        return this
    }

    fun d(): f_2 {
        options = options.centerCrop()
        return this
    }
}
