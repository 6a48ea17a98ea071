/*
 * Holds invite_link and a mutable bgimage_set list, both empty by default.
 */
package com.zenviro.xingqiu.main.model

data class InviteFriendData(
    var invite_link: String = "",
    var bgimage_set: MutableList<String>  = mutableListOf()
)
