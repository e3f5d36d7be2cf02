// Stand-in for AndroidX RecyclerView: a scrolling list that holds one item view per adapter
// position, created by the adapter's holders and bound again on every notify; the layout manager
// places them as a vertical list or as rows of spanCount cells. Item views stay real descendants
// of the RecyclerView (inside its scrolled content), so their click listeners work as usual.
package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView

class RecyclerView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {
    private val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        addView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** As in the real list, nothing is shown until both a layout manager and an adapter are set. */
    var layoutManager: LayoutManager? = null
        set(value) {
            field = value
            refresh()
        }

    var adapter: Adapter<*>? = null
        set(value) {
            field?.recyclerView = null
            field = value
            value?.recyclerView = this
            refresh()
        }

    /** Only a measuring shortcut in the real list; this one always measures its items. */
    fun setHasFixedSize(hasFixedSize: Boolean) {}

    internal fun refresh() {
        content.removeAllViews()
        val manager = layoutManager ?: return
        manager.arrange(content, adapter?.bindAll(this) ?: return)
    }

    abstract class ViewHolder(@JvmField val itemView: View)

    abstract class Adapter<VH : ViewHolder> {
        internal var recyclerView: RecyclerView? = null

        // Holder i shows position i; holders are kept and bound again on each notify.
        private val holders = ArrayList<VH>()

        abstract fun getItemCount(): Int

        abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

        abstract fun onBindViewHolder(holder: VH, position: Int)

        fun notifyDataSetChanged() {
            recyclerView?.refresh()
        }

        fun notifyItemChanged(position: Int) {
            // Rebinds at once; the library rebinds on its next layout pass.
            holders.getOrNull(position)?.let { onBindViewHolder(it, position) }
        }

        internal fun bindAll(parent: RecyclerView): List<View> {
            val count = getItemCount()
            while (holders.size > count) holders.removeAt(holders.size - 1)
            for (position in 0 until count) {
                // Every holder is made with view type 0; the library passes
                // getItemViewType(position).
                onBindViewHolder(holders.getOrElse(position) { onCreateViewHolder(parent, 0).also(holders::add) }, position)
            }
            return holders.map { it.itemView }
        }
    }

    abstract class LayoutManager {
        internal abstract fun arrange(list: LinearLayout, items: List<View>)
    }
}

internal fun View.detached() = apply { (parent as? ViewGroup)?.removeView(this) }
