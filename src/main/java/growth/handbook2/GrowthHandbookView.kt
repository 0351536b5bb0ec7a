/*
 * Declares the growth-handbook view contract with an Any payload and no members of its own.
 */
package growth.handbook2

import app.mvp.ViewContract

interface GrowthHandbookView : ViewContract<Any>
