package em

import app.view.ViewUtils

/**
 * Adds no members; it only extends ViewUtils on the way to f_2.
 */
open class c_2 : ViewUtils()
