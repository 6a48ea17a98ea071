/*
 * Holds a login result: uid, username and phone as strings, plus two integer flags defaulting to
 * zero.
 */
package com.melvonor.xingqiu.main.model

data class LoginData(
    var uid: String = "",
    var username: String = "",
    var phone: String = "",
    var is_multiple: Int = 0,
    var is_bind : Int = 0
)
