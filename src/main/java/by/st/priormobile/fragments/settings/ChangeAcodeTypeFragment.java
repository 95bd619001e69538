package by.st.priormobile.fragments.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.welvanix.authentication.fast.setup.SetupFastAuthenticationActivity;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.items.settings.change_login_type.ChangeEditItem;

import app.auth.BaseFragment;
import app.auth.ac2;
import app.auth.aj2;
import app.auth.AuthTypeRepository;
import app.auth.MessageDialog;
import app.auth.e4;
import app.auth.AcodeDialogs;
import app.auth.ListItem;
import app.auth.FingerprintScanDialog;
import app.auth.AcodeCheckHandler;
import app.auth.gj2;
import app.auth.ItemClickListener;
import app.auth.ConfirmationDialog;
import app.auth.AuthSettings;
import app.auth.qc2;
import app.auth.tc2;
import app.auth.CurrencyCashAdapter;
import app.auth.FingerprintUtils;
import app.auth.w22;
import app.auth.TypeSelectedEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.koin.java.KoinJavaComponent;

/**
 * Settings screen for the acode type. A row's index is also its type code: 0 standard, 1 smart
 * code, 2 pattern, 3 fingerprint. The fingerprint row exists only when the device has the hardware
 * and an enrolled fingerprint.
 */
public class ChangeAcodeTypeFragment extends BaseFragment {

    public static final String TAG = ChangeAcodeTypeFragment.class.getName();

    @BindView(R.id.fcat_recycler)
    public RecyclerView acodeTypes;

    public CurrencyCashAdapter typeAdapter;
    public List<Integer> typeIds;
    /**
     * Last type picked in applyAcodeType. T0 checks this row again when setup in
     * SetupFastAuthenticationActivity is cancelled.
     */
    public int currentType = 0;
    /**
     * Holds the stored login type, not the acode type, because StoredTypeObserver sets it.
     * isTypeHighlighted compares every row against it.
     */
    public int selectedType;
    public gj2<AuthTypeRepository> repository = KoinJavaComponent.c(AuthTypeRepository.class);

    public static ChangeAcodeTypeFragment newInstance() {
        return new ChangeAcodeTypeFragment();
    }

    public final void showFingerprintSetup() {
        new FingerprintScanDialog(U(), () -> {
            setFingerprintType();
            // The fingerprint row always sits at index 3, so the index is fixed here rather than
            // read from currentType.
            highlightType(3);
            Toast.makeText(U(), R.string.fingerprint_acode_set_successful,
                    Toast.LENGTH_SHORT).show();
        }).showDialog();
    }

    public final void onTypeChosen(int type) {
        // Type 0 never asks for confirmation. Other types ask only when AuthSettings requires it.
        if (type != 0 && AuthSettings.isConfirmationRequired()) {
            new ConfirmationDialog(U(), () -> applyAcodeType(type), () -> {
                h0().T0();

            }).showDialog();
        } else {
            applyAcodeType(type);
        }
    }

    public final void applyAcodeType(int type) {
        currentType = type;
        switch (type) {
            case 0:
                setNoneType();
                break;
            case 1://smart
            case 2://graph
                startAcodeSetup(type);
                break;
            case 3://finger
                promptAcodeSetup();
                break;
        }
    }

    /**
     * Second loading step. It reads the acode type and builds the list with that row checked.
     */
    public final void loadSavedType() {
        repository.getValue()
                .getAcodeType()
                .q(aj2.a())
                .j(qc2.a())
                .b(new AdapterObserver());
    }

    @Override
    public void S0(Bundle savedInstanceState) {
        super.S0(savedInstanceState);
        showTitle();
        // The login type must be read before the adapter is built, because buildItems reads
        // selectedType. StoredTypeObserver then continues with loadSavedType.
        loadCurrentType();
    }

    public final void loadCurrentType() {
        repository.getValue()
                .getLoginType()
                .q(aj2.a())
                .j(qc2.a())
                .b(new StoredTypeObserver());
    }

