/*
 * Wraps one mutable msg string that defaults to empty when not supplied.
 */
package com.melvonor.xingqiu.main.model

data class ReportAccountData(var msg: String = "")
