package unnamed;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.common.base.Supplier;

public final class PlayerBuilderSupplier implements Supplier {
  @Override
  public final Object get() {
    // Kinds 0 to 2 each pick their own builder factory. Any other kind falls back to the last one.
    switch (this.kind) {
      case 0:
        return ExoPlayer.Builder.l(context);
      case 1:
        return ExoPlayer.Builder.e(context);
      case 2:
        return ExoPlayer.Builder.i(context);
      default:
        return ExoPlayer.Builder.c(context);
    }
  }

  public final Context context;
  public final int kind;

  public PlayerBuilderSupplier(
      final Context context, final int kind) {
    this.kind = kind;
    this.context = context;
  }
}
