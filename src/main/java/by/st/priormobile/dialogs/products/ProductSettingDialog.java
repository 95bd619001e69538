/*
 * Builds and drives a settings dialog where the user renames a product, picks one of twelve colors
 * and, for cards, sees a main-card switch. The constructor loads the color palette and builds the
 * dialog at once, binding views with ButterKnife and filling them from the product. Pressing save
 * compares each edited value with the product and sends up to three separate requests through the
 * app's bus registry. Each successful request updates the product and posts a ProductChangedEvent,
 * while network errors go to the hosting activity.
 */
package by.st.priormobile.dialogs.products;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.TeachActivity;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.views.ProductColorView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.auth.AttributeColorResolver;
import app.auth.BaseActivity2;
import app.auth.CardActions;
import app.auth.NameTextWatcher;
import app.auth.ProductChangedEvent;
import app.auth.ProductRules;
import app.auth.RenameProductRequest;
import app.auth.UpdateColorRequest;
import app.auth.UpdateSwitcherRequest;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankCard;
import selmenix.MBankContract;

public class ProductSettingDialog {

    @BindView(R.id.vdcs_root_view)
    public View rootLayout;
    @BindView(R.id.vdcs_edit_clear_button)
    public ImageView ivEditNameIcon;
    @BindView(R.id.vdcs_layout_main)
    public View mainLayout;
    @BindView(R.id.vdcs_layout_divider)
    public View mainLayoutDivider;
    @BindView(R.id.vdcs_card_subtitle)
    public TextView tvCardSubtitle;
    @BindView(R.id.vdcs_color_layout_divider)
    public View colorLayoutDivider;
    @BindView(R.id.vdcs_layout_colors)
    public View colorsLayout;
    @BindView(R.id.vdcs_card_name)
    public MaterialEditText cardName;
    @BindView(R.id.vdcs_switcher)
    public SwitchButton switcher;
    /**
     * Declaration order matters: buildDialog pairs the n-th view with the n-th entry of colors.
     */
    @BindViews({R.id.vdcs_color1, R.id.vdcs_color2, R.id.vdcs_color3,
            R.id.vdcs_color4, R.id.vdcs_color5, R.id.vdcs_color6,
            R.id.vdcs_color7, R.id.vdcs_color8, R.id.vdcs_color9,
            R.id.vdcs_color10, R.id.vdcs_color11, R.id.vdcs_color12})
    public List<ProductColorView> productColorViews;

    public final Context context;
    public final MBProduct product;
    /**
     * Read from R.array.card_colors; buildDialog indexes it once per bound color view, so it needs
     * at least twelve entries.
     */
    public final int[] colors;

    /**
     * True when the product type is 8; buildDialog then hides the main-card row.
     */
    public boolean mainCardFlag = false;
    public MaterialDialog dialog;
    public ProductColorView selectedColorView;
    /**
     * Set only by the three-argument constructor and possibly null, so each callback checks it
     * first.
     */
    public SettingChangeListener listener;

    public ProductSettingDialog(Context context, MBProduct product) {
        mainCardFlag = product.getType() == 8;
        this.context = context;
        this.product = product;
        this.colors = context.getResources().getIntArray(R.array.card_colors);

        // Runs before the three-argument constructor assigns listener, which is safe because the
        // request callbacks read the field only when a result arrives.
        buildDialog();
    }

    public ProductSettingDialog(Context context, MBProduct item, SettingChangeListener listener) {
        this(context, item);
        this.listener = listener;
    }

