/*
 * Sharing-start strategy that starts at once and never stops. It ignores the subscription count,
 * so sharing begins however many collectors exist.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingCommand;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

   public final class EagerSharingStarted implements SharingStarted {
      @Override
      @NotNull
      public final Flow<SharingCommand> command(@NotNull StateFlow<Integer> subscriptionCount) {
          // A one-element flow: START is emitted once, and no STOP ever follows.
          return FlowKt.flowOf(SharingCommand.START);
      }

      @Override
      @NotNull
      public final String toString() {
          // Label used when the strategy is printed or logged.
          return "SharingStarted.Eagerly";
      }
   }
