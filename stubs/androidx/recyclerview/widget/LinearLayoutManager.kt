// Stand-in for AndroidX RecyclerView's LinearLayoutManager: items one under another.
package androidx.recyclerview.widget

import android.content.Context
import android.view.View
import android.widget.LinearLayout

open class LinearLayoutManager(context: Context) : RecyclerView.LayoutManager() {
    override fun arrange(list: LinearLayout, items: List<View>) = items.forEach { list.addView(it.detached()) }
}
