package app.recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.e_2

class FadeItemAnimator : e_2() {
    override fun b(
        holder: RecyclerView.ViewHolder?,
        newHolder: RecyclerView.ViewHolder,
        preInfo: RecyclerView.l_2.c_2,
        postInfo: RecyclerView.l_2.c_2
    ): Boolean {
        // Alpha is reset after the superclass call, so the new view always ends fully opaque.
        val result = super.b(holder, newHolder, preInfo, postInfo)
        newHolder.itemView.alpha = 1.0f
        return result
    }

    override fun l(holder: RecyclerView.ViewHolder) {
        // Same full-opacity reset for this holder's view.
        super.l(holder)
        holder.itemView?.alpha = 1.0f
    }
}
