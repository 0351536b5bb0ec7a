/*
 * Event carrying an integer state code plus a mutable payload that starts as null.
 */
package app.event

class StateEvent(val stateCode: Int) {

    var payload: Any? = null

}
