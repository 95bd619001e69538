/*
 * Connects a ProductSettingDialog to its inflated layout. The constructor looks up nine single
 * views and twelve color swatches by resource id and stores them in the dialog's fields. It routes
 * every swatch click to the dialog's onColorViewClicked, with the swatch cast to ProductColorView.
 * The same twelve ids are looked up again to fill productColorViews, so list position i and field
 * viewColor(i+1) hold the same view. unbind reverses all of this and may be called only once per
 * binding.
 */
package by.st.priormobile.dialogs.products;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.ProductColorView;

import com.kyleduo.switchbutton.SwitchButton;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Implements ButterKnife's Unbinder so the owner can release the view references; one instance
 * serves exactly one target and one source view.
 */
public class ProductSettingDialog_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and nulled by unbind; a null value is how unbind detects a second
	 * call.
	 */
	public ProductSettingDialog target;

	/**
	 * Each swatch is kept here only so unbind can remove the click listener it received;
	 * viewColor1 through viewColor12 match ids vdcs_color1 through vdcs_color12.
	 */
	public View viewColor1;
	public View viewColor2;
	public View viewColor3;
	public View viewColor4;
	public View viewColor5;
	public View viewColor6;
	public View viewColor7;
	public View viewColor8;
	public View viewColor9;
	public View viewColor10;
	public View viewColor11;
	public View viewColor12;

	public ProductSettingDialog_ViewBinding(final ProductSettingDialog target, View source) {
		this.target = target;

		// Reused for each swatch: it holds the view just found until its listener is attached and
		// the matching viewColor field is filled.
		View view;
		// findRequiredViewAsType throws if the id is absent from source or the view is not of the
		// given class. The quoted text names the field in that error message, so layout and field
		// must stay in step.
		target.cardName = Utils.findRequiredViewAsType(source, R.id.vdcs_card_name, "field 'cardName'", MaterialEditText.class);
		target.switcher = Utils.findRequiredViewAsType(source, R.id.vdcs_switcher, "field 'switcher'", SwitchButton.class);
		// Plain findRequiredView checks presence only, not type, so these fields receive the view
		// as a plain View.
		target.mainLayout = Utils.findRequiredView(source, R.id.vdcs_layout_main, "field 'mainLayout'");
		target.mainLayoutDivider = Utils.findRequiredView(source, R.id.vdcs_layout_divider, "field 'mainLayoutDivider'");
		target.colorLayoutDivider = Utils.findRequiredView(source, R.id.vdcs_color_layout_divider, "field 'colorLayoutDivider'");
		target.ivEditNameIcon = Utils.findRequiredViewAsType(source, R.id.vdcs_edit_clear_button, "field 'ivEditNameIcon'", ImageView.class);
		target.colorsLayout = Utils.findRequiredView(source, R.id.vdcs_layout_colors, "field 'colorsLayout'");
		target.tvCardSubtitle = Utils.findRequiredViewAsType(source, R.id.vdcs_card_subtitle, "field 'tvCardSubtitle'", TextView.class);
		target.rootLayout = Utils.findRequiredView(source, R.id.vdcs_root_view, "field 'rootLayout'");
		// The description names the click method rather than a field, so a missing swatch id is
		// reported against onColorViewClicked.
		view = Utils.findRequiredView(source, R.id.vdcs_color1, "method 'onColorViewClicked'");
		viewColor1 = view;
		// DebouncingOnClickListener collapses rapid repeated clicks, so a fast double tap leads to
		// a single onColorViewClicked call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// castParam casts the clicked view to ProductColorView and throws, naming doClick
				// and onColorViewClicked, if the view at this id is of another type.
				target.onColorViewClicked(Utils.castParam(v, "doClick", 0, "onColorViewClicked", 0, ProductColorView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.vdcs_color2, "method 'onColorViewClicked'");
		viewColor2 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onColorViewClicked(Utils.castParam(v, "doClick", 0, "onColorViewClicked", 0, ProductColorView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.vdcs_color3, "method 'onColorViewClicked'");
		viewColor3 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onColorViewClicked(Utils.castParam(v, "doClick", 0, "onColorViewClicked", 0, ProductColorView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.vdcs_color4, "method 'onColorViewClicked'");
		viewColor4 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onColorViewClicked(Utils.castParam(v, "doClick", 0, "onColorViewClicked", 0, ProductColorView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.vdcs_color5, "method 'onColorViewClicked'");
		viewColor5 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onColorViewClicked(Utils.castParam(v, "doClick", 0, "onColorViewClicked", 0, ProductColorView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.vdcs_color6, "method 'onColorViewClicked'");
		viewColor6 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onColorViewClicked(Utils.castParam(v, "doClick", 0, "onColorViewClicked", 0, ProductColorView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.vdcs_color7, "method 'onColorViewClicked'");
		viewColor7 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onColorViewClicked(Utils.castParam(v, "doClick", 0, "onColorViewClicked", 0, ProductColorView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.vdcs_color8, "method 'onColorViewClicked'");
		viewColor8 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onColorViewClicked(Utils.castParam(v, "doClick", 0, "onColorViewClicked", 0, ProductColorView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.vdcs_color9, "method 'onColorViewClicked'");
		viewColor9 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onColorViewClicked(Utils.castParam(v, "doClick", 0, "onColorViewClicked", 0, ProductColorView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.vdcs_color10, "method 'onColorViewClicked'");
		viewColor10 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onColorViewClicked(Utils.castParam(v, "doClick", 0, "onColorViewClicked", 0, ProductColorView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.vdcs_color11, "method 'onColorViewClicked'");
		viewColor11 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onColorViewClicked(Utils.castParam(v, "doClick", 0, "onColorViewClicked", 0, ProductColorView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.vdcs_color12, "method 'onColorViewClicked'");
		viewColor12 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onColorViewClicked(Utils.castParam(v, "doClick", 0, "onColorViewClicked", 0, ProductColorView.class));
			}
		});
		// listFilteringNull drops null entries, but each lookup here throws instead of returning
		// null. The list therefore always holds twelve swatches in id order, and each swatch is
		// both a click source above and an element here.
		target.productColorViews = Utils.listFilteringNull(
				Utils.findRequiredViewAsType(source, R.id.vdcs_color1, "field 'productColorViews'", ProductColorView.class),
				Utils.findRequiredViewAsType(source, R.id.vdcs_color2, "field 'productColorViews'", ProductColorView.class),
				Utils.findRequiredViewAsType(source, R.id.vdcs_color3, "field 'productColorViews'", ProductColorView.class),
				Utils.findRequiredViewAsType(source, R.id.vdcs_color4, "field 'productColorViews'", ProductColorView.class),
				Utils.findRequiredViewAsType(source, R.id.vdcs_color5, "field 'productColorViews'", ProductColorView.class),
				Utils.findRequiredViewAsType(source, R.id.vdcs_color6, "field 'productColorViews'", ProductColorView.class),
				Utils.findRequiredViewAsType(source, R.id.vdcs_color7, "field 'productColorViews'", ProductColorView.class),
				Utils.findRequiredViewAsType(source, R.id.vdcs_color8, "field 'productColorViews'", ProductColorView.class),
				Utils.findRequiredViewAsType(source, R.id.vdcs_color9, "field 'productColorViews'", ProductColorView.class),
				Utils.findRequiredViewAsType(source, R.id.vdcs_color10, "field 'productColorViews'", ProductColorView.class),
				Utils.findRequiredViewAsType(source, R.id.vdcs_color11, "field 'productColorViews'", ProductColorView.class),
				Utils.findRequiredViewAsType(source, R.id.vdcs_color12, "field 'productColorViews'", ProductColorView.class));
	}

	@Override
	public void unbind() {
		// Copied into a local before the field is cleared, so the lines below can still reach the
		// dialog.
		ProductSettingDialog target = this.target;
		// A second unbind finds the field already null and fails here, before touching any view.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this, any dialog code that reads these fields sees null.
		target.cardName = null;
		target.switcher = null;
		target.mainLayout = null;
		target.mainLayoutDivider = null;
		target.colorLayoutDivider = null;
		target.ivEditNameIcon = null;
		target.colorsLayout = null;
		target.tvCardSubtitle = null;
		target.rootLayout = null;
		target.productColorViews = null;

		// The anonymous listener holds the dialog as target. Without this step the swatch would
		// keep the dialog reachable and still forward clicks to it.
		viewColor1.setOnClickListener(null);
		viewColor1 = null;
		viewColor2.setOnClickListener(null);
		viewColor2 = null;
		viewColor3.setOnClickListener(null);
		viewColor3 = null;
		viewColor4.setOnClickListener(null);
		viewColor4 = null;
		viewColor5.setOnClickListener(null);
		viewColor5 = null;
		viewColor6.setOnClickListener(null);
		viewColor6 = null;
		viewColor7.setOnClickListener(null);
		viewColor7 = null;
		viewColor8.setOnClickListener(null);
		viewColor8 = null;
		viewColor9.setOnClickListener(null);
		viewColor9 = null;
		viewColor10.setOnClickListener(null);
		viewColor10 = null;
		viewColor11.setOnClickListener(null);
		viewColor11 = null;
		viewColor12.setOnClickListener(null);
		viewColor12 = null;
	}
}
