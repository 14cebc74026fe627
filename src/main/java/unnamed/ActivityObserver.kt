/*
 * Adapts a plain function into an androidx.lifecycle Observer, so each value the observed source
 * delivers is passed straight to callback. The index only picks a branch of the when in onChanged,
 * and every listed index and the else case make the identical call.
 */
package unnamed

import androidx.lifecycle.Observer

class ActivityObserver<T>(private val index: Int, private val callback: (T) -> Unit): Observer<T> {
    override fun onChanged(value: T) {
        // Indices outside 0 to 28, including negative ones, fall through to else and still invoke
        // callback exactly once.
        when (index) {
            0 -> callback(value)
            1 -> callback(value)
            2 -> callback(value)

            3 -> callback(value)

            4 -> callback(value)
            5 -> callback(value)
            6 -> callback(value)

            7 -> callback(value)
            8 -> callback(value)

            9 -> callback(value)

            10 -> callback(value)

            11 -> callback(value)

            12 -> callback(value)

            13 -> callback(value)

            14 -> callback(value)

            15 -> callback(value)
            16 -> callback(value)


            17 -> callback(value)
            18 -> callback(value)


            19 -> callback(value)
            20 -> callback(value)
            21 -> callback(value)

            22 -> callback(value)

            23 -> callback(value)

            24 -> callback(value)
            25 -> callback(value)

            26 -> callback(value)
            27 -> callback(value)

            28 -> callback(value)

            else -> callback(value)
        }

    }
}
