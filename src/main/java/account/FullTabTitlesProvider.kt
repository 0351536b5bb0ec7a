/*
 * Returns a new three-element array of tab title strings on each call.
 */
package account

object FullTabTitlesProvider: () -> Array<String> {
  override fun invoke(): Array<String> = arrayOf("消息","班级圈","我的")
}
