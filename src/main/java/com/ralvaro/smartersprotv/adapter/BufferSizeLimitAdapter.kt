package com.ralvaro.smartersprotv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.SettingsActivity
import com.ralvaro.smartersprotv.utils.AppConst

/**
 * The buffer sizes to choose from, the one in force checked. Choosing a size stores it
 * (LOGIN_PREF_BUFFER_SIZE, in the settings activity's preferences) and checks it instead.
 */
class BufferSizeLimitAdapter(
    private val context: Context,
    private val sizes: ArrayList<Int>,
    private var selectedPosition: Int
) : RecyclerView.Adapter<BufferSizeLimitAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: View = itemView.findViewById(R.id.cl_device_list)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val rbSize: RadioButton = itemView.findViewById(R.id.iv_checkbox)
    }

    override fun getItemCount(): Int = sizes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_devices_adapter, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = sizes[position].toString()
        // selectedPosition is an index into sizes, not a size itself.
        holder.rbSize.isChecked = position == selectedPosition
        holder.container.setOnClickListener {
            // The position is read at click time, so it follows any shift since binding.
            val size = sizes[holder.bindingAdapterPosition]
            (context as? SettingsActivity)?.sharedPrefs?.edit()?.putInt(AppConst.LOGIN_PREF_BUFFER_SIZE, size)?.apply()
            val previous = selectedPosition
            selectedPosition = holder.bindingAdapterPosition
            // With a payload the rows keep their views, and so the focus
            notifyItemChanged(previous, size)
            // Clicking the row already checked notifies the same row twice, which only rebinds it.
            notifyItemChanged(selectedPosition, size)
        }
    }
}
