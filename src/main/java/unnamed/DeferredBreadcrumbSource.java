package unnamed;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

/**
 * Exposes one proxy as a breadcrumb source. The call goes straight to the proxy's own
 * breadcrumb source.
 */
public final class DeferredBreadcrumbSource
    implements BreadcrumbSource {
  @Override
  public final void registerBreadcrumbHandler(BreadcrumbHandler handler) {
    proxy.getDeferredBreadcrumbSource().registerBreadcrumbHandler(handler);
  }

  public final AnalyticsDeferredProxy proxy;

  public DeferredBreadcrumbSource(
      final AnalyticsDeferredProxy proxy) {
    this.proxy = proxy;
  }
}
