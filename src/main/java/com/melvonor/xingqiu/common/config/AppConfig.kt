package com.melvonor.xingqiu.common.config

/**
 * The server's address, ending with "/": the system property xingqiu.domain, read on every use, by
 * default the backend stand-in on this machine's loopback.
 */
object AppConfig {
    val normalDomain: String
        @JvmName("normalDomain") get() = System.getProperty("xingqiu.domain", "http://127.0.0.1:8089/")

    fun getNormalDomain(): String = normalDomain
}
