package com.dalnevia.parent.model.mine

/**
 * Unlike ThermographyBean, the temperature is nullable, so a missing reading stays null instead of
 * reading as 0f.
 */
class ThermographyItemBean {
    /**
     * id
     */
    var id = 0

    /**
     * baby id
     */
    var babyId = 0

    /**
     * create time
     */
    var createTime: Long = 0

    /**
     * creator id
     */
    var creator = 0

    /**
     * update time
     */
    var updateTime: Long = 0

    /**
     * Number
     */
    var number = 0

    /**
     * list size
     */
    var listSize = 0

    /**
     * body temperature
     */
    var temperature: Float? = null
}
