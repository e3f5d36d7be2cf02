// Stand-in for AndroidX Activity's ActivityResult: the result code and data Intent that a started
// activity sent back.
package androidx.activity.result

import android.content.Intent

class ActivityResult(val resultCode: Int, val data: Intent?)
