/*
 * Shows one series from its extras, loads its episodes from whichever API the current login uses,
 * and plays a chosen episode. The presenter answers through the SeriesInterface callbacks, and the
 * two success and two error ones all end in showSeriesInfo. That method refills `seasons` and
 * selects its lowest season number. The Seasons dialog and Watch Now both work from `seasons` and
 * `selectedSeason`. Favourites are written to Firebase and mirrored in
 * AppConst.seriesFavouritesList once the write completes, and the button is redrawn from that
 * list.
 */
package com.ralvaro.smartersprotv.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.databinding.ActivitySeriesInfoBinding
import com.ralvaro.smartersprotv.databinding.SeasonsAdapterBinding
import com.ralvaro.smartersprotv.interfaces.SeriesInterface
import com.ralvaro.smartersprotv.presenter.SeriesPresenter
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import com.ralvaro.smartersprotv.utils.FileMediaDataSource
import com.ralvaro.smartersprotv.utils.MeasureHelper

/**
 * The series info screen, opened with the series' details as extras ("name", "plot", "seriesID",
 * ...). Its seasons and episodes come from the series info of the panel (get_series_info) or of
 * the OneStream API; Seasons lists the seasons, and the chosen season's episodes show below.
 */
class SeriesInfoActivity : BaseActivity(), SeriesInterface {
    var binding: ActivitySeriesInfoBinding? = null

    /** Each season's episodes, by season number. */
    val seasons = sortedMapOf<Int, List<JsonObject>>()
    /**
     * 0 until a season is selected, so Watch Now plays nothing before the episodes arrive unless a
     * season is numbered 0.
     */
    var selectedSeason = 0
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeriesInfoBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.tvMovieName?.text = intent.getStringExtra("name")
        binding?.tvMovieDesc?.text = intent.getStringExtra("plot")
        binding?.tvMovieDirector?.text = intent.getStringExtra("director")
        binding?.tvMovieGenre?.text = intent.getStringExtra("genre")
        binding?.tvMovieReleaseDate?.text = intent.getStringExtra("releaseDate")
        binding?.tvMovieRating?.text = intent.getStringExtra("rating")
        binding?.ivMoviePoster?.load(intent.getStringExtra("cover"))
        binding?.ivMovieBackdrop?.load(intent.getStringExtra("backdrop"))
        binding?.clSeasons?.setOnClickListener { showSeasons() }
        // Plays the first episode of the selected season; does nothing while that season is absent
        // or empty.
        binding?.clWatchNow?.setOnClickListener { seasons[selectedSeason]?.firstOrNull()?.let { play(it) } }
        binding?.rvEpisodes?.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding?.clWatchNow?.requestFocus()

