/*
 * Binds a subclass's ButterKnife views to itemView when the holder is constructed; subclasses fill
 * those views in bind, whose position defaults to Int.MAX_VALUE when omitted.
 */
package app.auth

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
  init {
    ButterKnife.bind(this, itemView)
  }

  val context: Context
    get() = itemView.context

  abstract fun bind(data: T, position: Int = Int.MAX_VALUE)
}
