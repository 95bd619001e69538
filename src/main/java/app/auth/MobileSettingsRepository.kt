/*
 * Fetches mobile settings through MobileSettingsService, passes each successful response to
 * ErrorCheckConsumer, then emits that response's payload as MobileSettings.
 */
package app.auth

import by.welvanix.domain.ErrorCheckConsumer
import io.reactivex.Single

class MobileSettingsRepository(val mobileSettingsService: MobileSettingsService) : PrepareBankEnterUseCase {
    override fun getMobileSettings(requestParameter: MobileSettingsParams): Single<MobileSettings> {
        return mobileSettingsService.getMobileSettings(requestParameter)
                .doOnSuccess(ErrorCheckConsumer())
                .map { it.payload }
    }
}
