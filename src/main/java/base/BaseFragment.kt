package base

import androidx.fragment.app.Fragment

/**
 * Base of the fragments that make their own view in onCreateView (the Compose home tab).
 */
abstract class BaseFragment : Fragment()
