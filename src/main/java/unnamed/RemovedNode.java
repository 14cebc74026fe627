/*
 * Marker wrapping a lock-free linked list node, kept in a final field set by the constructor.
 */
package unnamed;

import kotlin.jvm.JvmField;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

import org.jetbrains.annotations.NotNull;

public final class RemovedNode {
    @JvmField
    @NotNull
    public final LockFreeLinkedListNode node;

    @Override
    @NotNull
    public final String toString() {
        // Built from the node's own toString, so a node printing as N gives Removed[N].
        return new StringBuilder("Removed[").append(this.node).append(']').toString();
    }

    public RemovedNode(@NotNull LockFreeLinkedListNode node) {
        this.node = node;
    }
}
