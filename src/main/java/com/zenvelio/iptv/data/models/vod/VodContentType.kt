/*
 * Tells whether a VodItem or TvShow is a movie or a show.
 */
package com.zenvelio.iptv.data.models.vod

enum class VodContentType {
    MOVIES,
    TV_SHOWS,
}
