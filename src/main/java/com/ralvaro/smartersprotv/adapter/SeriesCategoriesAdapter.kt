/*
 * Backs a vertical list of series categories, where each row shows a title with a count and a
 * horizontal DpadRecyclerView of posters fed by its own SeriesPosterAdapter. categoriesList is
 * held by reference and changed in place by addMoreData and the favourites methods. Each change is
 * followed by the matching notify call, so adapter positions stay in step with the list. The
 * favourites row is kept at index 0 and marked by the category ID "-1"; adding it inserts or
 * refills that row, and removing it deletes the row. Both paths can call back into
 * DashboardTVActivity to refresh other adapters, depending on fromCon and fromSubAdapter.
 */
package com.ralvaro.smartersprotv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.database.DatabaseReference
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler
import com.ralvaro.smartersprotv.model.SeriesDBModel
import com.ralvaro.smartersprotv.model.SeriesModelClass
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common

/**
 * Most constructor arguments (palette view, coroutine scope, database handler, Firebase reference,
 * rootNode) are only handed on to each row's SeriesPosterAdapter. categoriesList is the caller's
 * own list, so the caller sees every insert, remove and replace made here.
 */
class SeriesCategoriesAdapter(
    private val context: Context,
    private val categoriesList: ArrayList<SeriesModelClass>,
    private val posterBGColorPalleteView: View,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val liveStreamDBHandler: LiveStreamDBHandler?,
    private val firebaseDBReference: DatabaseReference?,
    private val rootNode: String
) : RecyclerView.Adapter<SeriesCategoriesAdapter.ViewHolder>() {


    /**
     * Looks up the three views once per inflated row, so binding never has to search the view tree
     * again.
     */
    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var mainRecyclerView: DpadRecyclerView
        var categoryName: TextView
        var rootContainer:ConstraintLayout
        init {
            mainRecyclerView = itemView.findViewById(R.id.mainRecyclerView)
            categoryName=itemView.findViewById(R.id.category_name)
            rootContainer=itemView.findViewById(R.id.rootContainer)
        }
    }
    /**
     * The layout is chosen from the selected locale's direction. Both layouts must contain the
     * mainRecyclerView, category_name and rootContainer ids that the holder looks up.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if(Common.isSelectedLocaleRTL(context)){
            val v = LayoutInflater.from(context).inflate(R.layout.poster_layout_rtl, parent, false)
            return ViewHolder(v)
        }
        else{
            val v = LayoutInflater.from(context).inflate(R.layout.poster, parent, false)
            return ViewHolder(v)
        }
    }

    /**
     * An exception anywhere in this body is swallowed by the catch at the end, so a row can be
     * left with its visibility and title already set but without a new poster adapter.
     */
    override fun onBindViewHolder(holder: SeriesCategoriesAdapter.ViewHolder, position: Int) {
        try{
            // A category with no series stays in the list and only has its row hidden. The VISIBLE
            // assignments below matter because holders are recycled, and one hidden for an empty
            // row may be reused for a full one.
            if(categoriesList[position].seriesList.size>0){
                holder.rootContainer.visibility=View.VISIBLE
                holder.categoryName.visibility=View.VISIBLE
                holder.mainRecyclerView.visibility=View.VISIBLE
                if(Common.isSelectedLocaleRTL(context)){
                    // The row with ID "-1" shows the number of series it actually holds. Other
                    // rows show liveStreamCounter.
                    var liveStreamCount=if(categoriesList[position].liveStreamCategoryID=="-1"){
                        categoriesList[position].seriesList.size
                    }
                    else{
                        categoriesList[position].liveStreamCounter?:0
                    }
                    // The RTL string takes the count before the name, while the LTR string below
                    // takes the name first. For "Drama" with a count of 12, the arguments are
                    // ("12","Drama") here and ("Drama","12") below.
                    holder.categoryName.text=context.getString(R.string.vod_title_count_rtl,liveStreamCount.toString(),categoriesList[position].liveStreamCategoryName)
                }
                else{
                    var liveStreamCount=if(categoriesList[position].liveStreamCategoryID=="-1"){
                        categoriesList[position].seriesList.size
                    }
                    else{
                        categoriesList[position].liveStreamCounter?:0
                    }
                    holder.categoryName.text=context.getString(R.string.vod_title_count,categoriesList[position].liveStreamCategoryName,liveStreamCount.toString())
                }
                // Lays out extra items only before the start of the row, amounting to half the
                // row's width. For a 1920 px wide row, that is 960 px of extra layout at the start
                // and none at the end.
                holder.mainRecyclerView.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                        return  holder.mainRecyclerView.width/2
                    }
                    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                        return 0
                    }
                })
                var mainDataList:ArrayList<SeriesDBModel> =categoriesList[position].seriesList
                // currentIndexPosition must be non-null; otherwise the !! throws, and the catch
                // below ends the bind.
                var currentRowIndex:Int=categoriesList[position].currentIndexPosition!!
                // Built from the name and the raw liveStreamCounter, not the adjusted count above.
                // For example, "Drama" with a counter of 12 gives "Drama (12)".
                var categoryTitle="${categoriesList[position].liveStreamCategoryName} (${categoriesList[position].liveStreamCounter})"
                // A new poster adapter is created on every bind, and it gets the category's own
                // seriesList rather than a copy. Changes made later to that list through the
                // favourites methods therefore show up after a rebind.
                val mainPosterAdapter = SeriesPosterAdapter(
                    context, mainDataList, posterBGColorPalleteView,currentRowIndex,lifecycleScope,liveStreamDBHandler,firebaseDBReference,rootNode,categoryTitle
                )
                // Converts 35 with Common.convertPixeltoDp into the offset used by the alignment
                // below.
                val edgePadding = Common.convertPixeltoDp(35, context)
                // Keeps the focused poster aligned near 45% of the row's width, offset by
                // edgePadding, with the MIN edge setting how the start of the row aligns.
                val mainDpadConfig = ParentAlignment(
                    ParentAlignment.Edge.MIN,
                    edgePadding,
                    0.45f,
                    true,
                    false
                )
                holder.mainRecyclerView.setParentAlignment(
                    mainDpadConfig, true
                )
                val linearInterpolator = LinearInterpolator()
                // UNDEFINED_DURATION leaves the scroll duration to RecyclerView's own calculation,
                // while every smooth scroll uses the single linear interpolator created above.
                holder.mainRecyclerView.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                        return RecyclerView.UNDEFINED_DURATION
                    }
                    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                        return linearInterpolator
                    }
                })
                // Stops focus from leaving the row through its start or end edges, so pressing
                // left or right at the first or last poster keeps focus inside the row.
                holder.mainRecyclerView.setFocusOutAllowed(false, false)
                holder.mainRecyclerView.setAdapter(mainPosterAdapter)

            }
            else{
                holder.rootContainer.visibility=View.GONE
                holder.categoryName.visibility=View.GONE
                holder.mainRecyclerView.visibility=View.GONE
            }
        }
        catch (e:Exception){

        }

    }

    /**
     * Counts empty categories too, since they are hidden rather than removed.
     */
    override fun getItemCount(): Int {
        return categoriesList.size
    }

    /**
     * Appends a page of categories. The size is taken before addAll so the notified range begins
     * at the old end: with 10 rows and 5 new ones, this calls notifyItemRangeInserted(10, 5).
     * Afterwards the dashboard loader is hidden.
     */
    fun addMoreData(newSeriesList: ArrayList<SeriesModelClass>){
        try{
            val sizeBeforeItemInserted = categoriesList.size
            categoriesList.addAll(newSeriesList)
            notifyItemRangeInserted(sizeBeforeItemInserted, newSeriesList.size)
            if(context is DashboardTVActivity){
                context.hideLoader()
            }
        }
        catch (e:Exception){

        }

    }

    /**
     * Removes the favourites row only when it sits at index 0; otherwise nothing changes. When
     * fromCon is 1, context must be a DashboardTVActivity, because the cast below is outside any
     * catch.
     */
    fun removeFavoritesRowFromAdapter(fromCon: Int,tag:String?,key:Int) {
        if(categoriesList.size>0){
            // the favourites row carries the category ID "-1"
            if(categoriesList[0].liveStreamCategoryID=="-1"){
                categoriesList.removeAt(0)
                notifyItemRemoved(0)
                if(fromCon==1){
                    (context as DashboardTVActivity).favoriteRowRemovedSeries(key)
                }
            }
        }
    }

    /**
     * Does nothing on an empty list. If row 0 is not the favourites row, the new row is inserted
     * in front of it; otherwise row 0 is refilled in place. fromCon and fromSubAdapter then choose
     * which dashboard adapters are told about the change.
     */
    fun addFavoritesInAdapter(favoriteSeriesModelClass: SeriesModelClass,fromCon: Int,fromSubAdapter:String?,subAdapterCurrentPlayingID:String?,seriesID:String?){
        if(categoriesList.size>0){
            // Row 0 must have a non-null category ID, or the !! throws before any change is made.
            var categoryID=categoriesList[0].liveStreamCategoryID!!
            if(categoryID!="-1"){
                try{
                    categoriesList.add(0,favoriteSeriesModelClass)
                    notifyItemInserted(0)
                    // The is-check guards only this branch; the other branches cast context
                    // directly inside the try, so a failed cast is swallowed there.
                    if(fromCon==1){
                        if(context is DashboardTVActivity){
                            context.favoriteRowInsertedSeriesFirstTime(fromSubAdapter)
                            context.notifyTopPicksAdapter(seriesID.toString())
                            context.notifySeriesContinueWatchingAdapterFavorites(seriesID)
                        }
                    }
                    else{
                        // A favourite added from top picks refreshes the continue-watching row but
                        // not top picks itself.
                        if(fromSubAdapter=="top_picks"){
                            (context as DashboardTVActivity).favoriteRowInsertedSeriesFirstTime(fromSubAdapter)
                            (context as DashboardTVActivity).notifySeriesContinueWatchingAdapterFavorites(seriesID)
                        }
                        else{
                            // For Firebase updates, fromCon of 2 or more refreshes top picks and
                            // continue watching in full, without a series ID.
                            if(fromSubAdapter=="updateFromfirebase"){
                                if(fromCon>=2){
                                    (context as DashboardTVActivity).notifyTopPicksAdapter()
                                    (context as DashboardTVActivity).notifySeriesContinueWatchingAdapter()
                                    if(AppConst.seriesStreamIDsToNotify.isNotEmpty()){
                                        try{
                                            var newStreamIds=ArrayList<String>()
                                            // Passes a copy, so the activity gets a snapshot that
                                            // does not change along with the shared
                                            // AppConst.seriesStreamIDsToNotify list.
                                            newStreamIds.addAll(AppConst.seriesStreamIDsToNotify)
                                            (context as DashboardTVActivity).notifySubAdapterWithStreamIDAfterResumeSeries(newStreamIds)
                                        }
                                        catch (e:Exception){

                                        }

                                    }
                                }
                                else{
                                    // For fromCon below 2, this collects the IDs of the new
                                    // favourite row, skipping null entries and null IDs. Three
                                    // series with one null ID yield two IDs.
                                    var streamIDsToPass=ArrayList<String>()
                                    try{
                                        if(favoriteSeriesModelClass.seriesList.isNotEmpty()){
                                            for (series in favoriteSeriesModelClass.seriesList){
                                                if(series!=null && series.seriesID!=null){
                                                    streamIDsToPass.add(series.seriesID.toString())
                                                }
                                            }
                                        }
                                    }
                                    catch (e:Exception){

                                    }
                                    (context as DashboardTVActivity).notifyTopPicksAdapterAfterResume(streamIDsToPass)
                                    (context as DashboardTVActivity).favoriteRowInsertedSeriesFirstTime(fromSubAdapter)
                                    (context as DashboardTVActivity).notifySeriesContinueWatchingAdapterFavorites(seriesID)
                                    if(AppConst.seriesStreamIDsToNotify.isNotEmpty()){
                                        try{
                                            var newStreamIds=ArrayList<String>()
                                            newStreamIds.addAll(AppConst.seriesStreamIDsToNotify)
                                            (context as DashboardTVActivity).notifySubAdapterWithStreamIDAfterResumeSeries(newStreamIds)
                                        }
                                        catch (e:Exception){

                                        }

                                    }
                                }
                            }
                            else{
                                // "resumed" also reports the first favourites insertion; any other
                                // value only refreshes top picks and continue watching.
                                if(fromSubAdapter=="resumed"){
                                    (context as DashboardTVActivity).notifyTopPicksAdapter(seriesID.toString())
                                    (context as DashboardTVActivity).notifySeriesContinueWatchingAdapterFavorites(seriesID)
                                    (context as DashboardTVActivity).favoriteRowInsertedSeriesFirstTime(fromSubAdapter)
                                }
                                else{
                                    (context as DashboardTVActivity).notifyTopPicksAdapter(seriesID.toString())
                                    (context as DashboardTVActivity).notifySeriesContinueWatchingAdapterFavorites(seriesID)
                                }
                            }
                        }
                    }
                }
                catch (e:Exception){

                }
            }
            else{
                // Refilling row 0 in place keeps its position, so notifyItemChanged(0) rebinds it.
                // That rebind builds a new poster adapter from the replaced seriesList.
                var categoryModelClass=categoriesList[0]
                var selectedCategoryID=favoriteSeriesModelClass.liveStreamCategoryID
                var selectedLiveStreamCategoryName=favoriteSeriesModelClass.liveStreamCategoryName
                categoryModelClass.liveStreamCategoryName= selectedLiveStreamCategoryName
                categoryModelClass.liveStreamCategoryID= selectedCategoryID
                categoryModelClass.seriesList=favoriteSeriesModelClass.seriesList
                categoriesList[0]=categoryModelClass
                notifyItemChanged(0)
                // An empty fromSubAdapter refreshes the two dashboard adapters,
                // "updateFromfirebase" does so as well as passing the pending stream IDs, and any
                // other value, null included, makes no dashboard calls.
                if(fromSubAdapter==""){
                    (context as DashboardTVActivity).notifyTopPicksAdapter(seriesID.toString())
                    (context as DashboardTVActivity).notifySeriesContinueWatchingAdapterFavorites(seriesID)
                }
                else{
                    if(fromSubAdapter=="updateFromfirebase"){
                        try{
                            if(context is DashboardTVActivity){
                                context.notifyTopPicksAdapter(seriesID)
                                context.notifySeriesContinueWatchingAdapterFavorites(seriesID)
                            }
                            if(AppConst.seriesStreamIDsToNotify.isNotEmpty()){
                                try{
                                    var newStreamIds=ArrayList<String>()
                                    newStreamIds.addAll(AppConst.seriesStreamIDsToNotify)

                                    (context as DashboardTVActivity).notifySubAdapterWithStreamIDAfterResumeSeries(newStreamIds)
                                }
                                catch (e:Exception){

                                }

                            }
                        }
                        catch (e:Exception){

                        }
                    }
                }
            }
        }
    }
    /**
     * Scans from the top and rebinds only the first row whose ID matches; duplicates further down
     * are left alone, and no match means no call.
     */
    fun notifyRowWithCategoryID(categoryID:String){
        for (i in 0 until categoriesList.size){
            if(categoriesList[i].liveStreamCategoryID==categoryID){
                notifyItemChanged(i)
                break
            }
        }
    }

}
