/*
 * Passes each confirmed string on to owner.onConfirm when one is set.
 */
package app.dialog

class ForwardingCallback(private val owner: EditDialogBuilder) : (String) -> Unit {

    override fun invoke(s: String) {
        // 如果这个变量为空就忽略
        owner.onConfirm?.invoke(s)
    }
}
