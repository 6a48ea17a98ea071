package com.common.core.module.model

/**
 * The result of one request: its [data], or the [errorMessage] of the failure.
 */
class RequestResponse<T>(var data: T?) {
    /**
     * Null on success, and data may then be null as well.
     */
    var errorMessage: String? = null
}
