/*
 * Shows the configuration's advice sections in a vertical list. Konfig is injected, so it must be
 * in place before bindView runs, because the adapter is built from it there.
 */
package com.accenture.myrenault.activities

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.accenture.myrenault.R
import com.bradeza.configurator.central.model.configuration.Konfig
import javax.inject.Inject
import unnamed.AdvicesAdapter
import unnamed.BaseActivity
import unnamed.WordingHelper

/**
 * The eco-driving advices of the configuration, by section; a tapped question shows its answer.
 */
class EcoAdvicesActivity : BaseActivity() {

    @Inject
    lateinit var konfig: Konfig

    override fun getContentLayout() = R.layout.activity_eco_advices

    override fun getToolbarTitle(): String = WordingHelper.getOrKey(wording, "carpage_ecodrive")

    override fun bindView() {
        super.bindView()
        findViewById<RecyclerView>(R.id.advices_list).apply {
            layoutManager = LinearLayoutManager(context)
            // A null list of response items becomes an empty list, so the screen shows no rows
            // instead of failing.
            adapter = AdvicesAdapter(konfig.getResponseItems().orEmpty())
        }
    }
}
