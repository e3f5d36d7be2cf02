// Stand-in for AndroidX RecyclerView's GridLayoutManager: rows of spanCount equal-width cells,
// filled left to right (the last row keeps the same cell width).
package androidx.recyclerview.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import android.widget.LinearLayout

class GridLayoutManager(context: Context, private val spanCount: Int) : LinearLayoutManager(context) {
    override fun arrange(list: LinearLayout, items: List<View>) = items.chunked(spanCount).forEach { cells ->
        val row = LinearLayout(list.context).apply { weightSum = spanCount.toFloat() }
        for (cell in cells) {
            val params = LinearLayout.LayoutParams(cell.layoutParams as? MarginLayoutParams ?: MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT))
            params.width = 0
            params.weight = 1f
            row.addView(cell.detached(), params)
        }
        list.addView(row, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }
}
