/*
 * Lets the user reorder modules by dragging and move them between an active and an inactive
 * section, then saves the active ones as the session's module settings. The list holds an active
 * title, the session's active modules, an inactive title and the modules ModulesFactory reports as
 * inactive. onMove tells rows apart by view tags: "active", "non_active" and a module type name.
 * The drag callback swaps rows, records the inactive title's position in activeCount and restyles
 * moved rows. On save, the rows before the inactive title become the new settings in list order;
 * they are written as JSON, persisted, and the back stack is popped.
 */
package by.st.priormobile.fragments.modules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.TeachActivity;
import by.st.priormobile.beans.ModuleSettingBean;
import by.st.priormobile.items.settings.module.ModuleSettingItem;
import by.st.priormobile.items.settings.module.ModuleSettingTitleItem;
import by.st.priormobile.modules.ModuleType;

import app.auth.BaseFragment;
import app.auth.SessionStorage;
import app.auth.IndexedItem;
import app.auth.ListItem;
import app.auth.JsonConverter;
import app.auth.AttributeColorResolver;
import androidx.recyclerview.widget.ItemTouchHelper;
import app.auth.ModuleSettingsAdapter;
import app.auth.ModulesFactory;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Класс-фрагмента для редактирования позиций модулей в ленте
 */
public class ModulesSettingsFragment extends BaseFragment {

	public static final String TAG = ModulesSettingsFragment.class.getName();
	/**
	 * SimpleCallback(3, 0) allows dragging up and down (ItemTouchHelper UP is 1, DOWN is 2) and no
	 * swipe. onMove returns true in every branch, including when it ignores a drop.
	 */
	public final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(3, 0) {

		@Override
		public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
			//Dropping onto the active section title is ignored
			if (target.getItemViewType() == R.layout.item_module_setting_title && target.itemView.getTag().equals("active")) {
				return true;
			}

			//Drop in inactive zone
			if (target.itemView.getTag().equals("non_active")) {
				// activeCount becomes the inactive title's position, which bounds the active
				// section; until this runs it stays 0.
				activeCount = target.getAdapterPosition();
			}

			//The showcase can't be moved out of the active zone
			if (source.getAdapterPosition() < activeCount && target.getAdapterPosition() >= activeCount &&
					source.itemView.getTag().equals(ModuleType.PRODUCT_SHOWCASE.name())) {
				return true;
			}
			// Swapping the items and notifying the move update the data and the view together; a
			// drag carries a row along through successive neighbour swaps.
			Collections.swap(adapter.getItems(), source.getAdapterPosition(), target.getAdapterPosition());
			adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
			// Moving past a title changes the row's section, so its look changes. When the title's
			// index is lower than the source's, the position number is hidden and the inactive
			// text color is used. Otherwise the new label is hidden and the position number is
			// shown in the primary color.
			if (target.getItemViewType() == R.layout.item_module_setting_title) {
				if (target.getAdapterPosition() < source.getAdapterPosition()) {
					if (source.getItemViewType() == R.layout.item_module_setting) {
						source.itemView.findViewById(R.id.ims_position).setVisibility(View.INVISIBLE);
						((TextView) source.itemView.findViewById(R.id.ims_name)).setTextColor(AttributeColorResolver.resolve(getActivity(), R.attr.colorPriorInactiveText));
					}
				} else {
					if (source.getItemViewType() == R.layout.item_module_setting) {
						source.itemView.findViewById(R.id.ims_new).setVisibility(View.INVISIBLE);
						source.itemView.findViewById(R.id.ims_position).setVisibility(View.VISIBLE);
						((TextView) source.itemView.findViewById(R.id.ims_position)).setText(String.valueOf(source.getAdapterPosition()));
						((TextView) source.itemView.findViewById(R.id.ims_name)).setTextColor(AttributeColorResolver.resolve(getActivity(), R.attr.colorPriorPrimaryText));
					}
				}
			} else {
				((TextView) target.itemView.findViewById(R.id.ims_position)).setText(String.valueOf(target.getAdapterPosition()));
				((TextView) source.itemView.findViewById(R.id.ims_position)).setText(String.valueOf(source.getAdapterPosition()));
			}
			return true;
		}

