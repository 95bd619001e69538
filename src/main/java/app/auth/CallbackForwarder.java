/*
 * Adapter that passes the builder's connection callbacks (suspended with its cause, connected with
 * its hint bundle) straight to a GoogleApiHolder.ConnectionHandler.
 */
package app.auth;

import android.os.Bundle;

public final class CallbackForwarder implements GoogleApiClientBuilder.ConnectionListener {
  public final GoogleApiHolder.ConnectionHandler delegate;

  public CallbackForwarder(final GoogleApiHolder.ConnectionHandler delegate) {
    this.delegate = delegate;
  }

  @Override
  public void onSuspended(final int cause) {
    this.delegate.onSuspended(cause);
  }

  @Override
  public void onConnected(final Bundle connectionHint) {
    this.delegate.onConnected(connectionHint);
  }
}
