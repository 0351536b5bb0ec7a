// Stand-in for Getui's IUserLoggerInterface (com.igexin.sdk): receives the push stand-in's debug log lines.
package com.igexin.sdk

interface IUserLoggerInterface {
    fun log(message: String)
}
