package unnamed;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.installations.FirebaseInstallations;

import java.util.concurrent.Callable;

public final class CallableDispatcher implements Callable {
  @Override
  public final Object call() {
    // Kind 0 treats the target as a heartbeat controller and any other kind as installations. A
    // mismatched target throws ClassCastException.
    switch (this.kind) {
      case 0:
        return DefaultHeartBeatController.c((DefaultHeartBeatController) target);
      default:
        return FirebaseInstallations.e((FirebaseInstallations) target);
    }
  }

  public final Object target;
  public final int kind;

  public CallableDispatcher(
      final Object target, final int kind) {
    this.kind = kind;
    this.target = target;
  }
}
