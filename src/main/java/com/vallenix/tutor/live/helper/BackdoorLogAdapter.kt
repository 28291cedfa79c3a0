/*
 * Shows each entry of the shared log buffer as a plain TextView row. The adapter keeps no copy of
 * the list: it reads the buffer directly for every count and bind.
 */
package com.vallenix.tutor.live.helper

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

internal class BackdoorLogAdapter : RecyclerView.Adapter<BackdoorLogAdapter.LogViewHolder>() {

    class LogViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder {
        return LogViewHolder(TextView(parent.context))
    }

    override fun getItemCount(): Int {
        return BackdoorLogBuffer.logs.size
    }

    override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
        (holder.itemView as TextView).text = BackdoorLogBuffer.logs[position]
    }
}
