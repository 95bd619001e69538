/*
 * Collects the schedule part of an auto-payment in a RecyclerView: start date, one-time or
 * periodic mode, period type and finish type, with their extra values. It then validates the
 * input, copies it into the AutoPaymentCreateBean passed in the arguments and sends the create
 * request. The list starts with the date, a header and two check items. Checking periodic mode
 * appends a period block and a finish block, and the choosers in those blocks insert or remove one
 * detail item each. Positions are counted from the end of the adapter, so rows must stay ordered:
 * period spacer, period chooser, period detail, finish spacer, finish chooser, finish detail,
 * trailing spacer.
 */
package by.st.priormobile.fragments.autopayment.create;

import org.parceler.Parcels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.mbank_utils.beans.Iso;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.dialogs.SelectItemDialog;
import by.st.priormobile.enumes.PriorDateFormat;
import by.st.priormobile.enumes.autopayments.AutoPayFinishType;
import by.st.priormobile.enumes.autopayments.AutoPayPeriodType;
import by.st.priormobile.items.common.CheckItem;
import by.st.priormobile.items.common.TextItem;
import by.st.priormobile.items.common.TwoLineChooserItemWithMargin;
import by.st.priormobile.network.beans.autopayment.AutoPaymentCreateBean;
import by.st.priormobile.validators.autopayments.StartDateValidator;

import app.auth.AutoPaymentApi;
import app.auth.BaseFragment;
import app.auth.BaseListItem;
import app.auth.CardStorage;
import app.auth.ConfirmCallback;
import app.auth.ConfirmDialog;
import app.auth.CurrencyCashAdapter;
import app.auth.DateFormatUtils;
import app.auth.EmptyMarker;
import app.auth.FinishDateItem;
import app.auth.FinishDateValidator;
import app.auth.FinishValueValidator;
import app.auth.FragmentNavigator;
import app.auth.GeoObjectsListener;
import app.auth.ListItem;
import app.auth.NumberEditItem;
import app.auth.PeriodValueValidator;
import app.auth.ResultCallback;
import app.auth.SpacerItem;
import app.auth.StartDateItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Фрагмент с основными параметрами для создания автоплатежа:
 * - выбор даты
 * - тип периода
 * - тип завершения + дополнительные параметры для этих типов
 */
public class AutoPaymentCreateSecondParamsFragment extends BaseFragment implements GeoObjectsListener {

    public static final String TAG = AutoPaymentCreateSecondParamsFragment.class.getName();

    @BindView(R.id.facsp_recycler)
    public RecyclerView recyclerView;

    public StartDateItem startDateItem; // Дата старта работы автоплатежа
    public CheckItem oneTimePayItem; // Чек-бокс выбора разовой оплаты
    public CheckItem periodicPayItem; // Чек-бокс выбора периодической оплаты
    public NumberEditItem periodValueItem; // Дополнительный параметр для типа периода.
    public NumberEditItem finishValueItem; // Дополнительный параметр для типа завершения.
    public FinishDateItem finishDateItem; // Дополнительный параметр для типа завершения.
    public List<ListItem> periodItems; // Дополнительный элемент для выбора типа периода.
    public List<ListItem> periodDetailItems; // Дополнительные действия от типа периода.
    public List<ListItem> finishItems; // Дополнительный элемент для выбора типа завершения.
    public List<ListItem> finishDetailItems; // Дополнительные действия от типа завершения.
    public AutoPayPeriodType periodType; // Выбранный тип периода
    public int periodTypeIndex; // Индекс выбранного типа периода
    public AutoPayFinishType finishType; // выбранное завершение периода
    public int finishTypeIndex; // Индекс выбранного завершения периода
    /**
     * Bean read from the arguments in onActivityCreated; onClickCreteAutoPayment fills it in
     * before it is sent.
     */
    public AutoPaymentCreateBean createBean;
    /**
     * Adapter holding the visible rows; every insert and removal below goes through it and reports
     * positions with notify calls.
     */
    public CurrencyCashAdapter itemsAdapter;

