/*
 * One table row from JSON: an int rowId that defaults to 0 when missing, and a list of cells that
 * stays null when missing.
 */
package by.st.priormobile.beans.crm.forms.items;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CrmRowBean {

    @SerializedName("rowId")
    public int rowId;

    @SerializedName("cells")
    public List<CrmCellBean> cells;

    public List<CrmCellBean> getCells() {
        return cells;
    }

    public int getRowId() {
        return rowId;
    }

    public void setCells(List<CrmCellBean> cells) {
        this.cells = cells;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }
}
