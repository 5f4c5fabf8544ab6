package app.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A Frame layout that can set and keep a specific ratio.  */
class RatioFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private var ratioMode: Int = RATIO_WRAP_HEIGHT
    private var aspectRatio: Float = DEFAULT_ASPECT_RATIO

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val widthMode: Int = MeasureSpec.getMode(widthSpec)
        val widthSize: Int = MeasureSpec.getSize(widthSpec)
        val heightMode: Int = MeasureSpec.getMode(heightSpec)
        val heightSize: Int = MeasureSpec.getSize(heightSpec)
        // If exactly one dimension is EXACTLY, it drives the other. Equal modes, or two non-exact
        // modes, fall back to ratioMode.
        val newRatio: Int = when {
            (widthMode == heightMode) -> ratioMode
            (widthMode == MeasureSpec.EXACTLY) -> RATIO_WRAP_HEIGHT
            (heightMode == MeasureSpec.EXACTLY) -> RATIO_WRAP_WIDTH
            else -> ratioMode
        }
        var widthSpec: Int = widthSpec
        var heightSpec: Int = heightSpec
        // Any ratioMode other than the two constants throws here at measure time.
        when (newRatio) {
            // Height = width / ratio, rounded. A width of 382 at 1.91 gives 200.5, which becomes
            // 200.
            RATIO_WRAP_HEIGHT -> heightSpec = MeasureSpec.makeMeasureSpec(
                ((widthSize / aspectRatio) + 0.5f).toInt(),
                MeasureSpec.EXACTLY
            )
            // Width = height × ratio, rounded. A height of 100 at 1.91 gives 191.5, which becomes
            // 191.
            RATIO_WRAP_WIDTH -> widthSpec = MeasureSpec.makeMeasureSpec(
                ((heightSize * aspectRatio) + 0.5f).toInt(),
                MeasureSpec.EXACTLY
            )
            else -> throw UnsupportedOperationException()
        }
        super.onMeasure(widthSpec, heightSpec)
    }

    /**
     * Only the mode changes; aspectRatio keeps its value. requestLayout makes onMeasure run again
     * with the new mode.
     */
    fun setRatioWithStandard(newRatioMode: Int) {
        ratioMode =  newRatioMode
        requestLayout()
    }

    companion object {
        private const val DEFAULT_ASPECT_RATIO: Float = (1.91 / 1.0).toFloat()
        /**
         * Setup the logic so that the ratio is the width divided by height.
         */
        private const val RATIO_WRAP_HEIGHT: Int = 0
        /**
         * Setup the logic with the width being determined by the height and the
         * ratio as width divided by height.
         */
        private const val RATIO_WRAP_WIDTH: Int = 1
    }
}