    public AutoPaymentCreateSecondParamsFragment() {
    }

    /**
     * Wraps the bean with Parceler under the "create_bean" key, which onActivityCreated reads
     * back.
     */
    public static AutoPaymentCreateSecondParamsFragment newInstance(@NonNull AutoPaymentCreateBean createBean) {
        Bundle args = new Bundle();
        args.putParcelable("create_bean", Parcels.wrap(createBean));
        AutoPaymentCreateSecondParamsFragment fragment = new AutoPaymentCreateSecondParamsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() is used without a null check, so the fragment has to be created through
        // newInstance.
        createBean = (AutoPaymentCreateBean) Parcels.unwrap(getArguments().getParcelable("create_bean"));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Building the start rows also creates the period and finish blocks, which stay out of the
        // adapter until periodic mode is checked.
        itemsAdapter = new CurrencyCashAdapter(getActivity(), buildStartItems());
        recyclerView.setAdapter(itemsAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Types start as ONE_TIME and DONT_FINISH with both chooser indexes at 0 before any view
        // exists.
        resetDefaults();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_autopayment_create_second_params, container, false);
    }

    /**
     * Shows progress, sends the bean and replaces this fragment with a result screen in both
     * outcomes; on success an EmptyMarker is also posted to the app dependencies.
     */
    public final void sendCreateRequest() {
        setLoading(true);
        AutoPaymentApi.createAutoPayment(getActivity(), createBean, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer value) {
                setLoading(false);
                showFragment(AutoPaymentResultFragment.newSuccessInstance(getString(R.string.autopayments_create_success_creation)), AutoPaymentResultFragment.TAG);
                PriorMobileApp.getAppFromCompanion().getDependencies().post(new EmptyMarker());
            }

            @Override
            public void onError(MBNetworkException e) {
                setLoading(false);
                // The failure screen shows the exception message as it is.
                String errorText = e.getMessage();
                showFragment(AutoPaymentResultFragment.newFailureInstance(errorText), AutoPaymentResultFragment.TAG);
            }
        });
    }

    public final List<ListItem> buildStartItems() {
        List<ListItem> result = new ArrayList<>();

        // The default start is tomorrow; Calendar.add rolls over, so the 31st of a 31-day month
        // becomes the 1st of the next month.
        Calendar tomorrowCalendar = Calendar.getInstance();
        tomorrowCalendar.add(Calendar.DATE, 1);
        result.add(startDateItem = new StartDateItem(getString(R.string.autopayments_create_start_date_subheader), tomorrowCalendar));
        result.add(new TextItem(getString(R.string.autopayments_create_period_header)));
        // Going back to one-time mode resets the types and removes the period block, the period
        // detail, the finish block and the finish detail from the end of the adapter. It then
        // drops the detail lists and items so the create handler skips their validation.
        result.add(oneTimePayItem = new CheckItem(getString(R.string.autopayments_create_one_pay), true, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                resetDefaults();
                appendItems(concatAll(periodItems, periodDetailItems, finishItems, finishDetailItems));
                if (periodDetailItems != null) {
                    periodDetailItems.clear();
                    periodDetailItems = null;
                }
                periodValueItem = null;
                if (finishDetailItems != null) {
                    finishDetailItems.clear();
                    finishDetailItems = null;
                }
                finishValueItem = null;
                finishDateItem = null;
                if (finishItems.size() > 3) {
                    finishItems.remove(2);
                }
                periodicPayItem.toggleAndNotify();
            }
        }, true));
        result.add(periodicPayItem = new CheckItem(getString(R.string.autopayments_create_periodic_pay), false, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Periodic mode starts from DAILY and DONT_FINISH and appends both blocks at the
                // end of the adapter. The choosers at index 1 of each block are then set back to
                // the stored indexes, which resetDefaults leaves at 0.
                periodType = AutoPayPeriodType.DAILY;
                finishType = AutoPayFinishType.DONT_FINISH;
                replaceItems(concatAll(periodItems, finishItems));
                ((TwoLineChooserItemWithMargin) periodItems.get(1)).selectItem(periodTypeIndex);
                ((TwoLineChooserItemWithMargin) finishItems.get(1)).selectItem(finishTypeIndex);
                oneTimePayItem.toggleAndNotify();
            }
        }));
        // Both blocks are built but not added to result; only the periodic listener puts them into
        // the adapter.
        buildPeriodItems();
        buildFinishItems();
        return result;
    }

    /**
     * Appends the items at the end of the adapter through insertItemsAt with offset 0; nothing is
     * removed.
     */
    public final void replaceItems(List<ListItem> items) {
        insertItemsAt(items, 0);
    }

    public final void buildPeriodItems() {
        TwoLineChooserItemWithMargin periodTypeItem = new TwoLineChooserItemWithMargin(getString(R.string.autopayments_create_period_header), null, AutoPayPeriodType.getDescriptionsList(getActivity()), new SelectItemDialog.OnIndexSelectedListener() {
            @Override
            public void onIndexSelected(int index) {
                // The chooser index is shifted by one into AutoPayPeriodType.values(), so index 0
                // picks the second constant and the first constant, which resetDefaults uses,
                // cannot be chosen here.
                periodType = AutoPayPeriodType.values()[index + 1];
                if (AutoPayPeriodType.needPeriodValue(periodType)) {
                    // Only one period detail is ever inserted; switching to another type that
                    // needs a value keeps the existing item and its text.
                    if (periodDetailItems == null) {
                        periodDetailItems = new ArrayList<>();
                        periodValueItem = new NumberEditItem(getString(R.string.autopayments_create_period_type_days_count_subheader), String.valueOf(2), 223, 43);
                        periodDetailItems.add(periodValueItem);
                        // The period detail goes just before the finish block, so its offset from
                        // the end equals the finish block size plus any finish detail
                        // already shown.
                        insertItemsAt(periodDetailItems, concatAll(finishItems, finishDetailItems).size());
                    }
                } else {
                    // Removes the period detail from just before the finish block; addItemsAt
                    // ignores a null list, so moving between types without a value does nothing.
                    addItemsAt(periodDetailItems, concatAll(finishItems, finishDetailItems).size());
                    periodValueItem = null;
                    periodDetailItems = null;
                }
            }
        }, periodTypeIndex);
        // The periodic listener casts index 1 of this list to the chooser, so the spacer must stay
        // first.
        periodItems = new ArrayList<>();
        periodItems.add(new SpacerItem());
        periodItems.add(periodTypeItem);
    }

    public final void buildFinishItems() {
        TwoLineChooserItemWithMargin finishTypeItem = new TwoLineChooserItemWithMargin(getString(R.string.autopayments_create_end_header), null, AutoPayFinishType.getDescriptionsList(getActivity()), new SelectItemDialog.OnIndexSelectedListener() {
            @Override
            public void onIndexSelected(int index){
                // Unlike the period chooser, the index maps directly onto
                // AutoPayFinishType.values().
                finishType = AutoPayFinishType.values()[index];
                if (AutoPayFinishType.needPeriodValue(finishType)) {
                    BaseListItem listItem;
                    // AFTER_SEVERAL_TIMES gets a repeat count starting at "1"; any other type that
                    // needs a value gets a date item. Only one of finishValueItem and
                    // finishDateItem is left non-null.
                    if (finishType == AutoPayFinishType.AFTER_SEVERAL_TIMES) {
                        listItem = finishValueItem = new NumberEditItem(getString(R.string.autopayments_create_end_repeat_subheader), String.valueOf(1), 223, 43);
                        finishDateItem = null;
                    } else {
                        listItem = finishDateItem = new FinishDateItem(getString(R.string.autopayments_create_end_date_subheader));
                        finishValueItem = null;
                    }
                    if (finishDetailItems == null) {
                        finishDetailItems = new ArrayList<>();
                        finishDetailItems.add(listItem);
                        // Offset 1 places the detail between the finish chooser and the trailing
                        // spacer.
                        insertItemsAt(finishDetailItems, 1);
                    } else if (finishDetailItems.get(0).getClass() != listItem.getClass()) {
                        finishDetailItems.set(0, listItem);
                        itemsAdapter.removeItemAt(itemsAdapter.getItemCount() - 2);
                        itemsAdapter.insertItem(itemsAdapter.getItemCount() - 1, listItem);
                        itemsAdapter.notifyItemChanged(itemsAdapter.getItemCount() - 2);
                    }
                } else {
                    // The finish detail sits one item before the trailing spacer.
                    addItemsAt(finishDetailItems, 1);
                    finishValueItem = null;
                    finishDateItem = null;
                    finishDetailItems = null;
                }
            }
        }, finishTypeIndex);
        // The finish block is spacer, chooser, spacer; the periodic listener casts index 1, and
        // the trailing spacer keeps the detail one row from the end.
        finishItems = new ArrayList<>();
        finishItems.add(new SpacerItem());
        finishItems.add(finishTypeItem);
        finishItems.add(new SpacerItem());
    }

    /**
     * Called from onCreate and whenever one-time mode is checked again.
     */
    public final void resetDefaults() {
        periodType = AutoPayPeriodType.ONE_TIME;
        finishType = AutoPayFinishType.DONT_FINISH;
        periodTypeIndex = 0;
        finishTypeIndex = 0;
    }

    @OnClick(R.id.facsp_create_autopay)
    public void onClickCreteAutoPayment() {
        // Validators are built on each click from the current types, so a later type change is
        // checked against the new type. The chain returns on the first failure, in this order:
        // start date, period value, finish date, finish count.
        startDateItem.setValidator(new StartDateValidator(getActivity(), periodType));
        if (!startDateItem.validate()) { // цепочка валидации
            return;
        }
        if (periodValueItem != null) {
            periodValueItem.setValidator(new PeriodValueValidator(periodType));
            if (!periodValueItem.validate()) {
                return;
            }
        }
        if (finishDateItem != null) {
            // The finish date is validated against the chosen start date.
            finishDateItem.setValidator(new FinishDateValidator(getActivity(), startDateItem.getCalendarCopy().getTime()));
            if (!finishDateItem.validate()) {
                return;
            }
        }
        if (finishValueItem != null) {
            finishValueItem.setValidator(new FinishValueValidator());
            if (!finishValueItem.validate()) {
                return;
            }
        }
        // The start date and both type ids are always written; period and finish values are
        // written only in periodic mode.
        createBean.setStartPaymentDate(startDateItem.getCalendarCopy().getTime());
        createBean.setPeriodTypeId(periodType.getTypeId());
        createBean.setFinishTypeId(finishType.getTypeId());
        if (periodicPayItem.isChecked()) {
            if (AutoPayPeriodType.needPeriodValue(periodType)) {
                if (periodValueItem != null) {
                    createBean.setPeriodValue(periodValueItem.getText());
                }
            }
            // ONCE_MONTH_BY_DATE sends the start date's day of month as the period value, so a
            // start on the 15th sends "15".
            if (periodType == AutoPayPeriodType.ONCE_MONTH_BY_DATE) {
                int dayOfMonth = startDateItem.getCalendarCopy().get(Calendar.DAY_OF_MONTH);
                createBean.setPeriodValue(String.valueOf(dayOfMonth));
            }
            if (AutoPayFinishType.needPeriodValue(finishType)) {
                if (finishValueItem != null) {
                    createBean.setFinishValue(finishValueItem.getText());
                } else if (finishDateItem != null && (finishDateItem.getCalendarCopy() != null)) {
                    // The date is only sent when the item holds a calendar, formatted with
                    // MC2_AUTO_PAY_FINISH_VALUE.
                    createBean.setFinishValue(DateFormatUtils.format(finishDateItem.getCalendarCopy().getTime(), PriorDateFormat.MC2_AUTO_PAY_FINISH_VALUE.getFormat()));
                }
            }
        }
        createBean.setPriorityId(2); // всегда 2
        // Compares the selected card's currency, resolved by ISO name or code, with the bean's
        // currency code. On a match the request is sent at once; otherwise it is sent only from
        // the dialog's confirm callback.
        if (Iso.getIsoByNameOrCode(CardStorage.getCard(getContext(), String.valueOf(createBean.getSelectedCardId()))
                .getCurrency()).getCode().equals(String.valueOf(createBean.getCurrencyCode()))) {
            sendCreateRequest();
        } else {
            new ConfirmDialog(getContext(), getString(R.string.autopayments_confirm_info), new ConfirmCallback() {

                @Override
                public void onConfirm() {
                    sendCreateRequest();
                }
            }, getString(R.string.autopayments_confirm_yes), null, getString(R.string.autopayments_confirm_no),
                    getString(R.string.autopayments_confirm_info_title)).show();
        }
    }

    /**
     * Removes the given items from the end of the adapter: appendItems goes through addItemsAt,
     * which removes rows rather than adding them.
     */
    public final void appendItems(List<ListItem> listItems) {
        addItemsAt(listItems, 0);
    }

    /**
     * Removes a block that ends itemIndexFromEnd rows before the adapter's end; a null or empty
     * list does nothing. The items are passed to removeItem one at a time, so the list must hold
     * the same items that were inserted.
     */
    public final void addItemsAt(List<ListItem> items, int itemIndexFromEnd) {
        if (items != null && !items.isEmpty()) {
            // Worked out before removal, since the count shrinks afterwards: with 12 rows, a
            // 3-item block and offset 0, the start is 12-3-0 = 9, so positions 9 to 11 are
            // reported.
            int adapterIndexFromEnd = itemsAdapter.getItemCount() - items.size() - itemIndexFromEnd;
            for (ListItem listItem : items) {
                itemsAdapter.removeItem(listItem);
            }
            itemsAdapter.notifyItemRangeRemoved(adapterIndexFromEnd, items.size());
        }
    }

    public final void insertItemsAt(List<ListItem> items, int itemIndexFromEnd) {
        // Counted before inserting so the notify call gets the block's start: with 9 rows and
        // offset 3, the items go in at 6, ahead of the last three rows.
        int adapterIndexFromEnd = itemsAdapter.getItemCount() - itemIndexFromEnd;
        // Offset 0 means the block goes at the very end, so the items are appended.
        if (itemIndexFromEnd == 0) {
            itemsAdapter.addItems(items);
        } else {
            itemsAdapter.insertItems(adapterIndexFromEnd, items);
        }
        itemsAdapter.notifyItemRangeInserted(adapterIndexFromEnd, items.size());
    }

    // Список из списков без нуловых значений.
    @SafeVarargs
    public final List<ListItem> concatAll(List<ListItem>... lists) {
        // Keeps argument order, so the size of a concatenation equals the summed block sizes used
        // as offsets.
        List<ListItem> result = new ArrayList<>();
        for (List<ListItem> list : lists) {
            if (list != null) {
                result.addAll(list);
            }
        }
        return result;
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Loading is shown with the base fragment's progress display.
        showProgress(isLoading);
    }

    public final void showFragment(Fragment fragment, String tag) {
        // Replaces this fragment in the hosting activity's content frame.
        FragmentNavigator.replaceFragment(getActivity().getSupportFragmentManager(), R.id.amaz_content_frame, fragment, tag);
    }
}
