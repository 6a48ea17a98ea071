/*
 * Holds one mutable text field, msg, as a simple value object.
 */
package com.melvonor.xingqiu.main.model

data class VerifyCodeData(var msg: String = "")
