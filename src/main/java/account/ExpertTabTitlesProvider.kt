/*
 * Returns a new two-element array of tab title strings on each call.
 */
package account

object ExpertTabTitlesProvider: () -> Array<String> {
  override fun invoke(): Array<String> = arrayOf("专家互联","我的")
}
