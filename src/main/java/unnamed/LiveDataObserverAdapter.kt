/*
 * LiveData observer that hands each new value to a callback. Every branch of the kind switch,
 * including else, makes the same call, so kind does not change what happens.
 */
package unnamed

import androidx.lifecycle.Observer

class LiveDataObserverAdapter<T>(
    val kind: Int,
    val callback: (T?) -> Unit,
) : Observer<T> {
    override fun onChanged(item: T) {
        when (kind) {
            0 ->
                callback(item)
            1 ->
                callback(item)
            2 ->
                callback(item)
            3 ->
                callback(item)
            4 ->
                callback(item)
            5 ->
                callback(item)
            6 ->
                callback(item)
            else ->
                callback(item)
        }
    }
}
