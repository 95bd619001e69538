package by.st.priormobile.ui.secure.d3s;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.auth.D3SAuthorizationListener;
import app.auth.D3SListener;

/**
 * Web view that runs a 3-D Secure check on the card issuer's page (ACS): it posts the authentication
 * request (PaReq), the merchant data (MD) and the return address (TermUrl) to the page, and when the
 * page sends its answer back to the return address it reads the answer's MD and PaRes and reports them
 * instead of opening the return address.
 */
public class D3SView extends WebView {

    private static final String JS_NAME = "D3SHtmlReader";
    private static final String READ_SCRIPT = "window." + JS_NAME + ".read(document.documentElement.outerHTML);";
    private static final Pattern INPUT = Pattern.compile("<input[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern NAME = Pattern.compile("name\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);
    private static final Pattern VALUE = Pattern.compile("value\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private D3SListener authorizationListener;
    private D3SAuthorizationListener stepListener;
    private String postbackUrl;
    private boolean completed;
    private boolean debugMode;
    private boolean firstPageShown;

    public D3SView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public D3SView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new HtmlReader(), JS_NAME);
        setWebViewClient(new D3SClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (authorizationListener != null) {
                    authorizationListener.onProgress(newProgress);
                }
            }
        });
    }

    public D3SListener getAuthorizationListener() {
        return authorizationListener;
    }

    public void setAuthorizationListener(D3SListener listener) {
        this.authorizationListener = listener;
    }

    /** Listener of the step-by-step check (developer screen). */
    public void setAuthorizationListener(D3SAuthorizationListener listener) {
        this.stepListener = listener;
    }

    /** With debug mode the web view's content can be inspected from a desktop browser. */
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        WebView.setWebContentsDebuggingEnabled(debugMode);
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Opens the issuer's page with the check's data.
     *
     * @param acsUrl      the issuer's 3-D Secure page
     * @param md          merchant data, sent back unchanged with the answer
     * @param paReq       the authentication request
     * @param postbackUrl the return address the page sends its answer to
     */
    public void loadAuthorization(String acsUrl, String md, String paReq, String postbackUrl) {
        completed = false;
        firstPageShown = false;
        this.postbackUrl = postbackUrl;
        if (acsUrl == null || acsUrl.isEmpty()) {
            if (stepListener != null) {
                stepListener.onError();
            }
            if (authorizationListener != null) {
                authorizationListener.onFailure(WebViewClient.ERROR_BAD_URL, "No 3-D Secure page address", acsUrl);
            }
            return;
        }
        String body = "MD=" + encode(md) + "&PaReq=" + encode(paReq) + "&TermUrl=" + encode(postbackUrl);
        postUrl(acsUrl, body.getBytes());
    }

    /** Same as {@link #loadAuthorization}. */
    public void authorize(String acsUrl, String md, String paReq, String postbackUrl) {
        loadAuthorization(acsUrl, md, paReq, postbackUrl);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean isPostback(String url) {
        return postbackUrl != null && url != null && url.startsWith(postbackUrl);
    }

    /** Reports the answer once, on the main thread. */
    private void complete(final String md, final String paRes) {
        mainHandler.post(() -> {
            if (completed) {
                return;
            }
            completed = true;
            stopLoading();
            D3SResult result = new D3SResult(md, paRes);
            if (authorizationListener != null) {
                authorizationListener.onSuccess(result);
            }
            if (stepListener != null) {
                stepListener.onAuthorizationCompleted(result);
            }
        });
    }

    private void fail(int code, String description, String url) {
        if (completed) {
            return;
        }
        if (authorizationListener != null) {
            authorizationListener.onFailure(code, description, url);
        }
        if (stepListener != null) {
            stepListener.onLoadingError(code, description == null ? "" : description, url == null ? "" : url);
        }
    }

    /**
     * Finds the answer form the issuer's page sends to the return address: its MD and PaRes inputs.
     */
    private void readAnswer(String html) {
        if (html == null || completed) {
            return;
        }
        String md = null;
        String paRes = null;
        Matcher inputs = INPUT.matcher(html);
        while (inputs.find()) {
            String input = inputs.group();
            Matcher name = NAME.matcher(input);
            Matcher value = VALUE.matcher(input);
            if (!name.find()) {
                continue;
            }
            String fieldValue = value.find() ? value.group(1) : "";
            if ("MD".equalsIgnoreCase(name.group(1))) {
                md = fieldValue;
            } else if ("PaRes".equalsIgnoreCase(name.group(1))) {
                paRes = fieldValue;
            }
        }
        if (paRes != null && html.contains(postbackUrl == null ? "\u0000" : postbackUrl)) {
            complete(md, paRes);
        }
    }

    private final class HtmlReader {
        @JavascriptInterface
        public void read(String html) {
            readAnswer(html);
        }
    }

    private final class D3SClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return interceptPostback(request.getUrl().toString());
        }

        /**
         * A form posted to the return address starts loading it while the issuer's page with the form is
         * still the document, so the answer is read from that page before the load is stopped.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (interceptPostback(url)) {
                view.evaluateJavascript(READ_SCRIPT, null);
                view.stopLoading();
                return;
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (completed || isPostback(url)) {
                return;
            }
            if (!firstPageShown) {
                firstPageShown = true;
                if (stepListener != null) {
                    stepListener.onViewReady(D3SView.this);
                }
            }
            if (authorizationListener != null) {
                authorizationListener.onPageLoaded(D3SView.this);
            }
            view.evaluateJavascript(READ_SCRIPT, null);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                fail(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
            }
        }

        /**
         * An answer sent to the return address as a GET carries MD and PaRes in the query; a POST answer is
         * read from the page's form before it is sent.
         */
        private boolean interceptPostback(String url) {
            if (!isPostback(url)) {
                return false;
            }
            Uri uri = Uri.parse(url);
            String paRes = uri.getQueryParameter("PaRes");
            if (paRes != null) {
                complete(uri.getQueryParameter("MD"), paRes);
            }
            return true;
        }
    }
}
