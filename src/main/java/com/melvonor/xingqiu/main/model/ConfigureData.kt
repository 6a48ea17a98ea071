/*
 * Carries configuration: contact title and content pairs, two URL strings and a nested block of
 * storage settings.
 */
package com.melvonor.xingqiu.main.model

data class ConfigureData(
    var contact: List<Contact>? = null,
    var xieyi_url: String = "",
    var privacy_url: String = "",
    var oss_info: OssInfoBean? = null
) {
    data class Contact(var title: String = "", var content: String = "")
    /**
     * Each field is nullable yet defaults to an empty string, so readers must handle both.
     */
    data class OssInfoBean(
        var key: String? = "",
        var secret: String? = "",
        var endpoint: String? = "",
        var bucket: String? = "",
        var path: String? = ""
    )
}
