/*
 * Supplies the unchanged default model for the growth-handbook presenter.
 */
package growth.handbook2

import app.mvp.DefaultModel

class GrowthHandbookModel : DefaultModel()
