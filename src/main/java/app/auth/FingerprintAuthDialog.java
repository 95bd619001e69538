/*
 * Abstract fragment that creates an AES key in the Android Keystore, which can be used only after
 * user authentication, and wraps a cipher over that key in a fingerprint CryptoObject. When the
 * activity is created, initFingerprint checks device support, creates the key, initializes the
 * cipher and, if autoStart is set, shows the dialog. The AuthListener starts listening only once
 * the dialog is shown, and it forwards fingerprint events back to the callback methods, which
 * update the dialog. Setup failures are collected in errorMessage, which startAuthentication
 * checks before it shows anything. The subclass supplies the key name and all dialog texts through
 * getDialogOptions.
 */
package app.auth;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.widget.Toast;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

@TargetApi(Build.VERSION_CODES.M)
public abstract class FingerprintAuthDialog extends BaseFragment2 implements FingerprintCallback {

  /**
   * Null means every setup step succeeded; createKey and initCipher set it through
   * setErrorMessage, and then isInitialized refuses to start authentication.
   */
  public String errorMessage = null;
  public FingerprintDialog dialog;
  public KeyStore keyStore;
  public Cipher cipher;
  public AuthListener authListener;
  public FingerprintManager fingerprintManager;
  public FingerprintManager.CryptoObject cryptoObject;

  public Locale locale;
  /**
   * When false, initFingerprint only prepares the key and cipher, and startAuthentication has to
   * be called separately.
   */
  public boolean autoStart = true;

  /**
   * Called again on each use; it provides the keystore alias shared by createKey and initCipher
   * and every text the dialog shows.
   */
  public abstract FingerprintConfig getDialogOptions();

  /**
   * Depends on createKey having assigned keyStore and generated the key. Returns true only if the
   * cipher was initialized for encryption with that key.
   */
  public final boolean initCipher() {
    try {
      cipher = Cipher.getInstance(
        KeyProperties.KEY_ALGORITHM_AES + "/"
          + KeyProperties.BLOCK_MODE_CBC + "/"
          + KeyProperties.ENCRYPTION_PADDING_PKCS7);
    } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
      setErrorMessage("Failed to get Cipher " + e.getMessage());
    }

