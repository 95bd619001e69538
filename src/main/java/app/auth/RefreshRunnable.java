/*
 * Opens the token-confirmation dialog for a request that needs one, wired to a RefreshCallback
 * that resends the request on success. Type 1 uses AcodeDialogs, with a contract check first for
 * some contract requests, and type 2 uses TokenDialogs.
 */
package app.auth;

public final class RefreshRunnable implements Runnable {

  public final AcodeDialogHost dialogHost;
  public final BaseRequest request;
  public final TokenInfo tokenInfo;

  public RefreshRunnable(AcodeDialogHost dialogHost, BaseRequest request, TokenInfo tokenInfo) {
    this.dialogHost = dialogHost;
    this.request = request;
    this.tokenInfo = tokenInfo;
  }

  @Override
  public void run() {
    final AcodeCheckHandler callback = new RefreshCallback(this, dialogHost);
    // Token types other than 1 and 2 open nothing, leaving the request unsent and the loading
    // indicator as it was.
    switch (tokenInfo.getTokenType()) {
      case 1:
        if (request instanceof ContractRequest) {
          ContractRequest contractRequest = (ContractRequest) request;
          if (contractRequest.isTokenProtected()) {
            if (contractRequest.hasContractCheck()) {
              ContractChecker.check(dialogHost, contractRequest.getContractId(), new RefreshResultListener(this, callback));
            } else {
              AcodeDialogs.showConfirmed(dialogHost, tokenInfo, callback);
            }
            // Skips the default dialog; contract requests that are not token-protected fall
            // through to it.
            break;
          }
        }

        AcodeDialogs.showDefault(dialogHost, tokenInfo, callback);
        break;
      case 2:
        TokenDialogs.show(dialogHost, tokenInfo, callback);
        break;
    }
  }

}
