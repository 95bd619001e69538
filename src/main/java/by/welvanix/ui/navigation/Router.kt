/*
 * Opens the screen for a navigation target. It looks up the fragment class and tag, creates the
 * fragment by reflection, attaches arguments built for that target and replaces the content frame
 * through FragmentNavigator. A null parameter, or a target with no map entry such as LOGIN or
 * QR_SCANNER, is ignored without any error. BundleFactory holds no state and builds a new Bundle
 * on every call.
 */
package by.welvanix.ui.navigation

import androidx.fragment.app.FragmentManager

import android.os.Bundle

import androidx.fragment.app.Fragment

import by.welvanix.transfers.request.TransferRequestReceiverFragment
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.fragments.crm.forms.CrmLoyaltyProgramsFragment
import by.st.priormobile.fragments.currency.CurrencyFragment
import by.st.priormobile.fragments.payments.PaymentMainFragment
import by.st.priormobile.fragments.payments.onebutton.OneButtonPayFragment
import by.st.priormobile.fragments.transfer.TransferTypeFragment

import app.auth.FragmentNavigator

import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance

object Router {

    /**
     * Each target that can be opened needs an entry here. A target that also needs arguments needs
     * a branch in BundleFactory. The map is filled once and is never changed afterwards.
     */
    private val fragmentDescriptions = hashMapOf(
        Pair(NavigationTargetType.ONE_BUTTON_PAYMENT, FragmentDescription(OneButtonPayFragment::class, OneButtonPayFragment.TAG)),
        Pair(NavigationTargetType.TRANSFER_TO_CARD, FragmentDescription(TransferTypeFragment::class, TransferTypeFragment.TAG)),
        Pair(NavigationTargetType.CURRENCY, FragmentDescription(CurrencyFragment::class, CurrencyFragment.TAG)),
        Pair(NavigationTargetType.LOYALTY_PROGRAM, FragmentDescription(CrmLoyaltyProgramsFragment::class, CrmLoyaltyProgramsFragment.TAG)),
        Pair(NavigationTargetType.ERIP_QR_PAYMENT, FragmentDescription(PaymentMainFragment::class, PaymentMainFragment.TAG)),
        Pair(
            NavigationTargetType.TRANSFER_FOR_ME_REQUEST,
            FragmentDescription(TransferRequestReceiverFragment::class, "TransferRequestReceiverFragmentTag")
        )
    )

    data class FragmentDescription(val fragmentClass: KClass<out Fragment>, val fragmentTag: String)

    private class BundleFactory {
        fun createArguments(navigationParameter: NavigationParameter<*>): Bundle {
            val arguments = Bundle()
            // Targets not listed here, or listed with nothing to add, get an empty Bundle.
            when (navigationParameter.navigationTargetType) {
                NavigationTargetType.ERIP_QR_PAYMENT -> {
                    arguments.putBoolean("is_bottom_navigation_enable", true)
                    // The card id is added only while a session is active. Otherwise the key is
                    // left out.
                    PriorMobileApp.appInstance.activeSession?.let {
                        arguments.putString("bCardId", it.cardId)
                    }
                    (navigationParameter.parameterPayload as? String)?.let {
                        arguments.putString("qrPaymentLinkKey", it)
                    }
                }
                NavigationTargetType.CURRENCY -> arguments.putBoolean("bKeyIsBackButtonEnabled", true)
                NavigationTargetType.LOYALTY_PROGRAM -> arguments.putInt("bFragmentContainerId", R.id.amaz_content_frame)
                NavigationTargetType.TRANSFER_FOR_ME_REQUEST -> (navigationParameter.parameterPayload as? String)?.let {
                    arguments.putString("paymentParameterLinkBundleKey", it)
                }
                NavigationTargetType.ONE_BUTTON_PAYMENT -> arguments.putBoolean("bKeyIsBackButton", false)
                NavigationTargetType.TRANSFER_TO_CARD -> arguments.putBoolean("bKeyFromMenu", false)
                else -> {}
            }
            return arguments
        }
    }

    @JvmStatic
    fun showFragment(parameter: NavigationParameter<Any>?, fragmentManager: FragmentManager) {
        // Inside the next let, it means the description. That is why parameter is passed to
        // createArguments by name.
        parameter?.let {
            val fragmentDescription = fragmentDescriptions[it.navigationTargetType]
            fragmentDescription?.let {
                val fragmentClass = it.fragmentClass
                val newFragmentTag = it.fragmentTag
                // createInstance needs a constructor that can be called without arguments, and it
                // throws otherwise.
                val newFragment = fragmentClass.createInstance()
                newFragment.arguments = BundleFactory().createArguments(parameter)
                FragmentNavigator.replace(fragmentManager, R.id.amaz_content_frame, newFragment, newFragmentTag)
            }
        }
    }
}
