/*
 * Shows the payment form for one payment service and sends the payment. The static factories pack
 * the card id, service, optional service info, optional free-payment bean, flags and transfer
 * target into the arguments, and onActivityCreated reads them back. If the session has products,
 * the fragment either re-requests the given service info or fetches service details, chosen by
 * service kind. applyServiceInfo then builds the card chooser, the optional transfer-target
 * selector and the form fields. The Done button validates, then either opens a fresh instance for
 * a further step or sends a simple or full payment. Callbacks keep rewriting the shared fields
 * cardId, serviceInfo, simplePayment, freePayment, fieldsForm and transferTarget, so later steps
 * read whatever the last response or user choice left there.
 */
package by.st.priormobile.fragments.payments.fast;

import org.parceler.Parcels;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import by.welvanix.analytics.AnalyticsUISources;
import by.welvanix.products.AddCardAction;
import by.welvanix.products.VisibilitySettingsAction;
import by.st.mbank_utils.beans.Iso;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.MainAuthZoneActivity;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.beans.Receipt;
import by.st.priormobile.beans.WebOplata;
import by.st.priormobile.beans.payment.BSParameter;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceInfo;
import by.st.priormobile.beans.payment.free.FreePaymentBean;
import by.st.priormobile.beans.transfers.TransferTargetBean;
import by.st.priormobile.fragments.payments.PaymentResultFragment;
import by.st.priormobile.fragments.transfer.ReceiptFragment;
import by.st.priormobile.views.ProductChoosePaymentView;

import com.rengwuxian.materialedittext.MaterialEditText;

import app.auth.BaseFragment;
import app.auth.TransferStarter;
import app.auth.ProductCacheUtils;
import app.auth.GeoObjectsListener;
import app.auth.ListItem;
import app.auth.ServiceDetails;
import app.auth.ItemClickListener;
import app.auth.FragmentNavigator;
import app.auth.AmountFormatter;
import app.auth.ConfirmationDialog;
import app.auth.FreePaymentLoader;
import app.auth.ServiceInfoMapper;
import app.auth.DrawableResolver;
import app.auth.ResultCallback;
import app.auth.ServiceFormBuilder;
import app.auth.ValueFilter;
import app.auth.AttributeColorResolver;
import app.auth.TargetSelectedEvent;
import app.auth.BaseActivity;
import app.auth.PaymentResponse;
import app.auth.ActionListDialog;
import app.auth.BaseActivity2;
import app.auth.CardTypeChecker;
import app.auth.CardListFilter;
import app.auth.CurrencyRateApi;
import app.auth.PaymentRequests;
import app.auth.ConfirmCallback;
import app.auth.ConfirmDialog;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankCard;

public class FastPaymentFragment extends BaseFragment implements GeoObjectsListener {

	/**
	 * Used as the fragment-manager tag when the transfer-target dialog is shown.
	 */
	public static final String TAG = FastPaymentFragment.class.getSimpleName();

	@BindView(R.id.fpsi_content)
	public ViewGroup contentView;

	@BindView(R.id.fpsi_empty_screen)
	public View emptyScreen;

	@BindView(R.id.fpsi_Done)
	public Button btnDone;

	@BindView(R.id.fpsi_card_container)
	public LinearLayout cardContainer;

	@BindView(R.id.fpsi_FieldsContainer)
	public LinearLayout fieldsContainer;

	/**
	 * The form view returned by fieldsForm; it is passed back into validateFormWithCard when Done
	 * is clicked.
	 */
	public View formView;

	/**
	 * Comes from the arguments, or is replaced by the loader for kind 2; when non-null,
	 * applyServiceInfo folds every parameter into paramValue.
	 */
	public FreePaymentBean freePayment;

	/**
	 * Accumulates across parameters through organizeParamValueForFreePayment; it starts at 0 and
	 * is not reset between calls of applyServiceInfo.
	 */
	public int paramValue;

	public BSService service;

	public BSServiceInfo serviceInfo;

	/**
	 * Starts as the argument card id and is replaced by the subtitle of the product picked in the
	 * card chooser; payment, result parsing and cache invalidation all use the current value.
	 */
	public String cardId;

	/**
	 * Set in initCards once requests start; while true, pressing back first tries to cancel the
	 * self transfer.
	 */
	public boolean selfTransferPending = false;

