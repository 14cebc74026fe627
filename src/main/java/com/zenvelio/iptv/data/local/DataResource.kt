package com.zenvelio.iptv.data.local

/**
 * The result of a data call: T is the body of a success, E the body of an error.
 */
sealed class DataResource<out T, out E> {
    data class Success<out T>(val body: T) : DataResource<T, Nothing>()

    /** code is the HTTP status, or -1 for a login the server answered and refused. */
    data class Error<out E>(val body: E?, val code: Int) : DataResource<Nothing, E>()

    data class Loading(val isLoading: Boolean) : DataResource<Nothing, Nothing>()

    data class UnknownError<out T>(val error: Throwable?) : DataResource<T, Nothing>()
}
