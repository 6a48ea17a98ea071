/*
 * Holds an optional list of accounts, each pairing a numeric uid with a username.
 */
package com.melvonor.xingqiu.main.model

data class AccountData(
    var account_info: List<AccountInfo>? = null
) {
    data class AccountInfo(
        var uid: Int = 0,
        var username: String = ""
    )
}
