package camera

/**
 * A use case of a capture session: its config carries the callback that is told which use cases were attached.
 */
interface SessionUseCase {

    val config: Config

    interface Config {
        fun getEventCallback(valueIfMissing: EventCallback?): EventCallback?
    }

    interface EventCallback {
        fun onUseCasesAttached(useCases: List<SessionUseCase>)
    }
}
