/*
 * Shows the user's balance split across cards and contracts as an animated donut chart, with a
 * detail panel for the selected slice. Card and contract lists arrive through sticky bus events or
 * session refresh events. Once both are present, rebuildChart filters and merges them into
 * products, folds small ones into an "other" entry and feeds the chart, keeping products,
 * productNames and sliceColors index-aligned with the chart entries. After the animation delay it
 * selects the saved index or the largest slice. selectProduct then fills the panel and spins the
 * chart to that slice.
 */
package by.st.priormobile.modules;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.MBProduct;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import app.auth.AmountFormatter;
import app.auth.AttributeColorResolver;
import app.auth.BaseModule;
import app.auth.CardsCacheUpdatedEvent;
import app.auth.CardsLoadedEvent;
import app.auth.ContractsLoadedEvent;
import app.auth.DimenResolver;
import org.greenrobot.eventbus.Subscribe;
import app.auth.ProductInfoUpdatedEvent;
import app.auth.SpanFormatter;
import app.auth.UserSession;

import common.CurrentCurrency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import selmenix.MBankCard;
import selmenix.MBankContract;

public class ModuleFinance extends BaseModule implements OnChartValueSelectedListener {

  @BindView(R.id.imf_chart)
  public PieChart mChart;

  @BindView(R.id.imf_header)
  public TextView tvHeader;

  @BindView(R.id.imf_card_name)
  public TextView tvCardName;

  @BindView(R.id.imf_card_sum)
  public TextView tvCardSum;

  @BindView(R.id.imf_card_color_indicator)
  public ImageView ivCardIndicator;

  @BindView(R.id.imf_progress)
  public View progress;

  @BindView(R.id.imf_empty_products)
  public TextView tvEmptyProducts;

  @BindView(R.id.imf_cardView)
  public View vCardView;

  /**
   * Latest lists from events or the session; each stays null until its first delivery, and
   * rebuildChart waits for both.
   */
  public List<MBankCard> cards;
  public List<MBankContract> contracts;

  /**
   * Slices in chart order: kept cards, then contracts, then the optional other entry; productNames
   * and sliceColors share the same indexes.
   */
  public List<MBProduct> products;
  /**
   * Sum of kept card and contract values in the current currency; folding small slices into other
   * does not change it.
   */
  public double totalValue;
  public boolean animated = false;

  public List<String> productNames;
  public List<Integer> sliceColors;

  /**
   * Stays -1 until a slice is selected; after that it is the index into products that onSaveState
   * stores.
   */
  public int selectedIndex = -1;
  public boolean chartReady = false;

  public ModuleFinance(Context c, String title) {
    super(c, R.layout.item_module_finance, title);
  }

  @Override
  public int getModuleType() {
    return ModuleType.FINANCE.ordinal();
  }

  @Override
  public void onBindView(Context c, View v) {
    // Registration for bus events happens once per module, and the progress stays up until a
    // rebuild has both lists.
    if (!initialized) {
      initialized = true;
      showProgress(true);
      PriorMobileApp.getAppFromCompanion().getDependencies().register(this);
    }
    // Cleared on every bind so that the next rebuild plays the grow animation again.
    animated = false;
  }

  @Override
  public void onViewCreated(Context context, View view) {
    super.onViewCreated(context, view);

    setupChart();
    // From here on refresh may rebuild, while events can still call rebuildChart directly.
    chartReady = true;
  }

  // Save state
  @Override
  public void onSaveState() {
    super.onSaveState();

    // Any selected index, including the first slice, is saved for restore.
    if (selectedIndex >= 0) {
      final Bundle b = new Bundle();
      b.putInt("bMCurrentIndex", selectedIndex);
      setSavedState(b);
    }
  }

  @Override
  public void refresh() {
    if (chartReady) rebuildChart();
  }

  @Subscribe(sticky = true)
  public void onReceiveMBankCard(final CardsLoadedEvent event) {
    cards = event.getCards();
    rebuildChart();
  }

  @Subscribe(sticky = true)
  public void onReceiveMBankContracts(final ContractsLoadedEvent event) {
    this.contracts = event.getContracts();
    rebuildChart();
  }

