/*
 * Immutable wrapper carrying one coroutine Incomplete state, which is set once in the constructor.
 */
package unnamed;

import kotlin.jvm.JvmField;

import kotlinx.coroutines.Incomplete;

import org.jetbrains.annotations.NotNull;

/**
 * Holder for an {@link Incomplete} state.
 */
public final class IncompleteHolder {
    /**
     * JvmField exposes this as a plain public field with no getter.
     */
    @JvmField
    @NotNull
    public final Incomplete incomplete;

    public IncompleteHolder(@NotNull Incomplete incomplete) {
        this.incomplete = incomplete;
    }
}
