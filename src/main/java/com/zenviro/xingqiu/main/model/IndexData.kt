/*
 * Holds integer counters that default to 0, plus an optional signin_info list of SignConf rows.
 */
package com.zenviro.xingqiu.main.model

data class IndexData(
    var is_signed: Int = 0,
    var reward: Int = 0,

    var level: Int = 0,
    var total_days: Int = 0,
    var days: Int = 0,
    var signin_info :List<SignConf>? = null
){
    /**
     * Every field has a default, so an instance can be created with no arguments.
     */
    data class SignConf(var days: Int = 0,
    var title: String = "",
    var reward: Int = 0,
    var type: Int = 0
    )
}
