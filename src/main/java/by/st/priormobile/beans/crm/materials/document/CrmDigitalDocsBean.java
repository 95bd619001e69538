package by.st.priormobile.beans.crm.materials.document;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the client's digital documents and the total count in the requested period.
 */
public class CrmDigitalDocsBean {
	@SerializedName("docAttachmentList")
	public List<CrmDigitalDocAttachmentBean> docAttachmentList = new ArrayList<>();
	@SerializedName("totalCount")
	public int totalCount;

	public List<CrmDigitalDocAttachmentBean> getDocAttachmentList() {
		return docAttachmentList;
	}

	public int getTotalCount() {
		return totalCount;
	}
}
