/*
 * View contract adding the callback for a finished publish.
 */
package growth.handbook

import app.mvp.ViewContract

interface GrowthView : ViewContract<Any> {
    fun onPublished()

}
