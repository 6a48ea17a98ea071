package com.melvonor.xingqiu.main.model

data class UpdateAppData(
        var update: String = "",//是否更新 1否 2是
        var url: String = "",//更新地址
        var content: String = "",//更新说明
        var isCheck: String = "",//审核版本 1默认线上 1隐藏功能 2开启功能
        var force: String = "",//是否强制更新 1否 2是
        var version: String = ""//版本号
) {
    /**
     * Only the exact string "2" means an update; empty or any other value counts as no update.
     */
    fun isUpdate(): Boolean {
        return update == "2"
    }

    /**
     * Like isUpdate, only "2" forces the update; the default "" does not.
     */
    fun isForceUpdate(): Boolean {
        return force == "2"
    }
}
