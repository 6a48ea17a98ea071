package com.common.core.log

import kotlin.random.Random

/**
 * Random letters and digits, for example to keep file names apart.
 */
class RandomStringProvider {
    /**
     * Eight characters out of 62; unlikely to repeat but not unique.
     */
    fun provide(): String = (1..8).map { CHARS[Random.nextInt(CHARS.length)] }.joinToString("")

    private companion object {
        const val CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    }
}
