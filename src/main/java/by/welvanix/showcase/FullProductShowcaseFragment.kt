/*
 * Shows the list of special offers and reloads it when the user returns from an offer's details
 * screen. On activity creation the toolbar is set, the adapter is attached to the recycler and
 * then an offer is obtained. When opened from the module showcase, the offer comes from the active
 * session; otherwise, or if the session has none, CardLoader fetches it, and the result is cached
 * both in the session and in specialOffer. Offer items are sorted, wrapped as
 * FullProductShowcaseItem rows that download their own pictures through ItemImageLoader and
 * ImageCallback, and pushed into the shared items list. An empty offer swaps the recycler for the
 * no-offers container.
 */
package by.welvanix.showcase

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.welvanix.showcase.item.FullProductShowcaseItem
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.enumes.PriorDateFormat
import by.st.priormobile.network.beans.products.showcase.SpecialOfferBean
import by.st.priormobile.network.beans.products.showcase.SpecialOfferItemBean
import app.auth.BaseFragment
import app.auth.BaseActivity2
import app.auth.BaseRecyclerAdapter
import app.auth.BitmapDecoder
import app.auth.CardLoader
import app.auth.ConfirmDialog
import app.auth.DateFormatUtils
import app.auth.EncodedFile
import app.auth.ErrorLogger
import app.auth.FormDownloader
import app.auth.ItemClickListener
import app.auth.ListItem
import app.auth.ResultCallback
import app.auth.ViewIds
import java.text.SimpleDateFormat

class FullProductShowcaseFragment : BaseFragment() {

    /**
     * Holds the offer last shown or loaded; while null, the offer must be fetched.
     */
    private var specialOffer: SpecialOfferBean? = null

    private var fromModuleShowcase = false

    /**
     * The adapter is given this same list, and showItems refills it in place before notifying.
     */
    private val items = ArrayList<ListItem>()

    private val baseRecyclerAdapter: BaseRecyclerAdapter by lazy {
        BaseRecyclerAdapter(baseActivity, OfferClickListener())
    }

    /**
     * Read once; without an active session every request and row uses an empty string.
     */
    private val clientErkRegNum by lazy {
        PriorMobileApp.instance.activeSession?.getClientErkRegNum() ?: ""
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupToolbar()
        // This needs requireView and runs before loadInitialData, so the adapter exists before any
        // offer is shown.
        setupRecyclerView()
        loadInitialData()
    }

