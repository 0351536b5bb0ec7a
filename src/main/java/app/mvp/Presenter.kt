package app.mvp

/**
 * What a fragment holds as its presenter; BaseController implements it.
 */
interface Presenter
