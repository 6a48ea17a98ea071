/*
 * Wraps a suspending request so that callers get a RequestResponse instead of an exception. The
 * request's value lands in data and a failure's message in errorMessage; the four named variants
 * all do exactly this.
 */
package com.common.core.module.datasource

import com.common.core.module.model.RequestResponse
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

/**
 * Runs a request and turns its outcome into a [RequestResponse]: the result as data, or a failure
 * as its error message.
 */
open class RemoteDataSource {

    suspend fun <T> invokeForResponse(action: suspend () -> T): RequestResponse<T> {
        val response = RequestResponse<T>(null)
        try {
            response.data = action()
        } catch (e: CancellationException) {
            // Cancellation is an Exception too; rethrowing it keeps a cancelled coroutine
            // cancelled instead of reporting it as an error.
            throw e
        } catch (e: Exception) {
            response.errorMessage = getErrorMessage(e)
        }
        return response
    }

    suspend fun <T> request(action: suspend () -> T) = invokeForResponse(action)

    suspend fun <T> requestData(action: suspend () -> T) = invokeForResponse(action)

    suspend fun <T> requestResponse(action: suspend () -> T) = invokeForResponse(action)

    suspend fun <T> getResponse(action: suspend () -> T) = invokeForResponse(action)

    /**
     * The timeout case must come before IOException, of which it is a subclass; the HttpException
     * message carries the status code, for example 404.
     */
    open fun getErrorMessage(e: Exception): String = when (e) {
        is HttpException -> "服务器异常(${e.code()})"
        is SocketTimeoutException -> "网络连接超时"
        is IOException -> "网络连接失败"
        else -> e.message ?: e.toString()
    }
}
