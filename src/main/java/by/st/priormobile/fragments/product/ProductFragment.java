/*
 * Shows the detail screen for one bank product (card, deposit or credit), with its header view, a
 * three-column grid of actions and, for cards, PIN-unlock and e-PIN banners. The product id and
 * type come from the arguments bundle in onCreate. The product is loaded in onCreateView, and
 * onActivityCreated then builds the toolbar, the grid and the banners. A tap on an action reloads
 * the product, then opens another content fragment or a dialog chosen by product type and action.
 * Between onStart and onStop, a product-updated event of type 1 rebuilds the banners and the
 * action list. PIN unlock runs as dialog, then CardLoader request, then result callback, which may
 * offer a retry.
 */
package by.st.priormobile.fragments.product;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.welvanix.analytics.AnalyticsUISources;
import by.welvanix.products.card.pin.SetEPinFragment;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.TeachActivity;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.beans.crm.CrmInitializationField;
import by.st.priormobile.beans.crm.forms.items.CrmFormItemBean;
import by.st.priormobile.dialogs.products.card.lock.LockUnlockCardDialog;
import by.st.priormobile.enumes.ACTION;
import by.st.priormobile.enumes.PriorDateFormat;
import by.st.priormobile.enumes.transfers.TransType;
import by.st.priormobile.fragments.crm.forms.CrmFormFragment;
import by.st.priormobile.fragments.history.ProductHistoryFragment;
import by.st.priormobile.fragments.payments.PaymentMainFragment;
import by.st.priormobile.fragments.product.card.AdditionalCardsFragment;
import by.st.priormobile.fragments.product.credit.CreditAddMoneyFragment;
import by.st.priormobile.fragments.product.credit.CreditInstalmentsInfo;
import by.st.priormobile.fragments.product.deposit.add_money.DepositAddMoneyFragment;
import by.st.priormobile.fragments.product.deposit.close.PrepareCloseDepositFragment;
import by.st.priormobile.fragments.product.deposit.take_money.DepositTakeMoneyFragment;
import by.st.priormobile.fragments.product.limits.ProductLimitsPagerFragment;
import by.st.priormobile.fragments.transfer.TransferTypeFragment;
import by.st.priormobile.items.ProductActionItem;
import by.st.priormobile.views.ProductView;

import app.auth.ScreenAnalytics;
import app.auth.BaseFragment;
import app.auth.CardLoader;
import app.auth.CardRepository;
import app.auth.CardRules;
import app.auth.ConfirmCallback;
import app.auth.ConfirmDialog;
import app.auth.CurrencyCashAdapter;
import app.auth.DateFormatUtils;
import app.auth.DepositApi;
import app.auth.EPinController;
import app.auth.ErrorLogger;
import app.auth.FragmentNavigator;
import app.auth.IconFactory;
import app.auth.ItemClickListener;
import app.auth.ListItem;
import app.auth.MessageDialogBuilder;
import app.auth.OpenDepositCallback;
import app.auth.PinUnlockedEvent;
import app.auth.ProductRules;
import app.auth.ProductUpdatedEvent;
import app.auth.ResultCallback;
import app.auth.SetMainCardJob;
import org.greenrobot.eventbus.Subscribe;
import app.auth.TransferRequestMakeFragment;
import app.auth.ViewToggle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import selmenix.MBankCard;
import selmenix.MBankContract;

/**
 * Per buildTitle, productType 1 is a card, 2 a deposit and 3 a credit; other values give an empty
 * title and no actions.
 */
public class ProductFragment extends BaseFragment {
	/**
	 * Passed to SetEPinFragment as the caller tag and usable as the back-stack tag for this
	 * screen.
	 */
	public static final String fragmentTag = ProductFragment.class.getName();

	/**
	 * Reloaded on every action tap and every update event, so handlers read the current stored
	 * state rather than the state at creation.
	 */
	public MBProduct product;
	public String productId;
	/**
	 * Set to -1 when the argument is missing, which falls to the default branches everywhere.
	 */
	public int productType;
	/**
	 * Created only when the card was PIN-blocked at bind time; the unlock success handler hides
	 * the unlock banner through it.
	 */
	public ViewToggle pinHelper;

	/**
	 * Holds the action items; updateProductInfo replaces them in place instead of creating a new
	 * adapter.
	 */
	public CurrencyCashAdapter adapter;

