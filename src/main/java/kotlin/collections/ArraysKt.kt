@file:JvmMultifileClass
@file:JvmName("ArraysKt")

package kotlin.collections

import kotlin.SinceKotlin
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.internal.Symbol

/**
 * Copies the range [startIndex]..[endIndex] of [source] into [destination] at [destinationOffset].
 */
@SinceKotlin("1.3")
public fun copyInto(source: IntArray, destination: IntArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    // endIndex is exclusive, and out-of-range indices throw. For example, source [1,2,3,4] with
    // offset 1, start 1 and end 3 sets destination[1] = 2 and destination[2] = 3.
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Copies the range [startIndex]..[endIndex] of [source] into [destination] at [destinationOffset].
 */
@SinceKotlin("1.3")
public fun copyInto(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Copies the range [startIndex]..[endIndex] of [source] into [destination] at [destinationOffset].
 */
@SinceKotlin("1.3")
public fun copyInto(source: Array<Any?>, destination: Array<Any?>, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Copies the range [startIndex]..[endIndex] of [source] into [destination] at [destinationOffset].
 */
@SinceKotlin("1.3")
public fun copyInto(source: ShortArray, destination: ShortArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Copies the range [startIndex]..[endIndex] of [source] to the start of [destination].
 */
public fun copyInto(source: ByteArray, destination: ByteArray, startIndex: Int, endIndex: Int) {
    // The destination offset is always 0, so the copied range lands at destination[0].
    source.copyInto(destination, startIndex = startIndex, endIndex = endIndex)
}

/**
 * Copies [source] into [destination]; each set bit of [defaults] uses the default value
 * instead of its argument: 2 for [destinationOffset], 4 for [startIndex], 8 for [endIndex].
 */
public fun copyInto(source: Array<Any?>, destination: Array<Any?>, destinationOffset: Int, startIndex: Int, endIndex: Int, defaults: Int) {
    // For example, defaults = 14 copies the whole source to the start of destination and ignores
    // all three index arguments. Bit 1 has no effect.
    source.copyInto(
        destination,
        if (defaults and 2 != 0) 0 else destinationOffset,
        if (defaults and 4 != 0) 0 else startIndex,
        if (defaults and 8 != 0) source.size else endIndex
    )
}

/**
 * Returns a list containing all elements except first two elements.
 */
public fun drop(array: Array<Any?>): List<Any?> = array.drop(2)

/**
 * Fills the array with zeros.
 */
public fun fill(array: IntArray) {
    // Every slot becomes 0; an empty array is left as it is.
    array.fill(0)
}

/**
 * Fills the array with the specified [element].
 */
public fun fill(array: Array<Any?>, element: Symbol) {
    // Every slot holds the same Symbol instance afterwards.
    array.fill(element)
}

/**
 * Appends all the elements to [buffer], using `<` and `>` as prefix and postfix.
 *
 * @param transform A function that converts the given element to a [CharSequence] representation.
 */
public fun joinTo(array: Array<Any?>, buffer: StringBuilder, transform: ((Any?) -> CharSequence)?) {
    // The separator is the default ", ", so ["a", "b"] gives "<a, b>". With a null transform each
    // element's own string form is used.
    array.joinTo(buffer, prefix = "<", postfix = ">", transform = transform)
}

/**
 * Returns a new array which is the result of this array plus the given [element].
 */
public fun plus(array: Array<Any?>, element: ConflatedBroadcastChannel.d): Array<Any?> = array.plus(element)

/**
 * Returns a [List] containing all elements, sorted with the given [comparator].
 */
public fun sortedWith(array: Array<Any?>, comparator: Comparator<in Any?>): List<Any?> = array.sortedWith(comparator)
