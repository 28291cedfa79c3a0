/*
 * Common RecyclerView adapter base that both group PK score lists extend.
 */
package com.vallenix.tutor.live.module.grouppk.adapter

import androidx.recyclerview.widget.RecyclerView

internal abstract class PkBaseAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>()
