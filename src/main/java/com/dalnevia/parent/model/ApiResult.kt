package com.dalnevia.parent.model

/**
 * 统一处理网络请求回来的JSON格式数据
 */
class ApiResult<T> {

    /**
     * 返回码
     */
    var code = 0

    /**
     * 返回描述
     */
    var msg = ""

    /**
     * 返回数据
     */
    var data: T? = null

}
