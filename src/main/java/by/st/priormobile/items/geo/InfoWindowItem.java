/*
 * Lists geo objects as rows that show an icon chosen by type, the name, the address and a
 * restriction note. createItems wraps each object and keeps the input order. bind fills the four
 * views that the binding class set.
 */
package by.st.priormobile.items.geo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.ListItem;
import app.auth.GeoPointConverter;
import app.auth.BaseListItem;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankGeoObject;

public class InfoWindowItem extends BaseListItem {

    /**
     * A null list gives a new empty list. Otherwise there is one item per object, in list order.
     */
    public static List<ListItem> createItems(List<MBankGeoObject> list) {
        List<ListItem> items = new ArrayList<>();
        if(list == null){
            return items;
        }
        for (MBankGeoObject object : list) {
            items.add(new InfoWindowItem(object));
        }
        return items;
    }

    public MBankGeoObject geoObject;

    @BindView(R.id.imiwgo_iv_icon) public ImageView ivIcon;
    @BindView(R.id.imiwgo_tv_name) public TextView tvName;
    @BindView(R.id.imiwgo_tv_address) public TextView tvAddress;
    @BindView(R.id.imiwgo_restriction_text) public TextView tvRestriction;

    public InfoWindowItem(MBankGeoObject geoObject){
        this.geoObject = geoObject;
    }

    @Override
    public void bind(Context context, View view) {
        // GeoPointConverter picks the icon resource from the object's type file id.
        ivIcon.setImageResource(GeoPointConverter.getIconRes(geoObject.getTypeFileId()));
        tvName.setText(geoObject.getObjName());
        tvAddress.setText(geoObject.getAddress());
        // GONE also removes the note's space. Both states are set, so a reused row never keeps the
        // previous object's note.
        if (geoObject.getHasRestriction()) {
            tvRestriction.setVisibility(View.VISIBLE);
        } else {
            tvRestriction.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_map_info_window_geo_object;
    }

}
