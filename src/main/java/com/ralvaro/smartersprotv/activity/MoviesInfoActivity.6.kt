package com.ralvaro.smartersprotv.activity

import android.view.View
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.callback.VODSingleStreamInfoCallback
import com.ralvaro.smartersprotv.databinding.ActivityMoviesInfoBinding
import com.ralvaro.smartersprotv.interfaces.SearchMoviesInterface
import com.ralvaro.smartersprotv.interfaces.VodInterface
import com.ralvaro.smartersprotv.presenter.SearchMoviesPresenter
import g0.h_2

class MoviesInfoActivity : BaseActivity(), VodInterface, SearchMoviesInterface {
    private var tmdbMovieNameFilePathFinal: String = ""
    private var tmdb_id: String? = null
    private var backdropPath: ArrayList<String> = ArrayList()
    private var description: String = ""
    private var releaseDate: String = ""
    private var cast: String = ""

    private var movieRating: String? = null
    private var genere: String? = null
    private var duration: Int = 0

    private var youtubeTrailer: String = ""
    private var title: String? = null
    private var movieURL: String? = null
    private var isAdult: String? = null
    private var streamID: String = ""

    private var cover: String? = null


    private var searchMoviesPresenter: SearchMoviesPresenter? = null



    var binding: ActivityMoviesInfoBinding? = null

    var categoryID: String? = null




