package student.complain

import app.ViewActionRunnable
import app.dialog.ConfirmDialog

internal class ComplainConfirmAction(val fragment:ComplainFragment):(ConfirmDialog)->Unit {
	override fun invoke(dialog:ConfirmDialog) {
		// The confirm button runs action 10 on the fragment once the dialog has closed.
		dialog.confirmAction=ViewActionRunnable(fragment, 10)
		dialog.close()
	}
}
