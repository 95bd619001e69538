/*
 * Draws a row of PIN indicator segments and tracks the digits typed into it. A keyboard drives it
 * through the PinKeyboardListener exposed as inputInterface. Each digit is appended to rawPin,
 * colours the next segment active and bounces it. Backspace drops the last digit and recolours
 * every segment from scratch. When the count reaches segmentCount, the busy flag locks further
 * input and onPinComplete fires once; callers then show the complete or error colours and call
 * reset to clear and unlock.
 */
package by.welvanix.ui.view.pin

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import by.welvanix.ui.view.keyboard.DigitalKeyboardView
import by.st.priormobile.R
import androidx.core.content.ContextCompat
import app.auth.DimensionConverter
import app.auth.Styleables
import app.auth.ViewIds
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Представление для виджета ввода пин-кода
 */
class PinInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs) {

    /**
     * Receives onPinComplete with a copy of the digits, and the new digit count after a backspace.
     */
    var onPinChangeListener: PinChangeListener? = null

    /**
     * Read from attribute index 4 before the segments are created; changing it afterwards does not
     * add or remove views.
     */
    private var segmentCount = 4
    private var inactiveColorRes = R.color.pin_indicator_inactive_color
    private var activeColorRes = R.color.pin_indicator_active_color
    private var completeColorRes = R.color.pin_indicator_complete_color_light_theme
    private var errorColorRes = R.color.pin_indicator_error_color_light_theme

    private val segmentViews = ArrayList<SegmentHolder>()
    private val rawPin = ArrayList<Char>()
    /**
     * True while the next complete or error state should bounce the segments;
     * startSegmentAnimations clears it, and reset and backspace set it again.
     */
    private var shouldAnimate = true
    /**
     * Set when the PIN is full or during reset; while set, onDigitEntered neither stores digits
     * nor repeats onPinComplete.
     */
    private val busy = AtomicBoolean(false)

    private val inputListener = PinKeyboardListener()

    init {
        initSegments(context, attrs)
    }

