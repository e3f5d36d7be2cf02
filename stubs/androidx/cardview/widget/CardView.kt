// Stand-in for AndroidX CardView: the frame the app's layouts wrap content in (a FrameLayout).
package androidx.cardview.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Card attributes such as corner radius and elevation have no effect here, unlike AndroidX
 * CardView.
 */
class CardView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
