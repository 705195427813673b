/*
 * Screen that shows a VIN and loads a car picture, both taken from intent extras set by the
 * caller.
 */
package com.accenture.myrenault.features.characteristics

import android.widget.ImageView
import android.widget.TextView
import com.accenture.myrenault.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import unnamed.BaseActivity
import unnamed.WordingHelper

/**
 * The car's characteristics: the VIN ("char-vin") and the picture ("char-image") it is given.
 */
class CharacteristicsActivity : BaseActivity() {

    override fun getContentLayout() = R.layout.activity_characteristics

    override fun getToolbarTitle(): String = WordingHelper.getOrKey(wording, "carpage_characteristics")

    override fun bindView() {
        super.bindView()
        // A missing extra leaves the text empty.
        findViewById<TextView>(R.id.characteristics_vin).text = intent.getStringExtra("char-vin")
        // Glide loads the URL asynchronously into the image view and shows the no-car placeholder
        // until the image arrives.
        Glide.with(this).load(intent.getStringExtra("char-image")).apply(RequestOptions().placeholder(R.drawable.placeholder_no_car))
            .into(findViewById<ImageView>(R.id.characteristics_image))
    }
}
