/*
 * One table column header from JSON: its number, width and name. The two ints default to 0 when
 * missing from the JSON; only columnName can be null.
 */
package by.st.priormobile.beans.crm.forms.items;

import com.google.gson.annotations.SerializedName;

public class CrmHeaderBean {

    @SerializedName("num")
    public int num;

    @SerializedName("columnWidth")
    public int columnWidth;

    @SerializedName("columnName")
    public String columnName;

    public String getColumnName() {
        return columnName;
    }

    public int getColumnWidth() {
        return columnWidth;
    }

    public int getNum() {
        return num;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
