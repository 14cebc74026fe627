/*
 * Function that ignores its input and always returns the Long given at construction.
 */
package unnamed

class ConstantLongLambda(private val value: Long) : Function1<Any?, Long> {
  override fun invoke(input: Any?): Long = value
}