	/**
	 * Decides between paySimple and pay in sendPayment; the service-details responses overwrite
	 * it.
	 */
	public boolean simplePayment = false;
	/**
	 * Null until applyServiceInfo builds it; the card chooser and the Done handler both work
	 * through it.
	 */
	public ServiceFormBuilder fieldsForm;
	/**
	 * Read from the bundle with a false default, so an absent key means not approved.
	 */
	public Boolean approved;
	/**
	 * Only assigned when addTargetSelector inflates the target row; validateTargetSelection skips
	 * its check while this is null.
	 */
	public MaterialEditText targetEditText;
	/**
	 * The first entry only supplies the dialog title; the selectable targets are the entries after
	 * it.
	 */
	public List<TransferTargetBean> transferTargets = PriorMobileApp.getAppFromCompanion().getTransferTargets();;
	public ActionListDialog targetDialog;
	public TransferTargetBean transferTarget;
	/**
	 * Set to true once the user picks a target in the dialog.
	 */
	public boolean targetChosen;

	/**
	 * Reads back exactly the keys written by createInstance; serviceInfo and freePayment come back
	 * null when they were not stored, and approved comes back false. The title must be set before
	 * initCards, because initCards may start network requests that later fill the form.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		freePayment = Parcels.unwrap(getArguments().getParcelable("bFreePayment"));
		cardId = getArguments().getString("bKeyCardId");
		service = Parcels.unwrap(getArguments().getParcelable("bKeyService"));
		serviceInfo = Parcels.unwrap(getArguments().getParcelable("bKeyServiceInfo"));
		simplePayment = getArguments().getBoolean("bIsSimple", false);
		approved = getArguments().getBoolean("bIsApprove", false);
		transferTarget = (TransferTargetBean)getArguments().getSerializable("bSelectedTransferTarget");

		setTitleFromService();
		setupWindow();
		setupEmptyScreen();

		initCards();
	}

	/**
	 * Inflates the service-info layout; the bound views are then used by the setup methods called
	 * from onActivityCreated.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_payment_service_info, container, false);
	}

	/**
	 * Uses the main card of the active session, or null when there is no session, with no service
	 * info, not simple, approved unset and no free payment.
	 */
	public static FastPaymentFragment newInstance(@NonNull BSService service, int containerId) {

		UserSession activeSession = PriorMobileApp.getAppFromCompanion().getActiveSession();

		return newInstanceForCard((activeSession != null) ? activeSession.getMainCardId() : null, service, null, containerId, false);
	}

	/**
	 * Same as newInstanceForApproval with approved and freePayment left null, so neither key is
	 * written.
	 */
	public static FastPaymentFragment newInstanceForCard(String cardId, @NonNull BSService service, @Nullable BSServiceInfo serviceInfo,
														 int containerId, boolean isSimple) {
		return newInstanceForApproval(cardId,service, serviceInfo,containerId,isSimple,null,null);
	}

	/**
	 * Delegates to createInstance without a transfer target.
	 */
	public static FastPaymentFragment newInstanceForApproval(String cardId, @NonNull BSService service, @Nullable BSServiceInfo serviceInfo,
															 int containerId, boolean isSimple, @Nullable Boolean approved,
															 @Nullable FreePaymentBean freePayment) {
		return createInstance(cardId, service, serviceInfo, containerId, isSimple, approved, freePayment, null);
	}

    /**
     * Optional values are only stored when present; for example, approved == null leaves
     * "bIsApprove" out and the new fragment reads false, while approved == TRUE stores true and
     * lets kind 13 skip the confirmation dialog.
     */
    public static FastPaymentFragment createInstance(String cardId, @NonNull BSService service, @Nullable BSServiceInfo serviceInfo,
                                                     int containerId, boolean isSimple, @Nullable Boolean approved,
                                                     @Nullable FreePaymentBean freePayment, TransferTargetBean transferTarget) {

        FastPaymentFragment fragment = new FastPaymentFragment();

        Bundle bundle = new Bundle();
        bundle.putString("bKeyCardId", cardId);
        bundle.putParcelable("bKeyService", Parcels.wrap(service));

        if (serviceInfo != null) {
            bundle.putParcelable("bKeyServiceInfo", Parcels.wrap(serviceInfo));
        }

        bundle.putInt("bContainerId", containerId);
        bundle.putBoolean("bIsSimple", isSimple);

        if (approved != null) {
            bundle.putBoolean("bIsApprove", approved);
        }

        if (freePayment != null) {
            bundle.putParcelable("bFreePayment", Parcels.wrap(freePayment));
        }

        // Stored even when null; onActivityCreated then reads back a null target.
        bundle.putSerializable("bSelectedTransferTarget", transferTarget);

        fragment.setArguments(bundle);
        return fragment;
    }

