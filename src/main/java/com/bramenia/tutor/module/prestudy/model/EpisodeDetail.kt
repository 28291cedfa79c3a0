/*
 * Holds an episode's id and name; PrestudyItem uses the name as its title.
 */
package com.bramenia.tutor.module.prestudy.model

import com.vallenix.tutor.common.model.BaseData

class EpisodeDetail(
    val id: Int,
    val name: String
) : BaseData()
