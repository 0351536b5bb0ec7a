package com.dalnevia.parent.model.mine

/**
 * Token with its url
 */
class TokenURL(
        /**
         * token
         */
        val token: String,
        /**
         * url
         */
        var url: String
)
