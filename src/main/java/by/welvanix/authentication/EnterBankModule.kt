/*
 * Registers with Koin the view models and login classes of the bank-entry flow. The splash and
 * host-activity view models sit in scopes tied to their activity types, while the
 * fast-authentication view model sits at module level. Every constructor argument except the
 * Base64Coder is resolved with get(), so those types must be registered somewhere in the Koin
 * graph. The three factory bindings build a new LoginCallbackImpl, LoginInteractor or
 * LoginServiceImpl on every lookup.
 */
package by.welvanix.authentication

import by.welvanix.authentication.fast.FastAuthenticationViewModel
import by.welvanix.authentication.login.LoginViewModel
import by.welvanix.authentication.splash.SplashActivity
import by.welvanix.authentication.splash.SplashViewModel
import by.welvanix.domain.enter.login.LoginInteractor
import app.auth.Base64Coder
import app.auth.EnterBankHostViewModel
import app.auth.LoginCallback
import app.auth.LoginCallbackImpl
import app.auth.LoginService
import app.auth.LoginServiceImpl
import app.auth.LoginUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val enterBankModule = module {

        // This view model is resolvable only through a scope opened for SplashActivity.
        scope<SplashActivity> {

            viewModel {
                SplashViewModel(
                    prepareBankEnterUseCase = get(),
                    secretParametersBridge = get(),
                    userCredentialsProvider = get(),
                    loginUseCase = get()
                )
            }
        }

        // Both view models below share the host activity's scope.
        scope<EnterBankHostActivity> {
            viewModel {
                EnterBankHostViewModel(
                    secretParametersBridge = get(),
                    userCredentialsProvider = get(),
                    loginUseCase = get()
                )
            }

            viewModel {
                LoginViewModel(
                    userCredentialsProvider = get(),
                    loginUseCase = get(),
                    secretParametersBridge = get()
                )
            }
        }

        // Outside any scope, so it needs no activity scope to be resolved.
        viewModel {
            FastAuthenticationViewModel(
                userCredentialsProvider = get(),
                loginUseCase = get(),
                secretParametersBridge = get()
            )
        }

        factory<LoginCallback> {
            LoginCallbackImpl(
                securityParametersProvider = get()
            )
        }

        // Base64Coder is built here rather than resolved, so each LoginInteractor gets its own
        // instance.
        factory<LoginUseCase> {
            LoginInteractor(
                saltService = get(),
                authorizationService = get(),
                loginService = get(),
                securityParametersProvider = get(),
                base64Coder = Base64Coder()
            )
        }

        factory<LoginService> {
            LoginServiceImpl(
                connectionParametersProvider = get(),
                tokenStorage = get()
            )
        }
    }
