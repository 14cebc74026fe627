/*
 * Appends value's decimal digits to text, so concat("ch", -3) returns "ch-3".
 */
package unnamed

object StringHelper {
    fun concat(text: String, value: Int): String = text + value
}