	/**
	 * Configures the empty-state view: a themed image, a hint text, and a button that starts the
	 * add-card action with the given visibility settings.
	 */
	public final void setupEmptyScreen() {

		ImageView emptyImageView = emptyScreen.findViewById(R.id.warningView);
		TextView emptyTextView = emptyScreen.findViewById(R.id.warningHintView);
		Button addProductButton = emptyScreen.findViewById(R.id.addProposalButton);

		emptyImageView.setImageDrawable(DrawableResolver.resolveDrawable(getContext(),R.attr.drawableEmptyScreenNewPayment));

		addProductButton.setOnClickListener(v ->
				new AddCardAction(getBaseActivity(),
						new VisibilitySettingsAction(true,false,true),
						AnalyticsUISources.PRODUCT_ORDERS_BOTTOM_SHEET).execute());

		emptyTextView.setText(R.string.screen_empty_new_payment);
	}

	/**
	 * With at least one product in the active session it marks a self transfer as pending and
	 * loads service data; otherwise, including when there is no session, it only shows the empty
	 * screen.
	 */
	public final void initCards() {
		UserSession currentSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
		if (currentSession != null && !currentSession.getProducts().isEmpty()) {
			selfTransferPending = true;
			handleServiceInfoAvailable();
		} else {
			showEmptyScreen();
		}
	}

	/**
	 * Only reveals the empty view; contentView keeps the visibility set in setupWindow.
	 */
	public void showEmptyScreen() {
		emptyScreen.setVisibility(View.VISIBLE);
	}

	/**
	 * Replaces whatever is in the container whose id was stored under "bContainerId" when the
	 * instance was created.
	 */
	public final void showFragment(Fragment fragment, String tag) {
		FragmentNavigator.replace(getFragmentManager(), getArguments().getInt("bContainerId"), fragment, tag);
	}

	/**
	 * Builds the result screen from the response or error message, passing the service's self item
	 * id and the current cardId parsed by AmountFormatter. Its callback shows the receipt in the
	 * same container, updates the toolbar title, and on close restarts the main auth-zone activity
	 * with a cleared task.
	 */
	public final void showPaymentResult(WebOplata response, final BSService service, String message) {

		PaymentResultFragment paymentResultFragment = PaymentResultFragment.newInstanceWithSelfPay(response, service, message,
				AmountFormatter.parseInt(service.getSelfItemId()),
				AmountFormatter.parseCardId(cardId));

		paymentResultFragment.setCallback(new PaymentResultFragment.ResultCallback() {
			@Override
			public void onShowCheck(BaseActivity fragmentActivity, Receipt receipt) {
				FragmentNavigator.replace(fragmentActivity.getSupportFragmentManager(), getArguments().getInt("bContainerId"),
						ReceiptFragment.newInstance(receipt, ReceiptFragment.isTransferType(service.getKind())), ReceiptFragment.TAG);

				setScreenTitle(fragmentActivity, fragmentActivity.getString(R.string.erip_title_receipt));
			}

			@Override
			public void onResultTitle(BaseActivity fragmentActivity, String title) {
				setScreenTitle(fragmentActivity, title);
			}

			@Override
			public void onClose(BaseActivity fragmentActivity) {

				MainAuthZoneActivity.startClearTask(fragmentActivity);
			}
		});

		showFragment(paymentResultFragment, null);
	}

	/**
	 * Activities that are not BaseActivity2 keep their current title.
	 */
	public final void setScreenTitle(BaseActivity activity, String title) {
        if (activity instanceof BaseActivity2) {
            (( BaseActivity2) activity).setToolbarTitle(title, true);
        }
    }

	/**
	 * Cancels only when CardTypeChecker marks the service kind as cancelable and the service info
	 * carries a positive self-transfer id; a zero or negative id sends nothing.
	 */
	public final void cancelSelfTransfer() {

		if (CardTypeChecker.isCancelable(service.getKind())) {
			int selfTransferId = serviceInfo.getSelfTransferId();

			if (selfTransferId > 0) {
				TransferStarter.cancelTransfer(getActivity(), null, selfTransferId, null);
			}
		}
	}

