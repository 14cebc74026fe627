package com.zenvelio.iptv.data.models.radio

data class Radio(
    val name: String?,
    val radioUrl: String?,
)