    /**
     * Fills the detail screen from one VOD info response. Fields already set on the activity
     * (cover, genre, rating, adult flag, category, stream ID, title, URL, TMDB ID) are only filled
     * when still null or empty, so values passed in earlier win over the response.
     */
    private fun vodInfoResponseOneStream(callback: VODSingleStreamInfoCallback?, tmdbMovieNameFilePath: String?) {
        var image = ""
        // An empty or null path leaves the previous tmdbMovieNameFilePathFinal in place instead of
        // clearing it.
        if (!(tmdbMovieNameFilePath == null || tmdbMovieNameFilePath.length == 0)) {
            this.tmdbMovieNameFilePathFinal = tmdbMovieNameFilePath
        }
        try {
            // A null callback or null info skips every step and falls through to hiding the cast
            // section and starting the marquee.
            if (callback?.info != null) {
                binding?.tvVideoQualityName?.setVisibility(View.GONE)
                binding?.tvAudioQualityName?.setVisibility(View.GONE)
                // Each field sits in its own try so one bad value only loses that field; the rest
                // of the screen still fills.
                try {
                    val currentCover = this.cover
                    if (currentCover == null || currentCover.length == 0) {
                        val movieImage = callback.info?.movieImage
                        image = movieImage ?: ""
                        if (image.length > 0) {
                            this.cover = image
                            loadPoster(image)
                        }
                    }
                } catch (e: Exception) {
                }
                try {
                    // The backdrop string wins; otherwise the first entry of backdropPath is used.
                    // If both are empty the request still runs with an empty string, so the
                    // placeholder drawables show.
                    var movieBackground = callback.info?.backdrop ?: ""
                    if (movieBackground.isEmpty()) {
                        val backdropPath = callback.info?.backdropPath ?: ArrayList()
                        if (backdropPath.isNotEmpty()) {
                            movieBackground = backdropPath[0]
                        }
                    }
                    binding?.ivMovieBackdrop?.let { imageView ->
                        val imageLoader = G1.a_2.a(imageView.context)
                        val builder = R1.g_2.a_2(imageView.context).e(
                            movieBackground
                        ).r(imageView)
                        builder.j(R.drawable.shape_default_theme_color_bg)
                        builder.g(R.drawable.shape_default_theme_color_bg)
                        builder.h(R.drawable.shape_default_theme_color_bg)
                        builder.p(S1.h_2.FILL)
                        // 750 is passed to the builder's d(); each builder call is kept as it
                        // stands.
                        builder.d(750)
                        builder.b(false)
                        builder.a(true)
                        builder.i(BackdropRequestListener())
                        imageLoader.a(builder.c())
                    }
                } catch (e: Exception) {
                }
                try {
                    val oldTrailerValue = callback.info?.youtubeTrailer
                    val trailer = oldTrailerValue ?: ""
                    if (trailer.length > 0) {
                        binding?.clWatchTrailer?.setVisibility(View.VISIBLE)
                    } else {
                        binding?.clWatchTrailer?.setVisibility(View.GONE)
                    }
                } catch (e: Exception) {
                }
                try {
                    val currentGenre = this.genere
                    if (currentGenre == null || currentGenre.length == 0) {
                        val genre = callback.info?.genre
                        val genreValue = genre ?: ""
                        if (genreValue.length > 0) {
                            this.genere = genreValue
                        }
                    }
                    val genreText = this.genere
                    if (genreText == null || genreText.length == 0) {
                        binding?.tvMovieGenre?.setText("")
                        binding?.tvMovieGenreTitle?.setVisibility(View.INVISIBLE)
                    } else {
                        binding?.tvMovieGenre?.setText(this.genere)
                        binding?.tvMovieGenreTitle?.setVisibility(View.VISIBLE)
                    }
                } catch (e: Exception) {
                }
                try {
                    val plot = callback.info?.plot
                    val plotText = plot ?: ""
                    // description is overwritten on every response, unlike genre or title, so an
                    // empty plot clears it.
                    description = plotText
                    if (plotText.length == 0) {
                        binding?.tvMovieDesc?.setText("")
                    } else {
                        binding?.tvMovieDesc?.setText(description)
                    }
                } catch (e: Exception) {
                }
                try {
                    // cast is always replaced and becomes "" when the response has none.
                    cast = callback.info?.cast ?: ""
                } catch (e: Exception) {
                }
                try {
                    val currentRating = this.movieRating
                    // The rating UI is only touched when movieRating is still unset, so a preset
                    // rating leaves these views as they were.
                    if (currentRating == null || currentRating.length == 0) {
                        val rating = callback.info?.rating
                        var ratingText = rating ?: ""
                        // A one-character rating gets ".0" appended, so "7" shows as "7.0". Longer
                        // values such as "7.5" pass through unchanged.
                        if (ratingText.length > 0 && ratingText.length == 1) {
                            ratingText = "$ratingText.0"
                        }
                        // A rating of "0" counts as no rating: the text is cleared and the star
                        // icon removed. "0.0" is not caught here, because "0" was padded to "0.0"
                        // just above only when it was a single character; that padded value is not
                        // "0", so it shows with the star.
                        if (ratingText.length <= 0 || ratingText == "0") {
                            binding?.tvMovieRating?.setText("")
                            binding?.ivFavourite?.setImageDrawable(null)
                        } else {
                            binding?.tvMovieRating?.setText(ratingText)
                            binding?.ivFavourite?.setImageDrawable(
                                h_2.f(
                                    this.resources, R.drawable.favourite_yellow, null
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                }
                try {
                    val director = callback.info?.director ?: ""
                    if (director.length == 0) {
                        binding?.tvMovieDirector?.setText("")
                        binding?.tvMovieDirectorTitle?.setVisibility(View.INVISIBLE)
                    } else {
                        binding?.tvMovieDirector?.setText(director)
                        binding?.tvMovieDirectorTitle?.setVisibility(View.VISIBLE)
                    }
                } catch (e: Exception) {
                }
                try {
                    val releaseDate = callback.info?.releaseDate
                    val releaseDateText = releaseDate ?: ""
                    if (releaseDateText.length == 0) {
                        binding?.tvMovieReleaseDate?.setText("")
                    } else {
                        binding?.tvMovieReleaseDate?.setText(releaseDateText)
                    }
                } catch (e: Exception) {
                }
                try {
                    val currentAdult = this.isAdult
                    if (currentAdult == null || currentAdult.length == 0) {
                        val adult = callback.info?.isAdult()
                        val adultStr = (adult ?: "").toString()
                        if (adultStr.length > 0) {
                            this.isAdult = adultStr
                        }
                    }
                } catch (e: Exception) {
                }
                try {
                    val currentCategory = this.categoryID
                    if (currentCategory == null || currentCategory.length == 0) {
                        val categories = callback.info?.categories
                        if (categories != null && categories.isNotEmpty()) {
                            // Only the first category is kept, turned into a String with
                            // toString().
                            this.categoryID = callback.info?.categories?.get(0).toString()
                        }
                    }
                } catch (e: Exception) {
                }
                try {
                    if (this.streamID.length == 0) {
                        val streamID = callback.vod?.streamID
                        val streamIdValue = streamID ?: ""
                        if (streamIdValue.length > 0) {
                            this.streamID = streamIdValue
                        }
                    }
                } catch (e: Exception) {
                }
                try {
                    val currentTitle = this.title
                    if (currentTitle == null || currentTitle.length == 0) {
                        val name = callback.vod?.name
                        val nameValue = name ?: ""
                        if (nameValue.length > 0) {
                            this.title = nameValue
                        }
                    }
                } catch (e: Exception) {
                }
                // The local duration shadows the field; the field is written from it once parsing
                // succeeds.
                val duration: Int
                var durationText = ""
                try {
                    // A Number is truncated with toInt(); anything else goes through its string
                    // form, so "5400" parses but "5400.5" throws and leaves the text empty. A null
                    // durationSecs becomes "null" and throws too.
                    duration = if (callback.info?.durationSecs != null) {
                        if (callback.info?.durationSecs is Number) {
                            (callback.info?.durationSecs as Number).toInt()
                        } else {
                            callback.info?.durationSecs.toString().toInt()
                        }
                    } else {
                        callback.info?.durationSecs.toString().toInt()
                    }
                    this.duration = duration

                    // Shown as "Xh Ym", or only "Ym" when under an hour
                    durationText = if (this.duration != 0) {
                        // Example: 5400 seconds gives 1 hour and round(1800 / 60) = 30, shown as
                        // "1h 30m". With 3570 seconds, the remainder rounds 59.5 up to 60, giving
                        // "60m".
                        val hours = (duration / 3600.0f).toInt()
                        val minutes = Math.round((duration % 3600.0f) / 60.0f)

                        if (hours == 0) {
                            "${minutes}m"
                        } else {
                            "${hours}h ${minutes}m"
                        }
                    } else {
                        ""
                    }


                } catch (e: Exception) {
                }

                if (durationText.length > 0) {
                    binding?.tvMovieDuration?.setText(durationText)
                } else {
                    binding?.tvMovieDuration?.setText("")
                }
                // The duration view is always made visible, even when the text is empty.
                binding?.tvMovieDuration?.setVisibility(View.VISIBLE)



                // The link is only picked when movieURL is unset. mp4 is preferred; mkv is used
                // only when mp4 is null or empty.
                var movieLink: String? = ""
                try {
                    val mp4 = this.movieURL
                    if (mp4 == null || mp4.length == 0) {
                        if (callback.vod?.links != null) {
                            val mp4Link = callback.vod?.links?.mp4
                            if (mp4Link != null && mp4Link.length != 0) {
                                movieLink = callback.vod?.links?.mp4
                            } else {
                                val mkv = callback.vod?.links?.mkv
                                if (mkv != null && mkv.length != 0) {
                                    movieLink = callback.vod?.links?.mkv
                                }
                            }
                        }
                        // Kotlin compares after the elvis, so this reads (movieLink?.length ?: 0)
                        // > 0.
                        if (movieLink?.length ?: 0 > 0) {
                            this.movieURL = movieLink
                        }
                    }
                } catch (e: Exception) {
                }
                try {
                    val tmdbID = this.tmdb_id
                    if (tmdbID == null || tmdbID.length == 0) {
                        val info_tmdbID = callback.info?.tmdbID ?: ""
                        // tmdbID goes through toString(), so a numeric ID is stored as its text.
                        val infoTmdbStr = info_tmdbID.toString()
                        if (infoTmdbStr.length > 0) {
                            this.tmdb_id = infoTmdbStr
                        }
                    }
                } catch (e: Exception) {
                }
                // With a TMDB ID the cast images are requested and the method returns early,
                // skipping the hide-and-marquee steps at the end; those run only when there is no
                // ID.
                if (!this.tmdb_id.isNullOrEmpty()) {
                    searchMoviesPresenter?.getCastsImages(this.tmdb_id)
                    return
                }
            }
        } catch (e: Exception) {
            hideCastAndCrewSection()
            startMovieTitleMarquee()
            return
        }
        try {
            hideCastAndCrewSection()
            startMovieTitleMarquee()
        } catch (e: Exception) {
            hideCastAndCrewSection()
            startMovieTitleMarquee()
        }
    }

}
