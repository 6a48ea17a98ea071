/*
 * This holds an optional mutable list of strings, which is null by default.
 */
package com.zenviro.xingqiu.main.model

data class WakeFriendEntity(
    var data:MutableList<String>? = null
)