    private fun setSegmentColor(view: ImageView, colorId: Int) {
        // SRC_IN keeps the drawable's shape and replaces its colour with the resolved resource
        // colour.
        view.setColorFilter(
            ContextCompat.getColor(context, colorId),
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Сброс ввода пин-кода
     */
    fun reset() {
        // Stops any running bounce before the segments are recoloured and restarted.
        clearSegmentAnimations()
        // Locks input while the digits are cleared, and unlocks it at the end of reset.
        busy.set(true)
        rawPin.clear()

        segmentViews.forEach { setSegmentColor(it.imageView, inactiveColorRes) }
        startSegmentAnimations()

        // Set after the animations start, because startSegmentAnimations clears it; the next
        // showCompleteState or showErrorState therefore bounces again.
        shouldAnimate = true
        busy.set(false)
    }

    /**
     * Очистить анимации на сегментах
     */
    private fun clearSegmentAnimations() {
        segmentViews.forEach { it.imageView.clearAnimation() }
    }

    /**
     * Builds a new array on every read, so callers cannot change rawPin through it.
     */
    val pin: CharArray
        get() = rawPin.toCharArray()

    private fun createSegmentView(context: Context): ImageView {
        val image = AppCompatImageView(context)

        // The same padding on all sides, taken from DimensionConverter for a value of 6.
        val padding = DimensionConverter(context).convert(6)
        // LinearLayout params because each segment is added to the rootContainer LinearLayout.
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        image.layoutParams = params
        image.setPadding(padding, padding, padding, padding)

        image.setImageResource(R.drawable.ic_pin_view_segment)

        return image
    }

    /**
     * Инициализация сегментов ввода пин-кода
     */
    private fun initSegments(context: Context, attrs: AttributeSet?) {
        // Inflated first so that rootContainer exists when the segments are added below.
        LayoutInflater.from(context).inflate(R.layout.view_pin_input, this, true)

        // Must run before the loop so segmentCount and inactiveColorRes come from XML rather than
        // the defaults.
        readAttributes(context, attrs)

        repeat(segmentCount) {
            val image = createSegmentView(context)
            val holder = SegmentHolder(image, inactiveColorRes)

            segmentViews.add(holder)
            findViewById<LinearLayout>(ViewIds.rootContainer).addView(image)
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val attributes = context.theme.obtainStyledAttributes(
                attrs, Styleables.PinInputView, 0, 0
            )
            // Индексы атрибутов внутри Styleables.PinInputView
            inactiveColorRes = attributes.getResourceId(
                3,
                R.color.pin_indicator_inactive_color
            )
            activeColorRes = attributes.getResourceId(
                0,
                R.color.pin_indicator_active_color
            )
            completeColorRes = attributes.getResourceId(
                1,
                R.color.pin_indicator_complete_color_light_theme
            )
            errorColorRes = attributes.getResourceId(
                2,
                R.color.pin_indicator_error_color_light_theme
            )
            // Defaults to four segments when the attribute is absent.
            segmentCount = attributes.getInteger(4, 4)
            attributes.recycle()
        }
    }

    /**
     * Старт анимации сегментов
     */
    private fun startSegmentAnimations() {
        segmentViews
            .forEach {
                // Each segment gets its own Animation instance from getCompleteStateAnimation.
                it.imageView.startAnimation(getCompleteStateAnimation())
                shouldAnimate = false
            }
    }

    fun showCompleteState() {
        setCompleteState(completeColorRes)
    }

    fun showErrorState() {
        setCompleteState(errorColorRes)
    }

    /**
     * Анимация завершенного состояния
     */
    private fun getCompleteStateAnimation(): Animation {
        val bounce: Animation = AnimationUtils.loadAnimation(context, R.anim.bounce)
        // Decay 0.15 settles more slowly than the 0.07 used for a single digit, so the whole-row
        // bounce lasts longer.
        val interpolator = DampedSineInterpolator(0.15, 35.0)
        bounce.interpolator = interpolator
        return bounce
    }

    /**
     * Анимация ввода символа
     */
    private fun getInputAnimation(): Animation {
        val bounce: Animation = AnimationUtils.loadAnimation(context, R.anim.bounce)
        val interpolator = DampedSineInterpolator(0.07, 35.0)
        bounce.interpolator = interpolator
        return bounce
    }

    /**
     * Показываем заданное состояние
     */
    private fun setCompleteState(colorId: Int) {
        clearSegmentAnimations()

        segmentViews.forEach { segment ->
            setSegmentColor(segment.imageView, colorId)
            segment.setStateColor(colorId)
            // Runs inside the loop: on the first segment it starts the bounce on every segment and
            // clears shouldAnimate, so later iterations skip it.
            if (shouldAnimate) startSegmentAnimations()
        }
    }

    /** SegmentHolder is used to hold some information about segments  */
    class SegmentHolder(val imageView: ImageView, color: Int) {
        fun setStateColor(stateColor: Int) {
        }
    }

    interface PinChangeListener {
        fun onCountChanged(count: Int)
        fun onPinComplete(rawPin: CharArray)
    }

    /**
     * A damped sine wave interpolator
     *
     */
    private class DampedSineInterpolator(decay: Double, freq: Double) :
        Interpolator {
        private val DECAY: Double
        private val FREQ: Double

        init {
            DECAY = decay
            FREQ = freq
        }

        override fun getInterpolation(input: Float): Float {
            // Computes 1 − e^(−t/DECAY)·cos(FREQ·t). This is 0 at t = 0 and close to 1 at t = 1
            // (with DECAY 0.15, e^(−6.7) ≈ 0.001), overshooting above 1 wherever the cosine is
            // negative, which gives the bounce.
            return (-1 * Math.pow(Math.E, -input / DECAY)
                    * Math.cos(FREQ * input) + 1).toFloat()
        }
    }

    inner class PinKeyboardListener : DigitalKeyboardView.DigitalKeyboardInterface {
        override fun onBackspace() {
            // Проверяем пустой ли
            if (!rawPin.isEmpty()) {
                // Делаем все элементы не активными
                segmentViews.forEach { segment ->
                    setSegmentColor(segment.imageView, inactiveColorRes)
                    segment.setStateColor(inactiveColorRes)
                    shouldAnimate = true
                }
                // Убираем последний символ
                rawPin.removeAt(cursorPosition - 1)
                // Делаем все активные элементы
                for (i in 0 until cursorPosition) {
                    // cursorPosition already reflects the removal, so with four digits and one
                    // backspace, segments 0 to 2 become active again and segment 3 stays inactive.
                    val holder: SegmentHolder = segmentViews[i]
                    setSegmentColor(holder.imageView, activeColorRes)
                    holder.setStateColor(activeColorRes)
                }

                // After a removal the size is below segmentCount, so this unlocks input that a
                // full PIN had locked.
                busy.set(rawPin.size == segmentCount)

                onPinChangeListener?.onCountChanged(rawPin.size)
            }
        }

        override fun onDigitEntered(value: Char) {
            // Проверяем была ли уже добавлена последняя цифра
            if (rawPin.size != segmentCount && !busy.get()) {
                rawPin.add(value)
                // The new digit's index is size − 1, so the third digit lights segment 2.
                val holder = segmentViews[rawPin.size - 1]
                setSegmentColor(holder.imageView, activeColorRes)
                holder.setStateColor(activeColorRes)
                holder.imageView.startAnimation(getInputAnimation())
            }
            // Проверяем поступил ли ввод последней цифры
            if (rawPin.size == segmentCount && !busy.get()) {
                // busy is still false on the call that fills the last slot, so this fires once per
                // full PIN; the lock set just below then blocks repeats.
                onPinChangeListener?.onPinComplete(pin)
            }
            busy.set(rawPin.size == segmentCount)
        }
    }

    /**
     * Handed to the keyboard view so its callbacks reach this widget.
     */
    val inputInterface get() = inputListener

    /**
     * Number of digits entered, which is also the index of the next segment to fill.
     */
    val cursorPosition get() = rawPin.size
}
