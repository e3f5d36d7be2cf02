// Stand-in for AndroidX Activity's ActivityResultLauncher: starts the activity of the registration
// it was returned for (see AppCompatActivity.registerForActivityResult).
package androidx.activity.result

abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I)
}
