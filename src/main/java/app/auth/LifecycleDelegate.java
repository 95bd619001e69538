/*
 * Lazily creates one LifecycleTracker on first request and forwards lifecycle events to it.
 */
package app.auth;

import androidx.lifecycle.Lifecycle;

public class LifecycleDelegate implements LifecycleProvider {

  public LifecycleTracker lifecycleRegistry = null;

  /**
   * Expects the tracker to exist already, through getLifecycle or initRegistry.
   */
  public void handleLifecycleEvent(Lifecycle.Event event) {
    lifecycleRegistry.handleEvent(event);
  }

  @Override
  public Lifecycle getLifecycle() {
    initRegistry();
    return lifecycleRegistry;
  }

  public void initRegistry() {
    if (lifecycleRegistry == null) {
      lifecycleRegistry = new LifecycleTracker(this);
    }
  }

  public boolean isRegistryCreated() {
    return lifecycleRegistry != null;
  }
}
