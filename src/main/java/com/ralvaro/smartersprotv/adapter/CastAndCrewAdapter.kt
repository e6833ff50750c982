/*
 * Binds TMDB cast entries to poster_sub rows: the person's name, the character line and a picture
 * loaded with Coil. The picture address is chosen for each item from profilePath and the isMovie
 * flag. The character line is removed when it is empty.
 */
package com.ralvaro.smartersprotv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.callback.TMDBCastsCallback
import com.ralvaro.smartersprotv.utils.AppConst

/**
 * The movie info screen's cast row from TMDB's credits: each person's picture, name and role. With
 * isMovie the pictures come from TMDB's image address; backdropPath is the movie's backdrop.
 */
class CastAndCrewAdapter(
    private val list: List<TMDBCastsCallback.Cast>,
    val context: Context?,
    private val isMovie: Boolean,
    backdropPath: String
) : RecyclerView.Adapter<CastAndCrewAdapter.ViewHolder>() {

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.poster_sub, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val person = list[position]
        holder.tvName.text = person.name
        holder.tvCharacter.text = person.character
        // GONE rather than INVISIBLE, so a person without a character leaves no empty line.
        holder.tvCharacter.visibility = if (person.character.isNullOrEmpty()) View.GONE else View.VISIBLE
        // For example, with isMovie and profilePath "/p.jpg", the picture is
        // TMDB_IMAGE_BASE_URL_SMALL + "/p.jpg". Without isMovie, profilePath is used as it stands.
        // A null or empty path loads null, so the row shows the failure drawable set below.
        val picture = if (person.profilePath.isNullOrEmpty()) null
        else if (isMovie) AppConst.TMDB_IMAGE_BASE_URL_SMALL + person.profilePath else person.profilePath
        holder.ivPicture.load(picture) {
            placeholder(R.drawable.bg_poster_loading_failed)
            error(R.drawable.bg_poster_loading_failed)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPicture: ImageView = itemView.findViewById(R.id.iv_playlist_icon)
        val tvName: TextView = itemView.findViewById(R.id.tv_movie_name)
        val tvCharacter: TextView = itemView.findViewById(R.id.tv_movie_name_secondary)
    }
}