	@BindView(R.id.ap_product_view) public ProductView productView;
	@BindView(R.id.ap_recycler_view) public RecyclerView recyclerView;

	@BindView(R.id.fp_root_layout) public View rootLayout;

	@BindView(R.id.unlockView) public View unlockView;
	@BindView(R.id.unlockText) public TextView unlockText;
	@BindView(R.id.unlockButton) public Button unlockButton;

	@BindView(R.id.epinView) public View epinView;
	@BindView(R.id.epinButton) public Button epinButton;

	/**
	 * Created in onActivityCreated before the grid and banners get their click handlers, since
	 * those handlers call it.
	 */
	public EPinController ePinController;

	/**
	 * The two bundle keys must match the ones read in onCreate; the type is stored as a plain int,
	 * so any value outside 1 to 3 is accepted and ends up with no actions.
	 */
	public static ProductFragment newInstance(final String productId, final int productType) {
		final Bundle args = new Bundle();
		args.putString("bProductId", productId);
		args.putInt("bProductType", productType);

		final ProductFragment productFragment = new ProductFragment();
		productFragment.setArguments(args);

		return productFragment;
	}

	/**
	 * Runs after onCreateView, so product is already loaded; setupRecyclerView closes the screen
	 * when it is null.
	 */
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ePinController = new EPinController();
		setupActionBar();
		setupRecyclerView();
		showTeachHint();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		productId = getArguments().getString("bProductId");
		productType = getArguments().getInt("bProductType", -1);
	}

	/**
	 * On a missing product it returns an empty View, so no layout is inflated; setupRecyclerView
	 * later pops the back stack for the same condition.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		product = loadProduct();
		if (product == null) {
			return new View(getActivity());
		}

		return inflater.inflate(R.layout.fragment_product, container, false);
	}

	/**
	 * Called once from onActivityCreated; bindPinControls runs last because it needs the bound
	 * banner views and the product.
	 */
	public final void setupRecyclerView() {
		if (product == null) {
			getFragmentManager().popBackStack();
			return;
		}

		// Three columns: for example, eight action items lay out as rows of 3, 3 and 2.
		final int spanCount = 3;
		final int orientation = LinearLayoutManager.VERTICAL;
		final boolean reverseLayout = false;
		final GridLayoutManager layout = new GridLayoutManager(getActivity(), spanCount, orientation, reverseLayout);

		// Nested scrolling is turned off so the grid scrolls with its parent rather than on its
		// own.
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setLayoutManager(layout);

		productView.setProduct(product);

		adapter = new CurrencyCashAdapter(getActivity(), buildActionItems(), actionListener);
		recyclerView.setAdapter(adapter);
		bindPinControls(product);
	}

	/**
	 * Only MBankCard products get banners; deposits and credits leave both views untouched. It is
	 * also called from updateProductInfo, so each call re-creates toggles and click listeners
	 * instead of adding new ones.
	 */
	public final void bindPinControls(MBProduct product) {
		if (product instanceof MBankCard) {

			MBankCard bankCard = (MBankCard) product;

			if (bankCard.isPinBlocked()) {
				pinHelper = new ViewToggle(unlockView);
				pinHelper.show(true);

				// The current attempt count is put into the string resource; for example, 3
				// attempts replaces the format placeholder with 3.
				String text = String.format(getString(R.string.card_pin_unlock_text), bankCard.getCurrentPinAttempts());

				unlockText.setText(text);

				unlockButton.setOnClickListener((view) -> {
					// The subtitle is parsed as the numeric card id for the unlock request, so it
					// must be decimal digits or Integer.valueOf throws NumberFormatException.
					showPinUnlockDialog(Integer.valueOf(product.getSubtitle()));
				});
			}

			// pinHelper stays bound to the unlock view so a successful unlock hides it
			if (bankCard.getEpin() == 2 && bankCard.isActive()) {
				// An e-PIN value of 2 on an active card shows the set-e-PIN banner; its button
				// calls startSet(true), while the grid action calls startSet(false).
				final ViewToggle ePinToggle = new ViewToggle(epinView);
				ePinToggle.show(true);

				epinButton.setOnClickListener((view) -> {
					ePinController.startSet(true);
					SetEPinFragment fragment = SetEPinFragment.newInstance(productId, 0, fragmentTag);
					showContentFragment(fragment, "SetEPinFragment");
				});
			} else if (bankCard.getEpin() == 1) {
				// A value of 1 hides the banner, for example after an update event shows that the
				// e-PIN is now set; any other value leaves the view as it is.
				final ViewToggle ePinToggle = new ViewToggle(epinView);
				ePinToggle.hide(true);
			}
		}
	}

	/**
	 * Waits for the first layout pass so the settings icon has a position before the hint is
	 * anchored to it.
	 */
	public final void showTeachHint() {
		if (rootLayout != null) {
			rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// The listener removes itself first, so the hint is shown at most once per
					// call even though global layout fires repeatedly.
					rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

					if (productView != null) {
						final ImageView view = productView.getIbSetting();
						if (view != null) {
							TeachActivity.showTeach(getActivity(), 3, view);
						}
					}
				}
			});
		}
	}

	/**
	 * A card gets a star action in the toolbar: active when it is the main card, and otherwise a
	 * button that sets it as main.
	 */
	public final void setupActionBar() {
		getBaseActivity().setToolbarTitle(buildTitle(), true);

		if (product instanceof MBankCard) {
			if (isMainCard()) {
				getBaseActivity().setToolbarAction(createActiveStar());
			} else {
				getBaseActivity().setToolbarAction(createStarButton());
			}
		}
	}

	/**
	 * Boolean.TRUE.equals treats a null getMain() as not main.
	 */
	public final boolean isMainCard() {
		if (product instanceof MBankCard) {
			return Boolean.TRUE.equals(((MBankCard) product).getMain());
		}

		return false;
	}

	public final String buildTitle() {
		switch (productType) {
			case 3: {
				return getString(R.string.products_credit_title);
			}
			case 2: {
				return getString(R.string.products_deposit_title);
			}
			case 1: {
				// When product is null the brand placeholder becomes an empty string.
				return String.format(getString(R.string.products_card_title_format), (product != null) ? product.getBrand() : "");
			}
			default: {
				return "";
			}
		}
	}

	/**
	 * Cards are read through CardRepository; every other type, including -1, goes through
	 * ProductRules.
	 */
	public final MBProduct loadProduct() {
		if (productType == 1) {
			return CardRepository.getCard(getActivity(), productId);
		}

		return ProductRules.getProduct(getActivity(), productId);
	}

	/**
	 * An inactive card gets only an informational message. Otherwise a confirmation dialog must be
	 * accepted before the main-card job is queued.
	 */
	public final IconFactory createStarButton() {
		return IconFactory.create(getBaseActivity(), R.drawable.ic_star, v -> {

			if ((product instanceof MBankCard) && !((MBankCard) product).isActive()) {
				MessageDialogBuilder builder = new MessageDialogBuilder(getBaseActivity());
				builder.setMessage(R.string.block_card_will_not_be_main);
				builder.create().show();
			} else {
				new ConfirmDialog(getActivity(), getString(R.string.setting_main_card_confirm), new ConfirmCallback() { @Override public void onConfirm() {

					// The job is queued only when the card reports a non-null main flag. Inside
					// this anonymous class, this is the ConfirmCallback instance, not the
					// fragment.
					if ((product instanceof MBankCard) && ((MBankCard) product).getMain() != null) {
						PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(new SetMainCardJob(this, getActivity(), product.getSubtitle()));
					}

				}}, getString(R.string.ok), null, getString(R.string.cancel), getString(R.string.warning_title)).showDialog();
			}

		});
	}

	/**
	 * A card that is already main cannot be set again; tapping only shows a short error toast.
	 */
	public final IconFactory createActiveStar() {
		return IconFactory.create(getBaseActivity(), R.drawable.ic_star_active, v -> {
			Toast.makeText(getActivity(), R.string.setting_main_card_error, Toast.LENGTH_SHORT).show();
		});
	}

	/**
	 * Every screen opened from here replaces the same content container through FragmentNavigator.
	 */
	public final void showContentFragment(final Fragment fragment, final String tag) {
		final FragmentManager manager = getActivity().getSupportFragmentManager();
		final int container = R.id.amaz_content_frame;

		FragmentNavigator.open(manager, container, fragment, tag);
	}

	/**
	 * Dispatches on productType first. Card actions use named enum constants, while credit and
	 * deposit actions switch on the enum ordinal, so those case numbers depend on the declaration
	 * order of ACTION.
	 */
	public final ItemClickListener actionListener = new ItemClickListener() {
		@Override
		public void onItemClick(ListItem item) {
			// A fresh load guards against the product being removed since the screen opened; in
			// that case it shows a toast and leaves the screen.
			product = loadProduct();
			if (product == null) {
				Toast.makeText(getActivity(), getString(R.string.products_not_exists), Toast.LENGTH_SHORT).show();
				getFragmentManager().popBackStack();
				return;
			}

			if (productType == 1) {
				switch (((ProductActionItem) item).getAction()) {
					case INFO:
						showContentFragment(
								ProductIbanInfoFragment.newInstance(product.getSubtitle(), productType),
								ProductIbanInfoFragment.TAG
						);
						break;
					case DEBT:
						showContentFragment(
								ProductInfoFragment.newInstance(product.getSubtitle(), productType),
								ProductInfoFragment.TAG
						);
						break;
					case PAYMENT:
						showContentFragment(PaymentMainFragment.newInstance(product.getSubtitle(), false), PaymentMainFragment.TAG);
						break;
					case TRANSFERS:
						showContentFragment(TransferTypeFragment.newInstance(productId, false), TransferTypeFragment.className);
						break;
					case HISTORY:
						showContentFragment(ProductHistoryFragment.newInstanceForCard(productId, 0), ProductHistoryFragment.TAG);
						break;
					case CHECKS:
						showContentFragment(ProductHistoryFragment.newInstanceForCard(productId, 1), ProductHistoryFragment.TAG);
						break;
					case TRANSFER_REQUEST:
						// The analytics event is sent before the transfer-request screen opens,
						// tagged with the card details screen as its source.
						new ScreenAnalytics(AnalyticsUISources.CARD_DETAILS_SCREEN).send();
						TransferRequestMakeFragment.showRequest(getActivity().getSupportFragmentManager(), (MBankCard) product);
						break;
					case LIMITS:
						showContentFragment(ProductLimitsPagerFragment.newInstance(product.getSubtitle()), ProductLimitsPagerFragment.TAG);
						break;
					case ADDITIONAL_CARDS:
						showContentFragment(AdditionalCardsFragment.newInstance(product.getSubtitle(), product.getBrand()), AdditionalCardsFragment.TAG);
						break;
					case OPEN_DEPOSIT:
						// The progress indicator is shown before DepositApi is called with a
						// callback bound to the card's external id.
						showProgress(true);
						DepositApi.openDeposit(getBaseActivity(), new OpenDepositCallback(getBaseActivity(), ((MBankCard) product).getExternalId()));
						break;
					case BLOCK: {
						MBankCard card = CardRepository.getCard(getActivity(), productId);
						LockUnlockCardDialog dlg = new LockUnlockCardDialog(getActivity(), card);
						dlg.showActions();
					}
					break;
					case REISSUE: {
						// The reissue form id comes from the stored card. buildActionItems adds
						// REISSUE only when that id is non-empty.
						String formId = CardRepository.getCard(getActivity(), productId).getReissueFormId();
						CrmFormItemBean formItemBean = new CrmFormItemBean();
						formItemBean.setFormId(formId);
						formItemBean.setFormName(getString(R.string.products_action_reissue_card));
						final CrmFormFragment fragment = CrmFormFragment.createFromItemWithCard(R.id.amaz_content_frame, formItemBean, ((MBankCard) product).getExternalId());
						showContentFragment(fragment, CrmFormFragment.TAG);
					}
					break;
					case E_PIN_SET:
						// Same screen as the e-PIN banner button, but started with false; mode 0
						// sets a new e-PIN.
						ePinController.startSet(false);
						SetEPinFragment fragment = SetEPinFragment.newInstance(productId, 0, fragmentTag);
						showContentFragment(fragment, "SetEPinFragment");
						break;
					case E_PIN_CHANGE:
						ePinController.startChange();
						// Mode 1 opens SetEPinFragment for changing an existing e-PIN, after
						// startChange on the controller.
						SetEPinFragment fragment2 = SetEPinFragment.newInstance(productId, 1, fragmentTag);
						showContentFragment(fragment2, "SetEPinFragment");
						break;
				}
			} else if (productType == 3) {
				// Ordinals that match no case are ignored, so the tap does nothing.
				final int enumAction = ((ProductActionItem) item).getAction().ordinal();
				switch (enumAction) {
					case 14:
						showContentFragment(CreditAddMoneyFragment.newInstanceWithType(productId, null, TransType.TO_CREDIT_EARLY.getValue()), CreditAddMoneyFragment.TAG);
						break;
					case 13:
						showContentFragment(CreditAddMoneyFragment.newInstance(productId, null), CreditAddMoneyFragment.TAG);
						break;
					case 1:
						showContentFragment(ProductHistoryFragment.newInstanceForContract(productId), ProductHistoryFragment.TAG);
						break;
					case 8:
						showContentFragment(ProductInfoFragment.newInstance(product.getSubtitle(), productType), ProductInfoFragment.TAG);
						break;
					case 15:
						showContentFragment(CreditInstalmentsInfo.newInstance(productId), CreditInstalmentsInfo.className);
						break;
				}

			} else if (productType == 2) {
				// Filled only on the CRM-form branches, with the contract number from the brand
				// and the account number from the note.
				final ArrayList<CrmInitializationField> initList = new ArrayList<>();
				final int enumAction = ((ProductActionItem) item).getAction().ordinal();
				switch (enumAction) {
					case 9:
						showContentFragment(DepositAddMoneyFragment.newInstance(productId, null), DepositAddMoneyFragment.TAG);
						break;
					case 1:
						showContentFragment(ProductHistoryFragment.newInstanceForContract(productId), ProductHistoryFragment.TAG);
						break;
					case 8:
						showContentFragment(ProductInfoFragment.newInstance(product.getSubtitle(), productType), ProductInfoFragment.TAG);
						break;
					case 10:
						final MBankContract deposit10 = (MBankContract) product;
						// Deposits with these product codes go through a CRM request form
						if (deposit10.getProductCode() == 655
								|| deposit10.getProductCode() == 855
								|| deposit10.getProductCode() == 500) {
							initList.add(new CrmInitializationField("CD_CONTRACT_NUMBER", deposit10.getBrand()));
							initList.add(new CrmInitializationField("CD_DEPO_ACCOUNT_NUMBER", deposit10.getNote()));
							showContentFragment(CrmFormFragment.createForDeposit("DEPO_WITHD", initList), CrmFormFragment.TAG);
						} else {
							// Other deposits need the user to confirm a warning before the
							// take-money screen opens with the deposit comment and image.
							final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), getString(R.string.deposit_online_take_money_alert),
									new ConfirmCallback() {
										@Override
										public void onConfirm() {
											showContentFragment(DepositTakeMoneyFragment.newInstance(productId, ((MBankContract) product).getComment(), product.getImageUrl()), DepositTakeMoneyFragment.TAG);
										}
									},
									getString(R.string.deposit_online_close_dialog_next_step),
									null, getString(R.string.deposit_online_close_dialog_dismiss), getString(R.string.deposit_online_take_money_title));
							confirmDialog.showDialog();
						}
						break;
					case 11:
						final MBankContract deposit = (MBankContract) product;
						// Deposits with these product codes go through a CRM request form
						if (deposit.getProductCode() == 655
								|| deposit.getProductCode() == 855
								|| deposit.getProductCode() == 500) {
							initList.add(new CrmInitializationField("CD_CONTRACT_NUMBER", deposit.getBrand()));
							initList.add(new CrmInitializationField("CD_DEPO_ACCOUNT_NUMBER", deposit.getNote()));
							showContentFragment(CrmFormFragment.createForDeposit("DEPO_CLOSE", initList), CrmFormFragment.TAG);
						} else {
							// Formatting both dates as yyyyMMdd compares only the calendar day, so
							// any time on the opening day counts as the same day.
							final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
							// A deposit closed on the day it was opened skips the warning; on any
							// later day the dialog shows the open date before closing can
							// continue.
							if (format.format(new Date()).equals(format.format(((MBankContract) product).getOpenDate()))) {
								showContentFragment(PrepareCloseDepositFragment.newInstance((MBankContract) product), PrepareCloseDepositFragment.TAG);
							} else {
								final String strDate = DateFormatUtils.format(((MBankContract) product).getOpenDate(), PriorDateFormat.CONTRACT_OPERATION_OUT.getFormat());
								final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), String.format(getString(R.string.deposit_online_close_dialog_message), strDate),
										new ConfirmCallback() { @Override public void onConfirm() { showContentFragment(PrepareCloseDepositFragment.newInstance((MBankContract) product), PrepareCloseDepositFragment.TAG); } },
										getString(R.string.deposit_online_close_dialog_next_step),
										null, getString(R.string.deposit_online_close_dialog_dismiss), getString(R.string.deposit_online_close_dialog_title));
								confirmDialog.showDialog();
							}
						}
						break;
				}
			}
		}
	};

	/**
	 * Item order here is the order in the grid. For example, an active Maestro card without a
	 * reissue form, transfer or deposit rights gives BLOCK, HISTORY, PAYMENT, DEBT, CHECKS,
	 * LIMITS, INFO, plus TRANSFER_REQUEST after CHECKS when it is not corporate.
	 */
	public final List<ListItem> buildActionItems() {
		final List<ListItem> items = new ArrayList<>();
		switch (productType) {
			case 1: {
				// Only the card branch checks for null; deposits and credits expect product to be
				// loaded.
				if (product == null) return items;
				final MBankCard card = (MBankCard) product;

				final String reissueFormId = card.getReissueFormId();
				// REISSUE comes first and needs a non-null, non-empty form id, whether the card is
				// active or not.
				if (reissueFormId != null && !reissueFormId.isEmpty()) {
					items.add(new ProductActionItem(ACTION.REISSUE));
				}

				// Inactive cards get only BLOCK, HISTORY, CHECKS and, for Maestro, DEBT, with DEBT
				// placed after CHECKS instead of before it.
				if (card.isActive()) {
					items.add(new ProductActionItem(ACTION.BLOCK));
					items.add(new ProductActionItem(ACTION.HISTORY));
					items.add(new ProductActionItem(ACTION.PAYMENT));
					if (card.isMaestro()) {
						items.add(new ProductActionItem(ACTION.DEBT));
					}
					items.add(new ProductActionItem(ACTION.CHECKS));
					if (CardRules.canTransfer(card)) {
						items.add(new ProductActionItem(ACTION.TRANSFERS));
					}

					if ((card.isBelcardMir() || card.isMaestro()) && !card.isCorporate()) {
						items.add(new ProductActionItem(ACTION.TRANSFER_REQUEST));
					}

					if (CardRules.canOpenDeposit(card)) {
						items.add(new ProductActionItem(ACTION.OPEN_DEPOSIT));
					}

					items.add(new ProductActionItem(ACTION.LIMITS));

				} else {
					items.add(new ProductActionItem(ACTION.BLOCK));
					items.add(new ProductActionItem(ACTION.HISTORY));
					items.add(new ProductActionItem(ACTION.CHECKS));

					if (card.isMaestro()) {
						items.add(new ProductActionItem(ACTION.DEBT));
					}
				}

				//А эту кнопочку надо показывать ВСЕГДА
				items.add(new ProductActionItem(ACTION.INFO));

				// Additional cards and e-PIN actions come after INFO, so they always sit at the
				// end of the grid.
				if (card.getHaveDopCards()) {
					items.add(new ProductActionItem(ACTION.ADDITIONAL_CARDS));
				}

				// The e-PIN items match the banner rules: value 2 offers setting an e-PIN and
				// value 1 offers changing it, both only on active cards.
				if (card.isActive()) {
					if (card.getEpin() == 2) {
						items.add(new ProductActionItem(ACTION.E_PIN_SET));
					}

					if (card.getEpin() == 1) {
						items.add(new ProductActionItem(ACTION.E_PIN_CHANGE));
					}
				}

				break;
			}
			case 2: {
				items.add(new ProductActionItem(ACTION.INFO));
				items.add(new ProductActionItem(ACTION.HISTORY));
				// A product of type 7 stops after INFO and HISTORY and is never cast to
				// MBankContract.
				if (product.getType() == 7) {
					break;
				}
				final MBankContract contract = (MBankContract) product;
				// Either flag adds ADD_MONEY. The favorite flag controls both CLOSE_DEPOSIT and
				// TAKE_MONEY.
				if (contract.isPayable() || contract.isTransferable()) {
					items.add(new ProductActionItem(ACTION.ADD_MONEY));
				}
				if (contract.isFavorite()) {
					items.add(new ProductActionItem(ACTION.CLOSE_DEPOSIT));
					items.add(new ProductActionItem(ACTION.TAKE_MONEY));
				}

				break;
			}
			case 3: {
				items.add(new ProductActionItem(ACTION.INFO));
				items.add(new ProductActionItem(ACTION.HISTORY));

				// The three credit actions are added independently, so a credit can show any
				// subset of them after INFO and HISTORY.
				if (((MBankContract) product).isUsable()) {
					items.add(new ProductActionItem(ACTION.REPAY));
				}
				if (((MBankContract) product).isBynSpecial()) {
					items.add(new ProductActionItem(ACTION.REPAY_ALL));
				}
				if (((MBankContract) product).hasProductCode4011()) {
					items.add(new ProductActionItem(ACTION.INSTALLMENT));
				}
				break;
			}
		}

		return items;
	}

	/**
	 * Only events of type 1 are handled. The product is reloaded and banners and grid are rebuilt,
	 * so toggled flags such as PIN block or e-PIN state show without reopening the screen.
	 */
	@Subscribe
	public void updateProductInfo(final ProductUpdatedEvent event) {
		if (event.getType() == 1) {
			product = loadProduct();
			bindPinControls(product);
			final List<ListItem> items = buildActionItems();
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registration here is paired with the matching call in onStop, so events reach this
		// fragment only between those two calls.
		PriorMobileApp.getAppFromCompanion().getDependencies().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		PriorMobileApp.getAppFromCompanion().getDependencies().unregister(this);
	}

	/**
	 * Runs when the user confirms the first unlock dialog, sending the numeric card id to
	 * requestPinUnlock.
	 */
	public class PinUnlockConfirmAction implements ConfirmCallback {
		public final int productId;

		public PinUnlockConfirmAction(int productId) {
			this.productId = productId;
		}

		@Override
		public void onConfirm() {
			requestPinUnlock(productId);
		}
	}

	/**
	 * Used by the error dialog's retry button; it repeats the same unlock request with the same
	 * id.
	 */
	public class PinUnlockRetryAction implements ConfirmCallback {
		public final int productId;

		public PinUnlockRetryAction(int productId) {
			this.productId = productId;
		}

		@Override
		public void onConfirm() {
			requestPinUnlock(productId);
		}
	}

	/**
	 * Both a network error and a false result lead to the retry dialog, so the user can repeat the
	 * request as many times as they choose.
	 */
	public class PinUnlockCallback implements ResultCallback<Boolean> {
		public final Context context;
		public final int productId;

		public PinUnlockCallback(Context context, int productId) {
			this.context = context;
			this.productId = productId;
		}

		@Override
		public void onError(final MBNetworkException e) {
			ErrorLogger.log(e);
			showRetryDialog();
		}

		@Override
		public void onSuccess(Boolean result) {
			// On success the attempt counter is reset to 0 and saved before the event is posted,
			// so listeners that reload the card see the cleared count.
			if (!result) {
				showRetryDialog();
			} else {
				((MBankCard) product).setCurrentPinAttempts(0);
				CardRepository.saveCard(context, (MBankCard) product);
				PriorMobileApp.getAppFromCompanion().getDependencies().post(new PinUnlockedEvent(true));
				// pinHelper exists here because the unlock button that starts this flow is only
				// wired when the card was PIN-blocked and pinHelper was created.
				pinHelper.hide(true);
			}
		}

		/**
		 * Uses the context captured at construction rather than the fragment's activity.
		 */
		public final void showRetryDialog() {
			final ConfirmDialog confirmDialog = new ConfirmDialog(context,
					R.string.card_pin_unlock_error_dialog_text,
					new PinUnlockRetryAction(productId),
					R.string.card_pin_unlock_error_dialog_retry,
					null,
					R.string.card_pin_unlock_error_dialog_close,
					null);
			confirmDialog.showDialog();
		}
	}

	/**
	 * The unlock request runs only after the user confirms; closing the dialog sends nothing.
	 */
	public final void showPinUnlockDialog(int productId) {
		final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(),
				R.string.card_pin_unlock_dialog_text,
				new PinUnlockConfirmAction(productId),
				R.string.card_pin_unlock_dialog_confirm,
				null,
				R.string.card_pin_unlock_dialog_close,
				null);
		confirmDialog.showDialog();
	}

	/**
	 * Both the CardLoader call and the result callback use the fragment's current context.
	 */
	public final void requestPinUnlock(int productId) {
		CardLoader.unlockPin(getContext(), productId, new PinUnlockCallback(getContext(), productId));
	}
}