    private fun setupToolbar() {
        (activity as BaseActivity2).setToolbarTitle(getString(R.string.showcase_title), true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is ignored, so any return from SpecialOfferActivity refreshes the list.
        if (requestCode == SPECIAL_OFFER_REQUEST_CODE) {
            // Like loadInitialData, missing session data leaves no offer, so offers are reloaded.
            specialOffer = PriorMobileApp.instance.activeSession?.getSpecialOffer()
            specialOffer?.let {
                showSpecialOffer(it)
            } ?: loadSpecialOffer()
        }
    }

    private fun loadSpecialOffer() {
        setLoading(true)
        CardLoader.loadSpecialOffers(
            baseActivity,
            clientErkRegNum,
            SpecialOfferCallback()
        )
    }

    private fun setEmptyStateVisible(visible: Boolean) {
        if (visible) {
            val emptyStubText: LinearLayout = requireView().findViewById(ViewIds.noSpecialOffersContainer)
            emptyStubText.visibility = View.VISIBLE
            val recycler: RecyclerView = requireView().findViewById(ViewIds.recyclerView)
            recycler.visibility = View.GONE
        } else {
            // Exactly one of the no-offers container and the recycler is visible after either
            // branch.
            val emptyStubText: LinearLayout = requireView().findViewById(ViewIds.noSpecialOffersContainer)
            emptyStubText.visibility = View.GONE
            val recycler: RecyclerView = requireView().findViewById(ViewIds.recyclerView)
            recycler.visibility = View.VISIBLE
        }
    }

    private fun loadInitialData() {
        // Missing arguments give false, and then specialOffer keeps its field value, which is null
        // on a new instance, so a network load follows.
        fromModuleShowcase = arguments?.getBoolean(FROM_MODULE_SHOWCASE_KEY) ?: false
        if (fromModuleShowcase) {
            specialOffer = PriorMobileApp.instance.activeSession?.getSpecialOffer()
        }
        specialOffer?.let {
            showSpecialOffer(it)
        } ?: loadSpecialOffer()
    }

    /**
     * Offers are ordered by getOrder first and by parsed date only on ties, e.g. (order 2, Jan),
     * (1, Mar), (1, Feb) becomes (1, Feb), (1, Mar), (2, Jan).
     */
    private fun sortSpecialOffers(specialOfferBeans: List<SpecialOfferItemBean>): List<SpecialOfferItemBean> {
        val initialMc2Format = PriorDateFormat.MC2_POSTING_DATE.format

        // One formatter, in the MC2 posting-date pattern, is built per sort and reused for every
        // offer's date.
        val initialSimpleDateFormat = SimpleDateFormat(initialMc2Format, DateFormatUtils.DEFAULT_LOCALE)
        return specialOfferBeans.sortedWith(
            compareBy(
                SpecialOfferItemBean::getOrder,
                { offer -> DateFormatUtils.parseDate(offer.getDate(), initialSimpleDateFormat) }
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_full_product_showcase, container, false)
        return rootView
    }

    private fun setupRecyclerView() {
        with(baseRecyclerAdapter) {
            setItems(items)
        }
        val recycler: RecyclerView = requireView().findViewById(ViewIds.recyclerView)
        with(recycler) {
            // With no pooled views of type 0 and a 100-view cache, scrolled-off rows stay bound to
            // their positions rather than being rebound to other offers.
            recycledViewPool.setMaxRecycledViews(0, 0)
            setItemViewCacheSize(100)
            isDrawingCacheEnabled = true
            layoutManager = LinearLayoutManager(baseActivity)
            adapter = baseRecyclerAdapter
        }
    }

    private fun showSpecialOffer(specialOffer: SpecialOfferBean) {
        if (specialOffer.getItems().isNotEmpty()) {
            showItems(specialOffer.getItems())
            setEmptyStateVisible(false)
        } else {
            setEmptyStateVisible(true)
        }
    }

    private fun showItems(showcaseItems: List<SpecialOfferItemBean>) {
        // Clearing first stops a reload after onActivityResult from appending duplicate rows.
        if (items.isNotEmpty()) {
            items.clear()
        }
        sortSpecialOffers(showcaseItems).forEach {
            // Each row gets its own ItemImageLoader, so its picture download is tied to that row.
            items.add(FullProductShowcaseItem(clientErkRegNum, it, ItemImageLoader()))
        }
        with(baseRecyclerAdapter) {
            setItems(this@FullProductShowcaseFragment.items)
            notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class SpecialOfferCallback : ResultCallback<SpecialOfferBean> {
        override fun onError(exception: MBNetworkException) {
            // Both callbacks clear the loading state first; an error shows its message, or an
            // empty text, in a ConfirmDialog.
            setLoading(false)
            ConfirmDialog(baseActivity, exception.message ?: "").show()
        }

        override fun onSuccess(result: SpecialOfferBean) {
            setLoading(false)
            // Caching the result in the session lets onActivityResult and later module-showcase
            // openings show it without a request.
            PriorMobileApp.instance.activeSession?.setSpecialOffer(result)
            specialOffer = result
            showSpecialOffer(result)
        }
    }

    inner class ItemImageLoader {
        /**
         * The picture id comes from the row's bean, and the callback is bound to this row.
         */
        fun loadImage(item: FullProductShowcaseItem) {
            FormDownloader.downloadFile(
                baseActivity,
                item.getClientRegNum(),
                item.getBean().getContent().getPicture().getId(),
                ImageCallback(item)
            )
        }
    }

    private inner class OfferClickListener : ItemClickListener {
        override fun onItemClick(item: ListItem?) {
            // Only FullProductShowcaseItem clicks open details; null and other items are ignored.
            when (item) {
                is FullProductShowcaseItem -> SpecialOfferActivity.start(
                    baseActivity,
                    item.getBean().getOfferId(),
                    SPECIAL_OFFER_REQUEST_CODE
                )
            }
        }
    }

    private inner class ImageCallback(val item: FullProductShowcaseItem) : ResultCallback<EncodedFile> {
        override fun onError(exception: MBNetworkException?) {
            // A failed download is only logged, and the row keeps no picture.
            ErrorLogger.log(exception)
        }

        override fun onSuccess(result: EncodedFile) {
            val imageBitmap = BitmapDecoder().decode(result.body)
            // The decoded bitmap is kept on the bean as well as applied to the row.
            item.getBean().setBitmap(imageBitmap)
            item.applyBitmap(imageBitmap)
        }
    }

    companion object {
        private val TAG: String = FullProductShowcaseFragment::class.java.name
        fun getTag(): String = TAG

        /**
         * The container id is stored under a literal key next to the module-showcase flag read by
         * loadInitialData.
         */
        fun newInstance(bFragmentContainerId: Int, isFromModuleShowcase: Boolean): FullProductShowcaseFragment {
            val bundle = Bundle().apply {
                putInt("bFragmentContainerId", bFragmentContainerId)
                putBoolean(FROM_MODULE_SHOWCASE_KEY, isFromModuleShowcase)
            }
            return FullProductShowcaseFragment().apply {
                arguments = bundle
            }
        }

        private const val FROM_MODULE_SHOWCASE_KEY = "from_module_showcase"
        /**
         * This code links the launch in OfferClickListener to the reload in onActivityResult.
         */
        private const val SPECIAL_OFFER_REQUEST_CODE = 1
    }
}
