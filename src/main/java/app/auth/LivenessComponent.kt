/*
 * Supplies liveness screens with a ViewModelProvider.Factory that creates the view model by
 * reflection. It then fills the view model's fields from a fixed list: the context, the module
 * params, a log-sending use case, and the session, face-detection and upload use cases. All use
 * cases share one SnsRepository and its Retrofit. LivenessComponentBuilder needs module and
 * appComponent set before build.
 */
package app.auth

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixrevan.sns.core.data.model.LogParams
import com.ixrevan.sns.core.data.model.LogType
import com.ixrevan.sns.core.data.source.log.remote.LogService
import com.ixrevan.sns.core.domain.SendLogUseCase
import com.ixrevan.sns.core.domain.base.BaseUseCase
import com.ixrevan.sns.core.presentation.BaseActivity
import com.ixrevan.sns.liveness3d.data.source.remote.LivenessService
import domain.LivenessFaceDetectionUseCase
import domain.LivenessUploadUseCase
import retrofit2.Retrofit
import java.util.UUID

/**
 * Gives a liveness screen its view model: the view model's fields are filled, as members injection would, with
 * the screen's params and the use cases over the verification service (on the host's server, path /sns/).
 */
class LivenessComponent internal constructor(private val module: LivenessModule, private val context: Context) {

    private val commonRepository = SnsRepository(context)

    /**
     * A getter, so Retrofit is read from the repository on each access instead of being cached
     * here.
     */
    private val retrofit: Retrofit get() = commonRepository.retrofit

    private val logRepository = object : ILogRepository {
        override suspend fun send(type: LogType, params: LogParams) {
            val entry = mapOf("location" to params.location, "fileName" to params.fileName,
                "correlationId" to params.correlationId, "message" to params.message, "stackTrace" to params.stackTrace)
            // Null entries are dropped before the map is sent, so the !! that follows cannot fail.
            retrofit.create(LogService::class.java).send(type.name, entry.filterValues { it != null }.mapValues { it.value!! })
        }
    }

    /**
     * Points the use case at the component's repository, so every use case made here shares it.
     */
    private fun <T : BaseUseCase<*, *>> T.withRepository() = apply { commonRepository = this@LivenessComponent.commonRepository }

    fun inject(activity: BaseActivity<*>) {
        activity.viewModelFactory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // New use cases are made on each create call, so each view model gets its own log
                // use case with a fresh random correlation id.
                val sendLog = SendLogUseCase().withRepository()
                sendLog.logRepository = logRepository
                sendLog.correlationId = CorrelationId(UUID.randomUUID().toString())
                val given = listOf(context, module.params, sendLog, SessionLoader().withRepository(),
                    LivenessFaceDetectionUseCase(retrofit.create(LivenessService::class.java)).withRepository(),
                    LivenessUploadUseCase(retrofit.create(LivenessService::class.java)).withRepository())
                // Requires the view model class to have an accessible no-argument constructor, or
                // the reflection call throws.
                val model = modelClass.newInstance()
                var type: Class<*>? = modelClass
                // Walks from the class up through its superclasses, so inherited fields are filled
                // too. Each field gets the first listed object its type accepts, in list order, so
                // a field typed Any would receive the context. Fields that match nothing keep
                // their values.
                while (type != null) {
                    for (field in type.declaredFields) {
                        val value = given.firstOrNull { field.type.isInstance(it) } ?: continue
                        field.isAccessible = true
                        field.set(model, value)
                    }
                    type = type.superclass
                }
                return model
            }
        }
    }
}

/** Builds a LivenessComponent from the screen's module and the app's context. */
class LivenessComponentBuilder private constructor() {

    /**
     * If module or appComponent was never called, build() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var module: LivenessModule
    private lateinit var context: Context

    fun module(module: LivenessModule) = apply { this.module = module }

    fun appComponent(context: Context) = apply { this.context = context }

    fun build() = LivenessComponent(module, context)

    companion object {
        @JvmStatic
        fun builder() = LivenessComponentBuilder()
    }
}
