package em

import app.util.ViewUtils

/**
 * Adds no members; it only extends ViewUtils on the way to f_2.
 */
open class c_2 : ViewUtils()
