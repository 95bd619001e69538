/*
 * Lets the user choose the saved acode type: index 0 for the standard acode, 1 smart code, 2
 * pattern lock, and 3 fingerprint, which is listed only when fingerprint hardware is detected and
 * a fingerprint is enrolled. onCreate fills typeIds, and onActivityCreated starts a two-step load.
 * In it, StoredTypeObserver puts the login type in selectedType, and then AdapterObserver builds
 * the list with the saved acode type checked. A tap goes through onTypeChosen and applyAcodeType
 * to one of three setup paths. currentType, selectedType and typeAdapter are shared by these
 * steps, and highlightType redraws the checked row when a setup ends or a TypeSelectedEvent
 * arrives.
 */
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
import io.reactivex.MaybeObserver;
import io.reactivex.schedulers.Schedulers;
import app.auth.AuthTypeRepository;
import app.auth.MessageDialog;
import androidx.biometric.BiometricManager;
import app.auth.AcodeDialogs;
import app.auth.ListItem;
import app.auth.FingerprintScanDialog;
import app.auth.AcodeCheckHandler;
import kotlin.Lazy;
import app.auth.ItemClickListener;
import app.auth.ConfirmationDialog;
import app.auth.AuthSettings;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import app.auth.CurrencyCashAdapter;
import app.auth.FingerprintUtils;
import org.greenrobot.eventbus.Subscribe;
import app.auth.TypeSelectedEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class ChangeAcodeTypeFragment extends BaseFragment {

    public static final String TAG = ChangeAcodeTypeFragment.class.getName();

    /**
     * Set by ChangeAcodeTypeFragment_ViewBinding; setupAdapter and highlightType both use it, so
     * the binding must be done before either runs.
     */
    @BindView(R.id.fcat_recycler)
    public RecyclerView acodeTypes;

    /**
     * Replaced by each setupAdapter call; isTypeSelectable reads its row 3 to see whether
     * fingerprint is already checked.
     */
    public CurrencyCashAdapter typeAdapter;
    /**
     * Label ids in row order, so a row's index is its type: 0 standard, 1 smart code, 2 pattern
     * lock, and 3 fingerprint when present.
     */
    public List<Integer> typeIds;
    /**
     * Last type picked in applyAcodeType. onActivityResult checks this row again when setup in
     * SetupFastAuthenticationActivity is cancelled.
     */
    public int currentType = 0;
    /**
     * Login type stored by StoredTypeObserver, left at 0 when that read is empty or fails;
     * isTypeHighlighted compares row indexes with it.
     */
    public int selectedType;
    /**
     * Koin resolves the repository on the first getValue() call rather than when the fragment is
     * built.
     */
    public Lazy<AuthTypeRepository> repository = KoinJavaComponent.inject(AuthTypeRepository.class);

    public static ChangeAcodeTypeFragment newInstance() {
        return new ChangeAcodeTypeFragment();
    }

    /**
     * Only the scan dialog's success callback saves acode type 3, checks row 3 and shows the
     * toast; promptAcodeSetup calls this only after the acode was checked and stored.
     */
    public final void showFingerprintSetup() {
        new FingerprintScanDialog(getActivity(), () -> {
            setFingerprintType();
            highlightType(3);
            Toast.makeText(getActivity(), R.string.fingerprint_acode_set_successful,
                    Toast.LENGTH_SHORT).show();
        }).showDialog();
    }

    /**
     * Type 0 never asks for confirmation; for other types, declining in ConfirmationDialog pops
     * the back stack without applying anything.
     */
    public final void onTypeChosen(int type) {
        if (type != 0 && AuthSettings.isConfirmationRequired()) {
            new ConfirmationDialog(getActivity(), () -> applyAcodeType(type), () -> {
                getFragmentManager().popBackStack();

            }).showDialog();
        } else {
            applyAcodeType(type);
        }
    }

    public final void applyAcodeType(int type) {
        // Set even for a type outside 0 to 3, which matches no case and starts nothing.
        currentType = type;
        switch (type) {
            case 0:
                setNoneType();
                break;
            case 1://smart
            case 2://graph
                // Both cases share one path, and the type is passed on to the setup activity.
                startAcodeSetup(type);
                break;
            case 3://finger
                promptAcodeSetup();
                break;
        }
    }

    /**
     * Second load step, called by StoredTypeObserver once selectedType is settled; the acode type
     * is read on a computation thread and handed to AdapterObserver on the main thread.
     */
    public final void loadSavedType() {
        repository.getValue()
                .getAcodeType()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdapterObserver());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showTitle();
        // Runs after onCreate, so typeIds is ready when the chain reaches buildItems.
        loadCurrentType();
    }

    /**
     * First load step: the login type goes to StoredTypeObserver, which calls loadSavedType
     * whether the read succeeds, is empty or fails.
     */
    public final void loadCurrentType() {
        repository.getValue()
                .getLoginType()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StoredTypeObserver());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // result of SetupFastAuthenticationActivity
        if (requestCode == 2165) {
            // Both branches run only for request code 2165, the code that startAcodeSetup launches
            // with; the clear starts on an io thread and nothing waits for it.
            if (resultCode != Activity.RESULT_CANCELED) {
                repository.getValue().clearAcode()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe();
            } else {
                // currentType holds the type just picked, e.g. 2 after tapping pattern lock, so
                // that row is checked again.
                highlightType(currentType);
            }
        }
    }

    /**
     * The parameter shadows the selectedType field, but isTypeHighlighted still reads the field.
     * Example with four entries, argument 2 and field 1: only row 2 is checked, the third flag is
     * false only at row 1, and the last flag is true only at rows 1 and 2.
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

    /**
     * Each call builds a new layout manager and adapter. A click acts only on an enabled
     * ChangeEditItem whose type passes isTypeSelectable.
     */
    public final void setupAdapter(int selectedItem) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        acodeTypes.setLayoutManager(layoutManager);

        typeAdapter = new CurrencyCashAdapter(getActivity(), buildItems(selectedItem), new ItemClickListener() {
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

    /**
     * The anonymous subclass's initializer appends the fingerprint label as a fourth entry only
     * when hardware is detected and a fingerprint is enrolled; otherwise there are three rows and
     * no row 3.
     */
    public final void buildTypeList() {

        typeIds = new ArrayList<Integer>(
                Arrays.asList(
                        R.string.settings_message_fast_acode_standart,
                        R.string.settings_message_fast_login_smart_code,
                        R.string.settings_message_fast_login_pattern_lock
                )
        ) {
            {
                if (FingerprintUtils.isHardwareDetected(getActivity()) && FingerprintUtils.hasEnrolledFingerprints(getActivity())) {
                    add(R.string.settings_message_fast_login_fingerprint);
                }
            }
        };
    }

    /**
     * The && short-circuit keeps getItem(3) from being called for any type but 3.
     */
    public final boolean isTypeSelectable(int typeId) {
        // fingerprint cannot be chosen again while it is already checked
        return !(
                typeId == 3 && ((ChangeEditItem)
                        typeAdapter.getItem(3)).isChecked()
        );
    }

    /**
     * Parsed as (a && b && c) || (x ? false : true), the result is false only when typeId equals
     * selectedType and selectedType is 1 or 2. Example: with selectedType 2, row 2 gets false and
     * rows 0, 1 and 3 get true; with selectedType 3, every row gets true.
     */
    public final boolean isTypeHighlighted(int typeId) {
        return typeId == selectedType && selectedType == 3 && !AuthSettings.isConfirmationRequired()
                || (typeId == selectedType && (selectedType == 1 || selectedType == 2) ? false : true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settingth_recycler,
                container, false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration is undone in onDestroy; buildTypeList then fills typeIds before
        // onActivityCreated starts the load that reads it.
        PriorMobileApp.getAppFromCompanion()
                .getDependencies()
                .register(this);

        buildTypeList();
    }

    /**
     * EventBus handler; it goes through highlightType, so an adapter must already be set.
     */
    @Subscribe
    public void updateRecycler(TypeSelectedEvent item) {
        highlightType(item.getType());
    }

    /**
     * canAuthenticate() == 0 is BiometricManager.BIOMETRIC_SUCCESS; otherwise only a message
     * asking to register a fingerprint appears. A correct acode is stored before the scan dialog
     * opens, and a cancelled input does nothing.
     */
    public final void promptAcodeSetup() {
        BiometricManager sm = BiometricManager.from(getBaseActivity());
        if (sm.canAuthenticate() == 0) {
            AcodeDialogs.showAcodeInputWithHint(getActivity(),
                    new AcodeCheckHandler(getBaseActivity(), false) {
                        @Override
                        public void onResult(boolean resultOk, String acode) {
                            if (resultOk) {
                                storeAcodeValue(acode);
                                ChangeAcodeTypeFragment.this.showFingerprintSetup();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, getString(R.string.acode_hint));
        } else {

            new MessageDialog(getActivity(), getString(R.string.fingerprint_ask_to_register_fingerprint)).showDialog();
        }
    }

    @Override
    public void onDestroy() {
        PriorMobileApp.getAppFromCompanion()
                .getDependencies()
                .unregister(this);
        super.onDestroy();
    }

    /**
     * The save runs on an io thread, and callers move on without waiting for it.
     */
    public final void storeAcodeValue(String acode) {
        repository.getValue()
                .saveAcode(acode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    public final void setFingerprintType() {
        repository.getValue().setAcodeType(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * andThen starts clearAcode only after type 0 is saved, and the back stack is popped only when
     * both complete; an error in either skips the pop.
     */
    public final void setNoneType() {
        repository.getValue().setAcodeType(0)
                .andThen(repository.getValue().clearAcode())
                .doOnComplete(() -> getBaseActivity().getSupportFragmentManager().popBackStack())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Shows the acode input without a hint; a correct acode launches the setup activity with code
     * 2165, the type and a last argument of 1, and a cancelled input does nothing.
     */
    public final void startAcodeSetup(int type) {
        AcodeDialogs.showAcodeInput(getActivity(),
                new AcodeCheckHandler(getBaseActivity(), false) {
                    @Override
                    public void onResult(boolean resultOk, String acode) {
                        if (resultOk) {
                            // The acode is stored before the setup activity starts. A
                            // non-cancelled result from that activity reaches onActivityResult,
                            // which clears the stored acode.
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

    /**
     * Stores the login type in selectedType on success; all three outcomes call loadSavedType, so
     * the list is still built after an empty or failed read.
     */
    public class StoredTypeObserver implements MaybeObserver<Integer> {
        private StoredTypeObserver() {
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onSuccess(Integer acodeType) {
            selectedType = acodeType;
            loadSavedType();
        }

        @Override
        public void onComplete() {
            loadSavedType();
        }

        @Override
        public void onError(Throwable e) {
            loadSavedType();
        }
    }

    /**
     * The saved acode type becomes the checked row; an empty or failed read checks row 0.
     */
    public class AdapterObserver implements MaybeObserver<Integer> {
        private AdapterObserver() {
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onSuccess(Integer type) {
            setupAdapter(type);
        }

        @Override
        public void onComplete() {
            setupAdapter(0);
        }

        @Override
        public void onError(Throwable e) {
            setupAdapter(0);
        }
    }

    /**
     * Checks the row whose index equals type, unchecks the rest and redraws the whole list. A type
     * with no row, such as 3 when fingerprint is not listed, leaves every row unchecked.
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