	/**
	 * ADJUST_RESIZE lets the keyboard shrink the layout instead of covering the form; Done stays
	 * invisible until applyServiceInfo shows it.
	 */
	public final void setupWindow() {
		getBaseActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		contentView.setBackgroundColor(AttributeColorResolver.resolveColor(getActivity(), R.attr.colorPriorSecondaryBackground));
		contentView.setVisibility(View.VISIBLE);
		btnDone.setVisibility(View.INVISIBLE);
	}

	public final void setTitleFromService() {
        getBaseActivity().setToolbarTitle(service.getName(), true);
	}

	/**
	 * Used when service info was passed in, for example by a next-step instance. On success the
	 * response goes through applyServiceInfo; on failure the error dialog pops this fragment off
	 * the back stack once it is confirmed.
	 */
	public final void requestServiceInfo() {

		showProgress(true);

		CurrencyRateApi.requestServiceInfo(getActivity(), cardId, service, serviceInfo, new ResultCallback<BSServiceInfo>() {
			@Override
			public void onSuccess(BSServiceInfo responce) {
				applyServiceInfo(responce);
				showProgress(false);
			}

			@Override
			public void onError(MBNetworkException e) {

				showProgress(false);

				showErrorWithListener(e, new ConfirmCallback() {
					@Override
					public void onAction() {
						if (getFragmentManager() != null) {
                            getFragmentManager().popBackStack();
						}
					}
				});
			}
		});
	}

	/**
	 * Fetches details for the service and maps them to service info, with the mapping chosen by
	 * service kind; every branch ends in applyServiceInfo and hides the progress indicator.
	 */
	public final void requestServiceDetails() {

		showProgress(true);

		PaymentRequests.getServiceDetails(getActivity(), service, cardId, new ResultCallback<ServiceDetails>() {
			@Override
			public void onSuccess(final ServiceDetails details) {

				switch (service.getKind()) {
					case 2:

						// Kind 2 first loads the free-payment bean for the service's self item id,
						// then maps the details with the true flag; progress stays visible until
						// that load finishes.
						PriorMobileApp.getAppFromCompanion().getBusRegistry().execute(new FreePaymentLoader(getContext(), Integer.valueOf(service.getSelfItemId())) {

							@Override
							public void onLoaded(FreePaymentBean freePayment) {

								FastPaymentFragment.this.freePayment = freePayment;

								simplePayment = details.isSimple();

								// This local shadows the field; applyServiceInfo is what stores it
								// in the field.
								BSServiceInfo serviceInfo = new ServiceInfoMapper().map(details, true);

								applyServiceInfo(serviceInfo);

								showProgress(false);
							}

							@Override
							public void onError(MBNetworkException e) {

								showProgress(false);

								showErrorWithListener(e, new ConfirmCallback() {
									@Override
									public void onAction() {
										if (getActivity() != null) {
                                            getActivity().getSupportFragmentManager().popBackStack();
										}
									}
								});
							}
						});
						break;

                    // The mapped info for kind 13 receives the service's payment account and self
                    // item id; the null check guards only these two setters.
                    case 13:

                        simplePayment = details.isSimple();

                        BSServiceInfo serviceInfo = new ServiceInfoMapper().map(details, false);

                        if (serviceInfo != null){
                            serviceInfo.setPaymentAccount(service.getPaymentAccount());
                            serviceInfo.setServiceInfoId(service.getSelfItemId());
                        }

                        applyServiceInfo(serviceInfo);

                        showProgress(false);

                        break;

					default:
						simplePayment = details.isSimple();

						applyServiceInfo(new ServiceInfoMapper().map(details, false));

						showProgress(false);

						break;
				}
			}

			@Override
			public void onError(MBNetworkException e) {
				showProgress(false);

				showErrorWithListener(e, new ConfirmCallback() {
					@Override
					public void onAction() {
						if (getActivity() != null) {
                            getActivity().getSupportFragmentManager().popBackStack();
						}
					}
				});
			}
		});
	}

