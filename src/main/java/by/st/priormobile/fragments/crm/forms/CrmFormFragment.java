/*
 * Shows a CRM form whose source depends on the factory used: form data handed over directly, a
 * menu item with an optional card id or action code, or a deposit action with initialization
 * fields. Each load path fetches the CrmManager singleton and registers crmCallback before the
 * request, so every result comes back through that callback. The callback renders views into the
 * container, adds grid screens on top, and downloads documents after storage permission. On
 * refresh it posts a finish event and navigates back. While a session is open, back presses go to
 * the manager, and destroying the view resets the manager.
 */
package by.st.priormobile.fragments.crm.forms;

import org.parceler.Parcels;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.crm.CrmInitializationField;
import by.st.priormobile.beans.crm.forms.items.CrmFormItemBean;
import by.st.priormobile.beans.crm.forms.items.CrmGridBean;
import by.st.priormobile.events.CrmActionFinishEvent;
import by.st.priormobile.fragments.crm.forms.support.CrmActionType;

import app.auth.ActionCodeMapper;
import app.auth.BaseFragment;
import app.auth.ConfirmCallback;
import app.auth.ConfirmDialog;
import app.auth.CrmActionDispatcher;
import app.auth.CrmFormData;
import app.auth.CrmManager;
import app.auth.EncodedFile;
import app.auth.FileSaver;
import app.auth.FormDownloader;
import app.auth.FormViewCollection;
import app.auth.FragmentNavigator;
import app.auth.GeoObjectsListener;
import app.auth.Preconditions2;
import app.auth.PermissionUtils;
import app.auth.ProgressHelper;
import app.auth.ResultCallback;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.List;

public class CrmFormFragment extends BaseFragment implements GeoObjectsListener {

    public static final String TAG = CrmFormFragment.class.getSimpleName();
    /**
     * Optional explicit title; when it is present, buildTitle returns it unchanged and ignores the
     * item and the form data.
     */
    private static final String stringTitleArgKey = "bCrmTitle";

    /**
     * Unwrapped from the arguments in onCreate; null for fragments built from form data or for
     * deposits.
     */
    public CrmFormItemBean formItem;
    /**
     * Set only through setFormSource by the form-data factory; it is held on the instance, not in
     * the argument bundle.
     */
    public CrmFormData formSource;
    public CrmActionDispatcher eventBus;
    public CrmManager crmManager;
    /**
     * Written by showMessage and read by downloadDocument, which may run much later, once the
     * permission result arrives.
     */
    public String documentId;
    /**
     * Created only on the non-deposit path of onCreate, so it stays null for deposits; hence the
     * null checks where it is used.
     */
    public ProgressHelper progressHelper;
    /**
     * Set when the user confirms the permission dialog; onRequestPermissionsResult downloads only
     * while it is true, then clears it.
     */
    public boolean storagePermissionPending;
    /**
     * Read from the arguments in onCreate; null unless the fragment was built by createForDeposit.
     */
    public List<CrmInitializationField> initializationFields;
    private static final String ACTION_BUNDLE_KEY = "CrmActionBundleKey";
    private static final String DEPOSIT_ACTION_BUNDLE_KEY = "depositActionBundleKey";
    private static final String DEPOSIT_INITIALIZATION_FIELDS_BUNDLE_KEY = "depositInitializationFieldsBundleKey";
    private static final String NAVIGATE_FROM_DRAFT = "navigateFromDraft";

    @BindView(R.id.fcf_scroll_view)
    public ScrollView scrollView;
    @BindView(R.id.fcf_view_container)
    public LinearLayout llContainer;

