// Stand-in for AndroidX Fragment's Fragment: arguments, a tag and the host context of a fragment,
// and the onCreateView hook that builds its view.
package androidx.fragment.app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

open class Fragment {
    var arguments: Bundle? = null

    var tag: String? = null
        internal set

    internal var manager: FragmentManager? = null

    /** The hosting activity; throws before the fragment is added to a manager. */
    fun requireContext(): Context =
        manager?.activity ?: throw IllegalStateException("Fragment $this not attached to a context.")

    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null
}
