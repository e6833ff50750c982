/*
 * Binds storage entry names to list rows, each showing an icon, the name and, for folders,
 * subfolder and media-file counts read from the device's primary shared storage root. getView runs
 * in three steps. It inflates or reuses a row and its ViewHolder, then counts directory children,
 * then picks an icon from the name's extension and sets the count lines' visibility by entry kind.
 * Scan state lives in fields shared between binds, so each bind can see what earlier binds left
 * behind. The focused position only changes text color when getView next binds that row.
 */
package com.ralvaro.smartersprotv.adapter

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

/**
 * The same list reference is kept as both filteredData and originalData, and filteredData is what
 * every row reads.
 */
class DirectoriesAdapter2(private val context: Context?, filteredData: List<String>?) : BaseAdapter() {

    /**
     * name, file and f hold the values of the most recently bound row, not of any particular
     * position.
     */
    var name:String? = null
    var bitmap: Bitmap? = null
    var f: File? = null
    var file: File? = null
    var path:String? = null
    var noChannelFound: TextView? = null
    /**
     * Root totals are filled by the single root scan in getView and are then reused for every
     * later Internal Storage row.
     */
    private var rootFolderCount = 0
    private var rootFileCount = 0
    /**
     * These are reset to zero after each non-empty listing, so the empty-listing branch normally
     * shows 0 subfolder and 0 media files.
     */
    private var subfolderCount = 0
    private var subFileCount = 0
    /**
     * Only ever set to 0 here, and the hide rule for ordinary rows needs it to exceed 1.
     */
    var inner_count = 0
    var holder: ViewHolder? = null
    private var mInflater: LayoutInflater? = LayoutInflater.from(context)
    private var filteredData: List<String>? = filteredData
    private var rootScanCount = 0

    private var f_count: MutableList<Int>? = ArrayList()
    private var m_count: MutableList<Int>? = ArrayList()
    var originalData: List<String>? = filteredData
    private var rowView: View? = null
    /**
     * getView reads element 0 for ordinary rows. If the list is empty, the
     * IndexOutOfBoundsException is caught after the label is set, and the count lines keep their
     * previous visibility.
     */
    var p_list: ArrayList<String>? = ArrayList()

    inner class ViewHolder {
        var text: TextView? = null
        var image: ImageView? = null
        var favourite: ImageView? = null
        var ll_list_view: LinearLayout? = null
        var text_folder: TextView? = null
        var text_media_count: TextView? = null
    }

    /**
     * A null list yields zero rows rather than failing.
     */
    override fun getCount(): Int {
        return filteredData?.size ?: 0
    }

