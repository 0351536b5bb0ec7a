/*
 * Carries only attenceId, defaulting to zero, as a leave-detail request body.
 */
package com.dalnevia.parent.model.mine

class LeaveDetailJsonBean {
    var attenceId: Int = 0
}
