/*
 * Builds one view per form field inside a container, records each by guid, and routes every field
 * change to the sections that list that field. postProcessor runs once, after all fields are
 * added, with the complete guid-to-view map.
 */
package app.form2

import android.view.View
import android.view.ViewGroup
import app.garlazo.FormSection
import app.form.FieldGuid
import app.form.Form
import app.form.FormBinder
import app.form.ViewModelOwner

class FormViewRenderer(
    private val dependencies: List<FormSection>?,
    private val postProcessor: (Map<String, ViewModelOwner<*>>) -> Unit
) : FormBinder<ViewGroup> {
    private val fieldValues = mutableMapOf<String, ViewModelOwner<*>>()

    /**
     * Every section listing the trigger is told and receives the full map; with no dependencies
     * nothing happens.
     */
    private fun checkDependencies(triggerGuid: FieldGuid) {
        dependencies?.forEach { section ->
            if (triggerGuid in section.fieldGuidList) {
                section.onFieldChanged(triggerGuid, fieldValues)
            }
        }
    }

    override fun bind(form: Form, view: ViewGroup) {
        form.fields
            .map {
                // Each created view must be both a View and a FieldChangeObserver, or the casts
                // below throw.
                it.guid to it.createView(view.context)
            }
            .forEach { (fieldGuid, field) ->
                // add the field to the view and populate the cache
                view.addView(field as View)
                (field as FieldChangeObserver).setOnValueChangedListener(::checkDependencies)
                // A repeated guid replaces the earlier map entry, though both views stay in the
                // layout.
                fieldValues[fieldGuid] = field
            }

        postProcessor(fieldValues)
    }
}
