package com.quavafen.callmodule.ringtone.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ringtone.bean.PlayingState

/**
 * A ringtone list: each song with its play/pause button, popularity and "set". A tap on the row opens it, on the
 * button plays or pauses it, on "set" sets it; the listener gets the position, the click type and the song.
 */
class RingtoneItemAdapter(private val activity: Activity) : RecyclerView.Adapter<RingtoneItemAdapter.RingtoneViewHolder>() {

    /** The click types, in the order the listeners dispatch them. */
    enum class ClickType { OPEN, PLAY, PAUSE, SET }

    val data: MutableList<ThemeData> = mutableListOf()

    private var playingPosition = -1
    private var listener: ((Int, ClickType, ThemeData) -> Unit)? = null

    fun setOnItemClickListener(listener: (position: Int, type: ClickType, data: ThemeData) -> Unit) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: MutableList<ThemeData>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: MutableList<ThemeData>) {
        val start = data.size
        data.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /** Shows the song at the state's position as playing (or, when it does not play, none). */
    @SuppressLint("NotifyDataSetChanged")
    fun setPlayingState(state: PlayingState) {
        playingPosition = if (state.isPlaying) state.position else -1
        notifyDataSetChanged()
    }

    fun clearPlayingState() {
        setPlayingState(PlayingState(0, false, -1))
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RingtoneViewHolder =
        RingtoneViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_ringtone, parent, false))

    override fun onBindViewHolder(holder: RingtoneViewHolder, position: Int) {
        val song = data[position]
        val playing = position == playingPosition
        holder.songName.text = song.songName
        holder.hot.text = song.ringtoneHot.toString()
        holder.play.setImageResource(if (playing) R.mipmap.ic_ringtone_playing else R.mipmap.ic_ringtone_pause)
        holder.itemView.setOnClickListener { listener?.invoke(holder.bindingAdapterPosition, ClickType.OPEN, song) }
        holder.play.setOnClickListener {
            listener?.invoke(holder.bindingAdapterPosition, if (playing) ClickType.PAUSE else ClickType.PLAY, song)
        }
        holder.set.setOnClickListener { listener?.invoke(holder.bindingAdapterPosition, ClickType.SET, song) }
    }

    class RingtoneViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val play: ImageView = view.findViewById(R.id.iv_play)
        val songName: TextView = view.findViewById(R.id.tv_song_name)
        val hot: TextView = view.findViewById(R.id.tv_hot)
        val set: TextView = view.findViewById(R.id.tv_set)

        companion object {
            const val PLACEHOLDER_FLAG = 0
        }
    }
}