	/**
	 * Folds free-payment values, shows Done and stores the info. With a session it then adds, in
	 * order, the card chooser when an amount is available, the target selector and the service
	 * form; fieldsContainer is never cleared, so each call appends another set of views.
	 */
	public final void applyServiceInfo(BSServiceInfo serviceInfo) {
		for (BSParameter parameterInformation : serviceInfo.getParams()) {

			// метод определения значения при не нулевом бесплатном платеже
			if (freePayment != null) {

				paramValue = parameterInformation.organizeParamValueForFreePayment(paramValue, freePayment);
			}
		}

		// Done becomes visible before the session check, so it shows even when the method returns
		// early.
		btnDone.setVisibility(View.VISIBLE);

		this.serviceInfo = serviceInfo;

		UserSession currentSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
		// Without a session the chooser and the form are not built, and fieldsForm keeps its
		// previous value.
		if (currentSession == null) return;

		if (serviceInfo.isAmountAvailable()) {

			ProductChoosePaymentView productChoosePaymentView = new ProductChoosePaymentView(getActivity());
			productChoosePaymentView.setCardsWithSelection(getCardsForService(currentSession), cardId);
			productChoosePaymentView.setBackgroundColor(AttributeColorResolver.resolveColor(getActivity(),R.attr.colorPrimary));
            // Picking a card rewrites cardId and, once the form exists, hands the session's card
            // for that id to the form.
            productChoosePaymentView.setCardChooseListenerOneTimeCalled(new ProductChoosePaymentView.CardChooseListener() {
                    @Override
                    public void onCardChosen(MBProduct product) {
						cardId = product.getSubtitle();
						if (fieldsForm != null){
							UserSession currSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
							if (currSession != null){
								MBankCard card = currSession.getCard(cardId);
								fieldsForm.setBankCard(card);
							}
						}
                    }
            });

			cardContainer.addView(productChoosePaymentView);
			cardContainer.setVisibility(View.VISIBLE);
		}

		// Added before the form view, so the target row appears above the service fields.
		addTargetSelector(fieldsContainer, service, this.serviceInfo);

		MBankCard bankCard = currentSession.getCard(cardId);

		// The form receives the card for the current cardId and the transfer target restored from
		// the arguments.
		fieldsForm = new ServiceFormBuilder(getActivity(), bankCard, true, transferTarget);
		formView = fieldsForm.buildServiceForm(service,serviceInfo);
		fieldsContainer.addView(formView);
	}

	/**
	 * Chooses the card source by service kind: kind 3 uses currency-filtered transfer cards, kinds
	 * 5 and 6 use payment cards, kind 7 drops cards of type 5, and every other kind uses all
	 * session cards passed through CardListFilter.
	 */
	public final List<MBankCard> getCardsForService(UserSession currentSession) {
		List<MBankCard> cards;
		switch (service.getKind()) {
			case 3:
				cards = getFilteredCards(currentSession);
				break;

			case 5:
			case 6:
				cards = new CardListFilter().filter(currentSession.getPaymentCards());
				break;

			case 7:
				cards = getCardsExcludingType5();
				break;

			default:
				cards = new CardListFilter().filter(currentSession.getCards());
		}
		return cards;
	}

	/**
	 * When Iso does not report the payment currency as the national one, only cards whose
	 * isNationalCurrency is false are kept; otherwise the filtered transfer list is returned
	 * unchanged. For example, cards {national, foreign} give {foreign} for a foreign payment
	 * currency and both cards otherwise.
	 */
	public final List<MBankCard> getFilteredCards(UserSession currentSession) {
		List<MBankCard> filteredCards = new ArrayList<>();
		List<MBankCard> bankCardList = new CardListFilter().filter(currentSession.getTransferCards());

		if (!Iso.isBelarusCurr(Iso.getIsoByName(service.getPaymentCurrency()))) {

			for (MBankCard card : bankCardList){
				if(!card.isNationalCurrency()){
					filteredCards.add(card);
				}
			}
		} else
			return bankCardList;

		return filteredCards;
	}

	/**
	 * Works on a new ArrayList, so removeAll leaves the session's own list untouched; without a
	 * session the result is empty.
	 */
	public final List<MBankCard> getCardsExcludingType5() {

		List<MBankCard> allCardsList = new ArrayList<>();
		UserSession  currentSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
		if (currentSession != null) {
            allCardsList = new ArrayList<>(currentSession.getCards());
		}

		allCardsList.removeAll(new ValueFilter<MBankCard>("type",5).filter(allCardsList));
		return allCardsList;
	}

	/**
	 * A pending self transfer is cancelled before normal back handling runs.
	 */
	@Override
	public boolean onBackPressed() {

		if (selfTransferPending) {

			cancelSelfTransfer();
		}

		return super.onBackPressed();
	}

