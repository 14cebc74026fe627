package com.zenvelio.iptv.data.remote

import com.google.gson.Gson
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import retrofit2.Response

/**
 * Runs one server call. A successful status with a body is Success; any other status is Error
 * with the ResourceError the server sent (null when it sent none); an exception, such as no
 * connection, is UnknownError.
 */
suspend fun <T> apiCall(call: suspend () -> Response<T>): DataResource<T, ResourceError> =
    apiCall(ResourceError::class.java, call)

/** As apiCall, for a call whose error body is an errorType rather than a ResourceError. */
suspend fun <T, E> apiCall(errorType: Class<E>, call: suspend () -> Response<T>): DataResource<T, E> = try {
    val response = call()
    val body = response.body()
    if (response.isSuccessful && body != null) {
        DataResource.Success(body)
    } else {
        val error = response.errorBody()?.charStream()?.use {
            runCatching { Gson().fromJson(it, errorType) }.getOrNull()
        }
        DataResource.Error(error, response.code())
    }
} catch (exception: Exception) {
    DataResource.UnknownError(exception)
}
