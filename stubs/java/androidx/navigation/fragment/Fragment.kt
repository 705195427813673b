// Stand-in for navigation-fragment-ktx's Fragment.findNavController() (no registry here serves the
// ktx artifact): the NavController of the NavHostFragment that holds this fragment.
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
