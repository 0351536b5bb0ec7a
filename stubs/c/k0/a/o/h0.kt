// Stand-in for PictureSelector's PictureSelector entry under its second shrunk name c.k0.a.o.h0: a(host) then
// h(mode) (openGallery) gives the selection model; its single-letter options are kept and c(listener) (forResult)
// opens the picker relay.
package c.k0.a.o

import com.dalnevia.parent.picture_selector.PictureSelectorActivity

class h0 private constructor(private val host: Any) {

    /** openGallery(mode): 0 all, 1 image, 2 video, 3 audio. */
    fun h(mode: Int): Model = Model(host, mode)

    class Model(private val host: Any, mode: Int) {
        private val config = tg.s_2.Config().also { it.chooseMode = mode }

        fun d(engine: Any?): Model { config.engine = engine; return this }
        fun E(themeStyle: Int): Model { config.r = themeStyle; return this }
        fun A(style: Any?): Model = this
        fun z(style: Any?): Model = this
        fun B(animation: Any?): Model = this
        fun s(on: Boolean): Model = this
        fun r(on: Boolean): Model = this
        fun m(on: Boolean): Model = this
        fun j(on: Boolean): Model = this
        fun p(on: Boolean): Model = this
        fun a(on: Boolean): Model = this
        fun l(on: Boolean): Model = this
        fun q(on: Boolean): Model = this
        fun n(on: Boolean): Model = this
        fun o(on: Boolean): Model = this
        fun g(on: Boolean): Model = this
        fun i(on: Boolean): Model = this
        fun h(on: Boolean): Model = this
        fun C(value: Int): Model = this
        /** maxSelectNum */
        fun u(max: Int): Model { config.t = max; return this }
        /** minSelectNum */
        fun v(min: Int): Model { config.minSelectNum = min; return this }
        fun e(value: Int): Model = this
        /** video max seconds */
        fun F(seconds: Int): Model { config.videoMaxSecond = seconds; return this }
        fun t(seconds: Int): Model { config.videoMaxSecond = seconds; return this }
        /** selectionMode: 1 single, 2 multiple */
        fun y(mode: Int): Model { config.s = mode; return this }
        /** selectionData */
        fun x(list: List<*>?): Model { config.selectionData = list?.toList() ?: emptyList<Any?>(); return this }

        /** forResult: the picked items come back as c.k0.a.o.d1.a_2. */
        fun c(listener: c.k0.a.o.h1.m<c.k0.a.o.d1.a_2>?) {
            PictureSelectorActivity.start(host, config, object : lh.g_2<ih.a_2> {
                override fun b(result: List<ih.a_2>) {
                    listener?.a(result.mapTo(ArrayList()) { c.k0.a.o.d1.a_2(it) })
                }

                override fun a() {
                    listener?.onCancel()
                }
            })
        }
    }

    companion object {
        @JvmStatic
        fun a(host: Any): h0 = h0(host)
    }
}
