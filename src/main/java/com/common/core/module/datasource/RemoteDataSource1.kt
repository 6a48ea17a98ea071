package com.common.core.module.datasource

import com.common.core.log.RTLogger

/**
 * The app's data source; with [logLevel] 1 or more each failed request is also written to the log.
 */
class RemoteDataSource1(private val logLevel: Int) : RemoteDataSource() {
    override fun getErrorMessage(e: Exception): String = super.getErrorMessage(e).also {
        // Logs the message the user sees plus the exception; a logLevel of 0 or less logs nothing.
        if (logLevel >= 1) RTLogger.e("RemoteDataSource", it, e.toString())
    }
}
