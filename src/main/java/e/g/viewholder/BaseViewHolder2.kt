/*
 * Holds a RecyclerView row view and caches child views by id in a SparseArray, so each id found is
 * looked up with findViewById only once. The companion builds holders either by inflating a layout
 * or by wrapping an existing view.
 */
package e.g.viewholder

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder2(convertView: View) : RecyclerView.ViewHolder(convertView) {
    val convertView: View = convertView
    private val views = SparseArray<View>()

    fun setText(viewId: Int, text: CharSequence): BaseViewHolder2 {
        getView<TextView>(viewId)?.text = text
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(viewId: Int): T {
        // A missing id stores null, so the cache misses again and the search repeats on every
        // call.
        var view = views[viewId]
        if (view == null) {
            view = convertView.findViewById<T>(viewId)
            views.put(viewId, view)
        }
        return view as T
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getViewOrNull(viewId: Int): T? {
        var view = views[viewId]
        if (view == null) {
            view = convertView.findViewById<T>(viewId)
            views.put(viewId, view)
        }
        // The safe cast returns null both when the id is absent and when the view is not a T.
        return view as? T
    }

    companion object ViewHolderFactory {
        fun create(context: Context, parent: ViewGroup, layoutResId: Int): BaseViewHolder2 {
            // Passing attachToRoot as false lets RecyclerView attach the row itself while the
            // parent's layout params still apply.
            val view = LayoutInflater.from(context).inflate(layoutResId, parent, false)
            return BaseViewHolder2(view)
        }

        fun wrap(itemView: View): BaseViewHolder2 =
            BaseViewHolder2(itemView)
    }
}
