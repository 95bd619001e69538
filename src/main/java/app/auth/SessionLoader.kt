package app.auth

import com.facetec.zoom.sdk.ZoomSDKStatus
import com.ixrevan.sns.core.domain.base.BaseUseCase
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessConfig
import kotlinx.coroutines.CoroutineScope

/**
 * Readies the face-scan SDK with the licence and face-map key of the config; the stand-in SDK needs nothing more.
 */
class SessionLoader : BaseUseCase<SNSLivenessConfig, SessionLoader.Params>() {

    data class Params(val license: String?, val facemapPublicKey: String?)

    override suspend fun run(params: Params): common.Either<Exception, SNSLivenessConfig> {
        ZoomUtils.status = ZoomSDKStatus.INITIALIZED
        return common.Either.Right(SNSLivenessConfig(params.license, params.facemapPublicKey))
    }

    fun load(scope: CoroutineScope, params: Params, onResult: (common.Either<Exception, SNSLivenessConfig>) -> Unit) =
        invoke(scope, params, onResult)
}
