/*
 * Runs the second access-providing step, where the user picks a bank product type and enters that
 * product's last four numbers. onCreateView sets the type in the shared data holder to 2, and
 * ProductTypeObserver swaps the action text in the product container as viewModel.bankProductType
 * changes. Tapping the container opens ActionsBottomSheetDialog with two SelectProductTypeItem
 * entries, and picking one passes its type to the view model and closes the sheet. The next button
 * stores the typed digits and emits the navigate event, and proceedToNextStep moves on to phone
 * registration only when the field's validator passes.
 */
package by.welvanix.user.access

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.welvanix.ui.list.ActionItem
import by.welvanix.user.access.viewmodel.AdditionalSecureViewModel
import by.st.priormobile.R
import com.rengwuxian.materialedittext.MaterialEditText
import app.auth.BottomSheetDialog
import app.auth.CurrencyCashAdapter
import app.auth.KeyboardUtils
import app.auth.MessageValidator
import app.auth.ViewIds
import org.koin.androidx.scope.lifecycleScope

class AdditionalSecureFragment : UserAccessProvidingFragment() {

    /**
     * Resolved lazily from the host activity's Koin scope, so every fragment fetching this type
     * from that scope gets the instance living there, not one tied to this fragment.
     */
    override val viewModel: AdditionalSecureViewModel by lazy {
        hostActivity.lifecycleScope.get<AdditionalSecureViewModel>(AdditionalSecureViewModel::class, null, null)
    }

    /**
     * Assigned each time showProductTypeDialog runs, before any SelectProductTypeItem exists, so
     * execute always dismisses the sheet currently on screen.
     */
    lateinit var bottomSheetDialog: ActionsBottomSheetDialog

    override fun getStepNumber(): Int {
        return 2
    }

    override fun proceedToNextStep() {
        // The typed digits must pass the MessageValidator added in setupClickListeners, otherwise
        // nothing happens and the field shows its validation message.
        if (isLastFourNumbersValid()) {
            val navController = NavHostFragment.findNavController(this)
            navController.navigate(R.id.actionAdditionalSecureFragmentToMobilePhoneDataRegistrationFragment)
        }
    }

    private fun showPaymentCardActionText() {
        requireView().findViewById<TextView>(ViewIds.bankProductDataField).text =
            hostActivity.getString(R.string.access_providing_additional_secure_bank_product_payment_card_action_text)
    }

    private fun showContractActionText() {
        requireView().findViewById<TextView>(ViewIds.bankProductDataField).text =
            hostActivity.getString(R.string.access_providing_additional_secure_bank_product_contract_action_text)
    }

    private fun setupClickListeners() {
        // Copies the field text into the data holder before emitting, so the value is already
        // stored when the navigate event is handled.
        requireView().findViewById<Button>(ViewIds.nextButton).setOnClickListener {
            viewModel.dataHolder.productData.lastFourNumbers =
                requireView().findViewById<MaterialEditText>(ViewIds.lastFourProductNumbersField).text.toString()

            viewModel.emitNavigateToNextStep()
        }

        requireView().findViewById<FrameLayout>(ViewIds.bankProductDataContainer).setOnClickListener {
            showProductTypeDialog()
        }
        // Focus goes to the digits field so typing can start at once.
        requireView().findViewById<MaterialEditText>(ViewIds.lastFourProductNumbersField).requestFocus()

        val field = requireView().findViewById<MaterialEditText>(ViewIds.lastFourProductNumbersField)
        field.addValidator(
            MessageValidator(
                resources.getString(R.string.access_providing_additional_secure_last_four_product_numbers_validation)
            )
        )
        // Starts with the payment-card text, matching the type 2 that onCreateView writes into the
        // data holder.
        showPaymentCardActionText()
    }

    private fun isLastFourNumbersValid(): Boolean {
        return requireView().findViewById<MaterialEditText>(ViewIds.lastFourProductNumbersField).validate()
    }

    // Product types: 1 is a contract, 2 is a payment card
    private fun showProductTypeDialog() {
        // A fresh sheet is built on every tap, replacing the previous reference held in
        // bottomSheetDialog.
        bottomSheetDialog = ActionsBottomSheetDialog()
        val actions = listOf(
            SelectProductTypeItem(hostActivity, 1),
            SelectProductTypeItem(hostActivity, 2)
        )
        val values = Bundle()
        // Wrapped in ArrayList because putSerializable needs a Serializable value, and the list is
        // read back under the same key in ActionsBottomSheetDialog.
        values.putSerializable("actionsBundleKey", ArrayList(actions))
        bottomSheetDialog.arguments = values
        bottomSheetDialog.show(
            hostActivity.supportFragmentManager,
            "selectPassportTypeDialogFragmentTag"
        )
    }

    private fun observeProductType() {
        viewModel.bankProductType.observe(viewLifecycleOwner, ProductTypeObserver())
    }

    /**
     * Listeners and the observer are set up here because both call requireView or
     * viewLifecycleOwner, which need the view from onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupClickListeners()
        observeProductType()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Type 2 (payment card) is the default until the user picks another one in the sheet.
        viewModel.dataHolder.productData.bankProductType = 2
        return inflater.inflate(R.layout.fragment_additional_secure, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the step leaves the foreground, for example after
        // navigating to the next step.
        KeyboardUtils.hideKeyboard(activity)
    }

    inner class ProductTypeObserver : Observer<Int> {

        override fun onChanged(productType: Int?) {
            // Any value other than 1 or 2, null included, leaves the text as it is.
            when (productType) {
                1 -> {
                    showContractActionText()
                }
                2 -> {
                    showPaymentCardActionText()
                }
            }
        }
    }

    class ActionsBottomSheetDialog : BottomSheetDialog() {
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // A missing or null list under the key gives a recycler with no adapter, so the sheet
            // shows no rows.
            val view = inflater.inflate(R.layout.view_actions_bottom_recycler, null)
            val recyclerView = view.findViewById<View>(R.id.actionsRecycler) as RecyclerView
            recyclerView.layoutManager = LinearLayoutManager(activity)

            val args = arguments
            val actions = args?.getSerializable("actionsBundleKey") as List<ActionItem?>?
            if (actions != null) {
                recyclerView.adapter = CurrencyCashAdapter(context,
                    actions,
                    null)
            }

            return view
        }
    }

    inner class SelectProductTypeItem(
        context: Context,
        private val productType: Int
    ) :
        ActionItem(context, false, null) {

        /**
         * Order matters: the type goes to the view model first, then the sheet is closed, then the
         * base action runs.
         */
        override fun execute() {
            viewModel.setBankProductType(productType)
            bottomSheetDialog.dismiss()
            super.execute()
        }

        override val title: String get() {
            // For example, type 1 gives the contract text and type 2 the payment-card text. Any
            // other value throws, so only 1 and 2 may be passed in.
            return when (productType) {
                1 -> context.getString(R.string.access_providing_additional_secure_bank_product_contract_action_text)
                2 -> context.getString(R.string.access_providing_additional_secure_bank_product_payment_card_action_text)
                else -> throw IllegalStateException("Unsupported bank product type '$productType'")
            }
        }
    }
}
