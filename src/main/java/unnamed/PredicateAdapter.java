/*
 * Adapts a java.util.function predicate to the androidx core Predicate over clip data items. test
 * casts its input and forwards it to the delegate, while and, negate and or reuse the androidx
 * default compositions.
 */
package unnamed;

import android.content.ClipData;

import androidx.core.util.Predicate;

public final class PredicateAdapter implements Predicate {
  @Override
  public final boolean test(final Object t) {
    // An argument that is not a ClipData.Item throws ClassCastException before the delegate runs.
    return delegate.test((ClipData.Item) t);
  }

  @Override
  public final Predicate and(final Predicate other) {
    return Predicate.super.and(other);
  }

  @Override
  public final Predicate negate() {
    return Predicate.super.negate();
  }

  @Override
  public final Predicate or(final Predicate other) {
    return Predicate.super.or(other);
  }

  public final java.util.function.Predicate delegate;

  public PredicateAdapter(final java.util.function.Predicate delegate) {
    this.delegate = delegate;
  }
}
