/*
 * Shows one page of a currency converter: two amount fields, each on a card with a currency name
 * and icon, a rate label between the cards, and a button that animates the two cards into each
 * other's places. Typing in either field stores the amount, expressed in the first currency, in
 * the shared ConverterState. It then rewrites the other field through CurrencyRates, with that
 * field's watcher detached so the two fields do not keep updating each other. The page position in
 * the arguments picks the integer pair passed to every conversion. After a swap, bindViews
 * exchanges the field references so that the "first" fields and views always mean the card now on
 * top, and the swapped flag records which layout ids that is.
 */
package by.st.priormobile.fragments.currency;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.mbank_utils.beans.Iso;
import by.st.priormobile.R;
import by.st.priormobile.dialogs.converter.IsoChooserDialog;
import by.st.priormobile.items.currency.ConvertIsoItem;

import app.auth.AmountFormatter;
import app.auth.AmountWatcher;
import app.auth.BaseFragment;
import app.auth.ConverterModel;
import app.auth.CurrencyRates;
import app.auth.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the visibility callback so the parent converter screen can refresh this page and move
 * focus when the page is shown or hidden.
 */
public class ItemConverterFragment extends BaseFragment implements CurrencyConverterFragment.VisibilityListener {

    /**
     * Bound by Butter Knife to the original ids; after each swap bindViews points this at
     * whichever card currently sits on top.
     */
    @BindView(R.id.fic_from_iso_card) public View fromIsoCard;
    @BindView(R.id.fic_to_iso_card) public View toIsoCard;

    /**
     * Holds the amount in model.getIsoFrom(); that is the value stored as model.getAmount().
     */
    @BindView(R.id.icr_amount_from)
    public EditText amountFirst;
    @BindView(R.id.icr_amount_to)
    public EditText amountSecond;
    @BindView(R.id.icr_iso_from)
    public TextView isoFromDesc;
    @BindView(R.id.icr_iso_to)
    public TextView isoToDesc;
    @BindView(R.id.icr_iso_icon_from)
    public ImageView isoFromIcon;
    @BindView(R.id.icr_iso_icon_to)
    public ImageView isoToIcon;
    @BindView(R.id.icr_change_iso_from)
    public LinearLayout changeIsoFromLayout;
    @BindView(R.id.icr_change_iso_to)
    public LinearLayout changeIsoToLayout;
    @BindView(R.id.fic_converter_iso_label)
    public TextView converterIsoLabel;
    @BindView(R.id.fic_layout_label)
    public LinearLayout converterLayoutLabel;

    /**
     * Set only by newInstance and never restored from the Bundle.
     */
    public CurrencyRates converter;
    /**
     * Shared by the page and the pager; it holds the currency pair, the amount in the
     * from-currency and which field has focus.
     */
    public ConverterModel.ConverterState model;
    /**
     * Created in onActivityCreated; after a swap setEditText points each watcher at the field that
     * now plays its role.
     */
    public AmountWatcher firstWatcher, secondWatcher;
    /**
     * Filled by readPosition and passed to converter.convert in the order divisor, multiplier.
     */
    public int rateMultiplier, rateDivisor;
    /**
     * True while the swap animation runs; rotate and currency-choice clicks are ignored until
     * onAnimationEnd clears it.
     */
    public boolean animating;
    /**
     * False while amountFirst is the view with id icr_amount_from; each finished swap flips it.
     */
    public boolean swapped = false;

    /**
     * The converter and state are kept as plain fields, not in the Bundle, so only the position
     * comes back when the fragment is recreated; the pager hands them in again when it takes the
     * page back (ConverterModel.instantiateItem).
     */
    public static ItemConverterFragment newInstance(CurrencyRates converter, ConverterModel.ConverterState state, int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        final ItemConverterFragment fragment = new ItemConverterFragment();
        fragment.converter = converter;
        fragment.model = state;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * refreshAmounts fills the second field with the stored converted amount; the lines that
     * follow overwrite it with this page's own conversion of the stored amount, with the watcher
     * off so that write does not convert back into the first field.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        refreshAmounts();
        amountSecond.removeTextChangedListener(secondWatcher);
        setAmountText(amountSecond, convert(model.getAmount(), false, model.getIsoFrom(), model.getIsoTo()));
        amountSecond.setSelection(amountSecond.length());
        amountSecond.addTextChangedListener(secondWatcher);
        if (visible) {
            amountFirst.requestFocus();
        } else {
            amountSecond.requestFocus();
        }
    }

