/*
 * Offers block and unblock actions for a card according to its current status code and sends the
 * chosen change to the server. Three static tables drive it. Per status they give the action
 * titles and the matching action codes in the same order, and per action they give the status the
 * card ends up with. The constructor builds an ActionDialog from these tables, and showActions
 * displays it or, for status 4, an information dialog. A picked LockActionItem applies the change,
 * asks for confirmation first, or shows the unlock information; on success applyCardStatus saves
 * the card, posts a CardChangedEvent and records statistics.
 */
package by.st.priormobile.dialogs.products.card.lock;

import androidx.fragment.app.FragmentManager;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.widget.Toast;

import app.auth.ActionCallback;
import app.auth.ActionDialog;
import androidx.appcompat.app.AlertDialog;
import app.auth.AttributeColorResolver;
import app.auth.BaseActivity2;
import app.auth.CardBlockService;
import app.auth.CardChangedEvent;
import app.auth.CardRepository;
import app.auth.CardStatistics;
import app.auth.GeoObjectsListener;
import app.auth.IntArrayMap;
import app.auth.ResultCallback;

import by.welvanix.ui.list.ActionItem;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import selmenix.MBankCard;

/**
 * Several methods cast the context to BaseActivity2 without checking, so it is expected to be one.
 */
public class LockUnlockCardDialog implements GeoObjectsListener {

	// Card status code -> titles of the actions offered for that status
	public static final SparseArray<String[]> blockReasonNames = new SparseArray<>();
	// Card status code -> action codes, in the same order as the titles
	public static final SparseArray<Integer[]> blockActionIds;

	static {
		// Titles are resolved once, from the application's resources, when the class is loaded, so
		// they follow the locale active at that moment.
		final Resources resources = PriorMobileApp.getAppFromCompanion().getResources();
		blockReasonNames.put(1, new String[]{resources.getString(R.string.block_card_temporary_block),
				resources.getString(R.string.block_card_lost),
				resources.getString(R.string.block_card_stolen)});
		blockReasonNames.put(2, new String[]{resources.getString(R.string.block_card_active),
				resources.getString(R.string.block_card_lost),
				resources.getString(R.string.block_card_stolen)});
		blockReasonNames.put(3, new String[]{resources.getString(R.string.block_card_active),
				resources.getString(R.string.block_card_stolen)});
		// Status 4 lists one title, but its action codes below are null, so no action items are
		// built for it.
		blockReasonNames.put(4, new String[]{resources.getString(R.string.block_card_active)});
	}

	static {
		blockActionIds = new SparseArray<>();
		// Each array must be as long as the title array for the same status, because buildActions
		// pairs them by index. For example, status 2 gives actions 1, 3, 4 with titles active,
		// lost, stolen.
		blockActionIds.put(1, new Integer[]{2, 3, 4});
		blockActionIds.put(2, new Integer[]{1, 3, 4});
		blockActionIds.put(3, new Integer[]{1, 4});
		blockActionIds.put(4, null);
	}

	public ActionDialog actionDialog;
	public final MBankCard card;
	public final Context context;

	// Action code -> status the card gets once the action succeeded
	public final static IntArrayMap<Integer, Integer> actionCodes = new IntArrayMap<Integer, Integer>();

	static {
		// Every action maps to the status of the same number; for example, action 3 turns the card
		// into status 3.
		actionCodes.put(1, 1);
		actionCodes.put(2, 2);
		actionCodes.put(3, 3);
		actionCodes.put(4, 4);
	}

	public LockUnlockCardDialog(Context context, MBankCard card) {
		this.context = context;
		this.card = card;
		buildActions(card);
	}

