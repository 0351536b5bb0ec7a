/*
 * Ignores its string argument; invoking it only requires owner to be non-null.
 */
package app.dialog

import java.util.Objects

class NullCheckCallback(private val owner: EditDialogBuilder) : (String) -> Unit {

    override fun invoke(s: String) {
        // 只校验宿主不为空
        Objects.requireNonNull(owner)
    }
}
