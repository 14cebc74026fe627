/*
 * Standalone helpers that repeat steps of inlined library code: null-checked length and iterator
 * access, a Koin scope lookup by Java class, small string builders, an inclusive int iterator and
 * a canvas restore inside finally markers. None of them share state.
 */
package unnamed

import android.graphics.Canvas
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.InlineMarker
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal fun checkedLength(
    sequence: CharSequence?,
    sequenceName: String,
    function: Function1<*, *>?,
    functionName: String
): Int {
    // Both arguments are checked, with their given names used in the error, before length is read;
    // function itself is never called.
    Intrinsics.checkNotNullParameter(sequence, sequenceName)
    Intrinsics.checkNotNullParameter(function, functionName)
    return sequence!!.length
}

internal fun getFromScope(
    clazz: Class<*>,
    scope: Scope,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?,
    markerId: Int,
    typeName: String
): Any? {
    // The instance is returned unchanged. markerId and typeName only name the reified type: its
    // marker is for the compiler and throws when run, so none is called here.
    return scope.get<Any?>(Reflection.getOrCreateKotlinClass(clazz), qualifier, parameters)
}

/**
 * Capacity only presizes the builder: (16, "id=", 5) gives "id=5".
 */
internal fun concatWithCapacity(capacity: Int, prefix: String, value: Int): String {
    return StringBuilder(capacity).append(prefix).append(value).toString()
}

internal fun describeFragment(prefix: String, fragment: Fragment, suffix: String): String {
    return prefix + fragment + suffix
}

internal fun appendAndBuild(builder: StringBuilder, value: Int, suffix: String): String {
    // Appends to the caller's builder, so the result also holds its earlier content and the
    // builder stays changed.
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

internal fun checkedIterator(
    sequence: Sequence<*>?,
    sequenceName: String,
    function: Function1<*, *>?,
    functionName: String
): Iterator<*> {
    Intrinsics.checkNotNullParameter(sequence, sequenceName)
    Intrinsics.checkNotNullParameter(function, functionName)
    return sequence!!.iterator()
}

internal fun rangeIterator(start: Int, endInclusive: Int): IntIterator {
    // Both ends are included: (1, 3) yields 1, 2, 3, and a start above the end yields nothing.
    return IntRange(start, endInclusive).iterator()
}

// Restores the canvas inside an inlined finally block.
internal fun restoreCanvasInFinally(startMarker: Int, canvas: Canvas, saveCount: Int, endMarker: Int) {
    InlineMarker.finallyStart(startMarker)
    canvas.restoreToCount(saveCount)
    InlineMarker.finallyEnd(endMarker)
}