	@Override
	public void showProgress(boolean isProgress) {
        setProgressVisible(isProgress);
	}

	/**
	 * Does nothing without an active session; the payment goes out only when both the form and the
	 * target selection pass validation.
	 */
	@OnClick(R.id.fpsi_Done)
	public void onClickDoneButton(View view) {
		UserSession currentSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
			if (currentSession != null) {
				MBankCard bankCard = currentSession.getCard(cardId);
				// The non-short-circuit & runs both validations, so the form and the target field
				// can both show their errors at once.
				if (fieldsForm.validateFormWithCard(formView, service,bankCard) & validateTargetSelection()){
					if (service.getKind() != 13){
						sendPayment(null);
					} else {
						// Kind 13 needs an explicit confirmation step unless the fragment was
						// created already approved; approved is unboxed here and is set from the
						// bundle with a false default, so it is not null after onActivityCreated.
						if (!approved){
							showProgress(true);
							// Fetches the text for the confirmation dialog; confirming sends the
							// payment with approved set to true.
							TransferStarter.loadTransferInfo(getContext(),"13", new ResultCallback<PaymentResponse>() {
								@Override
								public void onSuccess(PaymentResponse response) {
									showProgress(false);
									new ConfirmationDialog(getContext(), response.getText(), new ConfirmCallback() {
										@Override
										public void onAction() {
											showProgress(false);
											sendPayment(true);
										}
									}).show();
								}

								@Override
								public void onError(MBNetworkException e) {
									showProgress(false);
									showError(e);
								}
							});
						} else {
							// Reached only when approved is true.
							sendPayment(approved);
						}
					}
				}
			}
	}

	/**
	 * Applies only to kind 6 with a non-national payment currency and a shown target row; an empty
	 * field gets an error message and fails, and every other case passes.
	 */
	public final boolean validateTargetSelection() {
		if ((service.getKind() == 6) && (!Iso.isBelarusCurr(service.getPaymentCurrency()))) {
			if (targetEditText != null){
				if (String.valueOf(targetEditText.getText()).isEmpty()){
					targetEditText.setError(getBaseActivity().getResources().getString(R.string.transfer_confirm_selection_target_error));
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * If the service info asks for a next step, a fresh instance carries the current state
	 * forward; otherwise the payment is sent. On success the result screen is shown and the card's
	 * cached product data is invalidated.
	 */
	public final void sendPayment(Boolean approved) {

		hideKeyboard();
		showProgress(true);

		ResultCallback<WebOplata> callback = new ResultCallback<WebOplata>() {
			@Override
			public void onSuccess(WebOplata result) {

				showProgress(false);
				showPaymentResult(result, service, null);
				ProductCacheUtils.invalidate(getActivity(), cardId);
			}

			@Override
			public void onError(MBNetworkException e) {

				// A failed payment still opens the result screen, with the error message, and also
				// shows the error.
				showPaymentResult(null, service, e.getMessage());
				showProgress(false);

				showError(e);
			}
		};

		if (serviceInfo.isNextStepRequired()) {

			// approved may be null here; createInstance then leaves its key out and the next
			// instance reads false.
			FastPaymentFragment fragment = createInstance(cardId, service, serviceInfo, getArguments().getInt("bContainerId"), simplePayment, approved, freePayment,this.transferTarget);
            showFragment(fragment, null);

		} else {

			// The target code is the chosen target's code if one is set, otherwise "true" for kind
			// 13 and null for other kinds.
			if (simplePayment) {
			    String targetCode = null;
                if (transferTarget != null){
                    targetCode = transferTarget.getTargetCode();
                } else {
			        if (service.getKind() == 13){
			             targetCode = "true";
                    }
                }
				PaymentRequests.paySimple(getActivity(), cardId, service, targetCode, callback);
			} else {
				PaymentRequests.pay(getActivity(), cardId, service.getSelfItemId(),
						service, serviceInfo, callback);
			}
		}
	}

	/**
	 * Without service info, kind 12 first asks for confirmation, kind 13 takes its self item id as
	 * its id, and every kind then fetches service details; with info already present the info is
	 * requested again.
	 */
	public final void handleServiceInfoAvailable() {

		if (serviceInfo == null) {
			switch (service.getKind()) {
				case 12:
					// предоплата по кредиту

					handleChargePayment();

					break;
				case 13:
					service.setId(service.getSelfItemId());
					requestServiceDetails();

					break;

				default:
					requestServiceDetails();
					break;
			}
		} else {

			requestServiceInfo();
		}
	}

	/**
	 * The "Важно!" phrase in the prepayment text is shown in red. Confirming loads the service
	 * details, and declining goes back through the activity.
	 */
	private void handleChargePayment() {
		Spannable spannable = new SpannableString(getString(R.string.product_credit_prepayment_info));

		// The span runs from the first occurrence of the phrase to its end; 0xFFFF0000 is opaque
		// red in ARGB.
		spannable.setSpan(new ForegroundColorSpan(0xFFFF0000), spannable.toString().indexOf("Важно!"),
				spannable.toString().indexOf("Важно!") + "Важно!".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		new ConfirmDialog(getContext(), spannable,
				new ConfirmCallback() {
					@Override
					public void onAction() {
						requestServiceDetails();
					}
				}, getString(R.string.autopayments_confirm_yes),
				new ConfirmCallback() {
					@Override
					public void onAction() {
						getActivity().onBackPressed();
					}
				}, getString(R.string.autopayments_confirm_no), getString(R.string.product_credit_prepayment)).show();
	}

	/**
	 * The target row is added only when the service info has an amount marked visible, the kind is
	 * 6 and the payment currency is not the national one; dividers are placed on both sides of it.
	 */
	public final void addTargetSelector(LinearLayout fieldsContainer, BSService service, BSServiceInfo serviceInfo) {
		if ((serviceInfo.getAmount() != null) && (serviceInfo.getAmount().getVisible())){
			if (service.getKind() == 6){
				if (!Iso.isBelarusCurr(service.getPaymentCurrency())){

					fieldsContainer.addView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_divider, fieldsContainer, false));

					// The edit text and the icon share one listener, so tapping either opens the
					// picker.
					View itemView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.item_select_transfer_target_layout, null);
					itemView.findViewById(R.id.divider).setVisibility(View.GONE);
					itemView.findViewById(R.id.selectTransferTargetLayout).setVisibility(View.VISIBLE);

					targetEditText = itemView.findViewById(R.id.transferTargetEditText);
					TargetPickerClickListener clickListener = new TargetPickerClickListener();
					targetEditText.setOnClickListener(clickListener);
					((ImageView)itemView.findViewById(R.id.selectTransferTargetIcon)).setOnClickListener(clickListener);

					fieldsContainer.addView(itemView);

					fieldsContainer.addView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_divider, fieldsContainer, false));
				}
			}
		}
	}

