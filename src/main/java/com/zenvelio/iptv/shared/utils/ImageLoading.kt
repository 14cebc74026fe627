package com.zenvelio.iptv.shared.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.annotation.DrawableRes
import java.net.URL
import java.util.WeakHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import timber.log.Timber

private val imageExecutor: ExecutorService = Executors.newFixedThreadPool(2)

/** The last url asked for per view; read and written on the main thread only. */
private val pendingUrls = WeakHashMap<ImageView, String?>()

/**
 * Fetches the image on a background thread and shows it. When [url] is empty or cannot be loaded,
 * [fallbackUrl] is tried; with neither, the view stays empty.
 */
fun ImageView.loadImageFrom(url: String?, fallbackUrl: String? = null) {
    setImageDrawable(null)
    pendingUrls[this] = url
    if (url.isNullOrEmpty() && fallbackUrl.isNullOrEmpty()) return
    imageExecutor.execute {
        val bitmap = fetchBitmap(url) ?: fetchBitmap(fallbackUrl)
        post {
            // A recycled row may have asked for another image meanwhile; only the latest is shown.
            if (bitmap != null && pendingUrls[this] == url) setImageBitmap(bitmap)
        }
    }
}

/** Shows a drawable resource; the first scale flag that is set wins, from fitCenter down. */
fun ImageView.loadImageFrom(
    @DrawableRes drawable: Int,
    centerCrop: Boolean = false,
    centerInside: Boolean = false,
    fitCenter: Boolean = false,
) {
    pendingUrls.remove(this)
    when {
        fitCenter -> scaleType = ImageView.ScaleType.FIT_CENTER
        centerInside -> scaleType = ImageView.ScaleType.CENTER_INSIDE
        centerCrop -> scaleType = ImageView.ScaleType.CENTER_CROP
    }
    setImageResource(drawable)
}

private fun fetchBitmap(url: String?): Bitmap? {
    if (url.isNullOrEmpty()) return null
    return try {
        URL(url).openStream().use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        Timber.d(e, "image not loaded: $url")
        null
    }
}
