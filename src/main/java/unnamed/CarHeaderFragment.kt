/*
 * Inflates a header layout and makes its whole root view clickable, so that a tap opens an
 * ImporterCountryDialogFragment through the child fragment manager under the tag "importer".
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.accenture.myrenault.R

class CarHeaderFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.importer_car_header, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The importer-country popin tells the user about their vehicle's country.
        view.setOnClickListener { ImporterCountryDialogFragment().show(childFragmentManager, "importer") }
    }
}
