package com.dalnevia.parent.service.api

import com.alibaba.android.arouter.facade.template.IProvider
import core.app.base.lib.config.ServerConfig

/**
 * ARouter provider whose defaults read ServerConfig; either getter may return null.
 */
interface ServerApi : IProvider {

    /**
     * get the server url
     */
    fun getServerUrl(): String? = ServerConfig.url()

    /**
     * get the server key
     */
    fun getServerKey(): String? = ServerConfig.key()

    /**
     * the server url request paths are appended to; empty when none is configured
     */
    fun getBaseUrl(): String = getServerUrl() ?: ""

}
