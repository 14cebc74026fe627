package unnamed;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * Exposes one proxy both as a breadcrumb source and as the handler called when the deferred
 * provider arrives. Both calls go straight to the proxy.
 */
public final class DeferredBreadcrumbSource
    implements BreadcrumbSource, Deferred.DeferredHandler {
  @Override
  public final void handle(Provider provider) {
    AnalyticsDeferredProxy.a(proxy, provider);
  }

  @Override
  public final void registerBreadcrumbHandler(BreadcrumbHandler handler) {
    AnalyticsDeferredProxy.c(proxy, handler);
  }

  public final AnalyticsDeferredProxy proxy;

  public DeferredBreadcrumbSource(
      final AnalyticsDeferredProxy proxy) {
    this.proxy = proxy;
  }
}
