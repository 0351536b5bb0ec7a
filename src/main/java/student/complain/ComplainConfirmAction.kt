package student.complain

import app.ViewActionRunnable
import app.dialog.ConfirmDialog

internal class ComplainConfirmAction(val fragment:ComplainFragment):(ConfirmDialog)->Unit {
	override fun invoke(dialog:ConfirmDialog) {
		// The confirm button runs action 10 on the fragment; it is set before the dialog is shown.
		dialog.confirmAction=ViewActionRunnable(fragment, 10)
		dialog.show()
	}
}