    @Override
    public void T0(int requestCode, int resultCode, Intent data) {
        super.T0(requestCode, resultCode, data);

        // result of SetupFastAuthenticationActivity
        if (requestCode == 2165) {
            // Any result other than a cancel clears the stored acode. A cancel only restores the
            // check mark on currentType.
            if (resultCode != Activity.RESULT_CANCELED) {
                repository.getValue().clearAcode()
                        .n(aj2.b())
                        .h(qc2.a())
                        .j();
            } else {
                highlightType(currentType);
            }
        }
    }

    /**
     * selectedType must already be set. Rows 1 and 2 get true as the last argument; rows 0 and 3
     * get false.
     */
    public final List<ListItem> buildItems(int selectedType) {
        List<ListItem> items = new ArrayList<>();
        for (int i = 0; i < typeIds.size(); i++) {
            ChangeEditItem item = new ChangeEditItem(
                    typeIds.get(i),
                    i == selectedType,
                    isTypeHighlighted(i),
                    R.string.settings_fast_login_subheader,
                    i != 3 && i != 0
            );
            items.add(item);
        }

        return items;
    }

    public final void setupAdapter(int selectedItem) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(U());
        acodeTypes.setLayoutManager(layoutManager);

        typeAdapter = new CurrencyCashAdapter(U(), buildItems(selectedItem), new ItemClickListener() {
            @Override
            public void onItemClick(ListItem item) {
                if (item instanceof ChangeEditItem) {
                    ChangeEditItem changeEditItem = (ChangeEditItem) item;
                    if (changeEditItem.isEnabled()) {
                        int type = changeEditItem.getTypeId();
                        if (isTypeSelectable(type)) {
                            onTypeChosen(type);
                        }
                    }

                }
            }
        });


