package com.zenvelio.iptv.shared.utils

import android.graphics.drawable.Drawable
import android.text.Spanned
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import java.util.Timer

private const val FADE_DURATION_MS = 300L
private const val SHOWN_DURATION_MS = 700L

fun View.hide() {
    visibility = View.GONE
}

/** Focus is requested once the view has been laid out. */
fun View.postFocus() {
    post { requestFocus() }
}

/** Fades the view in, keeps it shown a moment, then fades it out and hides it. */
fun View.animateShowHide() {
    animate().cancel()
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setStartDelay(0).setDuration(FADE_DURATION_MS).withEndAction {
        animate().alpha(0f).setStartDelay(SHOWN_DURATION_MS).setDuration(FADE_DURATION_MS)
            .withEndAction { visibility = View.GONE }
    }
}

fun RecyclerView.addDecoration() {
    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
}

/** A negative position (no adapter or no selection) leaves the list where it is. */
fun RecyclerView.scrollToSelectedItemAt(position: Int) {
    if (position < 0) return
    scrollToPosition(position)
}

/**
 * Compares what the two drawables draw, pixel by pixel; callers read a button's state back from
 * the icon it shows. A drawable without an intrinsic size is drawn at 1x1.
 */
fun Drawable.bytesEqualTo(other: Drawable?): Boolean {
    if (other == null) return false
    return toBitmap(intrinsicWidth.coerceAtLeast(1), intrinsicHeight.coerceAtLeast(1))
        .sameAs(other.toBitmap(other.intrinsicWidth.coerceAtLeast(1), other.intrinsicHeight.coerceAtLeast(1)))
}

fun String.toHtmlSpan(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

fun Timer.stopAndClean() {
    cancel()
    purge()
}