	public final void buildActions(MBankCard card) {
		// Status 0, or a status without titles, shows a generic error toast and leaves
		// actionDialog null, so showActions later shows nothing for it.
		if(card.getStatusCode() == 0 ||
				blockReasonNames.get(card.getStatusCode()) == null) {
			Toast.makeText(context, R.string.error_message_common, Toast.LENGTH_SHORT).show();
		} else {
			List<ActionItem> actions = new ArrayList<>();
			List<String> blockReasons = Arrays.asList(blockReasonNames.get(card.getStatusCode()));
			Integer[] ids = blockActionIds.get(card.getStatusCode());
			// Null ids, as for status 4, also leave actionDialog null.
			if(ids != null) {
				List<Integer> actionIds = Arrays.asList(ids);

				for(int i = 0; i < actionIds.size(); i++) {
					// The divider flag is true for every item except the last, so with three
					// actions only the first two get one.
					LockActionItem item = new LockActionItem(context, (i != actionIds.size() - 1), null,
							card, actionIds.get(i), blockReasons.get(i));
					actions.add(item);
				}
				actionDialog = new ActionDialog(context, actions);
			}
		}
	}

	public final void reportError(MBNetworkException e) {
		// Errors are forwarded only when the context is a BaseActivity2; otherwise nothing reports
		// them.
		if(this.context instanceof BaseActivity2) {
			((BaseActivity2) this.context).handleNetworkError(e);
		}
	}

	public final void applyCardStatus(final MBankCard card, final int action, int statusCode) {
		// Progress is shown before the request and hidden in both callbacks, so it stays on until
		// the service answers.
		setProgressVisible(true);
		CardBlockService.changeCardStatus(context, card.getSubtitle(), action, statusCode, new ResultCallback<Boolean>() {
			@Override
			public void onError(MBNetworkException e) {
				handleError(LockUnlockCardDialog.this, e);
				setProgressVisible(false);
			}

			@Override
			public void onSuccess(Boolean result) {
				setProgressVisible(false);
				// A false result only hides the progress: the card keeps its old status, and no
				// toast, event or statistic is produced.
				if(result) {
					// The new status comes from actionCodes, not from the statusCode argument. For
					// example, action 4 on a status 2 card stores status 4, and the toast below
					// reads as blocking because the new status is not 1.
					int anotherAction = (Integer) getActionCodes().get(action);
					card.setStatusCode(anotherAction);
					CardRepository.saveCard(getContext(LockUnlockCardDialog.this), card);
					PriorMobileApp.getAppFromCompanion().getDependencies().post(new CardChangedEvent(1));
					Toast.makeText(getContext(LockUnlockCardDialog.this),
							anotherAction == 1
									? R.string
									.block_unblocking_success
									: R.string
											.block_blocking_success,
							Toast.LENGTH_SHORT).show();
					final CardStatistics statistics = new CardStatistics();
					// Only action 1 counts as an unblock; every other action is tracked as a
					// block.
					if(action == 1) {
						statistics.trackUnblock();
					} else {
						statistics.trackBlock();
					}
				}
			}
		});
	}

	@Override
	public void setProgressVisible(boolean visible) {
		((BaseActivity2) context).getProgress().setLoading(visible);
	}

	public void showActions() {
		// Status 4 never has an action dialog, so it is checked first and gets the unlock
		// information.
		if(card.getStatusCode() == 4) {
			showUnlockInfo();
		} else if(actionDialog != null) {
			final FragmentManager manager = ((BaseActivity2) context).getAppFragmentManager();
			actionDialog.show(manager, "ActionDialogTag");
		}
	}

