/*
 * Holds a tree of optional look-and-feel settings for a liveness check screen, copies them onto a
 * ZoomCustomization, and carries them between Android components as a Parcelable. Each nested
 * class groups the settings of one area of that customization and has its own apply; the top-level
 * apply hands each group the matching sub-object of the same ZoomCustomization, so most settings
 * overwrite the SDK's value only when they differ from the unset marker. Parceling is positional:
 * every class writes its fields in a fixed order with nested objects inline, and its Parcel
 * constructor or CREATOR reads them back in exactly that order with no tags, so both sides must
 * change together. createDefault builds an instance preset with the app's own colors and images.
 */
package com.ixrevan.sns.liveness3d.presentation.model

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.facetec.zoom.sdk.ZoomCancelButtonCustomization
import com.facetec.zoom.sdk.ZoomCustomization
import com.facetec.zoom.sdk.ZoomExitAnimationStyle
import com.facetec.zoom.sdk.ZoomFeedbackCustomization
import com.facetec.zoom.sdk.ZoomFrameCustomization
import com.facetec.zoom.sdk.ZoomGuidanceCustomization
import com.facetec.zoom.sdk.ZoomOvalCustomization
import com.facetec.zoom.sdk.ZoomOverlayCustomization
import com.facetec.zoom.sdk.ZoomResultScreenCustomization
import com.facetec.zoom.sdk.ZoomSessionTimerCustomization
import com.facetec.zoom.sdk.ZoomSize

import app.auth.ColorRes
import app.auth.DimensionUtils
import app.auth.DrawableRes

// A value of -1 (or null) leaves the corresponding ZoOm SDK setting at its default.
@Keep
class SNSLivenessCustomization() : Parcelable {

