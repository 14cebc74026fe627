/*
 * Completion listener that logs a warning, with a message about deleting the FCM registration
 * token, when its Task fails. Its companion holds separate static helpers: indexed access passed
 * to a function, string concatenation and StringBuilder setup, putting a fresh list into a map,
 * and building Koin instance factories. The helpers share no state.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

import timber.log.Timber

class FcmTokenDeleteListener<T> : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        // Only unsuccessful tasks log. A cancelled task also counts as unsuccessful and has no
        // exception, so null is appended.
        if (!task.isSuccessful) {
            Timber.w(
                "Deleting FCM registration token failed" + task.exception
            )
        }
    }

    companion object {
        /**
         * Throws IndexOutOfBoundsException when index is outside the sequence; the function's
         * result is returned unchanged.
         */
        @JvmStatic
        fun invokeOnCharAt(sequence: CharSequence, index: Int, function: (Char) -> Any?): Any? =
            function(sequence[index])

        @JvmStatic
        fun invokeOnUByteAt(values: UByteArray, index: Int, function: (UByte) -> Any?): Any? =
            function(values[index])

        @JvmStatic
        fun concatLong(text: String, value: Long): String =
            text + value

        @JvmStatic
        fun concatThree(first: String, second: String, third: String): String =
            first + second + third

        @JvmStatic
        fun newBuilderOf(text: String): StringBuilder =
            StringBuilder().append(text)

        @JvmStatic
        fun newBuilderWithChar(text: String, c: Char): StringBuilder =
            StringBuilder().append(text).append(c)

        @JvmStatic
        fun newBuilderWithInt(text: String, value: Int, suffix: String): StringBuilder =
            StringBuilder().append(text).append(value).append(suffix)

        // Puts a new empty list under the key and returns it.
        @JvmStatic
        fun putNewList(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            // Any value already stored under the key is replaced, not merged.
            map[key] = list
            return list
        }

        @JvmStatic
        fun <T> newFactoryInstanceFactory(definition: BeanDefinition<T>, module: Module): FactoryInstanceFactory<T> {
            val factory = FactoryInstanceFactory(definition)
            // Registers the factory in the module under the definition's primary type so it can be
            // resolved; this factory builds a new instance for each request.
            module.indexPrimaryType(factory)
            return factory
        }

        @JvmStatic
        fun <T> newSingleInstanceFactory(definition: BeanDefinition<T>, module: Module): SingleInstanceFactory<T> {
            // Same registration, but SingleInstanceFactory keeps the one instance it creates.
            val factory = SingleInstanceFactory(definition)
            module.indexPrimaryType(factory)
            return factory
        }
    }
}
