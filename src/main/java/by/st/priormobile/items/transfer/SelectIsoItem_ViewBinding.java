/*
 * Finds the icon, name and mark views of a SelectIsoItem by id and checks that each has the
 * expected type before bind uses them. unbind clears all three fields and detaches from the item.
 */
package by.st.priormobile.items.transfer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class SelectIsoItem_ViewBinding implements Unbinder {
    public SelectIsoItem target;

    public SelectIsoItem_ViewBinding(SelectIsoItem target, View source) {
        this.target = target;

        target.isoIconView = Utils.findRequiredViewAsType(source, R.id.isoIcon, "field 'isoIconView'", ImageView.class);
        target.isoNameView = Utils.findRequiredViewAsType(source, R.id.isoName, "field 'isoNameView'", TextView.class);
        target.isoMarkingView = Utils.findRequiredViewAsType(source, R.id.isoMarking, "field 'isoMarkingView'", ImageView.class);
    }

    @Override
    public void unbind() {
        SelectIsoItem target = this.target;
        // Only one unbind is allowed; target is nulled first, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.isoIconView = null;
        target.isoNameView = null;
        target.isoMarkingView=null;
    }
}
