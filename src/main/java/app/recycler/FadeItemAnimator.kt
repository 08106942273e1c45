/*
 * Extends DefaultItemAnimator so that item views are left fully opaque.
 */
package app.recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator

class FadeItemAnimator : DefaultItemAnimator() {
    override fun animateChange(
        holder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
        postInfo: RecyclerView.ItemAnimator.ItemHolderInfo
    ): Boolean {
        val result = super.animateChange(holder, newHolder, preInfo, postInfo)
        // The default change animation starts the new view from alpha 0. Resetting it to 1 here
        // removes that fade-in, while the super result is still returned.
        newHolder.itemView.alpha = 1.0f
        return result
    }

    override fun endAnimation(holder: RecyclerView.ViewHolder) {
        super.endAnimation(holder)
        // Restores full opacity when an animation is ended early.
        holder.itemView?.alpha = 1.0f
    }
}