    /**
     * Pushed to the SDK only when not -1; for example 0 would be assigned, while the default -1
     * leaves the SDK's success exit animation resource untouched.
     */
    var exitAnimationSuccessResourceID: Int = -1
    /**
     * The initial style depends on the device's API level when the object is built: CIRCLE_FADE on
     * Marshmallow (API 23) or newer, NONE below. Unlike the resource ID, apply always pushes this
     * style, so the NONE picked on older devices replaces whatever the SDK had.
     */
    var exitAnimationSuccessCustom: ExitAnimationStyle =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ExitAnimationStyle.CIRCLE_FADE
        } else {
            ExitAnimationStyle.NONE
        }

    /**
     * Same rule as the success resource ID: -1 skips the assignment, any other value is copied
     * into exitAnimationUnsuccessResourceID.
     */
    var exitAnimationUnsuccessResourceID: Int = -1
    /**
     * Unsuccessful counterpart of the success style: RIPPLE_OUT on API 23 or newer, NONE below,
     * and always applied because no unset marker exists for it.
     */
    var exitAnimationUnsuccessCustom: ExitAnimationStyle =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ExitAnimationStyle.RIPPLE_OUT
        } else {
            ExitAnimationStyle.NONE
        }

    /**
     * Each group is non-null and starts from its own defaults, so apply and writeToParcel can call
     * into every group without null checks; replacing a group means assigning a whole new
     * instance.
     */
    var frame = Frame()
    var cancelButton = CancelButton()
    var resultsScreen = ResultsScreen()
    var feedback = Feedback()
    var oval = Oval()
    var guidance = Guidance()
    var overlay = Overlay()
    var sessionTimer = SessionTimer()

    /**
     * Used by CREATOR to rebuild from a parcel. It first delegates to the no-arg constructor,
     * which runs every initializer including the API-level check, and then overwrites all twelve
     * fields with the values read back.
     */
    constructor(
        exitAnimationSuccessResourceID: Int,
        exitAnimationSuccessCustom: ExitAnimationStyle,
        exitAnimationUnsuccessResourceID: Int,
        exitAnimationUnsuccessCustom: ExitAnimationStyle,
        frame: Frame,
        cancelButton: CancelButton,
        resultsScreen: ResultsScreen,
        feedback: Feedback,
        oval: Oval,
        guidance: Guidance,
        overlay: Overlay,
        sessionTimer: SessionTimer
    ) : this() {
        this.exitAnimationSuccessResourceID = exitAnimationSuccessResourceID
        this.exitAnimationSuccessCustom = exitAnimationSuccessCustom
        this.exitAnimationUnsuccessResourceID = exitAnimationUnsuccessResourceID
        this.exitAnimationUnsuccessCustom = exitAnimationUnsuccessCustom
        this.frame = frame
        this.cancelButton = cancelButton
        this.resultsScreen = resultsScreen
        this.feedback = feedback
        this.oval = oval
        this.guidance = guidance
        this.overlay = overlay
        this.sessionTimer = sessionTimer
    }

    /**
     * Mutates the given customization in place and returns that same object, so a caller can chain
     * it. Exit animations go first, then each group is given the sub-object it owns; Guidance, its
     * Button and its Screen all write into the one guidanceCustomization, while every other group
     * writes only into its own sub-object.
     */
    fun apply(customization: ZoomCustomization): ZoomCustomization {
        // takeIf yields null for -1, so the let block is skipped and the SDK keeps its current
        // value; any other number is assigned as is.
        exitAnimationSuccessResourceID.takeIf { it != -1 }?.let { customization.exitAnimationSuccessResourceID = it }
        // The local enum is translated constant by constant; because when covers every
        // ExitAnimationStyle constant, adding a new constant makes both this mapping and the
        // unsuccessful one fail to compile until a branch is added.
        customization.setExitAnimationSuccessCustom(
            when (exitAnimationSuccessCustom) {
                ExitAnimationStyle.CIRCLE_FADE -> ZoomExitAnimationStyle.CIRCLE_FADE
                ExitAnimationStyle.RIPPLE_IN -> ZoomExitAnimationStyle.RIPPLE_IN
                ExitAnimationStyle.RIPPLE_OUT -> ZoomExitAnimationStyle.RIPPLE_OUT
                ExitAnimationStyle.NONE -> ZoomExitAnimationStyle.NONE
            }
        )

        exitAnimationUnsuccessResourceID.takeIf { it != -1 }?.let {
            customization.exitAnimationUnsuccessResourceID = it
        }
        // Always called, whatever the style, so even NONE replaces the SDK's unsuccessful exit
        // animation.
        customization.setExitAnimationUnsuccessCustom(
            when (exitAnimationUnsuccessCustom) {
                ExitAnimationStyle.CIRCLE_FADE -> ZoomExitAnimationStyle.CIRCLE_FADE
                ExitAnimationStyle.RIPPLE_IN -> ZoomExitAnimationStyle.RIPPLE_IN
                ExitAnimationStyle.RIPPLE_OUT -> ZoomExitAnimationStyle.RIPPLE_OUT
                ExitAnimationStyle.NONE -> ZoomExitAnimationStyle.NONE
            }
        )

        // Guidance.apply itself finishes by applying its nested Button and Screen into the same
        // guidanceCustomization.
        guidance.apply(customization.guidanceCustomization)

        // Each of these groups writes into a different sub-customization, so their order here does
        // not change the outcome.
        frame.apply(customization.frameCustomization)
        cancelButton.apply(customization.cancelButtonCustomization)
        resultsScreen.apply(customization.resultScreenCustomization)
        feedback.apply(customization.feedbackCustomization)
        oval.apply(customization.ovalCustomization)
        overlay.apply(customization.overlayCustomization)
        sessionTimer.apply(customization.sessionTimerCustomization)

        return customization
    }

    /**
     * Two no-interaction timeouts for the liveness check and ID scan; each is parceled as a plain
     * int and -1 leaves the SDK's timeout as it is.
     */
    @Keep
    class SessionTimer(
        var livenessCheckNoInteractionTimeout: Int = -1,
        var idScanNoInteractionTimeout: Int = -1
    ) : Parcelable {
        /**
         * Reads the two ints in the order writeToParcel writes them; since both are ints, swapping
         * either side would silently swap the timeouts rather than fail.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt()
        )

        /**
         * Copies each timeout only when it is not -1; 0 would still be assigned as a real value.
         */
        fun apply(session: ZoomSessionTimerCustomization) {
            livenessCheckNoInteractionTimeout.takeIf { it != -1 }?.let { session.livenessCheckNoInteractionTimeout = it }
            idScanNoInteractionTimeout.takeIf { it != -1 }?.let { session.idScanNoInteractionTimeout = it }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(livenessCheckNoInteractionTimeout)
            parcel.writeInt(idScanNoInteractionTimeout)
        }

        /**
         * No file descriptors are carried, so 0 is returned here and in every describeContents of
         * these classes.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SessionTimer> {
                override fun createFromParcel(p: Parcel): SessionTimer {
                    return SessionTimer(p)
                }

                // Required by Parcelable.Creator; the framework gets a null-filled array of the
                // requested size and fills it itself.
                override fun newArray(size: Int): Array<SessionTimer?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Overlay background color and branding image, each a plain int where -1 means leave the SDK's
     * value.
     */
    @Keep
    class Overlay(
        var backgroundColor: Int = -1,
        var brandingImage: Int = -1
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt()
        )

        /**
         * Assigns each field only when it is not -1; the two are independent, so one can be set
         * while the other stays at the SDK default.
         */
        fun apply(overlay: ZoomOverlayCustomization) {
            backgroundColor.takeIf { it != -1 }?.let { overlay.backgroundColor = it }
            brandingImage.takeIf { it != -1 }?.let { overlay.brandingImage = it }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(backgroundColor)
            parcel.writeInt(brandingImage)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Overlay> {
                override fun createFromParcel(p: Parcel): Overlay {
                    return Overlay(p)
                }

                override fun newArray(size: Int): Array<Overlay?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * strokeWidth starts at 1 rather than -1, so apply writes a stroke width of 1 unless the
     * caller changes it; strokeColor uses -1 as unset, and progress holds the four progress-ring
     * settings of the same oval.
     */
    @Keep
    class Oval(
        var strokeWidth: Int = 1,
        var strokeColor: Int = -1,
        var progress: Progress = Progress()
    ) : Parcelable {
        /**
         * The Progress fields follow the two ints directly with no presence flag, matching
         * writeToParcel, so progress is never null after reading.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            Progress.CREATOR.createFromParcel(parcel)
        )

        /**
         * Own stroke settings first, then Progress writes its fields into the same
         * ZoomOvalCustomization; the two sets of properties are distinct, so the order does not
         * matter.
         */
        fun apply(oval: ZoomOvalCustomization) {
            strokeWidth.takeIf { it != -1 }?.let { oval.strokeWidth = it }
            strokeColor.takeIf { it != -1 }?.let { oval.strokeColor = it }
            progress.apply(oval)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(strokeWidth)
            parcel.writeInt(strokeColor)
            // Progress is written inline, right after strokeColor, which is exactly where the Oval
            // reader expects its four ints.
            progress.writeToParcel(parcel, 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Progress settings of the oval: stroke width, two colors and a radial offset, stored as
         * four ints where -1 means unset.
         */
        @Keep
        class Progress(
            var strokeWidth: Int = -1,
            var color1: Int = -1,
            var color2: Int = -1,
            var radialOffset: Int = -1
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            /**
             * Each field maps to the progress-prefixed property of ZoomOvalCustomization and is
             * skipped when it is -1.
             */
            fun apply(oval: ZoomOvalCustomization) {
                strokeWidth.takeIf { it != -1 }?.let { oval.progressStrokeWidth = it }
                color1.takeIf { it != -1 }?.let { oval.progressColor1 = it }
                color2.takeIf { it != -1 }?.let { oval.progressColor2 = it }
                radialOffset.takeIf { it != -1 }?.let { oval.progressRadialOffset = it }
            }

            /**
             * Four ints in the same order the Progress constructor reads them.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(strokeWidth)
                parcel.writeInt(color1)
                parcel.writeInt(color2)
                parcel.writeInt(radialOffset)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Progress> {
                    override fun createFromParcel(p: Parcel): Progress {
                        return Progress(p)
                    }

                    override fun newArray(size: Int): Array<Progress?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Oval> {
                override fun createFromParcel(p: Parcel): Oval {
                    return Oval(p)
                }

                override fun newArray(size: Int): Array<Oval?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Feedback bar settings: ints and floats with -1 or -1f as unset, a Boolean with no unset
     * state, and an optional Size.
     */
    @Keep
    class Feedback(
        var cornerRadius: Int = -1,
        var backgroundColors: Int = -1,
        var topMargin: Int = -1,
        var textColor: Int = -1,
        var textSize: Int = -1,
        var textSpacing: Float = -1f,
        var enablePulsatingText: Boolean = false,
        var elevation: Int = -1,
        var relativeWidth: Float = -1f,
        var size: Size? = null
    ) : Parcelable {
        /**
         * The Boolean comes back as any non-zero int. Size is guarded by a 1/0 flag: takeIf reads
         * the flag and only when it is non-zero goes on to read the Size; with flag 0 nothing more
         * is consumed. Example: size null is written as 0, read as 0, and rebuilt as null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readFloat(),
            parcel.takeIf { it.readInt() != 0 }?.let { Size.CREATOR.createFromParcel(it) }
        )

        /**
         * Float fields are compared exactly with -1f, so only that exact value counts as unset;
         * -1.0001f would be assigned.
         */
        fun apply(feedback: ZoomFeedbackCustomization) {
            cornerRadius.takeIf { it != -1 }?.let { feedback.cornerRadius = it }
            backgroundColors.takeIf { it != -1 }?.let { feedback.backgroundColors = it }
            topMargin.takeIf { it != -1 }?.let { feedback.topMargin = it }
            textColor.takeIf { it != -1 }?.let { feedback.textColor = it }
            textSize.takeIf { it != -1 }?.let { feedback.textSize = it }
            textSpacing.takeIf { it != -1f }?.let { feedback.textSpacing = it }
            // enablePulsatingText is a non-null Boolean, so this assignment happens on every call
            // and the default false is pushed to the SDK too.
            enablePulsatingText?.let { feedback.enablePulsatingText = it }
            elevation.takeIf { it != -1 }?.let { feedback.elevation = it }
            relativeWidth.takeIf { it != -1f }?.let { feedback.relativeWidth = it }
            // Once a Size is present, both width and height are wrapped into a ZoomSize and passed
            // as they are, with no -1 check on either.
            size?.let { feedback.setSize(ZoomSize(it.width, it.height)) }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(cornerRadius)
            parcel.writeInt(backgroundColors)
            parcel.writeInt(topMargin)
            parcel.writeInt(textColor)
            parcel.writeInt(textSize)
            parcel.writeFloat(textSpacing)
            // Booleans are parceled as 1 or 0 ints, which the reader turns back with != 0.
            parcel.writeInt(if (enablePulsatingText) 1 else 0)
            parcel.writeInt(elevation)
            parcel.writeFloat(relativeWidth)
            // The let block returns Unit, which is non-null, so the elvis branch writing 0 runs
            // only when size is null; this keeps exactly one flag before every optional Size.
            size?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: parcel.writeInt(0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Plain width and height pair with no apply of its own; Feedback.apply turns it into a
         * ZoomSize.
         */
        @Keep
        class Size(
            var width: Int = -1,
            var height: Int = -1
        ) :
            Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt()
            )

            /**
             * Two ints, width then height, matching the Size constructor.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(width)
                parcel.writeInt(height)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Size> {
                    override fun createFromParcel(p: Parcel): Size {
                        return Size(p)
                    }

                    override fun newArray(size: Int): Array<Size?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Feedback> {
                override fun createFromParcel(p: Parcel): Feedback {
                    return Feedback(p)
                }

                override fun newArray(size: Int): Array<Feedback?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Result screen settings: eighteen fields, sixteen of them ints or floats with -1 or -1f as
     * unset plus the showUploadProgressBar Boolean that defaults to true.
     */
    @Keep
    class ResultsScreen(
        var foregroundColor: Int = -1,
        var backgroundColors: Int = -1,
        var activityIndicatorColor: Int = -1,
        var customActivityIndicatorImage: Int = -1,
        var customActivityIndicatorRotationInterval: Int = -1,
        var showUploadProgressBar: Boolean = true,
        var uploadProgressFillColor: Int = -1,
        var uploadProgressTrackColor: Int = -1,
        var resultAnimationBackgroundColor: Int = -1,
        var resultAnimationForegroundColor: Int = -1,
        var resultAnimationSuccessBackgroundImage: Int = -1,
        var resultAnimationUnsuccessBackgroundImage: Int = -1,
        var messageTextSize: Int = -1,
        var messageTextSpacing: Float = -1f,
        var customActivityIndicatorAnimation: Int = -1,
        var customResultAnimationSuccess: Int = -1,
        var customResultAnimationUnsuccess: Int = -1,
        var animationRelativeScale: Float = -1f
    ) : Parcelable {
        /**
         * Read order mirrors writeToParcel field for field: the sixth value is the Boolean read as
         * int != 0, and the fourteenth and last are floats, so changing any field type needs the
         * matching read and write changed together.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readFloat()
        )

        /**
         * Each int is copied only when not -1 and each float only when not -1f; the single Boolean
         * is copied every time.
         */
        fun apply(result: ZoomResultScreenCustomization) {
            foregroundColor.takeIf { it != -1 }?.let { result.foregroundColor = it }
            backgroundColors.takeIf { it != -1 }?.let { result.backgroundColors = it }
            activityIndicatorColor.takeIf { it != -1 }?.let { result.activityIndicatorColor = it }
            customActivityIndicatorImage.takeIf { it != -1 }?.let { result.customActivityIndicatorImage = it }
            customActivityIndicatorRotationInterval.takeIf { it != -1 }
                ?.let { result.customActivityIndicatorRotationInterval = it }
            // No unset state here, so the default true always turns the upload progress bar on
            // unless the caller sets false.
            result.showUploadProgressBar = showUploadProgressBar
            uploadProgressFillColor.takeIf { it != -1 }?.let { result.uploadProgressFillColor = it }
            uploadProgressTrackColor.takeIf { it != -1 }?.let { result.uploadProgressTrackColor = it }
            resultAnimationBackgroundColor.takeIf { it != -1 }?.let { result.resultAnimationBackgroundColor = it }
            resultAnimationForegroundColor.takeIf { it != -1 }?.let { result.resultAnimationForegroundColor = it }
            resultAnimationSuccessBackgroundImage.takeIf { it != -1 }?.let {
                result.resultAnimationSuccessBackgroundImage = it
            }
            resultAnimationUnsuccessBackgroundImage.takeIf { it != -1 }?.let {
                result.resultAnimationUnsuccessBackgroundImage = it
            }
            messageTextSize.takeIf { it != -1 }?.let { result.messageTextSize = it }
            messageTextSpacing.takeIf { it != -1f }?.let { result.messageTextSpacing = it }
            customActivityIndicatorAnimation.takeIf { it != -1 }?.let { result.customActivityIndicatorAnimation = it }
            customResultAnimationSuccess.takeIf { it != -1 }?.let { result.customResultAnimationSuccess = it }
            customResultAnimationUnsuccess.takeIf { it != -1 }?.let { result.customResultAnimationUnsuccess = it }
            animationRelativeScale.takeIf { it != -1f }?.let { result.animationRelativeScale = it }
        }

        /**
         * Writes the eighteen values in declaration order; the Boolean becomes 1 or 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(foregroundColor)
            parcel.writeInt(backgroundColors)
            parcel.writeInt(activityIndicatorColor)
            parcel.writeInt(customActivityIndicatorImage)
            parcel.writeInt(customActivityIndicatorRotationInterval)
            parcel.writeInt(if (showUploadProgressBar) 1 else 0)
            parcel.writeInt(uploadProgressFillColor)
            parcel.writeInt(uploadProgressTrackColor)
            parcel.writeInt(resultAnimationBackgroundColor)
            parcel.writeInt(resultAnimationForegroundColor)
            parcel.writeInt(resultAnimationSuccessBackgroundImage)
            parcel.writeInt(resultAnimationUnsuccessBackgroundImage)
            parcel.writeInt(messageTextSize)
            parcel.writeFloat(messageTextSpacing)
            parcel.writeInt(customActivityIndicatorAnimation)
            parcel.writeInt(customResultAnimationSuccess)
            parcel.writeInt(customResultAnimationUnsuccess)
            parcel.writeFloat(animationRelativeScale)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ResultsScreen> {
                override fun createFromParcel(p: Parcel): ResultsScreen {
                    return ResultsScreen(p)
                }

                override fun newArray(size: Int): Array<ResultsScreen?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Cancel button settings: a custom image where -1 is unset, and an optional Location and Rect
     * where null is unset.
     */
    @Keep
    class CancelButton(
        var customImage: Int = -1,
        var location: Location? = null,
        var customLocation: Rect? = null
    ) : Parcelable {
        /**
         * Both optional fields are preceded by a 1/0 flag. A location is stored by constant name
         * and rebuilt with valueOf, which throws IllegalArgumentException for a name that is not a
         * Location; a Rect is rebuilt with Rect.CREATOR.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.takeIf { it.readInt() != 0 }?.readString()?.let { Location.valueOf(it) },
            parcel.takeIf { it.readInt() != 0 }?.let { Rect.CREATOR.createFromParcel(it) }
        )

        /**
         * Location and customLocation are applied independently: a Rect is passed to
         * setCustomLocation whenever it is set, whatever location holds.
         */
        fun apply(cancel: ZoomCancelButtonCustomization) {
            customImage.takeIf { it != -1 }?.let { cancel.customImage = it }
            // Each local Location constant maps to the ButtonLocation constant of the same name;
            // the when covers all four, so a new constant needs a branch here.
            location?.let {
                when (it) {
                    Location.TOP_LEFT -> cancel.setLocation(ZoomCancelButtonCustomization.ButtonLocation.TOP_LEFT)
                    Location.TOP_RIGHT -> cancel.setLocation(ZoomCancelButtonCustomization.ButtonLocation.TOP_RIGHT)
                    Location.CUSTOM -> cancel.setLocation(ZoomCancelButtonCustomization.ButtonLocation.CUSTOM)
                    Location.DISABLED -> cancel.setLocation(ZoomCancelButtonCustomization.ButtonLocation.DISABLED)
                }
            }
            customLocation?.let { cancel.setCustomLocation(it) }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(customImage)
            // The constant name, not its value label, is what goes into the parcel, so the
            // reader's valueOf depends on names staying the same on both sides.
            location?.let {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            } ?: parcel.writeInt(0)
            // Same flag-then-payload layout as for location; let returns Unit, so 0 is written
            // only when customLocation is null.
            customLocation?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: parcel.writeInt(0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Four button positions, each mapped one-to-one onto
         * ZoomCancelButtonCustomization.ButtonLocation in apply.
         */
        enum class Location(val value: String) {
            TOP_LEFT("Top Left"),
            TOP_RIGHT("Top Right"),
            CUSTOM("Custom"),
            DISABLED("Disabled")
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CancelButton> {
                override fun createFromParcel(p: Parcel): CancelButton {
                    return CancelButton(p)
                }

                override fun newArray(size: Int): Array<CancelButton?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Outer frame settings: size ratio as a float, margin, color and elevation as ints, and a
     * nested Border that is always present.
     */
    @Keep
    class Frame(
        var ratio: Float = -1f,
        var topMargin: Int = -1,
        var backgroundColor: Int = -1,
        var elevation: Int = -1,
        var border: Border = Border()
    ) : Parcelable {
        /**
         * ratio comes first and is read as a float, matching writeFloat in writeToParcel; the
         * Border's three ints follow inline with no flag.
         */
        constructor(parcel: Parcel) : this(
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            Border.CREATOR.createFromParcel(parcel)
        )

        /**
         * ratio is passed on as sizeRatio when it is not -1f; createDefault sets it to 1f, which
         * is therefore applied.
         */
        fun apply(frame: ZoomFrameCustomization) {
            ratio.takeIf { it != -1f }?.let { frame.sizeRatio = it }
            topMargin.takeIf { it != -1 }?.let { frame.topMargin = it }
            backgroundColor.takeIf { it != -1 }?.let { frame.backgroundColor = it }
            elevation.takeIf { it != -1 }?.let { frame.elevation = it }
            border.apply(frame)
        }

        /**
         * Border is written last and inline, where the Frame constructor reads it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeFloat(ratio)
            parcel.writeInt(topMargin)
            parcel.writeInt(backgroundColor)
            parcel.writeInt(elevation)
            border.writeToParcel(parcel, 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Frame border settings. radius is applied to the frame's cornerRadius, while width and
         * color go to borderWidth and borderColor; all three use -1 as unset.
         */
        @Keep
        class Border(
            var width: Int = -1,
            var radius: Int = -1,
            var color: Int = -1
        ) : Parcelable {
            /**
             * Reads width, radius, color, which is the write order; apply uses a different order,
             * which only affects assignments, not the parcel.
             */
            constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            fun apply(frame: ZoomFrameCustomization) {
                radius.takeIf { it != -1 }?.let { frame.cornerRadius = it }
                width.takeIf { it != -1 }?.let { frame.borderWidth = it }
                color.takeIf { it != -1 }?.let { frame.borderColor = it }
            }

            /**
             * Three ints in the order the Border constructor reads them.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(width)
                parcel.writeInt(radius)
                parcel.writeInt(color)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Border> {
                    override fun createFromParcel(p: Parcel): Border {
                        return Border(p)
                    }

                    override fun newArray(size: Int): Array<Border?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Frame> {
                override fun createFromParcel(p: Parcel): Frame {
                    return Frame(p)
                }

                override fun newArray(size: Int): Array<Frame?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Guidance screen settings: text sizes and spacings, colors, fonts and attributed strings for
     * the ready and retry screens, plus an always-present Screen and Button that are parceled
     * inline.
     */
    @Keep
    class Guidance(
        var backgroundColors: Int = -1,
        var foregroundColor: Int = -1,
        var headerTextSize: Int = -1,
        var headerTextSpacing: Float = -1f,
        var subtextTextSize: Int = -1,
        var subtextTextSpacing: Float = -1f,
        var buttonTextSize: Int = -1,
        var buttonTextSpacing: Float = -1f,
        var screen: Screen = Screen(),
        var cameraPermissionsScreenImage: Int = -1,
        var button: Button = Button(),
        var readyScreenHeaderFont: Typeface? = null,
        var readyScreenHeaderTextColor: Int = -1,
        var readyScreenHeaderTextSpacing: Float = -1f,
        var readyScreenHeaderTextSize: Int = -1,
        var readyScreenSubtextFont: Typeface? = null,
        var readyScreenSubtextTextColor: Int = -1,
        var readyScreenSubtextTextSpacing: Float = -1f,
        var readyScreenSubtextTextSize: Int = -1,
        var retryScreenHeaderFont: Typeface? = null,
        var retryScreenHeaderTextColor: Int = -1,
        var retryScreenHeaderTextSpacing: Float = -1f,
        var retryScreenHeaderTextSize: Int = -1,
        var retryScreenSubtextFont: Typeface? = null,
        var retryScreenSubtextTextColor: Int = -1,
        var retryScreenSubtextTextSpacing: Float = -1f,
        var retryScreenSubtextTextSize: Int = -1,
        var readyScreenHeaderAttributedString: String? = null,
        var readyScreenSubtextAttributedString: String? = null,
        var retryScreenHeaderAttributedString: String? = null,
        var retryScreenSubtextAttributedString: String? = null
    ) : Parcelable {
        // Each font is read as a 1/0 flag followed by its style when the flag is 1, so a null
        // font comes back as null. The four attributed strings are read last, in the order ready
        // header, ready subtext, retry header, retry subtext.
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readFloat(),
            Screen.CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            Button.CREATOR.createFromParcel(parcel),
            parcel.takeIf { it.readInt() != 0 }?.let { Typeface.defaultFromStyle(it.readInt()) },
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readInt(),
            parcel.takeIf { it.readInt() != 0 }?.let { Typeface.defaultFromStyle(it.readInt()) },
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readInt(),
            parcel.takeIf { it.readInt() != 0 }?.let { Typeface.defaultFromStyle(it.readInt()) },
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readInt(),
            parcel.takeIf { it.readInt() != 0 }?.let { Typeface.defaultFromStyle(it.readInt()) },
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        // Ints use -1 and floats -1f as unset, fonts and strings are skipped when null, and the
        // strings are also skipped when empty; the nested Button and Screen are applied last into
        // the same guidance customization.
        fun apply(guidance: ZoomGuidanceCustomization) {
            backgroundColors.takeIf { it != -1 }?.let { guidance.backgroundColors = it }
            foregroundColor.takeIf { it != -1 }?.let { guidance.foregroundColor = it }
            headerTextSize.takeIf { it != -1 }?.let { guidance.headerTextSize = it }
            headerTextSpacing.takeIf { it != -1f }?.let { guidance.headerTextSpacing = it }
            subtextTextSize.takeIf { it != -1 }?.let { guidance.subtextTextSize = it }
            subtextTextSpacing.takeIf { it != -1f }?.let { guidance.subtextTextSpacing = it }
            buttonTextSize.takeIf { it != -1 }?.let { guidance.buttonTextSize = it }
            buttonTextSpacing.takeIf { it != -1f }?.let { guidance.buttonTextSpacing = it }
            cameraPermissionsScreenImage.takeIf { it != -1 }?.let { guidance.cameraPermissionsScreenImage = it }
            // Within one process the Typeface object is passed through as given; after a parcel
            // round trip it is whatever Typeface.defaultFromStyle returned for the stored style.
            readyScreenHeaderFont?.let { guidance.readyScreenHeaderFont = it }
            readyScreenHeaderTextColor.takeIf { it != -1 }?.let { guidance.readyScreenHeaderTextColor = it }
            readyScreenHeaderTextSpacing.takeIf { it != -1f }?.let {
                guidance.readyScreenHeaderTextSpacing = it
            }
            readyScreenHeaderTextSize.takeIf { it != -1 }?.let { guidance.readyScreenHeaderTextSize = it }
            readyScreenSubtextFont?.let { guidance.readyScreenSubtextFont = it }
            readyScreenSubtextTextColor.takeIf { it != -1 }?.let { guidance.readyScreenSubtextTextColor = it }
            readyScreenSubtextTextSpacing.takeIf { it != -1f }?.let {
                guidance.readyScreenSubtextTextSpacing = it
            }
            readyScreenSubtextTextSize.takeIf { it != -1 }?.let { guidance.readyScreenSubtextTextSize = it }
            retryScreenHeaderFont?.let { guidance.retryScreenHeaderFont = it }
            retryScreenHeaderTextColor.takeIf { it != -1 }?.let { guidance.retryScreenHeaderTextColor = it }
            retryScreenHeaderTextSpacing.takeIf { it != -1f }?.let {
                guidance.retryScreenHeaderTextSpacing = it
            }
            retryScreenHeaderTextSize.takeIf { it != -1 }?.let { guidance.retryScreenHeaderTextSize = it }
            retryScreenSubtextFont?.let { guidance.retryScreenSubtextFont = it }
            retryScreenSubtextTextColor.takeIf { it != -1 }?.let { guidance.retryScreenSubtextTextColor = it }
            retryScreenSubtextTextSpacing.takeIf { it != -1f }?.let {
                guidance.retryScreenSubtextTextSpacing = it
            }
            retryScreenSubtextTextSize.takeIf { it != -1 }?.let { guidance.retryScreenSubtextTextSize = it }
            // An empty string is treated like null, so it cannot be used to clear the SDK's text;
            // only non-empty strings are assigned.
            readyScreenHeaderAttributedString?.takeIf { it.isNotEmpty() }?.let {
                guidance.readyScreenHeaderAttributedString = it
            }
            readyScreenSubtextAttributedString?.takeIf { it.isNotEmpty() }?.let {
                guidance.readyScreenSubtextAttributedString = it
            }
            retryScreenHeaderAttributedString?.takeIf { it.isNotEmpty() }?.let {
                guidance.retryScreenHeaderAttributedString = it
            }
            retryScreenSubtextAttributedString?.takeIf { it.isNotEmpty() }?.let {
                guidance.retryScreenSubtextAttributedString = it
            }

            // Button and Screen set property names that none of the lines above touch, so this
            // order does not change the result.
            button.apply(guidance)
            screen.apply(guidance)
        }

        // The let block returns Unit, so the elvis branch writing 0 runs only for a null font;
        // otherwise a 1 is followed by the Typeface style int, and the font's family is not
        // written.
        private fun writeFont(parcel: Parcel, font: Typeface?) {
            font?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.style)
            } ?: parcel.writeInt(0)
        }

        // Screen and Button are written inline between buttonTextSpacing and the ready-screen
        // fonts, with cameraPermissionsScreenImage between them; the Guidance constructor reads
        // them at the same positions.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(backgroundColors)
            parcel.writeInt(foregroundColor)
            parcel.writeInt(headerTextSize)
            parcel.writeFloat(headerTextSpacing)
            parcel.writeInt(subtextTextSize)
            parcel.writeFloat(subtextTextSpacing)
            parcel.writeInt(buttonTextSize)
            parcel.writeFloat(buttonTextSpacing)
            screen.writeToParcel(parcel, 0)
            parcel.writeInt(cameraPermissionsScreenImage)
            button.writeToParcel(parcel, 0)
            writeFont(parcel, readyScreenHeaderFont)
            parcel.writeInt(readyScreenHeaderTextColor)
            parcel.writeFloat(readyScreenHeaderTextSpacing)
            parcel.writeInt(readyScreenHeaderTextSize)
            writeFont(parcel, readyScreenSubtextFont)
            parcel.writeInt(readyScreenSubtextTextColor)
            parcel.writeFloat(readyScreenSubtextTextSpacing)
            parcel.writeInt(readyScreenSubtextTextSize)
            writeFont(parcel, retryScreenHeaderFont)
            parcel.writeInt(retryScreenHeaderTextColor)
            parcel.writeFloat(retryScreenHeaderTextSpacing)
            parcel.writeInt(retryScreenHeaderTextSize)
            writeFont(parcel, retryScreenSubtextFont)
            parcel.writeInt(retryScreenSubtextTextColor)
            parcel.writeFloat(retryScreenSubtextTextSpacing)
            parcel.writeInt(retryScreenSubtextTextSize)
            // writeString accepts null and readString gives null back, so the four strings need no
            // separate presence flag.
            parcel.writeString(readyScreenHeaderAttributedString)
            parcel.writeString(readyScreenSubtextAttributedString)
            parcel.writeString(retryScreenHeaderAttributedString)
            parcel.writeString(retryScreenSubtextAttributedString)
        }

        override fun describeContents(): Int {
            return 0
        }

        // Guidance button colors for normal, highlighted and disabled states, a relative width, a
        // corner radius and a nested Border that is always present.
        @Keep
        class Button(
            var textNormalColor: Int = -1,
            var backgroundNormalColor: Int = -1,
            var textHighlightColor: Int = -1,
            var backgroundHighlightColor: Int = -1,
            var textDisabledColor: Int = -1,
            var backgroundDisabledColor: Int = -1,
            var relativeWidth: Float = -1f,
            var cornerRadius: Int = -1,
            var border: Border = Border()
        ) : Parcelable {
            /**
             * Six color ints, then relativeWidth as a float, then cornerRadius, then the Border's
             * two ints inline, matching writeToParcel.
             */
            constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                Border.CREATOR.createFromParcel(parcel)
            )

            /**
             * The parameter is the whole guidance customization; each field goes to its
             * button-prefixed property when it is not -1 or -1f, and the border is applied last
             * into the same object.
             */
            fun apply(button: ZoomGuidanceCustomization) {
                textNormalColor.takeIf { it != -1 }?.let { button.buttonTextNormalColor = it }
                backgroundNormalColor.takeIf { it != -1 }?.let { button.buttonBackgroundNormalColor = it }
                textHighlightColor.takeIf { it != -1 }?.let { button.buttonTextHighlightColor = it }
                backgroundHighlightColor.takeIf { it != -1 }?.let { button.buttonBackgroundHighlightColor = it }
                textDisabledColor.takeIf { it != -1 }?.let { button.buttonTextDisabledColor = it }
                backgroundDisabledColor.takeIf { it != -1 }?.let { button.buttonBackgroundDisabledColor = it }
                relativeWidth.takeIf { it != -1f }?.let { button.buttonRelativeWidth = it }
                cornerRadius.takeIf { it != -1 }?.let { button.buttonCornerRadius = it }
                border.apply(button)
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(textNormalColor)
                parcel.writeInt(backgroundNormalColor)
                parcel.writeInt(textHighlightColor)
                parcel.writeInt(backgroundHighlightColor)
                parcel.writeInt(textDisabledColor)
                parcel.writeInt(backgroundDisabledColor)
                parcel.writeFloat(relativeWidth)
                parcel.writeInt(cornerRadius)
                border.writeToParcel(parcel, 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Button border: two ints only, separate from Frame.Border with its three ints;
             * Border.CREATOR inside Button resolves to this class.
             */
            @Keep
            class Border(
                var width: Int = -1,
                var color: Int = -1
            ) :
                Parcelable {
                constructor(parcel: Parcel) : this(
                    parcel.readInt(),
                    parcel.readInt()
                )

                /**
                 * Width and color go to buttonBorderWidth and buttonBorderColor of the guidance
                 * customization when not -1.
                 */
                fun apply(button: ZoomGuidanceCustomization) {
                    width.takeIf { it != -1 }?.let { button.buttonBorderWidth = it }
                    color.takeIf { it != -1 }?.let { button.buttonBorderColor = it }
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(width)
                    parcel.writeInt(color)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Border> {
                        override fun createFromParcel(p: Parcel): Border {
                            return Border(p)
                        }

                        override fun newArray(size: Int): Array<Border?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Button> {
                    override fun createFromParcel(p: Parcel): Button {
                        return Button(p)
                    }

                    override fun newArray(size: Int): Array<Button?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        // Groups the ready and retry screen settings, both always present and parceled one after
        // the other.
        class Screen(
            var ready: Ready = Ready(),
            var retry: Retry = Retry()
        ) : Parcelable {
            /**
             * Ready is read before Retry, the order writeToParcel writes them.
             */
            constructor(parcel: Parcel) : this(
                Ready.CREATOR.createFromParcel(parcel),
                Retry.CREATOR.createFromParcel(parcel)
            )

            /**
             * Both parts write distinct readyScreen and retryScreen properties of the same
             * guidance customization.
             */
            fun apply(guidance: ZoomGuidanceCustomization) {
                ready.apply(guidance)
                retry.apply(guidance)
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                ready.writeToParcel(parcel, 0)
                retry.writeToParcel(parcel, 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Ready screen oval fill color, text background color and corner radius; each int is
             * -1 when unset.
             */
            class Ready(
                var ovalFillColor: Int = -1,
                var textBackgroundColor: Int = -1,
                var textBackgroundCornerRadius: Int = -1
            ) : Parcelable {
                constructor(parcel: Parcel) : this(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )

                /**
                 * Each value goes to its readyScreen-prefixed property only when it is not -1.
                 */
                fun apply(guidance: ZoomGuidanceCustomization) {
                    ovalFillColor.takeIf { it != -1 }?.let { guidance.readyScreenOvalFillColor = it }
                    textBackgroundColor.takeIf { it != -1 }?.let { guidance.readyScreenTextBackgroundColor = it }
                    textBackgroundCornerRadius.takeIf { it != -1 }?.let {
                        guidance.readyScreenTextBackgroundCornerRadius = it
                    }
                }

                /**
                 * Three ints in the order the Ready constructor reads them.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(ovalFillColor)
                    parcel.writeInt(textBackgroundColor)
                    parcel.writeInt(textBackgroundCornerRadius)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Ready> {
                        override fun createFromParcel(p: Parcel): Ready {
                            return Ready(p)
                        }

                        override fun newArray(size: Int): Array<Ready?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            /**
             * Retry screen settings: ints with -1 as unset, a nullable IntArray of slideshow
             * images, and two Booleans with no unset state.
             */
            class Retry(
                var imageBorderWidth: Int = -1,
                var imageCornerRadius: Int = -1,
                var ovalStrokeColor: Int = -1,
                var idealZoomImage: Int = -1,
                var slideshowImages: IntArray? = null,
                var slideshowInterval: Int = -1,
                var enableSlideshowShuffle: Boolean = false,
                var enableBulletedInstructions: Boolean = false
            ) : Parcelable {

                /**
                 * createIntArray reads a length and then that many ints; the length -1 that
                 * writeIntArray stores for a null array gives null back, so slideshowImages keeps
                 * its null.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.createIntArray(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )

                fun apply(guidance: ZoomGuidanceCustomization) {
                    imageBorderWidth.takeIf { it != -1 }?.let { guidance.retryScreenImageBorderWidth = it }
                    imageCornerRadius.takeIf { it != -1 }?.let { guidance.retryScreenImageCornerRadius = it }
                    ovalStrokeColor.takeIf { it != -1 }?.let { guidance.retryScreenOvalStrokeColor = it }
                    idealZoomImage.takeIf { it != -1 }?.let { guidance.retryScreenIdealZoomImage = it }
                    // A null array leaves the SDK's slideshow images as they are; an empty array
                    // is not null and is passed on.
                    slideshowImages?.let { guidance.retryScreenSlideshowImages = it }
                    slideshowInterval.takeIf { it != -1 }?.let { guidance.retryScreenSlideshowInterval = it }
                    // Both Booleans are assigned on every call, so their default false turns
                    // shuffle and bulleted instructions off unless the caller sets true.
                    guidance.enableRetryScreenSlideshowShuffle = enableSlideshowShuffle
                    guidance.enableRetryScreenBulletedInstructions = enableBulletedInstructions
                }

                /**
                 * The array sits between idealZoomImage and slideshowInterval, with the Booleans
                 * as 1/0 ints at the end, matching the Retry constructor.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(imageBorderWidth)
                    parcel.writeInt(imageCornerRadius)
                    parcel.writeInt(ovalStrokeColor)
                    parcel.writeInt(idealZoomImage)
                    // Writes the length and then the elements, or -1 alone for a null array.
                    parcel.writeIntArray(slideshowImages)
                    parcel.writeInt(slideshowInterval)
                    parcel.writeInt(if (enableSlideshowShuffle) 1 else 0)
                    parcel.writeInt(if (enableBulletedInstructions) 1 else 0)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Retry> {
                        override fun createFromParcel(p: Parcel): Retry {
                            return Retry(p)
                        }

                        override fun newArray(size: Int): Array<Retry?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Screen> {
                    override fun createFromParcel(p: Parcel): Screen {
                        return Screen(p)
                    }

                    override fun newArray(size: Int): Array<Screen?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Guidance> {
                override fun createFromParcel(p: Parcel): Guidance {
                    return Guidance(p)
                }

                override fun newArray(size: Int): Array<Guidance?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Top-level layout: the two exit animation pairs, then the eight groups in a fixed order that
     * CREATOR reads back in the same sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(exitAnimationSuccessResourceID)
        // The style is stored by constant name and rebuilt with valueOf, so a name not in
        // ExitAnimationStyle throws when reading.
        parcel.writeString(exitAnimationSuccessCustom.name)
        parcel.writeInt(exitAnimationUnsuccessResourceID)
        parcel.writeString(exitAnimationUnsuccessCustom.name)
        frame.writeToParcel(parcel, 0)
        cancelButton.writeToParcel(parcel, 0)
        resultsScreen.writeToParcel(parcel, 0)
        feedback.writeToParcel(parcel, 0)
        oval.writeToParcel(parcel, 0)
        guidance.writeToParcel(parcel, 0)
        overlay.writeToParcel(parcel, 0)
        sessionTimer.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Local exit animation styles, each mapped in apply onto the ZoomExitAnimationStyle constant
     * of the same name.
     */
    enum class ExitAnimationStyle(val value: Int) {
        CIRCLE_FADE(0),
        RIPPLE_OUT(1),
        RIPPLE_IN(2),
        NONE(3)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SNSLivenessCustomization> {
            override fun createFromParcel(p: Parcel): SNSLivenessCustomization {
                // Reads in the same order as writeToParcel. The !! is satisfied because the writer
                // always stores a constant name for both styles; any shift in the order above
                // would feed the wrong bytes to every group that follows.
                return SNSLivenessCustomization(
                    p.readInt(),
                    ExitAnimationStyle.valueOf(p.readString()!!),
                    p.readInt(),
                    ExitAnimationStyle.valueOf(p.readString()!!),
                    Frame.CREATOR.createFromParcel(p),
                    CancelButton.CREATOR.createFromParcel(p),
                    ResultsScreen.CREATOR.createFromParcel(p),
                    Feedback.CREATOR.createFromParcel(p),
                    Oval.CREATOR.createFromParcel(p),
                    Guidance.CREATOR.createFromParcel(p),
                    Overlay.CREATOR.createFromParcel(p),
                    SessionTimer.CREATOR.createFromParcel(p)
                )
            }

            // Null-filled array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<SNSLivenessCustomization?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The apply here is Kotlin's scope function running on the new instance, not this class's
         * apply(ZoomCustomization). Starting from the no-arg constructor keeps the API-level exit
         * animations, and any field not set below keeps its class default.
         */
        fun createDefault() = SNSLivenessCustomization().apply {
            feedback.backgroundColors = ColorRes.sns_blue
            feedback.textColor = ColorRes.sns_white
            cancelButton.customImage = DrawableRes.sns_ic_close
            guidance.backgroundColors = ColorRes.sns_white
            guidance.foregroundColor = ColorRes.sns_black
            oval.strokeColor = ColorRes.sns_blue
            // Replaces the Oval class default of 1 with 2.
            oval.strokeWidth = 2
            guidance.button.textNormalColor = ColorRes.sns_white
            guidance.button.textHighlightColor = ColorRes.sns_white
            // The corner radius stored is whatever DimensionUtils.dpToPx returns for 2.
            guidance.button.cornerRadius = DimensionUtils.dpToPx(2)
            guidance.button.backgroundNormalColor = ColorRes.sns_blue
            guidance.button.backgroundHighlightColor = ColorRes.sns_blue_2
            frame.backgroundColor = ColorRes.sns_white
            // 1f is not the -1f marker, so Frame.apply passes it on as sizeRatio.
            frame.ratio = 1f
            // Set explicitly so that Border.apply assigns a border width instead of leaving the
            // SDK's own value.
            frame.border.width = DimensionUtils.dpToPx(0)
        }
    }
}
