package by.st.priormobile.beans.crm.materials.analytical;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a node's analytical materials and the total count of the node's materials.
 */
public class CrmAnalyticalMaterialsBean {
	@SerializedName("items")
	public List<CrmAnalyticalMaterialAttachmentBean> items = new ArrayList<>();
	@SerializedName("totalCount")
	public int totalCount;

	public List<CrmAnalyticalMaterialAttachmentBean> getItems() {
		return items;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setItems(List<CrmAnalyticalMaterialAttachmentBean> items) {
		this.items = items;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
