package app.auth

import by.welvanix.domain.ErrorCheckConsumer

class MobileSettingsRepository(val mobileSettingsService: MobileSettingsService) : MobileSettingsDataSource {
    /**
     * The ErrorCheckConsumer sees each result before map runs, and map then passes on only the
     * payload.
     */
    override fun getMobileSettings(requestParameter: RequestParameter): AsyncRequest<MobileSettingsBean> {
        return mobileSettingsService.getMobileSettings(requestParameter)
                .doOnResult(ErrorCheckConsumer())
                .map { it.payload }
    }
}
