/*
 * Shared no-argument callback that does nothing when invoked, for places needing an action.
 */
package account

object NoOpAction : () -> Unit {
  override fun invoke() {}
}
