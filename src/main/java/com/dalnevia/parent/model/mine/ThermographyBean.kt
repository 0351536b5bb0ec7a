package com.dalnevia.parent.model.mine

/**
 * The times are Longs here, unlike the String times in TaskDetailBean. The temperature defaults to
 * 0f.
 */
class ThermographyBean {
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
     * body temperature
     */
    var temperature = 0f
    /**
     * temperature exception type
     */
    var type = 0
}