	public final void showUnlockInfo() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.unlock_stolen_or_lost_debt_card_header);
		builder.setMessage(R.string.unlock_stolen_or_lost_debt_card_message);
		builder.setPositiveButton(R.string.button_close, null);
		builder.create().show();
	}

	public final void showBlockConfirmation(Context context,
									   MBankCard card,
									   final int actionId,
									   final int statusCode) {
		final MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
		builder.title(R.string.block_warning);
		// Maestro cards get a different warning text; the colors come from theme attributes of the
		// passed context.
		builder.content(card.isMaestro() ? R.string
				.block_credit_card_lost_stolen_warning : R.string
				.block_card_lost_stolen_warning);
		builder.titleColor(AttributeColorResolver.resolveColor(context, R.attr
				.colorPriorPrimaryText));
		builder.contentColor(AttributeColorResolver.resolveColor(context, R.attr
				.colorPriorSecondaryText));
		builder.positiveText(R.string.block_block);
		builder.negativeText(R.string.block_cancel);
		builder.backgroundColor(AttributeColorResolver.resolveColor(context, R.attr
				.colorPriorSecondaryBackground));
		builder.positiveColor(AttributeColorResolver.resolveColor(context, R.attr
				.colorPriorPrimaryText));
		builder.negativeColor(AttributeColorResolver.resolveColor(context, R.attr
				.colorPriorSecondaryText));
		// The dialog closes only through its buttons. The negative button has no handler, so it
		// just closes the dialog without a request.
		builder.cancelable(false);
		// Only the positive button starts the status change, using the action and status captured
		// when the item was picked.
		builder.onPositive((dialog, which) -> applyCardStatus(card, actionId, statusCode));
		builder.show();
	}

	/**
	 * These static helpers only forward to instance members; LockActionItem reaches the dialog
	 * through them, passing LockUnlockCardDialog.this.
	 */
	public static IntArrayMap getActionCodes() {
		return actionCodes;
	}

	public static Context getContext(LockUnlockCardDialog lockUnlockCardDialog) {
		return lockUnlockCardDialog.context;
	}

	public static void handleError(LockUnlockCardDialog lockUnlockCardDialog,
									MBNetworkException e) {
		lockUnlockCardDialog.reportError(e);
	}

	public static ActionDialog getActionDialog(LockUnlockCardDialog
														lockUnlockCardDialog) {
		return lockUnlockCardDialog.actionDialog;
	}

	public static void showUnlockInfoDialog(LockUnlockCardDialog lockUnlockCardDialog) {
		lockUnlockCardDialog.showUnlockInfo();
	}

	public static void showBlockWarning(LockUnlockCardDialog
												 lockUnlockCardDialog,
										 Context context,
										 MBankCard card,
										 int action,
										 int statusCode) {
		lockUnlockCardDialog.showBlockConfirmation(context, card, action, statusCode);
	}

	public static void blockCard(LockUnlockCardDialog lockUnlockCardDialog,
								  MBankCard card,
								  int action,
								  int statusCode) {
		lockUnlockCardDialog.applyCardStatus(card, action, statusCode);
	}

	public class LockActionItem extends ActionItem {

		public int action;
		public MBankCard card;
		public String title;

		public LockActionItem(Context context,
					   boolean isDivider,
					   ActionCallback<?> callback,
					   MBankCard card,
					   int action,
					   String title) {
			super(context, isDivider, callback);
			this.card = card;
			this.action = action;
			this.title = title;
		}

		@Override
		public String getTitle() {
			return title;
		}

		@Override
		public void execute() {
			// The action list is dismissed before any follow-up dialog or request, so it is never
			// left showing beneath them.
			getActionDialog(LockUnlockCardDialog.this).dismiss();
			// Status 3 with action 1, the active title offered for that status, is not sent to the
			// server; the user gets the unlock information instead.
			if(card.getStatusCode() == 3 && action == 1) {
				showUnlockInfoDialog(LockUnlockCardDialog.this);
			} else if(action != 3 && action != 4) {
				blockCard(LockUnlockCardDialog.this,
						card,
						action,
						card.getStatusCode());
			} else {
				// Lost and stolen need an explicit confirmation first
				showBlockWarning(LockUnlockCardDialog.this,
						LockUnlockCardDialog.getContext(LockUnlockCardDialog.this),
						card,
						action,
						card.getStatusCode());
			}
			// Runs in every branch, after the follow-up step has been started.
			super.execute();
		}
	}
}