    /**
     * Replaces the switch's touch handling with a listener that consumes every event by returning
     * true, so the switch can no longer be toggled by touch; a toast appears when a gesture ends
     * or is cancelled.
     */
    public final void showMainCardError(){
        switcher.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP ||
                        motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    Toast.makeText(context, R.string.setting_main_card_error, Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
    }

    /**
     * The request is keyed by the product subtitle; only a true result stores the hex as the brand
     * and broadcasts the change, and a false result does nothing.
     */
    public final void saveColor(final String hex) {
        PriorMobileApp.getAppFromCompanion().getBusRegistry().execute(new UpdateColorRequest(context, product.getSubtitle(), hex){
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean){
                    product.setBrand(hex);
                    postChangeEvent();
                }
            }

            @Override
            public void onError(MBNetworkException e) {
                showError(e);
            }
        });
    }

    /**
     * Casts product to MBankCard, so it must only be called for cards, as OnSaveClick ensures. On
     * success the flag is stored, the card is saved through CardActions, a type-1 event is posted
     * and the listener is told; postChangeEvent is not used here.
     */
    public final void saveSwitcher(final boolean mainFlag){
        PriorMobileApp.getAppFromCompanion().getBusRegistry().execute(new UpdateSwitcherRequest(context, product.getSubtitle()) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean){
                    ((MBankCard)product).setIsMain(mainFlag);
                    CardActions.saveCard(context, (MBankCard) product);
                    PriorMobileApp.getAppFromCompanion().getDependencies().post(new ProductChangedEvent(1));
                    if (listener!=null){
                        listener.onSwitcherChanged(mainFlag);
                    }
                }
            }

            @Override
            public void onError(MBNetworkException e) {
                showError(e);
            }
        });
    }

    /**
     * On a true result the new name is stored as the product article, the listener hears of it
     * first and then the change is broadcast.
     */
    public final void saveName(final String name) {
        PriorMobileApp.getAppFromCompanion().getBusRegistry().execute(new RenameProductRequest(context, product.getSubtitle(), name){
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean){
                    product.setArticle(name);
                    if (listener!=null){
                        listener.onNameChanged(name);
                    }
                    postChangeEvent();
                }
            }

            @Override
            public void onError(MBNetworkException e) {
                showError(e);
            }
        });
    }

    /**
     * Builds the dialog, binds and fills its views, and wires the switch, name field and color
     * handlers; cancelable(false) keeps back presses and outside taps from closing it.
     */
    public void buildDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(product instanceof MBankCard? R.string.setting_title: R.string.setting_title_product)
                .titleColor(AttributeColorResolver.resolve(context, R.attr.colorPriorPrimaryText))
                .backgroundColor(AttributeColorResolver.resolve(context, R.attr.colorPriorSecondaryBackground))
                .customView(R.layout.view_dialog_card_setting, true)
                .positiveText(R.string.setting_save)
                .negativeText(R.string.setting_cancel)
                .negativeColor(AttributeColorResolver.resolve(context, R.attr.colorPriorInactiveText))
                .positiveColor(AttributeColorResolver.resolve(context, R.attr.colorPriorPrimaryText))
                .cancelable(false)
                .onPositive(this.new OnSaveClick())
                .onNegative(this.new OnCancelClick());

        dialog = builder.build();
        View view = dialog.getCustomView();

        // Negative side margins on the custom view's parent cancel the dialog's side padding, for
        // example a 16px dimen gives margins of -16px; this only runs when the parent uses
        // FrameLayout params.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams) parent.getLayoutParams());
            int sideMargin = context.getResources().getDimensionPixelSize(R.dimen.dialog_side_margin);
            params.leftMargin = -sideMargin;
            params.rightMargin = -sideMargin;
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            parent.setLayoutParams(params);
        }

        // Binding has to follow build(), because the views come from the dialog's custom view;
        // before this every bound field is null.
        ButterKnife.bind(this, view);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        int index = 0;
        // Paints each color view from the palette in declaration order, for example vdcs_color3
        // gets colors[2].
        for(ProductColorView colorView: productColorViews) {
            colorView.setBackgroundColor(colors[index++]);
        }
        selectColorByHex(product.getColor());
        cardName.setText(product.getName());
        cardName.addTextChangedListener(new NameTextWatcher(cardName));
        // The main-card section is only prepared for cards whose main flag is known; virtual cards
        // also hide the color picker and its divider.
        if (product instanceof MBankCard && ((MBankCard)product).getMain()!=null){
            MBankCard card = (MBankCard) product;
            mainLayout.setVisibility(View.VISIBLE);
            mainLayoutDivider.setVisibility(View.VISIBLE);
            colorLayoutDivider.setVisibility(View.VISIBLE);
            colorsLayout.setVisibility(card.isVirtual() ? View.GONE : View.VISIBLE);
            colorLayoutDivider.setVisibility(card.isVirtual() ? View.GONE : View.VISIBLE);
            switcher.setChecked(card.getMain());
        }
        else{
            tvCardSubtitle.setText(R.string.setting_product_name);
        }
        // An unchecked switch can be checked once, after which the first change blocks further
        // touches; a switch that starts checked is blocked at once, so a main card cannot be unset
        // here.
        if (!switcher.isChecked()){
            switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    showMainCardError();
                }
            });
        }
        else{
            showMainCardError();
        }
        // The edit icon's selected state mirrors the name field's focus, and its click clears the
        // text while focused or requests focus otherwise.
        cardName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                ivEditNameIcon.setSelected(b);
            }
        });
        ivEditNameIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.isSelected())
                    cardName.setText("");
                else
                    cardName.requestFocus();

            }
        });
        setupLayoutListener();
        // Overrides the visibility set above: the main-card row shows only for active cards that
        // are not type 8, so a type-8 card ends up hidden even though it was made visible earlier.
        mainLayout.setVisibility(product instanceof MBankCard && ((!mainCardFlag &&
                ((MBankCard) product).isActive())) ? View.VISIBLE : View.GONE);
        mainLayoutDivider.setVisibility(product instanceof MBankCard && ((!mainCardFlag &&
                ((MBankCard) product).isActive())) ? View.VISIBLE : View.GONE);
    }

    /**
     * An unparseable hex makes Color.parseColor throw IllegalArgumentException, which is caught
     * and printed, leaving the selection as it was; a null hex is skipped.
     */
    public final void selectColorByHex(String hex) {
        if (hex != null) {
            try{
                // If no view has the parsed color, findColorView returns null and every view is
                // deselected.
                selectColorView(findColorView(Color.parseColor(hex)));
            }catch(IllegalArgumentException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The listener removes itself on its first call, so the teaching overlay runs once, after the
     * views have been laid out; cards use code 8 and add the switch and colors layout, other
     * products use code 4 with only the edit icon.
     */
    public final void setupLayoutListener() {
        if (rootLayout != null) {
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ArrayList<View> views = new ArrayList<>();
                    views.add(ivEditNameIcon);

                    int typeCode;
                    if (product instanceof MBankCard) {
                        typeCode = 8;
                        views.add(switcher);
                        views.add(colorsLayout);
                    } else {
                        typeCode = 4;
                    }
                    TeachActivity.showTeachForViews(context, typeCode, views);
                }
            });
        }
    }

    /**
     * If the context is not a BaseActivity2 the error is dropped without any message.
     */
    public final void showError(MBNetworkException e) {
        if (context instanceof BaseActivity2)
            ((BaseActivity2) context).showNetworkError(e);
    }

    @OnClick({R.id.vdcs_color1, R.id.vdcs_color2, R.id.vdcs_color3, R.id.vdcs_color4,
            R.id.vdcs_color5, R.id.vdcs_color6, R.id.vdcs_color7, R.id.vdcs_color8,
            R.id.vdcs_color9, R.id.vdcs_color10, R.id.vdcs_color11, R.id.vdcs_color12})
    public void onColorViewClicked(ProductColorView view) {
        selectColorView(view);
    }

    /**
     * Returns the first view whose color equals the given value exactly, or null when none does.
     */
    public final ProductColorView findColorView(int color) {
        for(ProductColorView colorView: productColorViews) {
            if (color == colorView.getColor())
                return colorView;
        }
        return null;
    }

    /**
     * Keeps at most one view selected; passing null deselects all and clears selectedColorView.
     */
    public final void selectColorView(ProductColorView view) {
        for(ProductColorView colorView: productColorViews) {
            colorView.setSelected(colorView == view);
        }
        selectedColorView = view;
    }

    public void show2() {
        dialog.show();
    }

    /**
     * Cards are refreshed through CardActions; contracts get ProductRules applied and event 3 when
     * their type is 3, else 2; anything else keeps event 1. Example: a type-3 contract posts event
     * 3 with its subtitle.
     */
    public final void postChangeEvent() {
        if (product instanceof MBankCard)
            CardActions.refreshCard(context, (MBankCard) product);
        int event = 1;
        if (product instanceof MBankContract) {
            MBankContract deposit = (MBankContract) product;
            ProductRules.applyRules(context, deposit);
            event = deposit.getType() == 3 ? 3 : 2;
        }
        PriorMobileApp.getAppFromCompanion().getDependencies().post(new ProductChangedEvent(event, product.getSubtitle()));
    }


    /**
     * Each of the three checks is independent, so one save can send zero to three requests; the
     * switch is compared only when the card's main flag is non-null.
     */
    private class OnSaveClick implements MaterialDialog.SingleButtonCallback {
        @Override
        public void onClick(MaterialDialog dialog, DialogAction which) {
            if ((product instanceof MBankCard && ((MBankCard)product).getMain() != null && ((MBankCard)product).getMain()!=switcher.isChecked()))
                saveSwitcher(switcher.isChecked());
            if (!cardName.getText().toString().equals(product.getName()))
                saveName(cardName.getText().toString());
            // With no color selected, for example after an unparseable or unmatched stored color,
            // no color request is sent.
            if (selectedColorView != null) {
                String colorHex = AttributeColorResolver.toHex(selectedColorView.getColor());
                if (!colorHex.equals(product.getColor()))
                    saveColor(colorHex);
            }
        }
    }

    private class OnCancelClick implements MaterialDialog.SingleButtonCallback {
        @Override
        public void onClick(MaterialDialog dialog, DialogAction which) {
            // Closes the dialog without sending any request, so unsaved edits are dropped.
            ProductSettingDialog.this.dialog.dismiss();
        }
    }

    /**
     * Called only after a successful switch or rename request; color changes have no callback
     * here.
     */
    public interface SettingChangeListener{
        void onSwitcherChanged(boolean checked);
        void onNameChanged(String name);
    }

}
