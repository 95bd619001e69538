/*
 * Shows special offers in a horizontal list: up to five sorted offers followed by a show-all
 * entry. Offers are taken from the active session when present; otherwise, or when the offer has
 * no items, the module posts a SpecialOfferRequestEvent through the app dependencies. refresh
 * loads offers through CardLoader, stores the result in the session and shows it. Tapping an offer
 * opens SpecialOfferActivity, tapping show-all replaces the content frame with the full showcase
 * fragment, and openProduct downloads an offer picture and applies it to its item.
 */
package by.st.priormobile.modules

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import by.welvanix.showcase.FullProductShowcaseFragment
import by.welvanix.showcase.SpecialOfferActivity
import by.welvanix.showcase.item.ModuleProductShowcaseItem
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.enumes.PriorDateFormat
import by.st.priormobile.network.beans.products.showcase.SpecialOfferBean
import by.st.priormobile.network.beans.products.showcase.SpecialOfferItemBean

import com.pnikosis.materialishprogress.ProgressWheel

import app.auth.BaseActivity2
import app.auth.BaseFragment
import app.auth.BaseModule
import app.auth.BaseRecyclerAdapter
import app.auth.BitmapDecoder
import app.auth.CardLoader
import app.auth.DateFormatUtils
import app.auth.EncodedFile
import app.auth.FormDownloader
import app.auth.FragmentNavigator
import app.auth.ItemClickListener
import app.auth.ListItem
import app.auth.Logger
import app.auth.ResultCallback
import app.auth.ShowAllItem
import app.auth.SpecialOfferClosedEvent
import app.auth.SpecialOfferRequestEvent
import org.greenrobot.eventbus.Subscribe
import java.text.SimpleDateFormat

class ModuleShowcase(private val host: BaseActivity2?, header: String) : BaseModule(host, R.layout.item_module_showcase, header) {

    @BindView(R.id.progress)
    lateinit var progress:ProgressWheel

