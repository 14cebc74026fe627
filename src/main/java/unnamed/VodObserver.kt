/*
 * Wraps callback as a lifecycle Observer; every index, including any beyond 4 through else, passes
 * each value unchanged to callback.
 */
package unnamed

import androidx.lifecycle.Observer

class VodObserver<T>(private val index: Int, private val callback: (T) -> Unit): Observer<T> {
    override fun onChanged(value: T) {
        when (index) {
            0 -> callback(value)
            1 -> callback(value)
            2 -> callback(value)
            3 -> callback(value)
            4 -> callback(value)
            else -> callback(value)
        }
    }
}
