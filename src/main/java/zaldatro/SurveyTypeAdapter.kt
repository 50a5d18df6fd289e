/*
 * Shows survey summaries in a RecyclerView, one row per item with its title and an anonymous or
 * named badge, and passes taps on the row or badge to clickListener with that summary. setItems
 * replaces the whole list and redraws every row.
 */
package zaldatro

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding10.ItemSurveyTypeBinding
import app.ui.setVisible
import survey.list.SurveySummary
import survey.model.AnonymityType
import survey.SurveyStrings

class SurveyTypeAdapter(
    val context: Context,
    private val showAnonymousAndNamedChip: Boolean,
    private val clickListener: (surveySummary: SurveySummary) -> Unit
) : RecyclerView.Adapter<SurveyTypeAdapter.SurveyTypeViewHolder>() {

    /**
     * Resolved lazily on first use, so each label is read from resources once per adapter.
     */
    private val anonymousLabel: String by lazy { context.getString(SurveyStrings.anonymous) }
    private val namedLabel: String by lazy { context.getString(SurveyStrings.named) }
    private var items: List<SurveySummary> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveyTypeViewHolder {
        val binding = ItemSurveyTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SurveyTypeViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<SurveySummary>) {
        items = value
        // Replacing the list wholesale gives no per-row diff, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SurveyTypeViewHolder, position: Int) {
        holder.bind(items[position], clickListener)
    }

    inner class SurveyTypeViewHolder(private val binding: ItemSurveyTypeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SurveySummary, clickListener: (surveySummary: SurveySummary) -> Unit) {
            binding.surveyTypeTitle.text = item.title
            with(binding.surveyTypeBadge) {
                // Set on every bind because rows are recycled; the flag is fixed per adapter.
                setVisible(showAnonymousAndNamedChip)
                // Any anonymityType other than ANONYMOUS gets the named label.
                text = when (item.anonymityType == AnonymityType.ANONYMOUS) {
                    true -> {
                        anonymousLabel
                    }
                    else -> {
                        namedLabel
                    }
                }
            }

            binding.root.setOnClickListener { clickListener(item) }
            // Set on the badge too, so a tap on it reaches the same handler as a tap on the row.
            binding.surveyTypeBadge.setOnClickListener { clickListener(item) }
        }
    }
}
