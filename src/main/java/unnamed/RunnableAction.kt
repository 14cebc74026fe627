package unnamed

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

class RunnableAction(
    val target: Any,
    val position: Int,
    val kind: Int,
) : Runnable {
    override fun run() {
        // Any kind other than 0 expects a RecyclerView target. Focus is requested only when a
        // layout manager and the row at that adapter position exist.
        when (kind) {
            0 -> (target as ResourcesCompat.FontCallback).onFontRetrievalFailed(position)
            else -> {
                (target as RecyclerView).let {
                    it.scrollToPosition(position)
                    it.layoutManager?.findViewByPosition(position)?.requestFocus()
                }
            }
        }
    }
}
