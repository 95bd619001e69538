/*
 * Shows the details of one auto-payment as a vertical list of label/value rows. newInstance stores
 * the id in the arguments, and onActivityCreated sets the title and layout manager before calling
 * loadInfo. On success, the callback turns the response into rows in a fixed order, adding one row
 * per reserve card and per delta, and attaches a new adapter. On error it shows the error, and the
 * loader covers the request either way.
 */
package by.st.priormobile.fragments.autopayment.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.R;
import by.st.priormobile.enumes.PriorDateFormat;
import by.st.priormobile.items.common.TwoLineItem;

import app.auth.AmountFormatter;
import app.auth.AutoPaymentApi;
import app.auth.AutoPaymentDetails;
import app.auth.BaseFragment;
import app.auth.CardInfo;
import app.auth.CurrencyCashAdapter;
import app.auth.DateFormatUtils;
import app.auth.GeoObjectsListener;
import app.auth.ListItem;
import app.auth.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class AutoPaymentInfoFragment extends BaseFragment implements GeoObjectsListener {
    public static final String TAG = AutoPaymentInfoFragment.class.getName();

    @BindView(R.id.fai_recycler_info)
    public RecyclerView recyclerView;

    /**
     * The id travels in the argument Bundle under "autopayment_id", and loadInfo reads it back
     * with the same key.
     */
    public static AutoPaymentInfoFragment newInstance(int autoPaymentId) {
        Bundle args = new Bundle();
        args.putInt("autopayment_id", autoPaymentId);
        AutoPaymentInfoFragment fragment = new AutoPaymentInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_autopayment_info, container, false);

        return rootView;
    }

    public final void setupTitle() {
        getBaseActivity().setToolbarTitle(R.string.autopayments_info_title, true);
    }

    /**
     * The loader is hidden in both callbacks; on error the list stays empty and the error message
     * is shown.
     */
    public final void loadInfo() {
        showLoader(true);
        // If the arguments lack that key, getInt yields 0 and that id is requested.
        AutoPaymentApi.getAutoPaymentInfo(getActivity(), getArguments().getInt("autopayment_id"), new ResultCallback<AutoPaymentDetails>() {
            @Override
            public void onError(MBNetworkException e) {
                showLoader(false);
                showError(e);
            }

            @Override
            public void onSuccess(AutoPaymentDetails data) {
                // Rows are built before any adapter is attached, so the list appears in one step.
                List<ListItem> items = buildItems(data);

                // A new adapter replaces any previous one, so a repeated load shows only the
                // latest details.
                recyclerView.setAdapter(new CurrencyCashAdapter(getActivity(), items));
                showLoader(false);
            }

            // Row order is fixed: name, status, main card, reserve cards, type, amount, deltas,
            // period, start, next and finish dates, done and undone counts, last operation,
            // description, priority. Values are passed on as the response returns them.
            public final List<ListItem> buildItems(AutoPaymentDetails data) {
                List<ListItem> items = new ArrayList<>();

                // Наименование платежа
                items.add(new TwoLineItem(getString(R.string.autopayments_info_name), data.getName()));
                // Статус платежа
                items.add(new TwoLineItem(getString(R.string.autopayments_info_status), data.getStatus()));
                // Название карты
                items.add(new TwoLineItem(getString(R.string.autopayments_info_cardname), formatCardName(data.getCard())));
                // Название резервной карты
                if (data.getReserveCards() != null && !data.getReserveCards().isEmpty()) {
                    // Reserve-card labels are numbered from 1, so with two reserve cards the label
                    // format receives 1 and then 2.
                    for (int idx = 0; idx < data.getReserveCards().size(); idx++) {
                        CardInfo info = data.getReserveCards().get(idx);
                        items.add(new TwoLineItem(String.format(getString(R.string.autopayments_info_cardname_reserv_format), idx + 1), formatCardName(info)));
                    }
                }

                // Тип платежа
                items.add(new TwoLineItem(getString(R.string.autopayments_info_type), data.getType()));
                // Сумма
                items.add(new TwoLineItem(getString(R.string.autopayments_info_amount), data.getAmount()));

                // Дельта {N}
                if (data.getDeltas() != null && !data.getDeltas().isEmpty()) {
                    // Each delta gets its own row, numbered from 1 like the reserve cards; its
                    // value goes through AmountFormatter.formatDecimal and is then wrapped in the
                    // result format string.
                    for (int idx = 0; idx < data.getDeltas().size(); idx++) {
                        Double info = data.getDeltas().get(idx);
                        items.add(new TwoLineItem(String.format(getString(R.string.autopayments_info_delta_format), idx + 1),
                                String.format(getString(R.string.autopayments_info_delta_result_format), AmountFormatter.formatDecimal(info, 2, 0))));
                    }
                }

                // Период
                items.add(new TwoLineItem(getString(R.string.autopayments_info_period), data.getPeriod()));
                // Дата старта
                items.add(new TwoLineItem(getString(R.string.autopayments_info_startdate),
                        DateFormatUtils.formatDate(data.getStartDate(), PriorDateFormat.PRODUCT_INFO.getFormat())));
                // Дата следующей операции
                items.add(new TwoLineItem(getString(R.string.autopayments_info_nextdate),
                        DateFormatUtils.formatDate(data.getNextDate(), PriorDateFormat.PRODUCT_INFO.getFormat())));
                // Дата завершения
                items.add(new TwoLineItem(getString(R.string.autopayments_info_finishdate), data.getFinishDate()));
                // Выполнено платежей
                items.add(new TwoLineItem(getString(R.string.autopayments_info_count_done), String.valueOf(data.getDoneCount())));
                // Не выполнено платежей
                items.add(new TwoLineItem(getString(R.string.autopayments_info_count_undone), String.valueOf(data.getUndoneCount())));
                // Дата последней операции
                items.add(new TwoLineItem(getString(R.string.autopayments_info_last_oper), data.getLastOperation()));
                // Описание платежа
                items.add(new TwoLineItem(getString(R.string.autopayments_info_desc), data.getDescription()));
                // Приоритет платежа
                items.add(new TwoLineItem(getString(R.string.autopayments_info_priority), data.getPriority()));
                return items;
            }

            // Builds "name, balance currency": the balance is formatted for that currency, and the
            // currency is appended after a space. It calls getters on the card it is given, so
            // both the main card and each reserve card must be non-null.
            public final String formatCardName(CardInfo info) {
                return String.format("%s, %s %s", info.getName(), AmountFormatter.formatAmount(info.getBalance(), info.getCurrency()),
                        info.getCurrency());
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupTitle();
        // The layout manager is set before loadInfo, so the adapter created on success has one to
        // lay out with.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadInfo();
    }

    //Listeners
    @Override
    public void showLoader(boolean needLoader) {
        // Both loadInfo callbacks route through here to setLoaderVisible.
        setLoaderVisible(needLoader);
    }
}
