/*
 * Turns integer flags into the title-bar and share-button switches for a web page at url.
 */
package com.dalnevia.parent.model.web

class PushWebController {

    var hideStatusTitle: Int = 0

    var showShareButton: Int = 0

    var url: String = ""

    /**
     * Only 0 shows the local bar, so any other value hides it.
     */
    val isShowLocalTitleBar: Boolean
        get() = hideStatusTitle == 0

    /**
     * Only exactly 1 shows the button.
     */
    val isShowShareButton: Boolean
        get() = showShareButton == 1
}
