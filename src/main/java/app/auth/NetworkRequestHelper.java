/*
 * Sends token-check requests and interprets auth responses. processResponse first passes the HTTP
 * code to handleUnauthorized, which on 401 either reloads the session and resends the request or
 * logs out. Only for other codes is the body parsed into a RequestResult. A body that asks for
 * token confirmation posts a RefreshRunnable to the UI thread, and the static tokenRefreshing flag
 * is shared by all these paths.
 */
package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

public class NetworkRequestHelper {

	/**
	 * Set to true when a 401 triggers logout, so later 401s do not log out again. It is cleared by
	 * any non-401 response or by a successful session reload, and the logout check reads and sets
	 * it inside a UI-thread runnable.
	 */
	public static boolean tokenRefreshing;

	public static boolean isTokenRefreshing() {
		return tokenRefreshing;
	}

	/**
	 * Returns the value it was given, not the previous one.
	 */
	public static boolean setTokenRefreshing(boolean tokenRefreshing) {
		NetworkRequestHelper.tokenRefreshing = tokenRefreshing;
		return tokenRefreshing;
	}

	public static class RequestResult {
		public boolean success;
		public String token;
		public String error;
		/**
		 * Fixed at construction. From processResponse it holds the body's internal error code, not
		 * the HTTP status, and it is 0 when a 401 is intercepted or the body fails to parse.
		 */
		public final int statusCode;

		public int getStatusCode() {
			return statusCode;
		}

		public String getError() {
			return error;
		}

		public String getToken() {
			return token;
		}

		public boolean isSuccess() {
			return success;
		}

		public void setError(String error) {
			this.error = error;
		}

		public void setSuccess(boolean success) {
			// Every call also drops the token, even with true; processResponse fills the token
			// with the raw JSON body.
			this.success = success;
			token = null;
		}

		public RequestResult(boolean success) {
			this(success, null, null);
		}

		public RequestResult(boolean success, String token, String error) {
			this(success, token, error, 0);
		}

		public RequestResult(boolean success, String token, String error, int statusCode) {
			this.success = success;
			this.token = token;
			this.error = error;
			this.statusCode = statusCode;
		}
	}

	public static void request(final Context context, final ResultCallback<AcodeResponse> callback, String hashedPass, final TokenInfo tokenInfo) {
		requestWithContract(context, callback, hashedPass, tokenInfo, false);
	}

	public static void requestWithContract(final Context context, final ResultCallback<AcodeResponse> callback, String hashedPass, final TokenInfo tokenInfo, boolean addContractNum) {
		if (addContractNum) {
			UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
			if (session != null) {
				// With addContractNum, the hashed code is hashed again with the active session's
				// phone number; without a session it is sent as given.
				hashedPass = CodeHasher.hash(hashedPass, session.getPhoneNumber());
			}
		}
		CheckTokenRequest checkTokenRequest = new CheckTokenRequest(context, hashedPass, tokenInfo) {
			@Override
			public void onSuccess(AcodeResponse response) {
				// A type-1 token check clears the active session before the callback runs.
				if (tokenInfo.getTokenType() == 1) {
					PriorMobileApp.getAppFromCompanion().setActiveSession(null);
				}
				callback.onSuccess(response);
			}

			@Override
			public void onError(MBNetworkException exception) {
				callback.onError(exception);
			}
		};
		PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(checkTokenRequest);
	}

	// Returns false when the request was intercepted because of a 401 response.
	public static boolean handleUnauthorized(final AcodeDialogHost dialogHost, final BaseRequest request, int statusCode) {
		if (statusCode == 401) {
			// An AutoReloginRequest gets a session reload and is resent on success with the
			// refresh flag cleared; on failure its error is delivered straight to the request.
			if (request instanceof AutoReloginRequest) {
				SessionHolder.loadSession((Context) dialogHost, new ResultCallback<Session>() {
					@Override
					public void onError(MBNetworkException exception) {
						BaseRequest.deliverError(request, exception);
					}

					@Override
					public void onSuccess(Session response) {
						NetworkRequestHelper.setTokenRefreshing(false);
						PriorMobileApp
								.getAppFromCompanion()
								.getBusRegistry()
								.resend(request);
					}
				});
			} else {
				dialogHost.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Only the first 401 while the flag is down triggers logout.
						if (!isTokenRefreshing()) {
							setTokenRefreshing(true);
							PriorMobileApp.getAppFromCompanion().logoutOnMainThread((Context) dialogHost);
						}
					}
				});
			}
			return false;
		} else {
			tokenRefreshing = false;
			return true;
		}
	}

	public static RequestResult processResponse(final BaseRequest request, final HttpResponse response) throws IOException {
		final AcodeDialogHost dialogHost = (AcodeDialogHost) request.getHost();
		if (!handleUnauthorized(dialogHost, request, response.getCode())) {
			return new RequestResult(false);
		} else {
			final String jsonResponse = response.getBody().asString();
			Type parsedType = new TypeToken<BaseResponse<Object>>() {
			}.getType();
			final BaseResponse parsedResponse = ApiFactory.getGson().fromJson(jsonResponse, parsedType);
			// Gson returns null for an empty body, and that case becomes a failure with the common
			// error text.
			if (parsedResponse == null) {
				return new RequestResult(false, null, dialogHost.getString(R.string.error_message_common));
			}
			RequestResult res = new RequestResult(true, jsonResponse, parsedResponse.getErrorMessage(), parsedResponse.getInternalErrorCode());
			if (parsedResponse.isRequiredToken()) {
				// The server asks for a token confirmation; the request is resent once it is confirmed.
				final TokenInfo tokenInfo = parsedResponse.getTokenFields();
				dialogHost.runOnUiThread(new RefreshRunnable(dialogHost, request, tokenInfo));
				res.setSuccess(false);
				res.setError(null);
			} else if (!parsedResponse.isSuccess()) {
				if (parsedResponse.getErrorMessage() == null) {
					res.setError(dialogHost.getString(R.string.error_message_common));
				}
				res.setSuccess(false);
			}
			return res;
		}
	}

	public static boolean isAuthError(int statusCode) {
		return statusCode == 401 || statusCode == 500;
	}

}