		@Override
		public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
			// Titles get 0 flags, so they cannot be picked up; modules use the drag flags given to
			// the callback.
			if (viewHolder.getItemViewType() == R.layout.item_module_setting_title) {
				return 0;
			} else {
				return super.getMovementFlags(recyclerView, viewHolder);
			}
		}

		@Override
		public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

		}

	});

	@BindView(R.id.fms_modules_recycler)
	public RecyclerView recyclerView;
	public ModuleSettingsAdapter adapter;
	/**
	 * Read from the session in onCreate and passed to item creation to control the new labels.
	 */
	public boolean newModulesAvailable;
	/**
	 * Adapter position of the inactive title as last seen in onMove; starts at 0.
	 */
	public int activeCount;

	public static ModuleSettingsAdapter getAdapter(ModulesSettingsFragment fragment) {
		return fragment.adapter;
	}

	public static int getActiveCount(ModulesSettingsFragment fragment) {
		return fragment.activeCount;
	}

	public static int setActiveCount(ModulesSettingsFragment fragment, int activeCount) {
		fragment.activeCount = activeCount;
		return activeCount;
	}

	public static ModulesSettingsFragment newInstance() {
		return new ModulesSettingsFragment();
	}

	//Фильтрация активных модулей в списке перед сохранением
	public final List<IndexedItem> filterActiveItems(List<IndexedItem> items) {
		// Example: [active title, A, B, inactive title, C] gives [A, B]. Any row that is not a
		// ModuleSettingItem is cast to ModuleSettingTitleItem, so the list must hold only these
		// two kinds.
		List<IndexedItem> activeItems = new ArrayList<>();
		for (IndexedItem item : items) {
			if (item instanceof ModuleSettingItem) {
				activeItems.add(item);
			} else {
				ModuleSettingTitleItem settingItem = (ModuleSettingTitleItem) item;
				if (settingItem.isActive()) {
					continue;
				}
				break;
			}
		}
		return activeItems;
	}

	public final void setupAdapter(ModuleSettingBean[] activeModulesSettings, ModuleSettingBean[] inactiveModulesSettings) {
		List items = new ArrayList<>();
		items.add(new ModuleSettingTitleItem(R.string.settings_modules_active, true));
		items.addAll(ModuleSettingItem.createItems(activeModulesSettings, true, newModulesAvailable));
		items.add(new ModuleSettingTitleItem(R.string.settings_modules_not_active, false));
		items.addAll(ModuleSettingItem.createItems(inactiveModulesSettings, false, newModulesAvailable));
		itemTouchHelper.attachToRecyclerView(recyclerView);
		// The adapter receives the same helper that was just attached to the recycler.
		adapter = new ModuleSettingsAdapter(getActivity(), items, itemTouchHelper);
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
	}

	public final void showTeachTip() {
		recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {

						// Index 2 is the second active module when at least two are active.
						// Otherwise the instance check below skips the tip; without a session
						// there is no adapter and no tip.
						if (adapter != null && adapter.getItems().size() > 2) {
							ListItem item = adapter.getItems().get(2);
							recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(
									this);
							if (item instanceof ModuleSettingItem) {
								View itemView = ((ModuleSettingItem) item).getItemView();
								if (itemView != null) {
									TeachActivity.showTeach(getActivity(), 2, itemView);
								}

							}
						}
					}
				}
		);
	}

	public final void setTitle() {
		getBaseActivity().setToolbarTitle(R.string.settings_desktop, true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitle();

		PriorMobileApp app = PriorMobileApp.getAppFromCompanion();
		UserSession session = app.getActiveSession();
		if (session != null) {
			ModuleSettingBean[] settings = (ModuleSettingBean[]) JsonConverter.fromJson(session.getModulesSettings());
			// The stored settings are taken as the active list, and the inactive ones are derived
			// from it.
			List<ModuleSettingBean> activeModulesSettings = Arrays.asList(settings);
			setupAdapter(settings, ModulesFactory.getInactiveSettings(activeModulesSettings));
		}

		//Методичка
		showTeachTip();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PriorMobileApp app = PriorMobileApp.getAppFromCompanion();
		UserSession session = app.getActiveSession();
		if (session != null) {
			// The session's locked flag decides whether new labels show; it is cleared and saved
			// at once, so a later opening reads false unless it is set again.
			newModulesAvailable = session.getLocked();
			if (newModulesAvailable) {
				session.setLocked(false);
				session.save();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_modules_settings, container, false);
	}

	@OnClick(R.id.fms_modules_save)
	public void onSaveModulesClick() {
		// No adapter means there was no session when the view was created, so there is nothing to
		// save.
		if (adapter == null) {
			return;
		}

		List<IndexedItem> activeItems = filterActiveItems(adapter.getItems());
		// Beans are written in list order, so the dragged order becomes the saved order; each
		// bean's new flag follows whether its label is still visible.
		ModuleSettingBean[] modulesSettings = new ModuleSettingBean[activeItems.size()];
		for (int i = 0; i < activeItems.size(); i++) {
			ModuleSettingItem item = (ModuleSettingItem) activeItems.get(i);
			ModuleSettingBean bean = item.getBean();
			bean.setNew(item.isNewLabelVisible());
			modulesSettings[i] = bean;
		}

		PriorMobileApp app = PriorMobileApp.getAppFromCompanion();
		UserSession session = app.getActiveSession();
		// Without a session nothing is saved and the screen stays open.
		if (session != null) {
			// Stored back in the session's module settings, where both fragments read the
			// settings.
			session.setModulesSettings(JsonConverter.toJson(modulesSettings));
			// Persisted through SessionStorage before the back stack is popped.
			SessionStorage.save(getActivity(), session);
			getActivity().getSupportFragmentManager().popBackStack();
		}
	}

}
