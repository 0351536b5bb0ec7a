/*
 * Holds the child's weight, height and month age beside a normal weight and height.
 */
package com.dalnevia.parent.model.mine

class HealthyBodyBean {
    var babyWeight: Float = 0f
    var babyHeight: Float = 0f
    var babyMonth: Int = 0
    var normalBabyWeight: Float = 0f
    var normalBabyHeight: Float = 0f

}