    try {
      // The AndroidKeyStore provider must be loaded, here with a null parameter, before its
      // entries can be read.
      keyStore.load(null);
      SecretKey key = (SecretKey) keyStore.getKey(getDialogOptions().getKeyName(), null);
      cipher.init(Cipher.ENCRYPT_MODE, key);
      return true;
    } catch (KeyPermanentlyInvalidatedException e) {
      // The key is permanently invalidated; the cipher stays uninitialized
      return false;
    } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
      | NoSuchAlgorithmException | InvalidKeyException e) {
      // The error is recorded so that a later startAuthentication shows a toast instead of the
      // dialog.
      setErrorMessage("Failed to init Cipher " + e.getMessage());
      return false;
    }
  }

  public void cancelDialog() {
    if (dialog != null) {
      dialog.closeDialog();
    }
  }

  /**
   * Generates the key under the configured alias and assigns keyStore, which initCipher reads
   * afterwards.
   */
  public final void createKey() {
    try {
      keyStore = KeyStore.getInstance("AndroidKeyStore");
    } catch (Exception e) {
      e.printStackTrace();
    }

    KeyGenerator keyGenerator;
    try {
      keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
    } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
      setErrorMessage("Failed to get KeyGenerator instance " + e.getMessage());
      return;
    }

    try {
      keyStore.load(null);
      // The block mode and padding must match the transformation in initCipher, or cipher.init
      // rejects the key; because authentication is required, the cipher is usable only through an
      // authenticated CryptoObject.
      keyGenerator.init(new KeyGenParameterSpec.Builder(getDialogOptions().getKeyName(), KeyProperties.PURPOSE_ENCRYPT |
        KeyProperties.PURPOSE_DECRYPT)
        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
        .setUserAuthenticationRequired(true)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
        .build());
      keyGenerator.generateKey();
    } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | CertificateException
      | IOException e) {
      setErrorMessage(e.getMessage());
    }

  }

  /**
   * Lazily defaults to a locale built from the "ru" language tag unless locale was assigned first.
   */
  public Locale getLocale() {
    if (locale == null) {
      locale = new Locale("ru");
    }
    return locale;
  }

  public final void initFingerprint() {
    fingerprintManager = (FingerprintManager) getContext().getSystemService(Context.FINGERPRINT_SERVICE);
    // hasFingerprintSupport has already shown a toast, so setup stops with no key and no dialog.
    if (!hasFingerprintSupport()) {
      return;
    }
    // Set up the crypto object for later. The object will be authenticated by use
    // of the fingerprint.
    createKey();
    // An invalidated key returns false without setting errorMessage, so the dialog can still
    // appear, but authListener stays null and nothing listens.
    if (initCipher()) {
      cryptoObject = new FingerprintManager.CryptoObject(cipher);
      authListener = new AuthListener(getContext(), this);
    }
    if (autoStart) {
      startAuthentication();
    }
  }

  /**
   * The checks run in order (permission, secure keyguard, enrolled fingerprints), and only the
   * first failing one shows its toast.
   */
  public boolean hasFingerprintSupport() {
    if (!FingerprintUtils.hasPermission(getContext())) {
      Toast.makeText(getContext(), AppStrings.fingerprint_error_permission, Toast.LENGTH_LONG).show();
      return false;
    } else if (!FingerprintUtils.isKeyguardSecure(getContext())) {
      Toast.makeText(getContext(), AppStrings.fingerprint_touch_keyguard_security_need_to_enable, Toast.LENGTH_LONG).show();
      return false;
    } else if (!FingerprintUtils.hasEnrolledFingerprints(getContext())) {
      Toast.makeText(getContext(), AppStrings.fingerprint_none_fingerprints, Toast.LENGTH_LONG).show();
      return false;
    } else {
      return true;
    }
  }

  /**
   * Shows a generic toast rather than the stored message text.
   */
  public boolean isInitialized() {
    if (errorMessage != null) {
      Toast.makeText(getContext(), getString(AppStrings.fingerprint_error_init), Toast.LENGTH_LONG).show();
      return false;
    } else {
      return true;
    }
  }

  public final void setErrorMessage(String message) {
    errorMessage = message;
  }

  @Override
  public void showHint() {
    if (dialog != null) {
      dialog.showMessage(getDialogOptions().getHintText());
    }
  }

  /**
   * Re-checks support because it can be called on its own when autoStart is false; each call
   * replaces dialog with a new instance.
   */
  public void startAuthentication() {
    if (!hasFingerprintSupport() || !isInitialized()) {
      return;
    }
    dialog = new FingerprintDialog(getContext(), getDialogOptions().getTitle(), getDialogOptions().getDescription(),
      getDialogOptions().getCancelText(), getLocale()) {
      @Override
      public void onCancelled() {
        if (authListener != null) {
          authListener.stopListening();
        }
      }

      @Override
      public void onShown() {
        if (authListener != null) {
          // Listening starts only after the dialog is visible, using the CryptoObject built in
          // initFingerprint.
          authListener.startListening(fingerprintManager, cryptoObject);
        }
      }
    };
    dialog.showDialog();
  }

  @Override
  public void onHelp(int helpMsgId, CharSequence msg) {
    // The callbacks check dialog for null because it exists only after startAuthentication has
    // run.
    if (dialog != null) {
      dialog.showMessage(msg.toString());
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initFingerprint();
  }

  @Override
  public void onAuthError(int errMsgId, CharSequence errString) {
    if (dialog != null) {
      dialog.showMessage(errString.toString());
    }
  }

  @Override
  public void onAuthSucceeded(FingerprintManager.AuthenticationResult result) {
    if (dialog != null) {
      // The authentication result is not inspected; only the configured success text is shown.
      dialog.showSuccess(getDialogOptions().getSuccessText());
    }
  }
}
