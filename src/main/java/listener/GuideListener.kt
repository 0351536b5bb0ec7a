package listener

import guide.GuideHelper

/**
 * Told when a guide starts showing and when its last page was removed; does nothing by default.
 */
open class GuideListener {
    open fun onShowed(helper: GuideHelper) {}

    open fun onRemoved(helper: GuideHelper) {}
}
