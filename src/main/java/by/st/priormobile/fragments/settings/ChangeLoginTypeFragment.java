/*
 * Lets the user pick the login type: index 0 for the settings_message_without_pass entry, 1 smart
 * code, 2 pattern lock, and 3 fingerprint when hardware is detected and a fingerprint is enrolled.
 * onCreate fills typeIds and starts a two-step load. In it, SavedTypeObserver puts the acode type
 * in selectedType, and then CurrentTypeObserver builds the list with the saved login type checked.
 * A tap flows through onTypeClicked and applyLoginType to one of three setup paths. currentType,
 * selectedType and typeAdapter are shared across these steps, and highlightType redraws the
 * checked row when a setup ends or a TypeSelectedEvent arrives.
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
import by.welvanix.settings.FastSettingsHostActivity;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.items.settings.change_login_type.ChangeEditItem;

import app.auth.BaseFragment;
import io.reactivex.MaybeObserver;
import io.reactivex.schedulers.Schedulers;
import app.auth.ActivityUtils;
import app.auth.AuthTypeRepository;
import app.auth.MessageDialog;
import androidx.biometric.BiometricManager;
import app.auth.AcodeDialogs;
import app.auth.ListItem;
import app.auth.FingerprintScanDialog;
import app.auth.AcodeCheckHandler;
import kotlin.Lazy;
import app.auth.ConfirmationDialog;
import app.auth.AuthSettings;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import app.auth.CurrencyCashAdapter;
import app.auth.FingerprintUtils;
import app.auth.TypeSelectedEvent;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class ChangeLoginTypeFragment extends BaseFragment {

    public static final String TAG = ChangeLoginTypeFragment.class.getName();

    @BindView(R.id.fclt_login_types_view)
    public RecyclerView recyclerView;

    public CurrencyCashAdapter typeAdapter;
    /**
     * Label ids in row order, so a row's index is its type; the fingerprint label is fourth only
     * when present.
     */
    public List<Integer> typeIds;
    /**
     * Set by applyLoginType to the picked type; showFingerprintSetup and a cancelled setup
     * re-check this row.
     */
    public int currentType = 0;
    /**
     * Acode type stored by SavedTypeObserver, left at 0 when that read is empty or fails; only
     * isTypeHighlighted reads it.
     */
    public int selectedType;
    public Lazy<AuthTypeRepository> repository = KoinJavaComponent.inject(AuthTypeRepository.class);

    public static ChangeLoginTypeFragment newInstance() {
        return new ChangeLoginTypeFragment();
    }

    /**
     * Sets the fastSettingsMarker argument to true, which makes showTitle skip the toolbar title.
     */
    public static ChangeLoginTypeFragment newSettingsInstance() {
        ChangeLoginTypeFragment fragment = new ChangeLoginTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("fastSettingsMarker", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * currentType is 3 here, because applyLoginType set it before promptLoginSetup opened this
     * dialog, so row 3 gets checked.
     */
    public final void showFingerprintSetup() {
        new FingerprintScanDialog(getActivity(), () -> {
            setFingerprintType();
            highlightType(currentType);
            Toast.makeText(getActivity(), R.string.fingerprint_login_set_successful,
                    Toast.LENGTH_SHORT).show();
        }).showDialog();
    }

    /**
     * Type 0 never asks for confirmation; for others, declining in ConfirmationDialog pops the
     * back stack without applying anything.
     */
    public final void onTypeClicked(int type) {
        if (type != 0 && AuthSettings.isConfirmationRequired()) {
            new ConfirmationDialog(getActivity(), () -> applyLoginType(type), () -> {
                getFragmentManager().popBackStack();
            }).showDialog();
        } else {
            applyLoginType(type);
        }
    }

    public final void applyLoginType(int type) {
        // Set even for a type outside 0 to 3, which matches no case.
        currentType = type;
        switch (type) {
            case 0:
                setNoneType();
                break;
            case 1://smart
            case 2://graph
                startLoginSetup(type);
                break;
            case 3://finger
                promptLoginSetup();
                break;
        }
    }

    /**
     * First loading step, started from onCreate. It puts the acode type into selectedType, then
     * loadCurrentType builds the list.
     */
    public final void loadSavedType() {
        repository.getValue()
                .getAcodeType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SavedTypeObserver());
    }

    /**
     * Second load step, run after selectedType is settled; the login type read here becomes the
     * checked row.
     */
    public final void loadCurrentType() {
        repository.getValue()
                .getLoginType()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CurrentTypeObserver());
    }

    /**
     * Row i is checked when i equals selection. The third flag comes from isTypeHighlighted using
     * the selectedType field, and the last flag is true only for rows 1 and 2. The subheader here
     * is settings_fast_acode_subheader.
     */
    public final List<ListItem> buildItems(int selection) {
        List<ListItem> items = new ArrayList<>();
        for (int i = 0; i < typeIds.size(); i++) {
            ChangeEditItem item = new ChangeEditItem(typeIds.get(i),
                    i == selection,
                    isTypeHighlighted(i),
                    R.string.settings_fast_acode_subheader,
                    i!=3 && i!=0);
            items.add(item);
        }

        return items;
    }

    /**
     * Each call makes a new adapter. A tap acts only on an enabled ChangeEditItem whose type
     * passes isTypeSelectable, and recyclerView must already be bound when the load callback runs
     * this.
     */
    public final void setupAdapter(int selection) {
        typeAdapter = new CurrencyCashAdapter(getActivity(), buildItems(selection), item -> {
            if (item instanceof ChangeEditItem) {
                ChangeEditItem cItem = (ChangeEditItem) item;
                if (cItem.isEnabled()) {
                    int type = cItem.getTypeId();
                    if (isTypeSelectable(type)) {
                        onTypeClicked(type);
                    }
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(typeAdapter);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showTitle();
    }

    /**
     * With the marker true, no toolbar title is set, and back navigation is unblocked only when
     * the host is FastSettingsHostActivity; a missing or false marker sets the login title.
     */
    public final void showTitle() {
        if (getArguments() != null && getArguments().getBoolean("fastSettingsMarker", false)) {
            if (getActivity() instanceof FastSettingsHostActivity) {
                ((FastSettingsHostActivity) getActivity()).setBackNavigationBlocked(false);
            }
        } else {
            getBaseActivity().setToolbarTitle(R.string.settings_login_label, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // setup in SetupFastAuthenticationActivity was cancelled
        if (requestCode == 2165
                && resultCode == Activity.RESULT_CANCELED) {
            // A non-cancelled result is not handled on this screen.
            highlightType(currentType);
        }

    }

    /**
     * The initializer appends the fingerprint label only when hardware is detected and a
     * fingerprint is enrolled; otherwise three rows exist.
     */
    public final void buildTypeList() {

        typeIds = new ArrayList<Integer>(
                Arrays.asList(
                        R.string.settings_message_without_pass,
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
     * False only for typeId 3 while row 3 is checked, so tapping a checked fingerprint row does
     * nothing; the short-circuit skips getItem(3) for other types.
     */
    public final boolean isTypeSelectable(int typeId) {
        return !(typeId == 3 && ((ChangeEditItem) typeAdapter.getItem(3)).isChecked());
    }

    /**
     * The same expression as on the acode screen: false only when typeId equals selectedType and
     * selectedType is 1 or 2. Example: selectedType 1 makes only row 1 false.
     */
    public final boolean isTypeHighlighted(int typeId) {
        return typeId == selectedType && selectedType == 3 && !AuthSettings.isConfirmationRequired()
                || (typeId == selectedType && (selectedType == 1 || selectedType == 2) ? false : true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityUtils.prepare(getActivity());

        PriorMobileApp.getAppFromCompanion()
                .getDependencies()
                .register(this);

        buildTypeList();
        // This screen starts the loading chain here, not in onActivityCreated as
        // ChangeAcodeTypeFragment does.
        loadSavedType();
    }

    /**
     * canAuthenticate() == 0 is BIOMETRIC_SUCCESS. A correct acode then opens the scan dialog
     * without storing anything, and a cancelled input does nothing; otherwise a message asks to
     * register a fingerprint.
     */
    public final void promptLoginSetup() {
        BiometricManager sm = BiometricManager.from(getBaseActivity());
        if (sm.canAuthenticate() == 0) {
            AcodeDialogs.showAcodeInput(getActivity(),
                    new AcodeCheckHandler(getBaseActivity(), false) {
                        @Override
                        public void onResult(boolean resultOk, String acode) {
                            if (resultOk) {
                                showFingerprintSetup();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            new MessageDialog(getActivity(), getString(R.string.fingerprint_ask_to_register_fingerprint)).showDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_login_type,
                container, false);
    }

    /**
     * Writes login type 3 on an io thread; nothing waits for it or handles its errors.
     */
    public final void setFingerprintType() {
        repository.getValue()
                .setLoginType(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public void onDestroy() {
        PriorMobileApp.getAppFromCompanion()
                .getDependencies()
                .unregister(this);
        super.onDestroy();
    }

    /**
     * The back stack is popped only when saving type 0 completes; this screen clears no acode.
     */
    public final void setNoneType() {
        repository.getValue().setLoginType(0)
                .doOnComplete(() -> getBaseActivity().getSupportFragmentManager().popBackStack())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Nothing is stored before launch, and the last setup argument is 0; a cancelled acode input
     * does nothing.
     */
    public final void startLoginSetup(int type) {
        AcodeDialogs.showAcodeInput(getActivity(),
                new AcodeCheckHandler(getBaseActivity(), false) {
                    @Override
                    public void onResult(boolean resultOk, String acode) {
                        if (resultOk) {
                            // The request code must stay equal to the 2165 checked in
                            // onActivityResult.
                            SetupFastAuthenticationActivity.startForResult(ChangeLoginTypeFragment.this,
                                    2165,
                                    type, 0);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                }
        );
    }

    /**
     * Checks the row whose index equals type, unchecks the rest and redraws everything; a type
     * without a row leaves all rows unchecked.
     */
    public final void highlightType(int type) {
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            ((ChangeEditItem) ((CurrencyCashAdapter) recyclerView
                    .getAdapter())
                    .getItem(i))
                    .setChecked(i == type);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * EventBus handler that re-checks the row named by the event's type.
     */
    @Subscribe
    public void updateRecycler(TypeSelectedEvent item) {
        highlightType(item.getType());
    }

    /**
     * Stores the acode type on success, and calls loadCurrentType in every outcome, so the list is
     * built even after an empty or failed read.
     */
    public class SavedTypeObserver implements MaybeObserver<Integer> {
        private SavedTypeObserver() {
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onSuccess(Integer acodeType) {
            selectedType = acodeType;
            loadCurrentType();
        }

        @Override
        public void onError(Throwable e) {
            loadCurrentType();
        }

        @Override
        public void onComplete() {
            loadCurrentType();
        }
    }

    /**
     * The login type becomes the checked row; an empty or failed read checks row 0.
     */
    public class CurrentTypeObserver implements MaybeObserver<Integer> {
        private CurrentTypeObserver() {
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onSuccess(Integer type) {
            setupAdapter(type);
        }

        @Override
        public void onError(Throwable e) {
            setupAdapter(0);
        }

        @Override
        public void onComplete() {
            setupAdapter(0);
        }
    }
}
