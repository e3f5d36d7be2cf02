// Stand-in for AndroidX Fragment's FragmentManager: the list of fragments an activity is showing
// (here only dialog fragments), found by tag.
package androidx.fragment.app

import android.app.Activity

class FragmentManager internal constructor(internal val activity: Activity) {
    private val fragments = ArrayList<Fragment>()

    fun findFragmentByTag(tag: String?): Fragment? = fragments.lastOrNull { it.tag == tag }

    internal fun add(fragment: Fragment) {
        fragments.add(fragment)
    }

    internal fun remove(fragment: Fragment) {
        fragments.remove(fragment)
    }
}
