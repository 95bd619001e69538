package by.st.priormobile.activities.payments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.parceler.Parcels;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.R;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceInfo;
import by.st.priormobile.fragments.payments.new_payment.PaymentServiceInfoFragment;
import by.st.priormobile.fragments.payments.new_payment.PaymentServiceListFragment;

import app.auth.BaseActivity2;
import app.auth.DialogBuilder;

/**
 * Host of the service-catalogue payment: catalogue branches, service data, confirmation, result and receipt.
 */
public class PaymentActivity extends BaseActivity2 {

    private static final String EXTRA_SERVICE = "paymentServiceExtraKey";
    private static final String EXTRA_SERVICE_INFO = "paymentServiceInfoExtraKey";
    private static final String EXTRA_CARD_ID = "paymentCardIdExtraKey";
    private static final int REQUEST_PICK_CONTACT = 1001;
    private static final int REQUEST_CONTACTS_PERMISSION = 1002;

    /**
     * Receives the phone number chosen in the contact picker.
     */
    public interface ContactNumberCallback {
        void onNumberPicked(String number);
    }

    private BSService service;
    private View shadow;
    private ContactNumberCallback contactCallback;

    /**
     * Opens the payment of the given service; a catalogue branch opens as a list of its services.
     * A null card id leaves the card choice to the payment screen.
     */
    public static Intent createIntent(Context context, BSService service, String cardId) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra(EXTRA_SERVICE, Parcels.wrap(service));
        intent.putExtra(EXTRA_CARD_ID, cardId);
        return intent;
    }

    /** Same as {@link #createIntent}, for a service picked in the new payment catalogue. */
    public static Intent createNewPaymentIntent(Context context, BSService service, String cardId) {
        return createIntent(context, service, cardId);
    }

    /**
     * Opens the payment with service info already loaded (a recognised QR code), paid from the card.
     */
    public static Intent createServiceInfoIntent(Context context, String cardId, BSService service, BSServiceInfo serviceInfo) {
        Intent intent = createIntent(context, service, cardId);
        intent.putExtra(EXTRA_SERVICE_INFO, Parcels.wrap(serviceInfo));
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // The toolbar is taken before the titles below are set, so they show on it.
        setToolbar(findViewById(R.id.toolbar));
        shadow = findViewById(R.id.payment_toolbar_shadow);

        service = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_SERVICE));
        if (service == null) {
            finish();
            return;
        }
        resetTitle();
        // After recreation the fragment manager restores the screens itself.
        if (savedInstanceState == null) {
            String cardId = getIntent().getStringExtra(EXTRA_CARD_ID);
            BSServiceInfo serviceInfo = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_SERVICE_INFO));
            Fragment first;
            if (serviceInfo == null && service.getTree()) {
                first = PaymentServiceListFragment.newInstance(service, cardId);
            } else if (serviceInfo != null) {
                // type 4: the service info passed in (a recognised QR code's, with its sum) is shown as is
                first = PaymentServiceInfoFragment.newInstanceWithPaymentType(cardId, service, serviceInfo, new Bundle(), 4);
            } else {
                first = PaymentServiceInfoFragment.newInstance(cardId, service, serviceInfo, new Bundle());
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(getContentFrameId(), first)
                    .commit();
        }
    }

    /** The toolbar shows the up arrow; it goes back a screen. */
    @Override
    public boolean isHomeEnabled() {
        return true;
    }

    @Override
    public int getContentFrameId() {
        return R.id.payment_content_frame;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Shows the fragment over the current one (back returns to it); the name titles the screen and
     * names the back stack entry, so {@link #resetTitle()} can restore it.
     */
    public void showFragment(Fragment fragment, String name) {
        getSupportFragmentManager().beginTransaction()
                .replace(getContentFrameId(), fragment)
                .addToBackStack(name)
                .commit();
        setTitleText(name);
    }

    /** Replaces the current screen without keeping it on the back stack. */
    public void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(getContentFrameId(), fragment)
                .commit();
    }

    public void setTitleRes(int titleRes) {
        setToolbarTitle(titleRes, true);
    }

    public void setTitleText(String title) {
        setToolbarTitle(title, true);
    }

    /**
     * Restores the title of the current back stack entry, or the started service's name at the root.
     */
    public void resetTitle() {
        FragmentManager manager = getSupportFragmentManager();
        int count = manager.getBackStackEntryCount();
        String title = count > 0 ? manager.getBackStackEntryAt(count - 1).getName() : null;
        setTitleText(TextUtils.isEmpty(title) ? service.getName() : title);
    }

    public void setShadowVisible(boolean visible) {
        if (shadow != null) {
            shadow.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the request error. Retry re-creates the current screen's view so it loads again; closing
     * the dialog otherwise leaves the payment.
     */
    public void showErrorWithRetry(MBNetworkException ex, String title) {
        if (!isAttached()) return;
        setTitleText(title);
        DialogBuilder builder = new DialogBuilder(this);
        builder.setMessageText(ex.getMessage());
        builder.setPositiveButton(R.string.payment_button_retry, () -> {
            Fragment current = getSupportFragmentManager().findFragmentById(getContentFrameId());
            if (current != null) {
                getSupportFragmentManager().beginTransaction().detach(current).commit();
                getSupportFragmentManager().beginTransaction().attach(current).commit();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setOnCancelListener(d -> finish());
        dialog.show();
    }

    /** Opens the phone contact picker; the chosen number goes to the callback. */
    public void startContactPick(ContactNumberCallback callback) {
        contactCallback = callback;
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(intent, REQUEST_PICK_CONTACT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_CONTACT && resultCode == Activity.RESULT_OK && data != null) {
            readContactNumber(data.getData());
        }
    }

    /**
     * Reads the picked phone number, keeps its digits and passes on the last 9 (the local number).
     */
    private void readContactNumber(Uri contactUri) {
        if (contactUri == null) return;
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(contactUri, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String number = cursor.getString(0).replaceAll("\\D+", "");
                if (number.length() > 9) {
                    number = number.substring(number.length() - 9);
                }
                if (contactCallback != null) {
                    contactCallback.onNumberPicked(number);
                }
            }
        } catch (SecurityException e) {
            // The contact read was refused: contacts permission is asked for if it is still missing.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS_PERMISSION);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
