package unnamed

import androidx.lifecycle.Observer

class ResponseObserver<T>(private val index: Int, private val callback: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        // Every index, including those outside the ones built (2, 3, 4, 9, 16, 17), forwards the
        // value unchanged to callback.
        when (index) {
            2 -> callback(value)
            3 -> callback(value)
            4 -> callback(value)
            9 -> callback(value)
            16 -> callback(value)
            17 -> callback(value)
            else -> callback(value)
        }
    }
}