	/**
	 * Builds a new dialog on each tap, titled with the first target's name and listing the
	 * remaining targets.
	 */
	public class TargetPickerClickListener implements View.OnClickListener {

		@Override
		public void onClick(View target) {

			targetDialog = new ActionListDialog.ActionListDialogBuilder()
					.setTitle(transferTargets.get(0).getTargetName())
					.setItems(buildTargetChoices())
					.setItemClickListener(new TargetSelectedListener())
					.build();
			targetDialog.show(getBaseActivity().getSupportFragmentManager(), FastPaymentFragment.TAG);
		}
	}

	/**
	 * Items that are not TargetSelectedEvent are ignored; a pick stores the target, writes its
	 * name into the field and closes the dialog.
	 */
	public class TargetSelectedListener implements ItemClickListener {

		@Override
		public void onItemClick(ListItem listItem) {
			if (listItem instanceof TargetSelectedEvent) {
				TargetSelectedEvent targetSelectedEvent = (TargetSelectedEvent)listItem;
				transferTarget = targetSelectedEvent.getTransferTarget();
				targetChosen = true;
				targetEditText.setText(transferTarget.getTargetName());
				targetDialog.dismiss();
			}
		}
	}

	/**
	 * Skips the first target. Indices are relative to the sublist: targets [A, B, C] give B at 0
	 * and C at 1, and an item is checked when it equals the current transferTarget.
	 */
	public final List<ListItem> buildTargetChoices() {
		List<ListItem> targetList = new ArrayList<>();
		List<TransferTargetBean> oTransferTargets = transferTargets.subList(1,transferTargets.size());
		for (TransferTargetBean elem : oTransferTargets) {
			boolean targetIsChecked = (transferTarget != null) && (transferTarget.equals(elem));
			ListItem targetItem = new TargetSelectedEvent(oTransferTargets.indexOf(elem),elem,targetIsChecked);
			targetList.add(targetItem);
		}
		return targetList;
	}



}