    public final Handler handler = new Handler();
    /**
     * Listener every load method installs on the manager; status keeps the last outcome so
     * onRefresh can report it.
     */
    public final CrmManager.CrmCallback crmCallback = new CrmManager.CrmCallback() {
        public CrmActionFinishEvent.CrmActionStatus status;

        @Override
        public void onError(MBNetworkException exception) {
            status = CrmActionFinishEvent.CrmActionStatus.ERROR;
            showError(exception);
        }

        @Override
        public void setLoading(boolean show) {
            showProgress(show);
        }

        @Override
        public void onRefresh() {
            // status is still null here if neither onError nor showSession ran before completion.
            eventBus.post(new CrmActionFinishEvent(status));
            getHostActivity().navigateBack();
        }

        @Override
        public void showGrid(CrmGridBean grid) {
            // Reads the container id from the arguments. Deposit arguments do not include it, so
            // getInt returns 0 for them.
            // Added over the form: replacing it would destroy its views, which ends the form session.
            FragmentNavigator.add(getHostActivity().getSupportFragmentManager(), getArguments().getInt("bFragmentContainerId"), CrmGridFragment.newInstance(grid), CrmGridFragment.TAG);
        }

        @Override
        public void showMessage(String id) {
            // Stored before the permission check so the download can still find the id after an
            // asynchronous grant.
            documentId = id;
            if (PermissionUtils.hasStoragePermission(PriorMobileApp.getAppFromCompanion().getCurrentActivity())) {
                downloadDocument();
            } else {
                // Only the confirm callback requests the permission; the deny button gets a null
                // callback, so denying leaves no download pending.
                new ConfirmDialog(requireActivity(), requireActivity().getString(R.string.permissions_write_storage_file), new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        storagePermissionPending = true;
                        PermissionUtils.requestStoragePermission(PriorMobileApp.getAppFromCompanion().getCurrentActivity());
                    }
                }, requireActivity().getString(R.string.permissions_allow), null, requireActivity().getString(R.string.permissions_deny), requireActivity().getString(R.string.permissions_warning_title)).show();
            }
        }

        @Override
        public void showSession(FormViewCollection bundle, boolean error) {
            status = CrmActionFinishEvent.CrmActionStatus.SUCCESS;
            // The error flag is passed on so renderFormViews scrolls back to the top.
            renderFormViews(bundle.createViews(llContainer), error);
        }
    };

    public static CrmFormFragment createFromForm(int containerId, CrmFormData data) {

        // A null title makes buildTitle derive the title from the form's name and id.
        return createFromFormWithTitle(containerId, data, null);
    }

    public static CrmFormFragment createFromFormWithTitle(int containerId, CrmFormData data, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("bFragmentContainerId", containerId);
        bundle.putString(stringTitleArgKey, title);

        CrmFormFragment fragment = new CrmFormFragment();
        fragment.setFormSource(data);
        fragment.setArguments(bundle);

        return fragment;
    }

    public void setFormSource(CrmFormData data) {
        formSource = data;
    }

    public static CrmFormFragment createFromItem(int containerId, CrmFormItemBean item) {
        // An empty card id sends loadFromItem down the action-code route instead of
        // loadRemoteByString.
        return createFromItemWithCard(containerId, item, "");
    }

    public static CrmFormFragment createFromItemWithCard(int containerId, CrmFormItemBean item, String cardId) {
        Bundle bundle = new Bundle();
        bundle.putInt("bFragmentContainerId", containerId);
        bundle.putParcelable("bCrmMenuBean", Parcels.wrap(item));
        bundle.putString("bCrmCardId", cardId);

        CrmFormFragment fragment = new CrmFormFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    public static CrmFormFragment createWithAction(int containerId, CrmFormItemBean item, CrmActionType actionType, boolean navigateFromDraft) {
        // Both checks run before any argument is stored: a null action type, and an action the
        // mapper turns into a null code.
        Preconditions2.checkNotNull(actionType, "Action type must not be null");
        Bundle bundle = new Bundle();
        Integer actionCode = new ActionCodeMapper().toCode(actionType);
        Preconditions2.checkNotNull(actionCode, String.format("Action '%s' not supported", actionType));

        bundle.putInt("bFragmentContainerId", containerId);
        bundle.putParcelable("bCrmMenuBean", Parcels.wrap(item));
        bundle.putString("bCrmCardId", "");
        // Read back by loadFromItem, where 0 counts as "no action" and becomes 1.
        bundle.putInt(ACTION_BUNDLE_KEY, actionCode);
        bundle.putBoolean(NAVIGATE_FROM_DRAFT, navigateFromDraft);

        CrmFormFragment fragment = new CrmFormFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * No container id or title is stored; onCreate picks this path first whenever the deposit
     * action is non-null, skipping the toolbar title and progressHelper.
     */
    public static CrmFormFragment createForDeposit(String depositAction, ArrayList<CrmInitializationField> initializationFields) {
        Bundle bundle = new Bundle();
        bundle.putString(DEPOSIT_ACTION_BUNDLE_KEY, depositAction);
        bundle.putParcelableArrayList(DEPOSIT_INITIALIZATION_FIELDS_BUNDLE_KEY, initializationFields);

        CrmFormFragment fragment = new CrmFormFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Precedence: explicit title argument, then the menu item, then the form data. Example: name
     * "Loan", id "42" gives "Loan - 42"; an empty id gives just "Loan"; no arguments gives "".
     */
    public final String buildTitle() {

        String title = "";

        if (getArguments() != null) {
            if (getArguments().getString(stringTitleArgKey) != null) {
                return getArguments().getString(stringTitleArgKey);
            }

            String id = "";
            String name = "";

            if (formItem != null) {
                name = formItem.getFormName();
                id = formItem.getFormId();
            } else if (formSource != null) {
                name = formSource.getFormName();
                id = formSource.getFormId();
            }
            if (!id.isEmpty()) {
                title = String.format("%s - %s", name, id);
            } else {
                title = name;
            }
        }
        return title;
    }

    public final void updateToolbarTitle() {
        getToolbarHost().setToolbarTitle(buildTitle(), Boolean.TRUE);
    }

    public final void loadFromForm() {
        // The listener is set before the request so that callbacks fired by reloadPage reach this
        // fragment.
        crmManager = CrmManager.getInstance();
        crmManager.setListener(crmCallback);
        crmManager.reloadPage(requireContext(), formSource);
    }

    public final void loadFromDeposit(String depositAction) {
        crmManager = CrmManager.getInstance();
        crmManager.setListener(crmCallback);
        crmManager.loadRemoteWithFields(requireContext(), depositAction, initializationFields);
    }

    public final void loadFromItem() {
        crmManager = CrmManager.getInstance();
        crmManager.setListener(crmCallback);
        // The card id is "" for both item factories without a card, so this branch covers the
        // plain and action-code cases.
        if (getArguments().getString("bCrmCardId").isEmpty()) {
            int actionCode = getArguments().getInt(ACTION_BUNDLE_KEY);

            // No action code in the arguments falls back to action 1
            if (actionCode == 0) {
                actionCode = 1;
            }

            // A null proposal id is sent as an empty string.
            String proposalId = formItem.getProposalId() == null ? "" : formItem.getProposalId();
            crmManager.loadRemote(requireContext(), formItem.getFormId(), actionCode, proposalId);
        } else {
            crmManager.loadRemoteByString(requireContext(), formItem.getFormId(), getArguments().getString("bCrmCardId"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventBus = PriorMobileApp.getAppFromCompanion().getDependencies();
        // Read before branching, so it is already set when loadFromDeposit uses it.
        initializationFields = getArguments().getParcelableArrayList(DEPOSIT_INITIALIZATION_FIELDS_BUNDLE_KEY);
        String depositAction = getArguments().getString(DEPOSIT_ACTION_BUNDLE_KEY);
        if (depositAction != null) {
            loadFromDeposit(depositAction);
        } else {
            formItem = (CrmFormItemBean) Parcels.unwrap(getArguments().getParcelable("bCrmMenuBean"));
            updateToolbarTitle();
            boolean navigatedFromDraft = (getArguments() != null) && getArguments().getBoolean(NAVIGATE_FROM_DRAFT, false);
            // Digits in the title are masked before the title reaches the progress helper, e.g.
            // "Loan - 42" becomes "Loan - xx".
            progressHelper = new ProgressHelper(maskDigits(buildTitle()), navigatedFromDraft);

            if (formItem != null) {
                loadFromItem();
            } else if (formSource != null) {
                // The form is at hand and is shown at once, so it waits for this fragment's views.
                handler.post(this::loadFromForm);
            }
        }
    }

    public final void downloadDocument() {
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (session != null) {
            // Goes through the manager's current listener, normally crmCallback, which toggles
            // this fragment's progress indicator.
            CrmManager.getInstance().getListener().setLoading(true);
            // With no active session nothing happens at all: no progress and no error is shown.
            FormDownloader.download(requireContext(), session.getUserId(), documentId, new ResultCallback<EncodedFile>() {
                @Override
                public void onSuccess(EncodedFile encodedFile) {
                    saveDocumentFile(encodedFile);
                    CrmManager.getInstance().getListener().setLoading(false);
                }

                @Override
                public void onError(MBNetworkException exception) {
                    CrmManager.getInstance().getListener().onError(exception);
                    CrmManager.getInstance().getListener().setLoading(false);
                }
            });
        }
    }

    public final void saveDocumentFile(EncodedFile file) {
        // Runs of whitespace in the name become single underscores ("Form 1 .pdf" becomes
        // "Form_1_.pdf"); newlines are removed from the data before the Base64 decode.
        FileSaver.save(PriorMobileApp.getAppFromCompanion().getCurrentActivity(), requireContext().getString(R.string.app_public_directory),
                file.getName().replaceAll("\\s+", "_"), Base64.decode(file.getData()
                        .replace("\n", ""), Base64.NO_WRAP));
    }

    public final String maskDigits(String str) {
        // Replaces every single digit, not digit runs, so "2024" becomes "xxxx".
        return str.replaceAll("[0-9]", "x");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_crm_form, container, false);
    }

    public final void renderFormViews(List<View> views, boolean error) {
        // Hiding and then showing again restarts the helper on every render, even when it was
        // already visible.
        if (progressHelper != null) {
            if (progressHelper.isShowing()) {
                progressHelper.hide();
            }
            progressHelper.show();
        }
        // Clearing first makes each session replace the previous page instead of appending to it.
        llContainer.removeAllViews();
        for (View view : views) {
            llContainer.addView(view);
        }
        if (error) {
            // Posted so the scroll runs after the newly added views have been laid out.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, 0);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the singleton and dropping the reference makes onBackPressed fall through to
        // the default behaviour.
        CrmManager.getInstance().reset();
        crmManager = null;
        if (progressHelper != null && progressHelper.isShowing()) {
            progressHelper.hide();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The download runs only for the storage request code, a non-empty result whose first
        // entry is a grant, and a request that this fragment started.
        if ((requestCode == PermissionUtils.REQUEST_STORAGE) && (grantResults.length > 0) && (grantResults[0] ==
                PackageManager.PERMISSION_GRANTED) && storagePermissionPending) {
            downloadDocument();
            storagePermissionPending = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // A pending CRM action is cancelled instead of leaving the screen
    @Override
    public boolean onBackPressed() {
        if (crmManager != null && crmManager.hasSession()) {
            crmManager.loadPageType(requireContext(), 5);
            // Returning true keeps the host from also handling the back press.
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void showProgress(boolean show) {
        setProgressVisible(show);
    }
}
