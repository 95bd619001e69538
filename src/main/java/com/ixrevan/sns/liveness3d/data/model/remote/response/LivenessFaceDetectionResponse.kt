/*
 * Models the server's reply to a face-map check as Gson reads it: a verdict, a retry hint and
 * whether the flow may go on. Each enum keeps its wire string in value. A companion map keyed by
 * that string lets the nested Serializer turn JSON back into a constant, and serialize writes
 * value back out. @JsonAdapter ties each Serializer to its enum, so Gson uses it wherever that
 * enum appears.
 */
package com.ixrevan.sns.liveness3d.data.model.remote.response

import androidx.annotation.Keep
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

@Keep
internal data class LivenessFaceDetectionResponse(
    @SerializedName("answer")
    val answer: Answer,
    @SerializedName("retryFeedbackSuggestion")
    val retryFeedbackSuggestion: RetryReason,
    @SerializedName("allowContinuing")
    val allowContinuing: Boolean
) {

    @JsonAdapter(Answer.Serializer::class)
    enum class Answer(val value: String) {
        Green("GREEN"),
        Red("RED"),
        Unknown("UNKNOWN");

        companion object {
            /**
             * Built once from values(), keyed by the wire string, so "GREEN" looks up Green and
             * "RED" looks up Red.
             */
            private val map = values().associateBy(Answer::value)
        }

        class Serializer : JsonDeserializer<Answer?>, JsonSerializer<Answer> {
            override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Answer? {
                return try {
                    // A string not in the map, like a JsonParseException,
                    // falls back to Unknown.
                    map[json.asString] ?: Unknown
                } catch (e: JsonParseException) {
                    Unknown
                }
            }

            override fun serialize(src: Answer, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
                // Writes the wire string rather than the constant name, so Red becomes "RED" and
                // reads back through deserialize unchanged.
                return context.serialize(src.value)
            }
        }
    }

    @JsonAdapter(RetryReason.Serializer::class)
    enum class RetryReason(val value: String) {
        Generic("ZoomRetryReasonGeneric"),
        Lighting("ZoomRetryReasonBadLighting"),
        FaceAngle("ZoomRetryReasonFaceAngle"),
        NotAvailable("ZoomRetryReasonNotAvailable"),
        VeryBadLighting("ZoomRetryReasonVeryBadLighting"),
        ;

        companion object {
            /**
             * Keyed the same way, so "ZoomRetryReasonBadLighting" gives Lighting, not a constant
             * named by the string.
             */
            private val map = values().associateBy(RetryReason::value)
        }

        class Serializer : JsonDeserializer<RetryReason?>, JsonSerializer<RetryReason> {
            override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RetryReason? {
                return try {
                    // As with Answer, an unrecognised string gives Generic, as does
                    // the parse itself throwing.
                    map[json.asString] ?: Generic
                } catch (e: JsonParseException) {
                    Generic
                }
            }

            override fun serialize(src: RetryReason, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
                // Lighting is written as "ZoomRetryReasonBadLighting", the same string the map
                // reads.
                return context.serialize(src.value)
            }
        }
    }
}
