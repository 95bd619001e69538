package by.welvanix.ui.progress.segmented

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import by.st.priormobile.R
import app.auth.DimensionConverter
import app.auth.Styleables

/**
 * Progress of a step-by-step flow: a row of equal segments separated by gaps, the first
 * completed ones filled and the rest empty.
 */
class SegmentedProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private var segmentCount = 1
    private var completedSegments = 0
    private var gapSize = DimensionConverter(context).convert(4).toFloat()

    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val filledPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        emptyPaint.color = ContextCompat.getColor(context, R.color.pin_indicator_inactive_color)
        filledPaint.color = ContextCompat.getColor(context, R.color.pin_indicator_active_color)
        if (attrs != null) {
            val attributes = context.theme.obtainStyledAttributes(
                attrs, Styleables.SegmentedProgressBar, 0, 0
            )
            emptyPaint.color = attributes.getColor(R.styleable.SegmentedProgressBar_spbEmptyColor, emptyPaint.color)
            filledPaint.color = attributes.getColor(R.styleable.SegmentedProgressBar_spbFilledColor, filledPaint.color)
            gapSize = attributes.getDimension(R.styleable.SegmentedProgressBar_spbGapSize, gapSize)
            segmentCount = attributes.getInteger(R.styleable.SegmentedProgressBar_spbSegmentCount, segmentCount)
            attributes.recycle()
        }
    }

    /**
     * Sets how many segments the bar has; a count below 1 draws one segment.
     */
    fun setSegmentCount(count: Int) {
        segmentCount = count.coerceAtLeast(1)
        invalidate()
    }

    /**
     * Fills the first [count] segments, the value kept between 0 and the segment count.
     */
    fun setCompletedSegments(count: Int) {
        completedSegments = count.coerceIn(0, segmentCount)
        invalidate()
    }

    /** Starts the progress: the first segment fills. */
    fun start() = setCompletedSegments(1)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentWidth = (width - paddingLeft - paddingRight).toFloat()
        val segmentWidth = (contentWidth - gapSize * (segmentCount - 1)) / segmentCount
        if (segmentWidth <= 0f) return
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        var left = paddingLeft.toFloat()
        for (index in 0 until segmentCount) {
            val paint = if (index < completedSegments) filledPaint else emptyPaint
            canvas.drawRect(left, top, left + segmentWidth, bottom, paint)
            left += segmentWidth + gapSize
        }
    }
}