    /**
     * The revert flag is passed as true only by secondWatcher, which also passes the currencies in
     * reverse order.
     */
    public final double convert(double oldValue, boolean revert, Iso from, Iso to) {
        return converter.convert(oldValue, revert, from, to, rateDivisor, rateMultiplier);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener removes itself, so it runs once, after the first layout, when the card
        // heights are known. Example: a card 200 px high with a top margin of 16 puts the label at
        // 216, and a label 48 px high then puts the to-card at 264.
        getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final FrameLayout.LayoutParams cardLayoutParams = (FrameLayout.LayoutParams) fromIsoCard.getLayoutParams();
                final FrameLayout.LayoutParams labelParams = (FrameLayout.LayoutParams) converterLayoutLabel.getLayoutParams();
                labelParams.setMargins(0, fromIsoCard.getHeight() + cardLayoutParams.topMargin, 0, 0);
                converterLayoutLabel.setLayoutParams(labelParams);

                final FrameLayout.LayoutParams toIsoCardParams = (FrameLayout.LayoutParams) toIsoCard.getLayoutParams();
                toIsoCardParams.setMargins(toIsoCardParams.leftMargin, fromIsoCard.getHeight() +
                        converterLayoutLabel.getHeight() + cardLayoutParams.topMargin, toIsoCardParams.rightMargin, 0);
                toIsoCard.setLayoutParams(toIsoCardParams);
            }
        });
        // The listener stays on this view object across swaps, so !swapped makes the flag true
        // while this view is the first field. It fires on losing focus as well as on gaining it,
        // and a field that loses focus is reformatted.
        amountFirst.setOnFocusChangeListener((view, hasFocus) -> {
            model.setFromFieldFocused(!swapped);
            if (!hasFocus) {
                normaliseField((EditText) view);
            }
        });
        amountSecond.setOnFocusChangeListener((view, hasFocus) -> {
            model.setFromFieldFocused(swapped);
            if (!hasFocus) {
                normaliseField((EditText) view);
            }
        });
        // Sets the rate pair before any conversion can run.
        readPosition();
        // Stores the typed amount, then writes its conversion into the second field with
        // secondWatcher detached; otherwise that write would convert back and overwrite what the
        // user is typing.
        firstWatcher = new AmountWatcher(amountFirst, () -> {
            final double parsedAmount = parseAmount(amountFirst.getText().toString());
            model.setAmount(parsedAmount);
            amountSecond.removeTextChangedListener(secondWatcher);
            setAmountText(amountSecond, convert(parsedAmount, false, model.getIsoFrom(), model.getIsoTo()));
            amountSecond.addTextChangedListener(secondWatcher);
        });
        // Converts from the to-currency back to the from-currency with revert set, because the
        // model stores the amount in the from-currency only.
        secondWatcher = new AmountWatcher(amountSecond, () -> {
            final double converted = convert(parseAmount(amountSecond.getText().toString()), true, model.getIsoTo(), model.getIsoFrom());
            model.setAmount(converted);
            amountFirst.removeTextChangedListener(firstWatcher);
            setAmountText(amountFirst, converted);
            amountFirst.addTextChangedListener(firstWatcher);
        });
        // A page the system recreated has no state until the pager hands it in.
        if (model != null) refreshAmounts();
    }

    public final double parseAmount(String text) {
        return AmountFormatter.parse(text);
    }

    /**
     * Parses the text and writes it back in the standard format, so a zero becomes an empty field.
     * The field's own watcher is detached so the reformat does not recompute the other field.
     */
    private void normaliseField(EditText field) {
        final AmountWatcher watcher = field == amountFirst ? firstWatcher : secondWatcher;
        field.removeTextChangedListener(watcher);
        setAmountText(field, parseAmount(field.getText().toString()));
        field.addTextChangedListener(watcher);
    }

    /**
     * BYN and BYR share one icon; any other Iso gives -1.
     */
    public final int getIconRes(Iso iso) {
        switch (iso) {
            case BYN:
            case BYR:
                return R.drawable.ic_byr;
            case EUR:
                return R.drawable.ic_euro;
            case RUB:
                return R.drawable.ic_rubl;
            case USD:
                return R.drawable.ic_usd;
            default:
                return -1;
        }
    }

    /**
     * Offers four currencies in a fixed order, without BYR. Only the entry equal to selectedIso is
     * marked, and a null selectedIso marks none.
     */
    public final List<ListItem> buildIsoItems(Iso selectedIso) {
        List<ListItem> items = new ArrayList<>();
        items.add(new ConvertIsoItem(getIconRes(Iso.BYN), Iso.BYN, Iso.BYN.equals(selectedIso)));
        items.add(new ConvertIsoItem(getIconRes(Iso.EUR), Iso.EUR, Iso.EUR.equals(selectedIso)));
        items.add(new ConvertIsoItem(getIconRes(Iso.RUB), Iso.RUB, Iso.RUB.equals(selectedIso)));
        items.add(new ConvertIsoItem(getIconRes(Iso.USD), Iso.USD, Iso.USD.equals(selectedIso)));
        return items;
    }

    /**
     * Uses the same mapping as getIconRes: BYR shares the BYN label and any other Iso gives -1.
     */
    public final int getLabelRes(Iso iso) {
        switch (iso) {
            case BYN:
            case BYR:
                return R.string.converter_iso_label_byr;
            case EUR:
                return R.string.converter_iso_label_eur;
            case RUB:
                return R.string.converter_iso_label_rub;
            case USD:
                return R.string.converter_iso_label_usd;
            default:
                return -1;
        }
    }

    // Exchanges the view references of the two cards; called before the swapped flag flips.
    public final void bindViews() {
        // Before the first swap, the first roles move to the _to ids. The else branch restores the
        // original pairing, and the change-currency rows follow too, so changeIsoClick matches the
        // row now on top.
        if (!swapped) {
            fromIsoCard = getView().findViewById(R.id.fic_to_iso_card);
            toIsoCard = getView().findViewById(R.id.fic_from_iso_card);

            amountFirst = (EditText) getView().findViewById(R.id.icr_amount_to);
            amountSecond = (EditText) getView().findViewById(R.id.icr_amount_from);

            isoFromDesc = (TextView) getView().findViewById(R.id.icr_iso_to);
            isoToDesc = (TextView) getView().findViewById(R.id.icr_iso_from);

            isoFromIcon = (ImageView) getView().findViewById(R.id.icr_iso_icon_to);
            isoToIcon = (ImageView) getView().findViewById(R.id.icr_iso_icon_from);

            changeIsoFromLayout = (LinearLayout) getView().findViewById(R.id.icr_change_iso_to);
            changeIsoToLayout = (LinearLayout) getView().findViewById(R.id.icr_change_iso_from);
        } else {
            fromIsoCard = getView().findViewById(R.id.fic_from_iso_card);
            toIsoCard = getView().findViewById(R.id.fic_to_iso_card);

            amountFirst = (EditText) getView().findViewById(R.id.icr_amount_from);
            amountSecond = (EditText) getView().findViewById(R.id.icr_amount_to);

            isoFromDesc = (TextView) getView().findViewById(R.id.icr_iso_from);
            isoToDesc = (TextView) getView().findViewById(R.id.icr_iso_to);

            isoFromIcon = (ImageView) getView().findViewById(R.id.icr_iso_icon_from);
            isoToIcon = (ImageView) getView().findViewById(R.id.icr_iso_icon_to);

            changeIsoFromLayout = (LinearLayout) getView().findViewById(R.id.icr_change_iso_from);
            changeIsoToLayout = (LinearLayout) getView().findViewById(R.id.icr_change_iso_to);
        }
    }

    @OnClick(R.id.fic_rotate_currency)
    public void rotateCurrency() {
        // Taps during the animation are dropped, so a second swap cannot start on cards that are
        // still moving.
        if (!animating) {
            animateSwap();
        }
    }

    /**
     * Both watchers stay detached for the whole animation and are reattached only in
     * onAnimationEnd. The window ignores touches until the animation ends.
     */
    public final void animateSwap() {
        amountFirst.removeTextChangedListener(firstWatcher);
        amountSecond.removeTextChangedListener(secondWatcher);
        final FrameLayout.LayoutParams fromCardParams = (FrameLayout.LayoutParams) fromIsoCard.getLayoutParams();
        final FrameLayout.LayoutParams toCardParams = (FrameLayout.LayoutParams) toIsoCard.getLayoutParams();
        // The two names are only keys read back in the update listener. Example: with tops at 16
        // and 264, over 500 ms the from-card moves from 16 to 264 while the to-card moves from 264
        // to 16.
        final PropertyValuesHolder posYFrom = PropertyValuesHolder.ofInt("posYCardFrom", fromCardParams.topMargin, toCardParams.topMargin);
        final PropertyValuesHolder posYTo = PropertyValuesHolder.ofInt("posYCardTo", toCardParams.topMargin, fromCardParams.topMargin);
        final ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(posYFrom, posYTo);
        animator.addUpdateListener(value -> {
            final int yFrom = (int) value.getAnimatedValue("posYCardFrom");
            final FrameLayout.LayoutParams fromLayoutParams = (FrameLayout.LayoutParams) fromIsoCard.getLayoutParams();
            fromLayoutParams.topMargin = yFrom;
            fromIsoCard.setLayoutParams(fromLayoutParams);

            final int posYTo1 = (int) value.getAnimatedValue("posYCardTo");
            final FrameLayout.LayoutParams toLayoutParams = (FrameLayout.LayoutParams) toIsoCard.getLayoutParams();
            toLayoutParams.topMargin = posYTo1;
            toIsoCard.setLayoutParams(toLayoutParams);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // bindViews must run before the flag flips because it branches on the old value.
                // The amount is then re-read from the new first field, which held the converted
                // value, so the stored amount matches the new from-currency.
                bindViews();
                ItemConverterFragment.this.swapped = !ItemConverterFragment.this.swapped;
                final Iso from = model.getIsoFrom();
                model.setIsoFrom(model.getIsoTo());
                model.setIsoTo(from);
                model.setAmount(parseAmount(amountFirst.getText().toString()));
                updateRateLabel();
                firstWatcher.setEditText(amountFirst);
                secondWatcher.setEditText(amountSecond);
                // Recomputes the second field from the re-read amount before the watchers are
                // reattached, so this write triggers no conversion.
                setAmountText(amountSecond, convert(model.getAmount(), false, model.getIsoFrom(), model.getIsoTo()));
                amountSecond.setSelection(amountSecond.length());
                amountFirst.addTextChangedListener(firstWatcher);
                amountSecond.addTextChangedListener(secondWatcher);
            }
        });
        animator.setDuration(500);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        animator.start();
        animating = true;
    }

    /**
     * Both watchers are off while the fields are filled from the model, so neither write converts
     * into the other field.
     */
    public final void refreshAmounts() {
        amountFirst.removeTextChangedListener(firstWatcher);
        amountSecond.removeTextChangedListener(secondWatcher);
        updateIsoViews();
        setAmountText(amountFirst, model.getAmount());
        amountFirst.setSelection(amountFirst.length());
        setAmountText(amountSecond, model.getConvertedAmount());
        amountFirst.addTextChangedListener(firstWatcher);
        amountSecond.addTextChangedListener(secondWatcher);
        updateRateLabel();
        // The hint shows a formatted zero because setAmountText leaves a zero amount empty.
        final String defaultValueHint = AmountFormatter.format(0, 2, 2);
        amountFirst.setHint(defaultValueHint);
        amountSecond.setHint(defaultValueHint);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_converter, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.icr_change_iso_from, R.id.icr_change_iso_to})
    public void changeIsoClick(View view) {
        if (!animating) {
            // The tapped row's id is compared with the current changeIsoFromLayout, so after a
            // swap the top row still edits the from-currency. Only the second field is recomputed,
            // because the stored amount stays in the first field's currency.
            IsoChooserDialog.create(getActivity(), buildIsoItems(view.getId() == changeIsoFromLayout.getId() ? model.getIsoFrom() : model.getIsoTo()), iso -> {
                if (view.getId() == changeIsoFromLayout.getId()) {
                    model.setIsoFrom(iso);
                } else if (view.getId() == changeIsoToLayout.getId()) {
                    model.setIsoTo(iso);
                }
                updateIsoViews();
                amountSecond.removeTextChangedListener(secondWatcher);
                setAmountText(amountSecond, convert(model.getAmount(), false, model.getIsoFrom(), model.getIsoTo()));
                amountSecond.setSelection(amountSecond.length());
                amountSecond.addTextChangedListener(secondWatcher);
                updateRateLabel();
            }).show();
        }
    }

    public final void setAmountText(EditText dest, double value) {
        // A zero value gives an empty field so that the hint shows; this includes a parse result
        // of zero.
        dest.setText(value == 0 ? "" : AmountFormatter.format(value, 2, 2));
    }

    public final void readPosition() {
        // Positions 0 to 2 each set a fixed pair; any other position leaves both fields at zero.
        final int pos = getArguments().getInt("position");
        switch (pos) {
            case 0:
                rateMultiplier = 20;
                rateDivisor = 21;
                break;
            case 1:
                rateMultiplier = 9;
                rateDivisor = 2;
                break;
            case 2:
                rateMultiplier = 3;
                rateDivisor = 10;
                break;
        }
    }

    public final void updateRateLabel() {
        // Converts one unit of the from-currency, giving a label shaped like "1 <from> = <rate>
        // <to>".
        final double rawRate = convert(1, false, model.getIsoFrom(), model.getIsoTo());
        final String formatted = String.format("1 %s = %s %s",
                getString(getLabelRes(model.getIsoFrom())), AmountFormatter.formatRate(rawRate, 4, 4), getString(getLabelRes(model.getIsoTo())));
        converterIsoLabel.setText(formatted);
    }

    /**
     * Writes to whichever views currently hold the from and to roles, so the text and icons follow
     * the cards after a swap.
     */
    public final void updateIsoViews() {
        final Iso modelIsoFrom = model.getIsoFrom();
        Iso modelIsoTo = model.getIsoTo();
        isoFromDesc.setText(modelIsoFrom.getDescription());
        isoFromIcon.setImageResource(getIconRes(modelIsoFrom));
        isoToDesc.setText(modelIsoTo.getDescription());
        isoToIcon.setImageResource(getIconRes(modelIsoTo));
    }
}
