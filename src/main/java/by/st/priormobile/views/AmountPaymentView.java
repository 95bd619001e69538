/*
 * An amount field between minus and plus buttons that step the typed amount by one unit of the
 * current currency, clamped to bounds from CurrencyUtils. A quick tap clicks a button once.
 * Holding it past the system long-press timeout starts a repeat loop: a Runnable on the Handler
 * applies one step, speeds itself up through accelerate and re-posts itself until the finger
 * lifts. Both buttons share lastPressTime, pressCount and repeatDelay, and each touch down resets
 * them. With interactive false the buttons are hidden and the field is read-only.
 */
package by.st.priormobile.views;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import by.st.priormobile.R;

import app.auth.CurrencyUtils;
import app.auth.AmountFormatter;
import common.CurrentCurrency;

public class AmountPaymentView extends LinearLayout {
    @BindView(R.id.vap_minus)
    public TextView tvMinus;
    @BindView(R.id.vap_plus)
    public TextView tvPlus;
    @BindView(R.id.vap_transferSum)
    public TextView tvTitle;
    @BindView(R.id.vap_sumFrom)
    public EditText etSum;

    /**
     * Clamp bounds for the step buttons. updateLabels reloads both from the currency, so values
     * given to setMinSum or setMaxSum last only until the next setCurrency.
     */
    public double minSum, maxSum;
    public long lastPressTime;
    public int pressCount;
    /**
     * Repeat interval in milliseconds. Each touch down resets it to 325, and accelerate lowers it.
     */
    public int repeatDelay = 325;
    public boolean interactive = true;
    /**
     * Field initializers run before the constructor body, so initView already sees this currency.
     */
    public String currency = CurrentCurrency.get().getDescription();
    public static final int longPressTimeout = ViewConfiguration.getLongPressTimeout();

    public final Handler handler = new Handler();
    public final Runnable plusRunnable = new Runnable() {
        @Override
        public void run() {
            accelerate();
            onClickPlus();
            // Keeps a scrolling parent from taking over the gesture while the button is held.
            getParent().requestDisallowInterceptTouchEvent(true);
            // Re-posts itself, so stepping continues until ACTION_UP or ACTION_CANCEL removes the
            // callback.
            handler.postDelayed(this, repeatDelay);
        }
    };
    public final Runnable minusRunnable = new Runnable() {
        @Override
        public void run() {
            accelerate();
            onClickMinus();
            getParent().requestDisallowInterceptTouchEvent(true);
            handler.postDelayed(this, repeatDelay);
        }
    };

    public AmountPaymentView(Context context) {
        this(context, true);
    }

    public AmountPaymentView(Context context, boolean interactive) {
        super(context);
        this.interactive = interactive;
        initView(context);
    }

    public EditText getEtSum() {
        return etSum;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    // Shortens the auto-repeat delay on every second repeat while a button is held.
    public final void accelerate() {
        pressCount++;

        // Example: starting from 325, the delay drops on repeats 2, 4, 6 and so on, to 275, 225,
        // 175, 125, 75 and then 25, where the check below stops further cuts.
        if (pressCount % 2 == 0) {
            if (repeatDelay > 25) {
                repeatDelay -= 50;
            }
        }
    }

    public final void initView(Context context) {
        minSum = CurrencyUtils.getMinAmount(currency);
        maxSum = CurrencyUtils.getMaxAmount(currency);

        // With attach set to true, inflate returns this view itself, so the orientation and
        // padding below apply to this LinearLayout.
        LinearLayout child = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_amount_payment, this, true);
        child.setOrientation(HORIZONTAL);

        final int horizontalPadding = getResources().getDimensionPixelOffset(R.dimen.activity_margin);
        child.setPadding(horizontalPadding, 0, horizontalPadding, 0);

        // Binding fills the view fields and wires the click handlers, so the touch listeners below
        // must come after it.
        ButterKnife.bind(this, child);

        updateLabels();

        if (interactive) {
            tvMinus.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        // Touch down only schedules the repeat after the long-press timeout; a
                        // lift before that counts as a plain tap.
                        case MotionEvent.ACTION_DOWN:
                            repeatDelay = 325;
                            lastPressTime = System.currentTimeMillis();
                            pressCount = 0;
                            handler.postDelayed(minusRunnable, longPressTimeout);
                            break;

                        // ACTION_UP has no break and falls into ACTION_CANCEL, so every release
                        // also re-allows parent interception and stops the repeat loop.
                        case MotionEvent.ACTION_UP:
                            if (System.currentTimeMillis() - lastPressTime < longPressTimeout) {
                                // Because onTouch returns true, the view's own click handling
                                // never runs, so a short tap is turned into a click here.
                                tvMinus.performClick();
                            }

                        case MotionEvent.ACTION_CANCEL:
                            getParent().requestDisallowInterceptTouchEvent(false);
                            handler.removeCallbacks(minusRunnable);
                            break;
                    }
                    return true;
                }
            });

            // Same tap-versus-hold handling as the minus button, driving plusRunnable.
            tvPlus.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            repeatDelay = 325;
                            lastPressTime = System.currentTimeMillis();
                            pressCount = 0;
                            handler.postDelayed(plusRunnable, longPressTimeout);
                            break;

                        case MotionEvent.ACTION_UP:
                            if (System.currentTimeMillis() - lastPressTime < longPressTimeout) {
                                tvPlus.performClick();
                            }

                        case MotionEvent.ACTION_CANCEL:
                            getParent().requestDisallowInterceptTouchEvent(false);
                            handler.removeCallbacks(plusRunnable);
                            break;
                    }
                    return true;
                }
            });
        } else {
            // Read-only mode: there are no step buttons, and the amount cannot be edited or
            // focused.
            tvMinus.setVisibility(GONE);
            tvPlus.setVisibility(GONE);

            etSum.setEnabled(false);
            etSum.setFocusable(false);
        }
    }

    public final void updateLabels() {
        minSum = CurrencyUtils.getMinAmount(currency);
        maxSum = CurrencyUtils.getMaxAmount(currency);

        // Guards calls made before binding. Each label shows one currency unit, a sign followed by
        // the formatted 1.0.
        if (tvMinus != null) {
            tvMinus.setText(String.format("%s %s", "-", AmountFormatter.formatAmount(1.0, currency)));
            tvPlus.setText(String.format("%s %s", "+", AmountFormatter.formatAmount(1.0, currency)));
        }
    }

    @OnClick(R.id.vap_minus)
    public void onClickMinus() {
        // Parses the shown text, subtracts one and clamps to minSum. Example: with minSum 5 and
        // text 5.5, the result 4.5 becomes 5.
        double value = AmountFormatter.parseAmount(etSum.getText().toString()) - 1;
        if (value < minSum) {
            value = minSum;
        }
        etSum.setText(AmountFormatter.formatAmount(value, currency));
    }

    @OnClick(R.id.vap_plus)
    public void onClickPlus() {
        // Mirror of onClickMinus, clamping to maxSum instead.
        double value = AmountFormatter.parseAmount(etSum.getText().toString()) + 1;
        if (value > maxSum) {
            value = maxSum;
        }
        etSum.setText(AmountFormatter.formatAmount(value, currency));
    }

    /**
     * Resets both bounds from CurrencyUtils and relabels the buttons; the amount already in the
     * field is not reformatted.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
        updateLabels();
    }

    public void setMaxSum(int maxSum) {
        this.maxSum = maxSum;
    }

    public void setMinSum(int minSum) {
        this.minSum = minSum;
    }
}