  @Override
  public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
    // The entry's x index is its position in products, and indexes past the end are ignored.
    final int index = e.getXIndex();
    if (index < products.size()) {
      selectProduct(index);
    }
  }

  @Override
  public void onNothingSelected() {
  }

  public final void rebuildChart() {
    // Cards and contracts come in separate events, so the first one to arrive returns here and the
    // second one builds the chart.
    if (cards == null || contracts == null) {
      return;
    }

    // Empty state depends on the raw lists, so a user with only inactive cards still sees the card
    // panel.
    setEmptyState(cards.isEmpty() && contracts.isEmpty());

    //Filter cards and contracts
    List<MBankCard> savedCards = new ArrayList<>();
    products = new ArrayList<>();
    totalValue = 0d;
    // Inactive cards are skipped. The first card of a duplicate group is kept and counted in
    // totalValue. A later duplicate replaces the entries with its card key only when it is the
    // main card, and the total keeps the first card's value.
    for (MBankCard card : cards) {
      if (!card.isActive()) {
        continue;
      }
      if (card.findDuplicateCards(savedCards).size() == 0) {
        savedCards.add(card);
        totalValue += cardValue(card);
      } else {
        if (Boolean.TRUE.equals(card.getMain())) {
          for (Iterator<MBankCard> itr = savedCards.iterator(); itr.hasNext(); ) {
            MBankCard cardFromList = itr.next();
            if (cardFromList.getCardKey().equals(card.getCardKey())) {
              itr.remove();
            }
          }
          savedCards.add(card);
        }
      }
    }

    products.addAll(savedCards);

    for (MBankContract contract : contracts) {
      // Type 3 contracts, and contracts for which getCardsByAcc finds a kept card, stay out of
      // products and the total. Every contract without a colour still gets one: negative for type
      // 3, positive otherwise.
      if (contract.getType() != 3 && contract.getCardsByAcc(savedCards).size() == 0) {
        products.add(contract);
        totalValue += contractValue(contract);
      }
      if (contract.getColor() == null) {
        contract.setColor(AttributeColorResolver.getColorString(context, contract.getType() == 3 ? R.attr.colorPriorNegative : R.attr.colorPriorPositive));
      }
    }

    // Bucket for slices under 5% of the total, shown in the current currency and drawn in the
    // primary colour.
    MBankCard other = new MBankCard();
    other.setSynonym(context.getString(R.string.module_name_finance_other));
    other.setColor(AttributeColorResolver.getColorString(context, R.attr.colorPrimary));
    other.setCurrency(CurrentCurrency.get().getDescription());

    for (Iterator<MBProduct> itr = products.iterator(); itr.hasNext(); ) {
      double val = productValue(itr.next());
      // Example: with a total of 1000 the cutoff is 50, so a product worth 40 is removed and 40 is
      // added to other's price; other is shown only if its summed price is positive.
      if (val < totalValue * 0.05f) {
        other.setAmountAvailable(other.getPrice() + val);
        itr.remove();
      }
    }
    if (other.getPrice() > 0d) {
      products.add(other);
    }

    //Build data set
    final ArrayList<Entry> entries = new ArrayList<>();
    final ArrayList<String> xVals = new ArrayList<>();

    sliceColors = new ArrayList<>();
    productNames = new ArrayList<>();

    // Entry x values use i, so entry, name and colour all share the product's index; the labels
    // are empty strings, so slices show no names.
    for (int i = 0; i < products.size(); i++) {
      final MBProduct product = products.get(i);
      entries.add(new Entry((float) productValue(product), i));
      xVals.add("");

      productNames.add(buildProductLabel(product));

      // Color.parseColor throws on a colour string it cannot parse; adjustColorAlpha compares
      // against the colours already added in this loop.
      final int color = Color.parseColor(product.getColor());
      sliceColors.add(adjustColorAlpha(color));
    }

    final PieDataSet dataSet = new PieDataSet(entries, "");

    dataSet.setValueFormatter(new PercentValueFormatter());
    dataSet.setColors(sliceColors);

    final PieData data = new PieData(xVals, dataSet);
    data.setValueFormatter(new PercentValueFormatter());

    // getDimension gives pixels while the chart's value text size is given in dp, e.g. 42 px at
    // density 3 becomes 14.
    final float textSizeRaw = context.getResources().getDimension(R.dimen.font_size_normal);
    final float textSizeDP = textSizeRaw / context.getResources().getDisplayMetrics().density;
    data.setValueTextSize(textSizeDP);
    data.setValueTextColor(AttributeColorResolver.getColor(context, R.attr.colorPriorFinanceModuleCenterText));

    mChart.setData(data);
    mChart.setCenterText(buildCenterText(totalValue));

    if (!animated) {
      mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
      animated = true;
    }

    showProgress(false);

    // Runs once the 1400 ms animation has had time to finish. A saved index wins over the largest
    // slice, and Bundle.getInt yields 0 if the key is absent.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        int index = -1;
        if (savedState != null) {
          index = savedState.getInt("bMCurrentIndex");
        } else {
          index = largestSliceIndex();
        }

        if (index >= 0) {
          selectProduct(index);
        }
      }
    }, 1400);
  }

  /**
   * The label is the product's name plus the names of cards that findDuplicateCards matches among
   * all cards and of contracts whose brand contains the card number; contracts get just their
   * name.
   */
  public final String buildProductLabel(MBProduct product) {
    StringBuilder str = new StringBuilder();
    str.append(product.getName());
    if (product instanceof MBankCard) {
      MBankCard card = (MBankCard) product;
      List<MBankCard> references = card.findDuplicateCards(cards);
      for (MBankCard refCard : references) {
        str.append(", ").append(refCard.getName());
      }

      for (MBankContract contract : contracts) {
        if (card.getCardNumber() != null && contract.getBrand().contains(card.getCardNumber())) {
          str.append(", ").append(contract.getName());
        }
      }
    }

    return str.toString();
  }

  public final double cardValue(MBankCard card) {
    return card.getNumericValue(CurrentCurrency.get().getCode());
  }

  public final double contractValue(MBankContract contract) {
    return contract.getDoubleProperty(CurrentCurrency.get().getCode());
  }

  /**
   * Anything that is not an MBankCard is cast to MBankContract, so any other product type would
   * throw ClassCastException.
   */
  public final double productValue(MBProduct product) {
    if (product instanceof MBankCard)
      return cardValue((MBankCard) product);
    else return contractValue((MBankContract) product);
  }

  // Slices sharing the same RGB colour get a lower alpha than the faintest existing one
  public final int adjustColorAlpha(int color) {
    int c = color;
    List<Integer> similarColors = new ArrayList<>();
    for (Integer iColor : sliceColors) {
      int f = iColor & 0x00ffffff;
      int s = c & 0x00ffffff;
      if (f == s) {
        similarColors.add(iColor);
      }
    }
    // Example: one earlier slice with the same RGB at alpha 255 reads as 99%, so minAlpha becomes
    // 79 and alphaFromPercent(79) yields -53, whose low byte gives alpha 203; reaching 0% or below
    // restarts at fully opaque.
    if (similarColors.size() > 0) {
      int minAlpha = 100;
      for (Integer iColor : similarColors) {
        int alphaP = toPercent((iColor >> 24));
        if (alphaP < minAlpha) {
          minAlpha = alphaP;
        }
      }
      minAlpha -= 20;
      if (minAlpha <= 0) {
        minAlpha = 100;
      }

      c &= 0x00ffffff;
      c |= alphaFromPercent(minAlpha) << 24;
    }

    return c;
  }

  public final int toPercent(int p) {
    // Shifting a colour right by 24 keeps the sign, so alpha bytes of 128 and up arrive negative
    // and are moved back into the non-negative range before scaling to 0..100.
    int unsignedAlpha = p < 0 ? p + 255 : p;
    return (int) (((float) unsignedAlpha / 255f) * 100f);
  }

  public final int alphaFromPercent(int p) {
    // Between 50% and 100% the result is negative, and only its low byte lands in the alpha byte,
    // e.g. 80% gives -51, whose low byte is 205.
    if (p <= 50 || p >= 100) {
      return p * 255 / 100;
    } else {
      float a = ((float) (p - 100) / 100f) * 255f;
      return (int) a;
    }
  }

  /**
   * Used by both the data set and the chart data. With percent values turned on in setupChart, the
   * value is already a share and is printed rounded to no decimals with a % sign.
   */
  public class PercentValueFormatter implements ValueFormatter, YAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
      return AmountFormatter.formatDecimal(value, 0) + "%";
    }

    @Override
    public String getFormattedValue(float value, YAxis axis) {
      return AmountFormatter.formatDecimal(value, 0) + "%";
    }
  }

  /**
   * Builds three styled parts: the total-balance label with a newline, the formatted amount, and
   * the currency description. TextUtils.concat returns a SpannedString when its parts carry spans,
   * so the cast holds.
   */
  public final SpannedString buildCenterText(double totalValue) {
    Spannable label = new SpannableString(context.getString(R.string.module_name_finance_total_balance) + "\n");
    label.setSpan(new TextAppearanceSpan(context, R.style.PriorTextView_FinanceModuleCenterText_Normal), 0, label.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    Spannable balance = new SpannableString(AmountFormatter.formatAmount(totalValue, CurrentCurrency.get()));
    balance.setSpan(new TextAppearanceSpan(context, R.style.PriorTextView_FinanceModuleCenterText_SuperLarge), 0, balance.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    Spannable currency = new SpannableString(" " + CurrentCurrency.get().getDescription());
    currency.setSpan(new TextAppearanceSpan(context, R.style.PriorTextView_FinanceModuleCenterText_PreNormal), 0, currency.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    return (SpannedString) TextUtils.concat(label, balance, currency);
  }

  public final void setupChart() {
    tvHeader.setText(ModuleType.FINANCE.getModuleNameId());

    // The cast assumes the chart sits in a LinearLayout; width and height are both set to the
    // screen width minus 16 dp, which makes the chart square.
    final LinearLayout.LayoutParams chartParams = (LinearLayout.LayoutParams) mChart.getLayoutParams();
    chartParams.width = chartParams.height = DimenResolver.getScreenWidth(context) - DimenResolver.dpToPx(context, 16);
    mChart.setLayoutParams(chartParams);

    mChart.getLegend().setEnabled(false);

    mChart.setUsePercentValues(true);
    mChart.setDescription("");

    mChart.setExtraOffsets(24f, 0f, 24f, 0f);

    mChart.setDragDecelerationFrictionCoef(0.95f);
    mChart.setDrawHoleEnabled(true);
    mChart.setHoleRadius(65.5f);
    mChart.setDrawCenterText(true);
    mChart.setRotationAngle(0);

    // enable rotation of the chart by touch
    mChart.setRotationEnabled(true);
    mChart.setHighlightPerTapEnabled(true);

    // add a selection listener
    mChart.setOnChartValueSelectedListener(this);

    mChart.setHoleColorTransparent(true);
    mChart.setCenterTextColor(AttributeColorResolver.getColor(context, R.attr.colorPriorFinanceModuleCenterText));

    // Returns early unless both lists have already been delivered.
    rebuildChart();
  }

  public final int largestSliceIndex() {
    final IDataSet dataSet = mChart.getData().getDataSet();

    final ArrayList<Float> test = new ArrayList<>(dataSet.getEntryCount());
    for (int i = 0; i < dataSet.getEntryCount(); i++) {
      test.add(dataSet.getEntryForIndex(i).getVal());
    }
    // Collections.max picks the largest value and indexOf its first position, so ties go to the
    // earliest slice; with no entries both branches give -1 and nothing is selected.
    int index = test.isEmpty() ? -1 : test.indexOf(Collections.max(test));
    if (index == -1) {
      index = dataSet.getEntryCount() - 1;
    }

    return index;
  }

  public final void selectProduct(final int index) {
    // Guards saved or tapped indexes that no longer fit the current products. selectedIndex is
    // stored before the null and zero-total checks, so it is saved even when the panel is not
    // filled.
    if (index < products.size()) {
      selectedIndex = index;

      final MBProduct product = products.get(index);
      if (product == null || totalValue == 0) {
        return;
      }

      tvCardName.setText(productNames.get(index));

      final String sum = AmountFormatter.formatAmount(product.getPrice(), product.getImageUrl()) + " " + product.getImageUrl();
      // The share of the total comes from the chart entry, e.g. 250 of 1000 gives 25%.
      final double percent = (mChart.getData().getDataSet().getEntryForIndex(index).getVal() * 100f) / totalValue;
      final String formatted = AmountFormatter.formatDecimal(percent, 0) + "%";
      tvCardSum.setText(buildSliceSummary(formatted, sum));
      // The filter uses the slice colour at full opacity, and the drawable's alpha carries the
      // slice alpha separately.
      ivCardIndicator.setColorFilter(sliceColors.get(index) & 0x00ffffff | 0xff000000);
      ivCardIndicator.getDrawable().setAlpha(Color.alpha(sliceColors.get(index)));

      ivCardIndicator.setVisibility(View.VISIBLE);

      spinToSlice(index);
    }
  }

  public final SpannedString buildSliceSummary(String prefix, String value) {
    Spannable price = new SpannableString(prefix);
    Spannable join = new SpannableString(" " + context.getString(R.string.module_name_finance_or) + " ");
    CharSequence amount = SpanFormatter.applyAppearance(context, value, R.style.PriorTextView_PrimaryText_Small);

    return (SpannedString) TextUtils.concat(price, join, amount);
  }

  public final void spinToSlice(int index) {
    float currentAngle = mChart.getRotationAngle();
    final float[] angles = mChart.getDrawAngles();

    // Moves the slice's middle angle to the 270-degree position, then shifts the target by 360
    // when the turn would be 180 or more. Example: a first slice of 90 degrees ends at 90, so its
    // middle is 45 and the target is 225. From 0 the gap is 225, the target is not below 0 and the
    // current angle is smaller, so the chart spins to -135 instead.
    float angleHalf = angles[index] / 2;
    float targetAngle = mChart.getAbsoluteAngles()[index];
    targetAngle = 270f - (targetAngle - angleHalf);

    if (Math.abs(currentAngle - targetAngle) >= 180) {
      if (targetAngle < 0) {
        targetAngle += 360f;
      }
    }
    if (Math.abs(currentAngle - targetAngle) >= 180) {
      if (targetAngle >= 0) {
        if (currentAngle > targetAngle) {
          targetAngle += 360f;
        } else {
          targetAngle -= 360f;
        }
      }
    }

    mChart.spin(1400, currentAngle, targetAngle, Easing.EasingOption.EaseInOutQuart);
  }

  public void setEmptyState(final boolean empty) {
    // The empty text and the card panel are shown alternately.
    tvEmptyProducts.setVisibility(empty ? View.VISIBLE : View.GONE);
    vCardView.setVisibility(empty ? View.GONE : View.VISIBLE);
  }

  @Override
  public void showProgress(boolean r) {
    progress.setVisibility(r ? View.VISIBLE : View.GONE);
    // INVISIBLE rather than GONE keeps the chart's space in the layout while loading.
    mChart.setVisibility(r ? View.INVISIBLE : View.VISIBLE);
  }

  @Subscribe
  public void updateProductInfo(final ProductInfoUpdatedEvent event) {
    final UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
    if (session != null) {
      // Type 1 refreshes cards and any other type refreshes contracts; without a session the chart
      // is still rebuilt from the lists already held.
      if (event.getProductType() == 1) {
        cards = session.getCards();
      } else {
        contracts = session.getContracts();
      }
    }
    rebuildChart();
  }

  @Subscribe
  public void updateCardsFromCash(final CardsCacheUpdatedEvent event) {
    final UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
    if (session != null) {
      cards = session.getCards();
      rebuildChart();
    }
  }
}
