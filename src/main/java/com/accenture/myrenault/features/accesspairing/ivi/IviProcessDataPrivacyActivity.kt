/*
 * Shows a swipeable three-page image carousel with a caption underneath whose text follows the
 * selected page. onCreate injects the wording map, sets the toolbar and first caption, builds the
 * pager adapter, hands it the image ids from listOfDataPrivacyResource, and sizes the page
 * indicator. The adapter is lateinit, so initDataPrivacyAdapter must run before the image update
 * and the indicator setup. Page captions are picked by position from the same list that supplies
 * the images.
 */
package com.accenture.myrenault.features.accesspairing.ivi

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.accenture.myrenault.R
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.ivi_process_data_privacy.*
import unnamed.DataPrivacyResource
import unnamed.ImagePagerAdapter
import unnamed.getOrKey
import unnamed.setUpToolbar

open class IviProcessDataPrivacyActivity : AppCompatActivity() {

	companion object {
		@JvmStatic
		fun newInstance(): IviProcessDataPrivacyActivity = IviProcessDataPrivacyActivity()
	}

	//region ATTRIBUTES
	private val dataPrivacyResources = listOf(
		DataPrivacyResource(R.drawable.screen_data_privacy_1, "data_privacy_process_message_picture_1"),
		DataPrivacyResource(R.drawable.screen_data_privacy_2, "data_privacy_process_message_picture_2"),
		DataPrivacyResource(R.drawable.screen_data_privacy_3, "data_privacy_process_message_picture_3")
	)
	/**
	 * Open so a subclass can supply other pages; list order is page order for both the images and
	 * the captions.
	 */
	open val listOfDataPrivacyResource: List<DataPrivacyResource>
		get() = dataPrivacyResources

	open lateinit var adapter: ImagePagerAdapter
	@Inject
	open lateinit var wording: Map<String, String>
	//endregion

	//region LIFECYCLE
	override fun onCreate(savedInstanceState: Bundle?) {
		// Injection runs before super.onCreate so wording is filled before any use.
		AndroidInjection.inject(this)

		super.onCreate(savedInstanceState)
		setContentView(R.layout.ivi_process_data_privacy)

		setUpToolbar(this, this.findViewById<Toolbar>(R.id.toolbar_data_privacy), wording.getOrKey("data_privacy_process_title"))
		this.updateTextInfo(wording.getOrKey("data_privacy_on_message"))
		this.initDataPrivacyAdapter()
		this.updateImagesAdapter(
			listOfDataPrivacyResource.map {
				it.image
			}
		)
		// Runs after the images are handed over, so the indicator is sized from the adapter's
		// count at that point.
		this.updatePagerIndicator()
	}
	//endregion

	//region INIT & UPDATES
	private fun initDataPrivacyAdapter() {
		this.adapter = ImagePagerAdapter(this)

		this.pager.adapter = this.adapter
		this.pager.addOnPageChangeListener(this.pagerIndicator)
		this.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
				//EMPTY
			}

			// The position indexes the title list, e.g. position 1 shows the wording for
			// "data_privacy_process_message_picture_2".
			override fun onPageSelected(position: Int) {
				this@IviProcessDataPrivacyActivity.updateTextInfo(
                    this@IviProcessDataPrivacyActivity.listOfDataPrivacyResource.map {
                        it.title
                    }[position]
                )
			}

			override fun onPageScrollStateChanged(state: Int) {
				//EMPTY
			}
		})
	}

	private fun updateImagesAdapter(imageList: List<Int>) {
		this.adapter.updateImages(imageList)
	}

	/**
	 * The argument is used as a wording key.
	 */
	private fun updateTextInfo(newText: String) {
		this.findViewById<TextView>(R.id.info).text = wording.getOrKey(newText)
	}

	private fun updatePagerIndicator() {
		this.pagerIndicator.setPagerSize(this.adapter.count)
		this.pagerIndicator.setSelectedIndicatorColor(R.color.colorRenault)
	}
	//endregion
}
