// Stand-in for AndroidX Fragment's FragmentManager: hands the activity it belongs to on to the
// (dialog) fragments shown through it.
package androidx.fragment.app

import android.app.Activity

class FragmentManager internal constructor(internal val activity: Activity)
