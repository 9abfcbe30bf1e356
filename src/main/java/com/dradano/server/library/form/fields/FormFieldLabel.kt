/*
 * A read-only form field that shows a string in an inflated text view. setValue only writes the
 * text, getValue always returns null and setEnabled does nothing, so the label gives no value to
 * the form.
 */
package com.dradano.server.library.form.fields

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import com.dradano.server.library.R

class FormFieldLabel(context: Context, field: Field<String>):
		FormField<FormFieldLabel, String>(
				LayoutInflater
						.from(context)
						.inflate(R.layout.form_field_label, null, false),
				field
		)
{
	override fun getValue(): String? = null

	override fun setValue(value: String?) = apply {
		(itemView as AppCompatTextView).text = value
	}

	override fun setEnabled(enabled: Boolean)
	{

	}
}
