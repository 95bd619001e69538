/*
 * Holds the views of a transfer-to-card screen, bound by ButterKnife: an amount field with its
 * title, container and icon, two card choosers, an empty-cards message and an error text.
 */
package by.welvanix.transfers.card

import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.auth.BaseTransferFragment
import butterknife.BindView
import butterknife.OnClick
import by.st.priormobile.R
import by.st.priormobile.views.ProductChoosePaymentView
import by.st.priormobile.views.ProductChoosePaymentViewDarkTheme

class TransferToCardFragment : BaseTransferFragment() {

    @BindView(R.id.startTransferButton)
    lateinit var startTransfer: Button

    @BindView(R.id.ftbc_amount_title)
    lateinit var amountTitle: TextView

    @BindView(R.id.ftbc_amount_container)
    lateinit var amountContainer: FrameLayout

    @BindView(R.id.ftbc_amount)
    lateinit var tvAmount: EditText

    @BindView(R.id.ftbc_amount_icon)
    lateinit var amountIcon: ImageView

    @BindView(R.id.ftbc_card_chooser_title)
    lateinit var cardChooserTitle: TextView

    /**
     * The destination chooser uses the dark-themed view while the source chooser uses the plain
     * one, so the two fields have different types.
     */
    @BindView(R.id.ftbc_card_chooser_to)
    lateinit var cardChooserTo: ProductChoosePaymentViewDarkTheme

    @BindView(R.id.ftbc_card_chooser_from)
    lateinit var cardChooserFrom: ProductChoosePaymentView

    /**
     * The empty-cards and error views are only bound here; nothing in this class changes their
     * text or visibility.
     */
    @BindView(R.id.ftbc_card_chooser_empty_text)
    lateinit var emptyAvailableCards: TextView

    @BindView(R.id.ftbc_error)
    lateinit var error: TextView

    @OnClick(R.id.startTransferButton)
    fun onStartTransferTransfer() {
        throw NullPointerException()
    }

}
