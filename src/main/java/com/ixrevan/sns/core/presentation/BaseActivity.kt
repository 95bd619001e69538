package com.ixrevan.sns.core.presentation

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife

/**
 * Base of the SDK's screens: lets the subclass inject itself, shows its layout and binds its views.
 */
abstract class BaseActivity<VM : ViewModel> : AppCompatActivity() {

    /** Set by the screen's component in initController. */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    abstract val viewModel: VM

    abstract fun getLayoutId(): Int

    open fun initController() {}

    fun getAppComponent(): Context = applicationContext

    fun getLocalizedString(id: Int): String = getString(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initController()
        setContentView(getLayoutId())
        ButterKnife.bind(this)
    }
}
