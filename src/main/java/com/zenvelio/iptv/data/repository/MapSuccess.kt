package com.zenvelio.iptv.data.repository

import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError

/** The success body turned by transform; any other result as it is. */
internal inline fun <T, R> DataResource<T, ResourceError>.mapSuccess(transform: (T) -> R): DataResource<R, ResourceError> =
    when (this) {
        is DataResource.Success -> DataResource.Success(transform(body))
        is DataResource.Error -> this
        is DataResource.Loading -> this
        is DataResource.UnknownError -> DataResource.UnknownError(error)
    }
