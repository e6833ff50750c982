/*
 * Lists language names and ticks the one equal to selectedLanguage, compared as strings. A click
 * moves the selection inside the adapter, rebinds only the old and new rows and then hands the
 * name to onLanguageSelected. Because the adapter tracks the selection itself, the caller does not
 * need to rebuild it.
 */
package com.ralvaro.smartersprotv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvaro.smartersprotv.R

/** The languages to choose from, the chosen one ticked; a click hands the language on. */
class LanguageAdapter(
    private val context: Context,
    private val languages: ArrayList<String>,
    private var selectedLanguage: String,
    private val onLanguageSelected: (String) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivTick: ImageView? = itemView.findViewById(R.id.iv_tick)
        var tvTitle: TextView? = itemView.findViewById(R.id.tv_title)
    }

    override fun getItemCount(): Int = languages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.language_adapter, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val language = languages[position]
        holder.tvTitle?.text = language
        holder.ivTick?.visibility = if (language == selectedLanguage) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            // indexOf returns the first equal entry. It returns -1 when the old selection is not
            // in the list, for example an initial value that is not listed; in that case only the
            // new row is refreshed.
            val previous = languages.indexOf(selectedLanguage)
            selectedLanguage = language
            // With a non-empty payload the holder is reused. Because no payload-aware bind is
            // overridden, the full bind runs on the same view.
            if (previous >= 0) notifyItemChanged(previous, language)
            notifyItemChanged(holder.bindingAdapterPosition, language)
            onLanguageSelected(language)
        }
    }
}