    @BindView(R.id.recycler)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.rootContainer)
    lateinit var rootContainer: ConstraintLayout

    /**
     * Lazy, so the adapter is built on first access in setupViews rather than when the module is
     * constructed.
     */
    private val baseAdapter: BaseRecyclerAdapter by lazy { BaseRecyclerAdapter(context, ItemSelectionListener()) }

    /**
     * Read once from the active session on first access and then kept for the module's lifetime;
     * with no session it falls back to an empty string.
     */
    private val clientErkRegNum: String by lazy { PriorMobileApp.instance.activeSession?.clientErkRegNum ?: "" }

    /**
     * The same list instance is handed to the adapter, and populateItems clears and refills it in
     * place.
     */
    private val items = arrayListOf<ListItem>()

    /**
     * The last offer taken from the session or the server; it is also reassigned in populateItems.
     */
    private var specialOffer: SpecialOfferBean? = null

    override fun getModuleType(): Int {
        return ModuleType.PRODUCT_SHOWCASE.ordinal
    }

    override fun onVisibilityChanged(visible: Boolean) {
        //do nothing
    }

    override fun bind(context: Context?, view: View?) {
        // The registered flag limits subscription to the first bind, and that registration is what
        // lets onSpecialOfferClosed receive events.
        if (!registered) {
            registered = true
            PriorMobileApp.instance.dependencies.register(this)
        }
    }

    override fun setupViews(context: Context?, view: View?) {
        super.setupViews(context, view)
        // The adapter receives the current items before it is attached, which is an empty list on
        // first setup; loadSpecialOffer then fills the list.
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        baseAdapter.setItems(items)
        recyclerView.adapter = baseAdapter
        recyclerView.layoutManager = linearLayoutManager
        loadSpecialOffer()
    }

    override fun refresh() {
        loadOfferFromServer()
    }

    /**
     * When a closed event arrives, the offers are reloaded from the session instead of from the
     * server.
     */
    @Subscribe
    fun onSpecialOfferClosed(event: SpecialOfferClosedEvent) {
        loadSpecialOffer()
    }

    /**
     * Uses the session's cached offer when there is one; with no session or no cached offer, it
     * only posts a request event and does not call the server itself.
     */
    private fun loadSpecialOffer() {
        val session = PriorMobileApp.instance.activeSession
        specialOffer = session?.specialOffer
        specialOffer?.let {
            showOffer(it)
        } ?: kotlin.run  {
            PriorMobileApp.instance.dependencies.post(SpecialOfferRequestEvent())
        }
    }

    /**
     * A null offer or an empty offer list also just posts a request event, so the items already on
     * screen are left unchanged.
     */
    private fun showOffer(specialOffer: SpecialOfferBean?) {
        specialOffer?.let {
            if (it.offers.isNotEmpty()) {
                populateItems(it)
            } else {
                PriorMobileApp.instance.dependencies.post(SpecialOfferRequestEvent())
            }
        } ?: kotlin.run  {
            PriorMobileApp.instance.dependencies.post(SpecialOfferRequestEvent())
        }
    }

    /**
     * For example, with eight offers, the first five after sorting become items and a ShowAllItem
     * is appended, giving six entries in the list.
     */
    private fun populateItems(fullSpecialOffer: SpecialOfferBean) {
        specialOffer = fullSpecialOffer
        items.clear()
        // the module shows at most five offers
        for (offer in sortSpecialOffers(fullSpecialOffer.offers).take(5)) {
            items.add(ModuleProductShowcaseItem(context, clientErkRegNum, offer, ItemClickHandler()))
        }
        items.add(ShowAllItem())
        baseAdapter.setItems(items)
        baseAdapter.notifyItemsChanged()
    }

    // by sort order, then by posting date
    private fun sortSpecialOffers(list: List<SpecialOfferItemBean>): List<SpecialOfferItemBean> {
        // sortOrder is compared first, and the parsed posting date only breaks ties. Offers with
        // orders 1 and 2 keep that order whatever their dates, while two offers with equal order
        // are ranked by ascending parsed date.
        val dateFormat = SimpleDateFormat(PriorDateFormat.MC2_POSTING_DATE.format, DateFormatUtils.DEFAULT_LOCALE)
        return list.sortedWith(compareBy<SpecialOfferItemBean>({ it.sortOrder }, { DateFormatUtils.parseDate(it.date, dateFormat) }))
    }

    private fun loadOfferFromServer() {
        // Both the success and error paths go through SpecialOfferCallback below.
        CardLoader.load(context, clientErkRegNum, SpecialOfferCallback())
    }

    private fun showFragment(activity: BaseActivity2, fragment: BaseFragment, tag: String) {
        FragmentNavigator.replaceFragment(activity.getContentFragmentManager(), R.id.amaz_content_frame, fragment, tag)
    }

    inner class SpecialOfferCallback : ResultCallback<SpecialOfferBean> {
        override fun onSuccess(bean: SpecialOfferBean?) {
            // Requires a session to exist when the response arrives; without one, the !! throws.
            val session = PriorMobileApp.instance.activeSession!!
            // Storing the offer in the session lets later loadSpecialOffer calls, such as the one
            // after a closed event, show it without a new load.
            session.setSpecialOffer(bean)
            specialOffer = bean
            showOffer(specialOffer)
        }

        override fun onError(networkException: MBNetworkException) {
            PriorMobileApp.instance.dependencies.post(SpecialOfferRequestEvent())
        }
    }

    inner class ItemClickHandler {

        fun openProduct(item: ModuleProductShowcaseItem) {
            // The image is fetched with the client reg number stored in the item and the picture
            // id of the offer content.
            FormDownloader.downloadImage(context, item.getClientRegNum(), item.getBean().content.picture.id, ProductImageCallback(item))
        }
    }

    inner class ProductImageCallback(val item: ModuleProductShowcaseItem) : ResultCallback<EncodedFile> {
        /**
         * The decoded bitmap is both stored on the item's bean and applied to the item's view.
         */
        override fun onSuccess(imageBean: EncodedFile) {
            val bitmap = BitmapDecoder().decode(imageBean.body)
            item.getBean().setBitmap(bitmap)
            item.applyBitmap(bitmap)
        }

        override fun onError(e: MBNetworkException?) {
            // Failures are only logged, and nothing is applied to the item.
            Logger.d(e)
        }
    }

    inner class ItemSelectionListener : ItemClickListener {
        override fun onItemClick(item: ListItem) {
            // Clicks do nothing when the module has no host activity. The two type checks are
            // independent, so an item matching neither check is ignored.
            host?.let {
                if (item is ShowAllItem) {
                    showFragment(it, FullProductShowcaseFragment.newInstance(R.id.amaz_content_frame, true), FullProductShowcaseFragment.getTag())
                }
                if (item is ModuleProductShowcaseItem) {
                    // 2 is the request code
                    SpecialOfferActivity.start(it, item.getBean().offerId, 2)
                }
            }
        }
    }
}
