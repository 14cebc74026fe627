@file:JvmMultifileClass
@file:JvmName("CollectionsKt")

package kotlin.collections

import java.io.Serializable
import java.util.ArrayList
import java.util.Comparator
import java.util.EnumSet
import kotlin.ExperimentalStdlibApi
import kotlin.PublishedApi
import kotlin.SinceKotlin
import kotlin.WasExperimental
import kotlin.sequences.Sequence
import okio.ByteString

/**
 * Appends all elements provided by the given [elements] to [collection].
 */
public fun addAll(collection: MutableCollection<Any?>, elements: Iterable<Any?>) {
    // Elements are appended in iteration order. Whether the collection changed is not returned.
    collection.addAll(elements)
}

/**
 * Appends all elements provided by the given [elements] sequence to [collection].
 */
public fun addAll(collection: MutableCollection<Any?>, elements: Sequence<Any?>) {
    // The sequence is consumed once and fully, so an infinite sequence never returns.
    collection.addAll(elements)
}

/**
 * Appends all elements of the given [elements] array to [list].
 */
public fun addAll(list: MutableList<Any?>, elements: Array<Any?>) {
    // Elements go to the end of list in array order.
    list.addAll(elements)
}

/**
 * Searches the whole list for the provided [element] using the binary search algorithm.
 */
public fun binarySearch(list: List<ByteString?>, element: ByteString?): Int = list.binarySearch(element)

/**
 * Returns the size of [iterable] if it is a collection, or 10 otherwise.
 */
@PublishedApi
internal fun collectionSizeOrDefault(iterable: Iterable<*>): Int = iterable.collectionSizeOrDefault(10)

/**
 * Checks if the specified element occurs in [iterable].
 */
public fun contains(iterable: Iterable<Any?>, element: Serializable?): Boolean = iterable.contains(element)

/**
 * Returns a list containing only distinct elements from the given list.
 */
public fun distinct(list: ArrayList<Any?>): List<Any?> = list.distinct()

/**
 * Returns a list containing all elements except first [n] elements.
 */
public fun drop(list: List<Any?>, n: Int): List<Any?> = list.drop(n)

/**
 * Returns a list containing all elements except the last one.
 */
public fun dropLast(list: List<Any?>): List<Any?> = list.dropLast(1)

/**
 * Returns the first element.
 */
public fun first(collection: Collection<Any?>): Any? = collection.first()

/**
 * Returns the first element, or `null` if the set is empty.
 */
public fun firstOrNull(set: Set<Any?>): Any? = set.firstOrNull()

/**
 * Appends all the elements to [buffer], separated using [separator].
 */
public fun joinTo(list: List<Any?>, buffer: StringBuilder, separator: String): Appendable = list.joinTo(buffer, separator)

/**
 * Creates a string from all the elements; each set bit of [defaults] uses the default value
 * instead of its argument: 1 for [separator], 2 for [prefix], 4 for [postfix], 8 for the limit,
 * 16 for the truncation text and 32 for [transform].
 */
public fun joinToString(
    collection: Collection<Any?>,
    separator: String?,
    prefix: String?,
    postfix: String?,
    transform: ((Any?) -> CharSequence)?,
    defaults: Int
): String = collection.joinToString(
    separator = if (defaults and 1 != 0) ", " else separator!!,
    prefix = if (defaults and 2 != 0) "" else prefix!!,
    postfix = if (defaults and 4 != 0) "" else postfix!!,
    limit = if (defaults and 8 != 0) -1 else 0,
    truncated = if (defaults and 16 != 0) "..." else throw NullPointerException("truncated"),
    transform = if (defaults and 32 != 0) null else transform
)

/**
 * Returns the smallest element or `null` if there are no elements.
 */
@SinceKotlin("1.4")
public fun <T : Comparable<T>> minOrNull(list: ArrayList<T>): T? = list.minOrNull()

/**
 * Returns a list containing all elements of the original list and then the given [element].
 */
public fun plus(list: List<Any?>, element: Any?): List<Any?> = list.plus(element)

/**
 * Returns a list containing all elements of the original list and then all elements of the given [elements] array.
 */
public fun plus(list: List<Any?>, elements: Array<Any?>): List<Any?> = list.plus(elements)

/**
 * Removes all elements of [list] that are also contained in the specified array.
 */
public fun removeAll(list: ArrayList<Any?>, elements: Array<Any?>) {
    // Every occurrence of each array element is removed, not only the first. An empty array leaves
    // list unchanged.
    list.removeAll(elements)
}

/**
 * Removes the element at the first index in [list].
 */
@SinceKotlin("1.4")
@WasExperimental(markerClass = [ExperimentalStdlibApi::class])
public fun removeFirst(list: ArrayList<Any?>) {
    // An empty list throws NoSuchElementException. Otherwise all later elements shift down by one.
    list.removeFirst()
}

/**
 * Retains only elements matching the given [predicate] in [set].
 */
public fun <E : Enum<E>> retainAll(set: EnumSet<E>, predicate: (E) -> Boolean) {
    // Elements for which predicate returns false are removed.
    set.retainAll(predicate)
}

/**
 * Returns a List containing all elements, sorted with the given [comparator].
 */
public fun sortedWith(list: List<Any?>, comparator: Comparator<in Any?>): List<Any?> = list.sortedWith(comparator)

/**
 * Returns a list containing first [n] elements.
 */
public fun take(list: List<Any?>, n: Int): List<Any?> = list.take(n)

/**
 * Returns a list of pairs built from elements of both lists with same indexes.
 */
public fun zip(list: List<Any?>, other: ArrayList<Any?>): List<Pair<Any?, Any?>> = list.zip(other)
