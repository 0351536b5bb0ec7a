/*
 * Mutable data class holding a code string, an account name and an integer price.
 */
package com.dalnevia.parent.model.mine

data class PayQRCodeBean(var qrCode: String, var accountName: String, var price: Int)
