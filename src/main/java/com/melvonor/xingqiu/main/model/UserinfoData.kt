/*
 * Mutable user record in which every field defaults to zero or an empty string.
 */
package com.melvonor.xingqiu.main.model

data class UserinfoData(
    var uid: Int = 0,
    var username: String = "",
    var phone: String = "",
    var integral: Int = 0,
    var coin: String = "",
    var coupon: Int = 0,
    var is_vip: Int = 0,
    var vip_deadline: Int = 0,
)