        acodeTypes.setAdapter(typeAdapter);
    }

    public final void showTitle() {
        getBaseActivity().setToolbarTitle(R.string.settings_acode_title, true);
    }

    public final void buildTypeList() {

        // The order of entries fixes the type codes, so new entries can only go at the end. The
        // instance initialiser appends fingerprint as index 3.
        typeIds = new ArrayList<Integer>(
                Arrays.asList(
                        R.string.settings_message_fast_acode_standart,
                        R.string.settings_message_fast_login_smart_code,
                        R.string.settings_message_fast_login_pattern_lock
                )
        ) {
            {
                if (FingerprintUtils.isHardwareDetected(U()) && FingerprintUtils.hasEnrolledFingerprints(U())) {
                    add(R.string.settings_message_fast_login_fingerprint);
                }
            }
        };
    }

    /**
     * Because of the short-circuit, getItem(3) is reached only for type 3, which exists only when
     * the fingerprint row was added.
     */
    public final boolean isTypeSelectable(int typeId) {
        // fingerprint cannot be chosen again while it is already checked
        return !(
                typeId == 3 && ((ChangeEditItem)
                        typeAdapter.getItem(3)).isChecked()
        );
    }

    /**
     * Net effect: false only for the row equal to selectedType when that is 1 or 2, true for every
     * other row. With selectedType 2, rows 0, 1 and 3 give true and row 2 gives false.
     */
    public final boolean isTypeHighlighted(int typeId) {
        return typeId == selectedType && selectedType == 3 && !AuthSettings.isConfirmationRequired()
                || (typeId == selectedType && (selectedType == 1 || selectedType == 2) ? false : true);
    }

    @Override
    public View c1(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settingth_recycler,
                container, false);
    }


    @Override
    public void Y0(Bundle savedInstanceState) {
        super.Y0(savedInstanceState);

        PriorMobileApp.getAppFromCompanion()
                .getDependencies()
                .j(this);

        buildTypeList();
    }

    @w22
    public void updateRecycler(TypeSelectedEvent item) {
        highlightType(item.getType());
    }

    public final void promptAcodeSetup() {
        e4 sm = e4.b(getBaseActivity());
        if (sm.a() == 0) {
            AcodeDialogs.showAcodeInputWithHint(U(),
                    new AcodeCheckHandler(getBaseActivity(), false) {
                        @Override
                        public void onResult(boolean resultOk, String acode) {
                            // The acode is saved as soon as it passes the check. The type switches
                            // to fingerprint only after a successful scan in showFingerprintSetup.
                            if (resultOk) {
                                storeAcodeValue(acode);
                                ChangeAcodeTypeFragment.this.showFingerprintSetup();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, w0(R.string.acode_hint));
        } else {

            new MessageDialog(U(), w0(R.string.fingerprint_ask_to_register_fingerprint)).showDialog();
        }
    }

    @Override
    public void d1() {
        PriorMobileApp.getAppFromCompanion()
                .getDependencies()
                .l(this);
        super.d1();
    }

    public final void storeAcodeValue(String acode) {
        repository.getValue()
                .saveAcode(acode)
                .n(aj2.b())
                .h(qc2.a())
                .j();
    }

    public final void setFingerprintType() {
        repository.getValue().setAcodeType(3)
                .n(aj2.b())
                .h(qc2.a())
                .j();
    }

    /**
     * Choosing type 0 also clears the stored acode.
     */
    public final void setNoneType() {
        repository.getValue().setAcodeType(0)
                .c(repository.getValue().clearAcode())
                .e(() -> getBaseActivity().v().T0())
                .n(aj2.b())
                .h(qc2.a())
                .j();
    }

    public final void startAcodeSetup(int type) {
        AcodeDialogs.showAcodeInput(U(),
                new AcodeCheckHandler(getBaseActivity(), false) {
                    @Override
                    public void onResult(boolean resultOk, String acode) {
                        if (resultOk) {
                            // The acode is stored before the setup activity starts. A
                            // non-cancelled result from that activity reaches T0, which clears the
                            // stored acode.
                            storeAcodeValue(acode);
                            SetupFastAuthenticationActivity.startForResult(ChangeAcodeTypeFragment.this,
                                    2165,
                                    type, 1);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }
        );
    }

    public class StoredTypeObserver implements ac2<Integer> {
        private StoredTypeObserver() {
        }

        @Override
        public void onSubscribe(tc2 d) {
        }

        @Override
        public void onSuccess(Integer acodeType) {
            // The login type, not the acode type, goes into selectedType here.
            selectedType = acodeType;
            loadSavedType();
        }

        @Override
        public void onComplete() {
            // An empty login-type read still moves on to the acode read, leaving selectedType at
            // its default 0.
            loadSavedType();
        }

        @Override
        public void onError(Throwable e) {
            // A failed login-type read also moves on, so the list is still built.
            loadSavedType();
        }
    }

    public class AdapterObserver implements ac2<Integer> {
        private AdapterObserver() {
        }

        @Override
        public void onSubscribe(tc2 d) {
        }

        @Override
        public void onSuccess(Integer type) {
            setupAdapter(type);
        }

        @Override
        public void onComplete() {
            // With no stored acode type, row 0 is checked.
            setupAdapter(0);
        }

        @Override
        public void onError(Throwable e) {
            // A read error also falls back to checking row 0.
            setupAdapter(0);
        }
    }

    /**
     * Needs the adapter set by setupAdapter; before that, getAdapter() returns null. A type
     * outside the row range leaves every row unchecked, e.g. 3 on a three-row list.
     */
    public final void highlightType(int type) {
        for (int i = 0; i < acodeTypes.getAdapter().getItemCount(); i++) {
            ((ChangeEditItem) ((CurrencyCashAdapter) acodeTypes
                    .getAdapter())
                    .getItem(i))
                    .setChecked(i == type);
        }
        acodeTypes.getAdapter().notifyDataSetChanged();
    }


}
