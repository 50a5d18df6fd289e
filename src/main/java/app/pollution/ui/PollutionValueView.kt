/*
 * Renders one pollution reading as a label, its value, a horizontal bar that widens with the
 * value, and a level word. Both the bar's scale and the level come from the reading's limit list.
 * Bar widths are clamped between the minimum and maximum dimension resources.
 */
package app.pollution.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.pollution2.PollutionData
import com.obrevik.pollution.R
import com.obrevik.pollution.databinding.PollutionValueBinding
import kotlin.math.roundToInt

class PollutionValueView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = PollutionValueBinding.inflate(LayoutInflater.from(context), this, true)
    private val maxBarWidth = resources.getDimension(R.dimen.maxBarWidth).toInt()
    private val minBarWidth = resources.getDimension(R.dimen.minBarWidth).toInt()

    /**
     * Known pollutant codes map to localised labels, and any other code is shown as given.
     */
    private fun getLabelForType(type: String): String {
        return when (type) {
            "BENZOL" -> resources.getString(R.string.pollutionModuleLabelBenzene)
            "CO" -> resources.getString(R.string.pollutionModuleLabelCO)
            "NO" -> resources.getString(R.string.pollutionModuleLabelNO)
            "NO2" -> resources.getString(R.string.pollutionModuleLabelNO2)
            "NOX" -> resources.getString(R.string.pollutionModuleLabelNOX)
            "O3" -> resources.getString(R.string.pollutionModuleLabelO3)
            "PM10" -> resources.getString(R.string.pollutionModuleLabelPM10)
            "SO2" -> resources.getString(R.string.pollutionModuleLabelSO2)
            else -> type
        }
    }

    private fun computeBarPercent(value: Double?, limitList: List<Double>): Int {
        return if (value != null) {
            // With fewer than two limits no step can be measured, so a fixed half-scale bar is
            // used.
            if (limitList.size < 2) {
                50
            } else {
                // The scale runs two steps past the last limit, a step being the gap between the
                // last two limits. Limits ending 40, 50 give max 50 + 10 * 2 = 70, so a value of
                // 35 becomes 50 percent; anything at or above 100 is capped at 100.
                val max = limitList.last() + ((limitList.last() - limitList[limitList.size-2]) * 2)
                val percent = (value / max * 100).roundToInt()
                if (percent < 100) {
                    percent
                } else {
                    100
                }
            }
        } else {
            0
        }
    }

    private fun computeBarWidth(percent: Int): Int {
        // The percent scales maxBarWidth and is raised to minBarWidth, so a zero reading still
        // draws a visible bar.
        val width = (maxBarWidth * (percent / 100.toDouble())).roundToInt()
        return if (width > minBarWidth) {
            width
        } else {
            minBarWidth
        }
    }

    private fun getLevelText(value: Double, limitList: List<Double>): String {
        // The level is picked by the first limit at or above the value, and indexes 0 and 1 both
        // read excellent. A value above every limit, or an empty list, gives -1 and falls to
        // highly polluted.
        return when (limitList.indexOfFirst { it >= value }) {
            0, 1 -> context.getString(R.string.pollutionValueTextExcellentLabel)
            2 -> context.getString(R.string.pollutionValueTextGoodLabel)
            3 -> context.getString(R.string.pollutionValueTextFairLabel)
            4 -> context.getString(R.string.pollutionValueTextPollutedLabel)
            else -> context.getString(R.string.pollutionValueTextHighlyPollutedLabel)
        }
    }

    fun bind(model: PollutionData) {
        binding.label.text = getLabelForType(model.type)
        binding.value.text = model.value.toString()
        binding.bar.layoutParams.width = computeBarWidth(
            computeBarPercent(model.value, model.valueLimitList)
        )
        // A null value is graded as 0.0, and its bar gets zero percent and so the minimum width.
        binding.level.text = getLevelText(model.value ?: 0.0, model.valueLimitList)
    }

}
