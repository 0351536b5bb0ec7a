// Stand-in for XPopup's PopupAnimation (com.lxj.xpopup.enums): the animation names callers pass to the builder.
package com.lxj.xpopup.enums

enum class PopupAnimation {
    ScaleAlphaFromCenter,
    TranslateAlphaFromBottom,
    TranslateFromBottom,
    NoAnimation
}
