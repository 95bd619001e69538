/*
 * Base for a remote call whose outcome completes a task. execute stores the completion source and
 * hands the client's service to the subclass's onExecute. completeWithStatus later settles that
 * same source from a Status.
 */
package app.auth;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class TaskResultStub extends ApiCallBase {
  public TaskCompletionSource<Void> callback;

  public TaskResultStub() {
  }

  /**
   * marker is not used.
   */
  public TaskResultStub(ClientMarker marker) {
    this();
  }

  public abstract void onExecute(RemoteService service) throws RemoteException;

  public final void completeWithStatus(Status paramStatus) {
    TaskResults.setResultOrException(paramStatus, this.callback);
  }

  @Override
  public void execute(ClientApi.Client apiClient, TaskCompletionSource paramTaskCompletionSource) throws RemoteException {
    BaseServiceClient client = (ServiceClient) apiClient;
    // Must be set before onExecute runs, because completeWithStatus reads callback.
    callback = paramTaskCompletionSource;
    onExecute((RemoteService) client.getService());
  }
}
