/*
 * Use case typed on SNSLivenessConfig and Params, which holds a nullable license and face-map
 * public key.
 */
package app.auth

import com.ixrevan.sns.core.domain.base.BaseUseCase
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessConfig

internal class SnsLivenessUseCase : BaseUseCase<SNSLivenessConfig, SnsLivenessUseCase.Params>() {

    data class Params(val license: String?, val facemapPublicKey: String?)
}
