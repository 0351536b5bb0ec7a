package app.comment

/** Shows a failed comment request's message on the comment screen; [tag] tells which request failed. */
class ShowErrorTask(private val presenter: CommentPresenter, private val msg: String, val tag: Int) : Runnable {
    override fun run() {
        presenter.view.showMessage(msg)
    }
}
