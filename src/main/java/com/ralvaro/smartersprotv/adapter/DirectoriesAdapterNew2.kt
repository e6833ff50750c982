/*
 * Turns a list of path strings into list-view rows, each showing an icon and a name. The
 * constructor stores the list, and getCount and getItem read it by index. getView inflates or
 * recycles a row, caches its child views in a ViewHolder kept as the row's tag, then picks an icon
 * from a marker string, the file extension or the file type. The caller sets the highlighted row
 * through updateCurrentlyFocusedPosition, and getView draws that row's text in white while other
 * rows use the theme text colour.
 */
package com.ralvaro.smartersprotv.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.utils.Common
import java.io.File

@SuppressLint("UseCompatLoadingForDrawables")
class DirectoriesAdapterNew2(
    private val context: Context?,
    filteredData: ArrayList<String>?
) :
    BaseAdapter() {
    var name: String? = null
    /**
     * Holds the views of the row most recently bound by getView and is overwritten on every call,
     * so it only describes the row being bound during that call.
     */
    var holder: ViewHolder? = null
    var file: File? = null
    private var filteredData: List<String>? = null
    var originalData: List<String>? = null
    private var mInflater: LayoutInflater? = null
    var bitmap: Bitmap? = null
    private var f_count: MutableList<Int>? = ArrayList()
    private var m_count: MutableList<Int>? = ArrayList()
    var p_list: List<String>? = ArrayList()
    var noChannelFound: TextView? = null
    private var rowView: View? = null
    var path: String? = null
    /**
     * The value -1 matches no position, so no row is highlighted until
     * updateCurrentlyFocusedPosition is called.
     */
    var currentlyFocusedPosition = -1

    init {
        mInflater = LayoutInflater.from(context)
        this.filteredData = filteredData
        // originalData holds the same list reference as filteredData, not a separate copy.
        originalData = this.filteredData
    }

    override fun getCount(): Int {
        // A null list counts as empty, so the list shows no rows.
        return filteredData?.size ?: 0;
    }

    override fun getItem(position: Int): Any {
        return filteredData?.get(position)!!;
    }

    /**
     * Ids are just positions, so an entry's id changes whenever the entries shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        rowView = convertView
        if (rowView == null) {
            try {
                val inflater =
                    context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                rowView = inflater.inflate(
                    R.layout.select_dialog_item_folder_load_data_locally, null
                )
                holder = ViewHolder()
                holder?.text = rowView?.findViewById(R.id.list_view)
                holder?.text_folder = rowView?.findViewById(R.id.tv_folder_count)
                holder?.text_media_count = rowView?.findViewById(R.id.tv_media_count)
                holder?.image = rowView?.findViewById(R.id.tv_logo)
                holder?.ll_list_view = rowView?.findViewById(R.id.ll_list_view)
                // Storing the holder as the tag lets a recycled row reuse it in the else branch
                // below without repeating the findViewById lookups.
                rowView?.tag = holder
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else holder = rowView?.tag as ViewHolder

        try {
            // A null or empty entry returns the row unchanged, so a recycled row keeps whatever
            // icon and text it showed before.
            if(filteredData?.get(position).isNullOrEmpty()) { return rowView!! }
            val file = File(filteredData?.get(position)!!)

            // Both count views are hidden for every bound entry, and nothing in this adapter fills
            // them.
            holder?.text_folder?.visibility = View.GONE
            holder?.text_media_count?.visibility = View.GONE

            // Pick the icon from the entry's extension, or from the file type otherwise
            if (!filteredData?.get(position)
                    ?.contains("!c2@f3qc@!V#VEVSD3gg3VC43hh&*%#H2252B@rv3F#RCD5%$#\$V#")!! &&
                !filteredData?.get(position)?.endsWith(".m3u")!! &&
                !filteredData?.get(position)?.endsWith(".m3u8")!! &&
                !filteredData?.get(position)?.endsWith(".mp3")!! &&
                !filteredData?.get(position)?.endsWith(".MP3")!! &&
                !filteredData?.get(position)?.endsWith(".mp4")!! &&
                !filteredData?.get(position)?.endsWith(".ts")!! &&
                !filteredData?.get(position)?.endsWith(".webm")!! &&
                !filteredData?.get(position)?.endsWith(".3gp")!! &&
                !filteredData?.get(position)?.endsWith(".mkv")!! &&
                !filteredData?.get(position)?.endsWith(".flv")!! &&
                !filteredData?.get(position)?.endsWith(".wmv")!!
            ) {
                // Reached only for entries without the marker and without any listed extension.
                // Non-directories get the warning icon and directories get the folder icon, so a
                // path ending in .txt that names a regular file shows the warning icon.
                if (!file.isDirectory && (!filteredData?.get(position)
                        ?.endsWith(".mp4")!! || !filteredData?.get(position)
                        ?.endsWith(".ts")!! || !filteredData?.get(position)
                        ?.endsWith(".webm")!! || !filteredData?.get(position)
                        ?.endsWith(".3gp")!! || !filteredData?.get(position)
                        ?.endsWith(".mkv")!! || !filteredData?.get(position)
                        ?.endsWith(".flv")!! || !filteredData?.get(position)?.endsWith(".wmv")!!)
                ) {
                    if (holder?.image != null) holder?.image?.setImageResource(R.drawable.ic_warning_black_24dp)
                } else if (file.isFile) {
                    if (holder?.image != null) holder?.image?.setImageResource(R.drawable.ic_warning_black_24dp)
                } else if (file.isDirectory) {
                    if (holder?.image != null) holder?.image?.setImageResource(R.drawable.folder_icon)
                }
            } else if (filteredData?.get(position)?.contains("!c2@f3qc@!V#VEVSD3gg3VC43hh&*%#H2252B@rv3F#RCD5%$#\$V#")!!) {
                // Any entry containing the marker string anywhere shows the folder icon, whatever
                // the entry is on disk.
                if (holder != null) {
                    holder?.image?.setImageResource(R.drawable.folder_icon)
                }
            } else if (filteredData?.get(
                    position
                )?.endsWith(".m3u")!! || filteredData?.get(position)?.endsWith(".m3u8")!!
            ) {
                if (holder != null) {
                    // Playlist entries ending in .m3u or .m3u8 show the warning icon.
                    holder?.image?.setImageResource(R.drawable.ic_warning_black_24dp)
                }
            } else if (filteredData?.get(position)?.endsWith(".mp3")!! ||
                filteredData?.get(position)?.endsWith(".MP3")!!
            ) {
                // Only .mp3 and .MP3 match here. A mixed-case ending such as .Mp3 matches none of
                // the listed endings, so the first branch handles it and picks the icon from the
                // file type.
                if (holder != null) {
                    holder?.image?.setImageResource(R.drawable.ic_audiotrack_black_24dp)
                }
            } else if (filteredData?.get(position)?.endsWith(".mp4")!! ||
                filteredData?.get(position)?.endsWith(".ts")!! ||
                filteredData?.get(
                    position
                )?.endsWith(".webm")!! || filteredData?.get(position)?.endsWith(".3gp")!! ||
                filteredData?.get(
                    position
                )?.endsWith(".mkv")!! || filteredData?.get(position)?.endsWith(".flv")!! ||
                filteredData?.get(
                    position
                )?.endsWith(".wmv")!!
            ) {
                if (holder != null) {
                    // Video endings are matched case-sensitively, so a path ending in .MP4 goes to
                    // the first branch and gets the warning or folder icon instead.
                    holder?.image?.setImageResource(R.drawable.ic_videocam_black_24dp)
                }
            }

            // This compares the file's last path element exactly, unlike the contains check above.
            // An entry like dir/<marker> is labelled "..", while a name that only contains the
            // marker keeps its real name but still gets the folder icon.
            if (file.name == "!c2@f3qc@!V#VEVSD3gg3VC43hh&*%#H2252B@rv3F#RCD5%$#\$V#") {
                holder?.text?.text = ".."
            } else {
                holder?.text?.text = file.name
            }

            try {
                // Failures while resolving either colour are ignored, which leaves the text colour
                // the row already had.
                if (currentlyFocusedPosition == position) {
                    holder?.text?.setTextColor(
                        ResourcesCompat.getColor(context?.resources!!, R.color.white, null)
                    )
                } else {
                    val color = Common.getColorAccordingToTheme(context, R.attr.textColor)
                    holder?.text?.setTextColor(color)
                }
            } catch (e: Exception) {
            }

        } catch (e: Exception) {
            // Any failure while binding is logged, and the row is still returned, possibly only
            // partly updated.
            e.printStackTrace()
        }

        return rowView!!
    }

    fun updateCurrentlyFocusedPosition(position: Int) {
        // This only stores the position. Rows change colour the next time the list calls getView,
        // so the caller must ask for a redraw to see the change.
        currentlyFocusedPosition = position
    }

    /**
     * Caches one row's child views. getView never assigns favourite.
     */
    inner class ViewHolder {
        var text: TextView? = null
        var text_folder: TextView? = null
        var text_media_count: TextView? = null
        var image: ImageView? = null
        var favourite: ImageView? = null
        var ll_list_view: LinearLayout? = null
    }
}
