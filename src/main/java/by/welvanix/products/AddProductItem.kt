/*
 * List item whose add-product button, bound by ButterKnife's @OnClick, starts AddProductAction
 * with the given activity and analytics source; bind does nothing, so the row stays as inflated
 * from item_add_product.
 */
package by.welvanix.products

import android.content.Context
import android.view.View

import butterknife.OnClick

import by.welvanix.analytics.AnalyticsUISources
import by.st.priormobile.R

import app.auth.BaseActivity2
import app.auth.BaseListItem

open class AddProductItem(private val activityReference: BaseActivity2,
                     private val analyticsUISource: AnalyticsUISources) : BaseListItem() {

    @OnClick(R.id.addProductButton)
    fun addProduct() {
        AddProductAction(activityReference, analyticsUISource).execute()
    }

    override fun getLayoutId(): Int {
        return R.layout.item_add_product
    }

    override fun bind(context: Context, view: View) {}
}
