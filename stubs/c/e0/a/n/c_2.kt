// Stand-in for GSYVideoPlayer's PlayerFactory under its second shrunk name c.e0.a.n.c_2 (b = setPlayManager).
package c.e0.a.n

import com.shuyu.gsyvideoplayer.player.PlayerFactory

class c_2 private constructor() {
    companion object {
        @JvmStatic
        fun b(manager: Class<*>?) = PlayerFactory.setPlayManager(manager)
    }
}