        val seriesId = intent.getStringExtra("seriesID")
        // Drawn from the in-memory favourites list, not from Firebase.
        showFavouriteStatus(seriesId)
        // A null seriesID is passed on as the empty string.
        binding?.clAddToFav?.setOnClickListener { addOrRemoveFavourite(seriesId ?: "") }
        val presenter = SeriesPresenter(this, this)
        // The OneStream request takes the stored token; the panel request takes the saved username
        // and password.
        if (Common.getCurrentAPPType(this) == AppConst.TYPE_ONESTREAM_API) {
            presenter.getSeriesEpisodeInfoOneStream(seriesId, Common.getOneStreamToken(this))
        } else {
            val prefs = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
            presenter.getSeriesEpisode(
                prefs.getString(AppConst.LOGIN_PREF_USERNAME, ""), prefs.getString(AppConst.LOGIN_PREF_PASSWORD, ""), seriesId
            )
        }
    }

    /**
     * Compares seriesID as a string, so a numeric 12 matches "12".
     */
    private fun isFavourite(seriesId: String?) = AppConst.seriesFavouritesList.any { it.seriesID.toString() == seriesId }

    private fun showFavouriteStatus(seriesId: String?) {
        val favourite = isFavourite(seriesId)
        binding?.ivAddToFav?.setImageResource(if (favourite) R.drawable.add_to_fav_heart else R.drawable.icon_add_to_fav)
        binding?.tvAddToFav?.text = getString(if (favourite) R.string.remove_fav else R.string.add_fav)
    }

    /**
     * As the movie info screen does: the series under the favourites in Firebase with the time
     * it was added (seconds), or out of them; the button and the favourites list follow once the
     * write is done.
     */
    private fun addOrRemoveFavourite(seriesId: String) {
        // Set before the write is sent, whatever its outcome.
        AppConst.favoriteStatusUpdatedInAllSeriesAdapter = "true"
        // The path is the user's root node, then PARENT_PATH_FAV, then CHILD_PATH_SERIES.
        val favourites = FirebaseDatabase.getInstance().reference
            .child(Common.getFirebaseRootNodeAddress(this, AppConst.useMD5forFirebaseEncryption))
            .child(AppConst.PARENT_PATH_FAV).child(AppConst.CHILD_PATH_SERIES)
        val done = object : DatabaseReference.CompletionListener {
            override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
                // The list is toggled from its state at completion, whatever `error` holds; a
                // series the database does not return makes `!!` throw, which is swallowed and
                // leaves the list as it was.
                try {
                    if (isFavourite(seriesId)) AppConst.seriesFavouritesList.removeAll { it.seriesID.toString() == seriesId }
                    else AppConst.seriesFavouritesList.add(Common.liveStreamDBHandler?.getSeriesStreamsWithSeriesId(seriesId)!!)
                } catch (_: Exception) {
                }
                showFavouriteStatus(seriesId)
            }
        }
        // Removing deletes the series' child; adding writes seriesId mapped to seconds, for
        // example 1700000000123 ms gives 1700000000.
        if (isFavourite(seriesId)) favourites.child(seriesId).removeValue(done)
        else favourites.updateChildren(hashMapOf<String, Any>(seriesId to System.currentTimeMillis() / 1000), done)
    }

    /**
     * Reads the seasons from "episodes": an object keyed by season or an array of seasons, each a
     * list of episodes that carry their "season".
     */
    private fun showSeriesInfo(response: JsonElement?) {
        // Cleared first, so a null response (the error callbacks) leaves no seasons and hides the
        // season and episode headings.
        seasons.clear()
        val episodes = (response as? JsonObject)?.get("episodes")
        val lists = when {
            episodes == null -> emptyList()
            // With an object the keys are ignored; the season number comes from the episodes
            // themselves.
            episodes.isJsonObject -> episodes.asJsonObject.entrySet().map { it.value }
            episodes.isJsonArray -> episodes.asJsonArray.toList()
            else -> emptyList()
        }
        for (list in lists.filter { it.isJsonArray }) {
            val items = list.asJsonArray.filter { it.isJsonObject }.map { it.asJsonObject }
            // The first episode's "season" names the whole list; an empty list, or one whose first
            // episode has no "season", is skipped, and a later list with the same number replaces
            // an earlier one.
            val season = items.firstOrNull()?.get("season")?.asInt ?: continue
            seasons[season] = items
        }
        if (seasons.isEmpty()) {
            binding?.clSeasons?.visibility = View.GONE
            binding?.tvEpisodes?.visibility = View.GONE
            return
        }
        binding?.tvSeasons?.text = getString(R.string.seasons_count, seasons.size)
        // firstKey is the lowest season number, since `seasons` is sorted.
        selectSeason(seasons.firstKey())
    }

    private fun selectSeason(season: Int) {
        selectedSeason = season
        // For an unknown number `selectedSeason` is still set, while the shown episodes stay as
        // they were.
        val episodes = seasons[season] ?: return
        binding?.tvSeasonEpisode?.text = getString(R.string.season_episodes, season, episodes.size)
        binding?.rvEpisodes?.adapter = EpisodesAdapter(episodes)
    }

    /** The seasons in a list over the screen; picking one shows its episodes. */
    private fun showSeasons() {
        val dialog = Dialog(this)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        // The season numbers in ascending order, taken when the dialog opens.
        val numbers = seasons.keys.toList()
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = numbers.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(SeasonsAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val row = SeasonsAdapterBinding.bind(holder.itemView)
                row.tvTitle.text = getString(R.string.season_number, numbers[position])
                row.clSeasonsPopup.setOnClickListener {
                    selectSeason(numbers[position])
                    dialog.dismiss()
                }
            }
        }
        dialog.setContentView(list)
        dialog.show()
    }

    /** Watch Now's checks, as on the movie info screen: the purchase, then the app's identity. */
    private fun play(episode: JsonObject) {
        // With this flag set and the stored billing value anything but true (false or absent), the
        // purchase screen opens instead of playback.
        if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff &&
            Common.getBillingP(getSharedPreferences(AppConst.LOGIN_PREF_BILLING_P, MODE_PRIVATE)) != true
        ) {
            startActivity(Intent(this, APPInPurchaseActivity::class.java))
            return
        }
        // Playback is skipped only when both decoded values exist and the app name differs from
        // the first while the package name also differs from the second; if either decodes to
        // null, playback goes on.
        val ukd = Common.ukde(FileMediaDataSource.apn())
        val unad = Common.ukde(MeasureHelper.pnm())
        if (ukd != null && unad != null && Common.getApplicationName(this) != ukd && packageName != unad) return
        // The episode's id, container extension, episode number, title and url are read from its
        // object; a missing info.duration_secs gives 0.
        Common.playWithPlayerVOD(
            this, "", episode.get("id")?.asString, "series", episode.get("container_extension")?.asString,
            episode.get("episode_num")?.asString, episode.get("title")?.asString, episode.get("url")?.asString,
            episode.getAsJsonObject("info")?.get("duration_secs")?.asInt ?: 0
        )
    }

    override fun getSeriesEpisodeInfo(jsonElementResponse: JsonElement?) = showSeriesInfo(jsonElementResponse)

    override fun getSeriesEpisodeInfoOneStream(jsonElementResponse: JsonElement?) = showSeriesInfo(jsonElementResponse)

    /**
     * Both error callbacks clear the seasons and hide their headings through showSeriesInfo.
     */
    override fun seriesError(error: String?) = showSeriesInfo(null)

    override fun seriesErrorOneStream(error: String?) = showSeriesInfo(null)

    override fun atStart() {}

    override fun onFinish() {}

    override fun onFailed(message: String?) {}

    /** The chosen season's episodes: title and duration; a click plays the episode. */
    private inner class EpisodesAdapter(val episodes: List<JsonObject>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = episodes.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.poster_sub, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val episode = episodes[position]
            // A missing title or info field leaves the text empty and the image unloaded.
            holder.itemView.findViewById<TextView>(R.id.tv_movie_name).text = episode.get("title")?.asString
            holder.itemView.findViewById<TextView>(R.id.tv_movie_name_secondary).text =
                episode.getAsJsonObject("info")?.get("duration")?.asString
            holder.itemView.findViewById<ImageView>(R.id.iv_playlist_icon)
                .load(episode.getAsJsonObject("info")?.get("movie_image")?.asString)
            // Plays through the same billing and identity checks as Watch Now.
            holder.itemView.setOnClickListener { play(episode) }
        }
    }
}