    /**
     * Throws if the list is null, which getCount rules out for valid positions.
     */
    override fun getItem(position: Int): Any {
       return filteredData!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        rowView = convertView
        if (convertView == null) {
            try {
                // The row is inflated without a parent, and the holder is stored in the tag so
                // that recycled views skip the findViewById lookups.
                rowView = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.select_dialog_item_folder_load_data_locally, null)
                holder = ViewHolder().apply {
                    text = rowView?.findViewById(R.id.list_view)
                    text_folder = rowView?.findViewById(R.id.tv_folder_count)
                    text_media_count = rowView?.findViewById(R.id.tv_media_count)
                    image = rowView?.findViewById(R.id.tv_logo)
                    ll_list_view = rowView?.findViewById(R.id.ll_list_view)
                }
                rowView?.tag = holder
            }catch (e:java.lang.Exception){
                e.printStackTrace()
            }
        } else {
            // A recycled view is assumed to carry a ViewHolder tag set by the branch above.
            holder = convertView.tag as ViewHolder
        }
        try {
            // Trimming drops spaces and control characters at both ends. The trimmed name builds
            // the path and drives the dot tests, while the raw entry is used for the label and the
            // remaining checks.
            name = filteredData?.get(position)?.trim { it <= ' ' }
            // For example, "Movies" maps to /storage/emulated/0/Movies.
            file = File("/storage/emulated/0/$name")
            val isInternalDirectory = filteredData?.get(position) == "Internal Storage"
            // The root listing is counted only once per adapter, the first time an "Internal
            // Storage" row is bound. rootFolderCount and rootFileCount are never reset, so later
            // binds of that row reuse the first totals.
            if (isInternalDirectory && rootScanCount == 0) {
                rootScanCount += 1
                f = File("/storage/emulated/0/")
                val rootDirList = f?.listFiles()
                if(rootDirList!=null && rootDirList.isNotEmpty()) {
                    for (fil in rootDirList) {
                        if (fil.isDirectory) {
                            rootFolderCount += 1
                        } else {
                            rootFileCount += 1
                        }
                    }
                }
            } else if (filteredData?.get(position) != "SD Card" && filteredData?.get(position) != "Internal Storage") {
                file = File("/storage/emulated/0/$name")
                // length() is 0 for a path that doesn't exist, so a name missing under the root is
                // reported here as an empty directory.
                if (file?.length() == 0L) {
                    rowView?.findViewById<View>(R.id.tv_folder_count)?.visibility = View.VISIBLE
                    holder?.text_folder?.text = "Directory is empty"
                    rowView?.findViewById<View>(R.id.tv_media_count)?.visibility = View.GONE
                } else if (filteredData?.get(position) != "SD Card") {
                    // listFiles returns null when the path isn't a readable directory, which falls
                    // into the zero-count branch.
                    val fileList = file?.listFiles()
                    if (fileList == null || fileList.isEmpty()) {
                        holder?.text_folder?.text = "$subfolderCount subfolder"
                        holder?.text_media_count?.text = "$subFileCount media files"
                        rowView?.findViewById<View>(R.id.tv_folder_count)?.visibility = View.VISIBLE
                        rowView?.findViewById<View>(R.id.tv_media_count)?.visibility = View.VISIBLE
                    } else {
                        for (f in fileList) {
                            if (f.isDirectory) {
                                subfolderCount += 1
                            } else {
                                subFileCount += 1
                            }
                        }
                        holder?.text_folder?.text = "$subfolderCount subfolder"
                        holder?.text_media_count?.text = "$subFileCount media files"
                        // Resetting here keeps each row's totals separate, for example 3 folders
                        // and 5 files shown as "3 subfolder" and "5 media files" without carrying
                        // over to the next row.
                        subFileCount = 0
                        subfolderCount = 0
                    }
                }
            }
        } catch (ex: Exception) {
            // Any failure is swallowed, so a recycled row may keep text from its previous
            // position.
            ex.message
        }
        try {
            // Row icon is chosen from the entry's name and extension
            when {
                // The first match wins: any entry with no dot gets a folder icon before its
                // extension is examined.
                filteredData?.get(position)?.contains(".") == false -> holder?.image?.setImageResource(R.drawable.folder_icon)
                filteredData?.get(position) == ".." -> holder?.image?.setImageResource(R.drawable.folder_icon)
                // True when the trimmed name has exactly one dot. For example, "clip.mp4" has its
                // first and last dot at 4 and enters the inner checks, while "a.b.mp4" differs and
                // falls to the warning icon.
                name?.indexOf(".") == name?.lastIndexOf(".") -> {
                    when {
                        // A name that doesn't start with a dot and doesn't end in one of these
                        // media extensions gets the warning icon here, before any later branch is
                        // tried.
                        filteredData?.get(position)?.startsWith(".") == false && filteredData?.get(position)?.endsWith(".mp4") == false && filteredData?.get(position)?.endsWith(".ts") == false && filteredData?.get(position)?.endsWith(".webm") == false && filteredData?.get(position)?.endsWith(".3gp") == false && filteredData?.get(position)?.endsWith(".mkv") == false && filteredData?.get(position)?.endsWith(".flv") == false && filteredData?.get(position)?.endsWith(".wmv") == false && filteredData?.get(position)?.endsWith(".mp3") == false && filteredData?.get(position)?.endsWith(".MP3") == false ->
                            holder?.image?.setImageResource(R.drawable.ic_warning_black_24dp)
                        // Names beginning with a dot, such as ".thumbnails", get the folder icon.
                        filteredData?.get(position)?.startsWith(".") == true -> holder?.image?.setImageResource(R.drawable.folder_icon)
                        filteredData?.get(position)?.endsWith(".m3u") == true || filteredData?.get(position)?.endsWith(".m3u8") == true ->
                            holder?.image?.setImageResource(R.drawable.ic_warning_black_24dp)
                        filteredData?.get(position)?.endsWith(".mp3") == true || filteredData?.get(position)?.endsWith(".MP3") == true ->
                            holder?.image?.setImageResource(R.drawable.ic_audiotrack_black_24dp)
                        // Extension matching is case-sensitive; only mp3 is also accepted in upper
                        // case.
                        filteredData?.get(position)?.endsWith(".mp4") == true || filteredData?.get(position)?.endsWith(".ts") == true || filteredData?.get(position)?.endsWith(".webm") == true || filteredData?.get(position)?.endsWith(".3gp") == true || filteredData?.get(position)?.endsWith(".mkv") == true || filteredData?.get(position)?.endsWith(".flv") == true || filteredData?.get(position)?.endsWith(".wmv") == true ->
                            holder?.image?.setImageResource(R.drawable.ic_videocam_black_24dp)
                        file?.isDirectory == false && filteredData?.get(position) != null -> holder?.image?.setImageResource(R.drawable.ic_warning_black_24dp)
                        else -> holder?.image?.setImageResource(R.drawable.folder_icon)
                    }
                }
                else -> holder?.image?.setImageResource(R.drawable.ic_warning_black_24dp)
            }

            // The label shows the untrimmed entry.
            holder?.text?.text = filteredData?.get(position)

            when {

                // Shows the totals from the one-time root scan, even if the storage contents have
                // changed since.
                filteredData?.get(position) == "Internal Storage" -> {
                    inner_count = 0
                    rowView?.findViewById<View>(R.id.tv_folder_count)?.visibility =
                        View.VISIBLE
                    rowView?.findViewById<View>(R.id.tv_media_count)?.visibility =
                        View.VISIBLE
                    holder?.text_folder?.text = "$rootFolderCount subfolder"
                    holder?.text_media_count?.text = "$rootFileCount media files"
                }
                // The ".." entry never shows counts.
                filteredData?.get(position) == ".." -> {
                    rowView?.findViewById<View>(R.id.tv_folder_count)?.visibility =
                        View.GONE
                    rowView?.findViewById<View>(R.id.tv_media_count)?.visibility =
                        View.GONE
                }
                // Reached by ordinary entries, whose count text was set during the scan step.
                filteredData?.get(position) != "SD Card" -> {
                    val firstPath = p_list?.get(0)
                    when {
                        (inner_count > 1) && firstPath != "/storage/emulated/0" -> {
                            rowView?.findViewById<View>(R.id.tv_folder_count)?.visibility = View.GONE
                            rowView?.findViewById<View>(R.id.tv_media_count)?.visibility = View.GONE
                        }
                        // Directories reveal the count lines filled by the scan step.
                        file?.isDirectory == true -> {
                            rowView?.findViewById<View>(R.id.tv_folder_count)?.visibility = View.VISIBLE
                            rowView?.findViewById<View>(R.id.tv_media_count)?.visibility = View.VISIBLE
                        }
                        // A path that doesn't exist and whose name has no dot is labelled as an
                        // empty directory.
                        file?.length() == 0L && file?.isDirectory == false && filteredData?.get(position)?.contains(".") == false -> {
                            rowView?.findViewById<View>(R.id.tv_folder_count)?.visibility = View.VISIBLE
                            holder?.text_folder?.text = "Directory is empty"
                            rowView?.findViewById<View>(R.id.tv_media_count)?.visibility = View.GONE
                        }
                        else -> {
                            rowView?.findViewById<View>(R.id.tv_folder_count)?.visibility = View.GONE
                            rowView?.findViewById<View>(R.id.tv_media_count)?.visibility = View.GONE
                        }
                    }
                }
                else -> {
                    // The SD Card row never shows counts.
                    rowView?.findViewById<View>(R.id.tv_folder_count)?.visibility = View.GONE
                    rowView?.findViewById<View>(R.id.tv_media_count)?.visibility = View.GONE
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            // The focused row gets white text and every other row gets the theme's textColor. A
            // null context throws inside the try, and the row then keeps its previous color.
            if (currentlyFocusedPosition == position) {
                holder?.text?.setTextColor(ResourcesCompat.getColor(context?.resources!!, R.color.white, null))
            } else {
                val titleColor =
                    Common.getColorAccordingToTheme(context, R.attr.textColor)
                holder?.text?.setTextColor(titleColor)
            }
        } catch (e: Exception) {

        }

        // If inflation failed above, rowView is null and this throws.
        return rowView!!
    }

    /**
     * -1 matches no position, since positions start at 0, so no row is highlighted until this is
     * updated.
     */
    var currentlyFocusedPosition: Int = -1

    /**
     * Only stores the position; rows change color when they are bound again.
     */
    fun updateCurrentlyFocusedPosition(position: Int) {
        currentlyFocusedPosition = position
    }

}
