/*
 * Implements a storage browser dialog that walks the device's folders and starts SmartersPlayerIJK
 * on a chosen media file. Two browsing modes share one dialog. chooseDirectory starts
 * "old_versions", which keeps the current folder as a path in m_dir, lists bare names and relabels
 * the storage root's entries. chooseDirectoryNew starts "new_versions", which lists absolute paths
 * and uses a fixed marker row as the way up. Both modes refill the same m_subdirs list in place
 * and then notify the adapter that the dialog's onCreate built for that mode, while the back key,
 * the system back callback and the Back button all route into backButtonPressed.
 */
package com.ralvaro.smartersprotv.utils

import android.app.AlertDialog
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import android.window.OnBackInvokedDispatcher
import java.io.File
import java.io.IOException
import java.util.Collections

import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.RoutingActivity
import com.ralvaro.smartersprotv.adapter.DirectoriesAdapter2
import com.ralvaro.smartersprotv.adapter.DirectoriesAdapterNew2
import com.ralvaro.smartersprotv.player.SmartersPlayerIJK

import androidx.core.content.res.ResourcesCompat


/**
 * All browsing state lives in fields of this outer class, so the inner dialog's listeners and the
 * outer navigation methods read and write the same values. contextt may be null; then
 * redirectToPlayer returns early, and showCustomFileChooserDialog shows nothing because its
 * Activity cast fails inside a catch.
 */
class FilesChooserDialog(private val contextt: Context?) {


    /**
     * File of the row last clicked in the new_versions list; it outlives a dialog, so the
     * Back-button check in onCreate sees a click from an earlier session.
     */
    private var selectedDirectory: File? = null

    private var storageRoot: String = ""

    /**
     * storageRoot stays "/storage" when canonicalPath fails; back-button and root checks
     * compare m_dir against it, so both must be in the same form.
     */
    init {
        // Resolve the canonical path of the storage root
        storageRoot = "/storage"
        try {
            storageRoot = File(storageRoot).canonicalPath
        } catch (ignored: IOException) {

        }
    }

    /**
     * Current folder as an absolute path in old_versions mode, grown by appending "/name" on
     * clicks and shortened through File.parent on back; new_versions mode only stores the clicked
     * row's bare name here, to compare it with the marker.
     */
    private var m_dir: String = ""
    /**
     * Sorted listing of the starting folder, kept only to feed getSubDirectories once.
     */
    private var m_subdirsOld: List<String?>? = null
    /**
     * The list both adapters are built on; every navigation step clears and refills this same
     * object and then calls notifyDataSetChanged, so it must not be reassigned while a dialog is
     * open.
     */
    private var m_subdirs: ArrayList<String?>? = null
    /**
     * Maps the "SD Card" label to the real folder name under the storage root; the key is fixed,
     * so with two matching volumes the later one in sorted order overwrites the earlier.
     */
    private val savedDirectories: HashMap<String?, String?> = HashMap()
    /**
     * Adapter for old_versions mode, left null in new_versions mode; adapterNew is the reverse.
     */
    private var adapter: DirectoriesAdapter2? = null
    private var adapterNew: DirectoriesAdapterNew2? = null
    private var dirsDialog: AlertDialog? = null
    /**
     * Both buttons are looked up in the dialog's onCreate, so they are null until a dialog is
     * first created; neutralButton is Back and negativeButton is Cancel.
     */
    private var negativeButton:LinearLayout?=null
    private var neutralButton:LinearLayout?=null
    private var listChannels:ListViewMaxHeight?=null
    private val requestQueued = true
    private var allthumbnails: List<String>? = ArrayList()
    var foldr_p: ArrayList<String>? = ArrayList()
    private var folder_count: List<Int>? = ArrayList()
    private var media_count: List<Int>? = ArrayList()


    /**
     * Moves one level up in the mode named by s. In new_versions mode the first row goes to
     * backFolderClicked: below the top it is the marker row, whose parent is the folder one level
     * above the current one, and at the top it is an ordinary child of the root, which just
     * relists the root. In old_versions mode Cancel is clicked at the storage root; otherwise
     * m_dir is shortened and updateDirectory redraws.
     */
    private fun backButtonPressed(s: String) {
        if (s == "new_versions") {
            m_subdirs?.let {
                // An empty list gives null here, and back then does nothing.
                if (it.getOrNull(0) != null) {
                    backFolderClicked(File(it[0]!!))
                }
            }
        } else if (m_dir == storageRoot) {
            negativeButton?.performClick()
        } else {
            // From the internal-storage root two levels are climbed: "/storage/emulated/0" becomes
            // "/storage/emulated" and then its parent "/storage", so the "emulated" level is never
            // shown as a folder.
            if (m_dir == "/storage/emulated/0") {
                m_dir = "/storage/emulated"
                m_dir = File(m_dir).parent!!.also {
                    m_dir = it
                }
            } else {
                m_dir = File(m_dir).parent!!.also {

                    m_dir = it
                }

                // Splitting "/storage/ABCD-1234/Android/data" gives ["", "storage", "ABCD-1234",
                // "Android", "data"], so index 2 is the volume folder name.
                val dirPaths = m_dir.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                if (dirPaths.size >= 3) {
                    // Entering "SD Card" lands in "/storage/<volume>/Android/data/<package>".
                    // Going up from there reaches ".../Android/data", which is treated as the
                    // volume's top, so the browser jumps to the parent of "/storage/<volume>"
                    // instead of showing Android/data.
                    if (dirPaths[2].matches(Regex("^\\(?(.{4})\\)?[- ]?(.{4})$"))
                        && m_dir == "/storage/" + dirPaths[2] + "/Android/data"
                    ) {
                        m_dir = "/storage/" + dirPaths[2]
                        m_dir = File(m_dir).parent!!.also {
                            m_dir = it
                        }
                    } else if (File(m_dir).parent == "/storage/" + dirPaths[2] + "/Android/data") {
                        m_dir = "/storage/" + dirPaths[2] + "/Android/data/" + contextt?.packageName
                    }
                }
            }
            updateDirectory()
        }
    }

    /**
     * Lists the folder that contains file and makes it the new_versions list; it is called with
     * the marker row, whose parent is the target folder. Rows are absolute paths. First comes a
     * marker under the target's parent so the user can climb again, unless the target is
     * "/storage/emulated/0". Then every child of the target follows in File.list order, e.g. the
     * marker "/storage/emulated/0/Movies/<marker>" makes the target ".../Movies" and the first row
     * "/storage/emulated/0/<marker>".
     */
    internal fun backFolderClicked(file: File) {
        try {
            val mInternalStorageFiles = ArrayList<String?>()
            mInternalStorageFiles.clear()

            if (file.parent != null) {
                val parentFilePath = file.parent
                // The internal-storage root has no way up, so no marker row is added and the Back
                // button is hidden.
                if (parentFilePath != "/storage/emulated/0") {
                    val parentPath = File(parentFilePath).parent!!

                    parentPath.let {
                        mInternalStorageFiles.add("$it/!c2@f3qc@!V#VEVSD3gg3VC43hh&*%#H2252B@rv3F#RCD5%\$#\$V#")
                        neutralButton?.visibility = View.VISIBLE
                    }
                } else {
                    neutralButton?.visibility = View.GONE
                }

                val localPath = file.parent
                if (localPath != null) {
                    if (localPath.isNotEmpty()) {
                        val folderLocal = File(localPath)
                        // File.list returns null for a path that is not a readable folder; then
                        // only the marker row, if any, is shown.
                        if (folderLocal.list() != null) {
                            val validFileNames = folderLocal.list()?.toList()
                            for (fileName in validFileNames!!) {
                                val path = localPath + "/" + fileName
                                mInternalStorageFiles.add(path)
                            }
                        }
                    }
                }

                m_subdirs?.clear()
                m_subdirs?.addAll(mInternalStorageFiles)

                // m_subdirs was refilled in place, so notifying adapterNew redraws the list;
                // selection and focus then return to the top row.
                adapterNew?.notifyDataSetChanged()

                listChannels?.setSelection(0) // 0 is the TOP item (for example)
                listChannels?.requestFocus()

            }
        } catch (e: Exception) {
        }
    }

    /**
     * Decides whether a path gets played: true only when the string ends with one of the listed
     * media suffixes. Matching is case-sensitive, so "clip.MP4" returns false. Null also returns
     * false, because each ?. comparison yields null, which is not == true.
     */
    internal fun checkIsValidExtensionFile(filePath: String?): Boolean {

        return filePath?.endsWith(".webm") == true || filePath?.endsWith(".mkv") == true ||
                filePath?.endsWith(".flv") == true || filePath?.endsWith(".mp3") == true ||
                filePath?.endsWith(".vob") == true || filePath?.endsWith(".ogv") == true ||
                filePath?.endsWith(".ogg") == true || filePath?.endsWith(".rrc") == true ||
                filePath?.endsWith(".gifv") == true || filePath?.endsWith(".mng") == true ||
                filePath?.endsWith(".mov") == true || filePath?.endsWith(".avi") == true ||
                filePath?.endsWith(".qt") == true || filePath?.endsWith(".wmv") == true ||
                filePath?.endsWith(".yuv") == true || filePath?.endsWith(".rm") == true ||
                filePath?.endsWith(".asf") == true || filePath?.endsWith(".amv") == true ||
                filePath?.endsWith(".mp4") == true || filePath?.endsWith(".m4p") == true ||
                filePath?.endsWith(".m4v") == true || filePath?.endsWith(".mpg") == true ||
                filePath?.endsWith(".mp2") == true || filePath?.endsWith(".mpeg") == true ||
                filePath?.endsWith(".mpe") == true || filePath?.endsWith(".mpv") == true ||
                filePath?.endsWith(".m4v") == true || filePath?.endsWith(".svi") == true ||
                filePath?.endsWith(".3gp") == true || filePath?.endsWith(".3g2") == true ||
                filePath?.endsWith(".mxf") == true || filePath?.endsWith(".roq") == true ||
                filePath?.endsWith(".nsv") == true || filePath?.endsWith(".flv") == true ||
                filePath?.endsWith(".f4v") == true || filePath?.endsWith(".f4a") == true ||
                filePath?.endsWith(".mod") == true || filePath?.endsWith(".flac") == true ||
                filePath?.endsWith(".alac") == true || filePath?.endsWith(".aac") == true ||
                filePath?.endsWith(".aiff") == true || filePath?.endsWith(".wav") == true ||
                filePath?.endsWith(".pcm") == true || filePath?.endsWith(".wma") == true ||
                filePath?.endsWith(".ts") == true
    }


    /**
     * Returns the bare names, not paths, of every entry in dir, files included, sorted by
     * String.compareTo. A missing path or a regular file gives an empty list, and a failure while
     * listing is swallowed, returning whatever was collected. Ordering is case-sensitive, so
     * "Zeta" sorts before "alpha".
     */
    private fun getDirectories(dir: String): ArrayList<String?> {
        val dirs = ArrayList<String?>()
        try {
            val dirFile = File(dir)
            if (!dirFile.exists() || !dirFile.isDirectory) {
                return dirs
            }
            val files = dirFile.listFiles()
            for (file in files) {
                try {
                    dirs.add(if (file.isDirectory) file.name else file.name)
                } catch (e: Exception) {
                    e.message
                }
            }
        } catch (ignored: java.lang.Exception) {
        }
        Collections.sort(dirs, object : Comparator<String?> {
            override fun compare(obj: String?, str: String?): Int {
                return obj?.compareTo(str!!)!!
            }
        })
        return dirs
    }

    /**
     * Chooses "audio" or "video" for the player intent by case-sensitive suffix; anything not
     * listed, null included, counts as video.
     */
    private fun isFileFormatAudio(filePath: String?): Boolean {

        return filePath?.endsWith(".mp3") == true || filePath?.endsWith(".wav") == true || filePath?.endsWith(".flac") == true
                || filePath?.endsWith(".aac") == true || filePath?.endsWith(".ogg") == true || filePath?.endsWith(".aiff") == true
                || filePath?.endsWith(".alac") == true || filePath?.endsWith(".wma") == true || filePath?.endsWith(".m4a") == true
    }


    /**
     * Starts SmartersPlayerIJK on a local file. The extras mark the source as device data and pass
     * the path, index 0 and the stream type from isFileFormatAudio; without a context nothing
     * happens.
     */
    internal fun redirectToPlayer(filePath: String?) {

        contextt ?: return

        val streamType = if (isFileFormatAudio(filePath)) {
            "audio"
        } else {
            "video"
        }
        val intent = Intent(contextt, SmartersPlayerIJK::class.java).apply {
            putExtra("type", "devicedata")
            putExtra("VIDEO_NUM", 0)
            putExtra("STREAM_TYPE_AUDIO_VIDEO", streamType)
            putExtra("VIDEO_PATH", filePath)
        }
        contextt.startActivity(intent)

    }


    /**
     * Builds and shows the inner dialog for the given mode; calledFrom selects the adapter, the
     * click handling and the back behaviour. A RoutingActivity host also gets a shadow shown after
     * the dialog appears and hidden when it is dismissed.
     */
    private fun showCustomFileChooserDialog(calledFrom: String) {
        try {
            val activity = contextt as Activity
            // Create custom dialog object
            val dialog: Dialog = CustomDialogFileChooser(activity, calledFrom)


            // Display dialog
            dialog.show()


            dialog.setOnDismissListener {
                if(contextt is RoutingActivity) contextt.hideShadowBehindDialog()
            }

            // Only the key-down of BACK is consumed and turned into one level up, so back never
            // dismisses directly. In old_versions mode the dialog closes on back only through the
            // Cancel click at the storage root.
            dialog.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                    // back button  handler
                    backButtonPressed(calledFrom)

                    return@OnKeyListener true // pretend we've processed it
                } else
                    return@OnKeyListener false // pass on to be processed as normal
            })



            if(contextt is RoutingActivity) contextt.showShadowBehindDialog()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Reacts to m_dir in old_versions mode after a click or a back step. A playable path starts
     * the player and then clicks Back, so m_dir returns to its folder. The storage root is
     * relisted with its labels, and a few document and archive suffixes show a toast and go back.
     * Anything else is listed behind a leading ".." row, after which Back visibility and the
     * adapter's p_list are refreshed.
     */
    internal fun updateDirectory() {
        try {
            if (checkIsValidExtensionFile(m_dir)) {
                redirectToPlayer(m_dir)
                neutralButton?.performClick()
            } else {
                // The root listing goes through getSubDirectories, so it has no ".." row and shows
                // the "Internal Storage" and "SD Card" labels.
                if (m_dir == storageRoot) {
                    val subdirs: ArrayList<String?> = getDirectories(m_dir)
                    getSubDirectories(subdirs)
                } else {
                    if (m_dir.endsWith(".zip") || m_dir.endsWith(".apk") || m_dir.endsWith(".txt") ||
                        m_dir.endsWith(".pdf") || m_dir.endsWith(".m3u") || m_dir.endsWith(".xml")
                    ) {
                        Common.showToast(contextt, "File Not Supported !!")
                        neutralButton?.performClick()
                    } else {

                        // More than one dot in the whole path, as in
                        // "/storage/emulated/0/x.tar.gz", sends an existing file whose suffix is
                        // outside this shorter list back with a toast.
                        if (m_dir.indexOf(".") != m_dir.lastIndexOf(".")) {

                            if (m_dir.endsWith(".zip") || m_dir.endsWith(".apk")) {
                                Common.showToast(contextt, "File Not Supported !!")
                                neutralButton?.performClick()
                            } else {
                                if (File(m_dir).isFile && !m_dir.endsWith(".mp4") && !m_dir.endsWith(".ts") && !m_dir.endsWith(".mp3") &&
                                    !m_dir.endsWith(".webm") && !m_dir.endsWith(".3gp") && !m_dir.endsWith(".mkv")
                                    && !m_dir.endsWith(".flv") && !m_dir.endsWith(".wmv")
                                ) {
                                    Common.showToast(contextt, "File Not Supported !!")
                                    neutralButton?.performClick()
                                }
                            }
                            // When Back was clicked above, backButtonPressed has already run
                            // synchronously and moved m_dir to the parent, so that folder is what
                            // gets listed here.
                            m_subdirs?.clear()
                            m_subdirs?.add("..")
                            m_subdirs?.addAll(getDirectories(m_dir))
                        } else {
                            // A path with at most one dot is listed as is; if it names a file,
                            // getDirectories returns nothing and only ".." remains.
                            m_subdirs?.clear()
                            m_subdirs?.add("..")
                            m_subdirs?.addAll(getDirectories(m_dir))
                        }
                    }
                }
                if (dirsDialog != null) {
                    (dirsDialog!!.findViewById<View?>(android.R.id.message) as TextView).text = m_dir
                }

                if (m_dir == storageRoot) {
                    neutralButton?.visibility = View.GONE
                } else {
                    neutralButton?.visibility = View.VISIBLE
                }

                // The adapter's p_list is reduced to the current path, and inner_count is
                // incremented before the redraw.
                adapter?.p_list?.clear()
                adapter?.p_list?.add(m_dir)
                adapter?.inner_count = adapter?.inner_count?.plus(1)!!
                adapter?.notifyDataSetChanged()
                listChannels?.setSelection(0) // 0 is the TOP item (for example)
                listChannels?.requestFocus()
            }
        } catch (ignored: Exception) {
        }
    }


    /**
     * Turns the raw names under the storage root into display rows in m_subdirs. "self" is
     * dropped, and "emulated" becomes a single "Internal Storage" row placed first. Any name made
     * of two four-character groups, such as "ABCD-1234", becomes "SD Card", with the real name
     * kept in savedDirectories; other names pass through in sorted order.
     */
    private fun getSubDirectories(dirs: List<String?>) {
        m_subdirs?.clear()
        var show_internal = false

        for (dir in dirs) {
            if (dir == "self") {
                continue
            }
            // This check must come before the pattern test: "emulated" has eight characters and
            // would otherwise match it as "emul" plus "ated".
            if (dir == "emulated") {
                show_internal = true
                continue
            }
            if (dir?.matches(Regex("^\\(?(.{4})\\)?[- ]?(.{4})$"))!!) {
                savedDirectories["SD Card"] = dir
                m_subdirs?.add("SD Card")
                continue
            }

            m_subdirs?.add(dir)
        }

        if (show_internal) {
            m_subdirs?.add(0, "Internal Storage")
        }
    }

    /**
     * Opens the old_versions browser at dir, or at storageRoot when dir is not an existing folder;
     * a canonicalPath failure returns without showing anything. The starting listing is always
     * relabelled by getSubDirectories, whether or not it is the storage root. m_subdirs gets a new
     * list object here, which getSubDirectories clears and fills before the dialog's adapter is
     * built on it.
     */
    fun chooseDirectory(dir: String) {
        val tempDir = File(dir)
        val final_dir = if (tempDir.exists() && tempDir.isDirectory) {
            dir
        } else {
            storageRoot
        }

        val new_path: String = try {
            File(final_dir).canonicalPath
        } catch (ignored: IOException) {
            return
        }

        foldr_p?.clear()

        m_dir = new_path

        m_subdirsOld = getDirectories(m_dir)
        m_subdirs = getDirectories("")
        getSubDirectories(m_subdirsOld!!)


        showCustomFileChooserDialog("old_versions")
    }

    /**
     * Opens the new_versions browser on the folder that getExternalStoragePublicDirectory returns
     * for an empty name. Each name found there is resolved again through the same call, so rows
     * are full paths that the click handler can pass to File directly. No marker row exists at
     * this top level, and failures are swallowed without showing a dialog.
     */
    fun chooseDirectoryNew() {
        try {
            val file: File = Environment.getExternalStoragePublicDirectory("").absoluteFile
            m_subdirs = ArrayList<String?>()
            m_subdirs?.clear()
            if (file.list() != null) {

                val validFileNames = file.list()

                if (validFileNames != null) {
                    for (filename in validFileNames) {

                        val path = Environment.getExternalStoragePublicDirectory(filename ?: "").path
                        m_subdirs?.add(path)
                    }
                }
            }

            showCustomFileChooserDialog("new_versions")
        } catch (ignored: Exception) {
        }
    }

    /**
     * Dialog whose onCreate wires the layout's list and buttons into the outer fields and installs
     * the click handlers for the mode in calledFrom. Because it is inner, its listeners change the
     * same m_dir, m_subdirs and button references that the outer navigation methods use.
     */
    inner class CustomDialogFileChooser(
        private val activity: Activity, private val calledFrom: String
    ) : Dialog(activity) {

        /**
         * tvPositiveButton is the label of Back and tvNegativeButton the label of Cancel, as
         * paired in OnFocusChangeAccountListener.
         */
        var tvPositiveButton:TextView?=null
        var tvNegativeButton:TextView?=null

        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            setContentView(R.layout.custom_layout_dialog_file_chooser)

            // These assignments overwrite the outer fields, so outer navigation code clicks and
            // hides the buttons of the most recently created dialog.
            neutralButton = findViewById(R.id.btn_back)
            negativeButton = findViewById(R.id.btn_cancel)


            tvPositiveButton = findViewById(R.id.tv_positive_button)
            tvNegativeButton = findViewById(R.id.tv_negative_button)

            neutralButton?.onFocusChangeListener = OnFocusChangeAccountListener()
            negativeButton?.onFocusChangeListener = OnFocusChangeAccountListener()

            listChannels = findViewById(R.id.lv_dirs)

            if (calledFrom == "new_versions") {
                // The cast hands the same m_subdirs object to the adapter; later steps refill that
                // object in place.
                adapterNew = DirectoriesAdapterNew2(contextt, m_subdirs as ArrayList<String>?)
                if (listChannels != null) {
                    listChannels!!.adapter = adapterNew
                    listChannels!!.onItemSelectedListener =
                        object : AdapterView.OnItemSelectedListener {
                            // Keeps the adapter's highlighted row in step with the list selection.
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                adapterNew?.updateCurrentlyFocusedPosition(position)
                                adapterNew?.notifyDataSetChanged()
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {

                            }

                        }
                    // A file row is played when its suffix is accepted; otherwise a toast is shown
                    // and the list stays. Any other row is not a file, including the marker row,
                    // whose path does not exist. Such a folder is entered, and the list becomes a
                    // marker under the folder's parent followed by the folder's children as paths,
                    // while a marker row goes to backFolderClicked instead.
                    listChannels!!.setOnItemClickListener { _, _, position, _ ->

                        neutralButton?.visibility = View.VISIBLE
                        // Rows are absolute paths in this mode, so the row text itself is the file
                        // path.
                        selectedDirectory = File(m_subdirs?.get(position)!!)

                        if (selectedDirectory != null && selectedDirectory?.isFile == true) {

                            if (checkIsValidExtensionFile(m_subdirs?.get(position))) {
                                redirectToPlayer(m_subdirs?.get(position))
                                dirsDialog?.dismiss()
                            } else {
                                Common.showToast(contextt, "File Not Supported !!")
                            }

                        } else {
                            try {
                                // Here m_dir holds only the clicked row's name, used to spot the
                                // marker row.
                                m_dir = selectedDirectory?.name ?: ""
                                val internal_storage_files: ArrayList<String?> = ArrayList()
                                internal_storage_files.clear()
                                if (m_dir != "!c2@f3qc@!V#VEVSD3gg3VC43hh&*%#H2252B@rv3F#RCD5%\$#\$V#") {
                                    // Example: entering "/storage/emulated/0/Movies" first adds
                                    // "/storage/emulated/0/" plus the marker, whose parent is
                                    // where the up row leads.
                                    internal_storage_files.add(selectedDirectory?.parent + "/!c2@f3qc@!V#VEVSD3gg3VC43hh&*%#H2252B@rv3F#RCD5%\$#\$V#")
                                    if (selectedDirectory?.list() != null) {

                                        val validFileNames = selectedDirectory?.list()?.toList()
                                        validFileNames?.indices!!.forEach {
                                            internal_storage_files.add(selectedDirectory?.path + "/" + validFileNames[it])
                                        }
                                    }
                                    m_subdirs?.clear()
                                    m_subdirs?.addAll(internal_storage_files)
                                    adapterNew?.notifyDataSetChanged()
                                    listChannels?.setSelection(0) // 0 is the TOP item (for example)
                                    if (listChannels != null) {
                                        listChannels?.requestFocus()
                                    }
                                } else {
                                    backFolderClicked(selectedDirectory!!)
                                }
                            } catch (ignored: Exception) {
                            }
                        }
                    }

                    // Evaluated once at creation: Back is hidden when no row was clicked yet or
                    // when the last clicked row was a direct child of "/storage/emulated/0".
                    if (selectedDirectory != null && selectedDirectory?.parent != null) {
                        if (selectedDirectory?.parent == "/storage/emulated/0") {
                            neutralButton?.visibility = View.GONE
                        } else {
                            neutralButton?.visibility = View.VISIBLE
                        }
                    } else {
                        neutralButton?.visibility = View.GONE
                    }

                }
            } else {

                // Rows in this mode are bare names or labels; the click handler turns them back
                // into m_dir by appending.
                adapter = DirectoriesAdapter2(contextt, m_subdirs as List<String>?)


                if (listChannels != null) {
                    listChannels!!.adapter = adapter
                    listChannels!!.onItemSelectedListener =
                        object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                parent: AdapterView<*>?,
                                view: View?,
                                position: Int,
                                id: Long
                            ) {
                                adapter?.updateCurrentlyFocusedPosition(position)
                                adapter?.notifyDataSetChanged()
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {

                            }

                        }
                    // Extends m_dir from the clicked row and lets updateDirectory decide whether
                    // to list, play or reject it. "Internal Storage" appends "/emulated/0", and an
                    // "SD Card" label appends "<volume>/Android/data/<package>", so "/storage"
                    // becomes "/storage/ABCD-1234/Android/data/<package>". Any other name is
                    // appended as is.
                    listChannels!!.setOnItemClickListener { _, _, position, _ ->
                        val which = m_subdirs!![position]

                        if (which == "Internal Storage") {
                            m_dir = "$m_dir/emulated/0"
                        } else if(m_subdirs?.get(position) != null && position == 0) {
                            // The ".." row clicks Back, which moves m_dir up and redraws;
                            // updateDirectory then runs once more on the new m_dir.
                            if(m_subdirs?.get(position) == "..") {
                                neutralButton?.performClick()
                                updateDirectory()
                                return@setOnItemClickListener
                            }else{
                                val savedLocation = savedDirectories[which]
                                val whichD = "/" + (if (savedLocation != null && savedLocation != "") {
                                    val uid = savedDirectories[which]
                                    val packageName = contextt?.packageName

                                    "$uid/Android/data/$packageName"
                                } else {
                                    m_subdirs?.get(position)
                                })

                                m_dir += whichD
                            }
                        } else {
                            val savedLocation = savedDirectories[which]
                            val whichD = "/" + (if (savedLocation != null && savedLocation != "") {
                                val uid = savedDirectories[which]
                                val packageName = contextt?.packageName

                                "$uid/Android/data/$packageName"
                            } else {
                                m_subdirs?.get(position)
                            })

                            m_dir += whichD
                        }


                        updateDirectory()
                    }

                    // Back is hidden only when the dialog opens at the storage root; after that,
                    // updateDirectory keeps it in step.
                    if (m_dir == storageRoot) {

                        neutralButton?.visibility = View.GONE
                    } else {

                        neutralButton?.visibility = View.VISIBLE
                    }
                }
            }


            // Back goes one level up in this dialog's mode; Cancel only dismisses, which triggers
            // the shadow cleanup set in showCustomFileChooserDialog.
            neutralButton?.setOnClickListener {
                backButtonPressed(calledFrom)
            }

            negativeButton?.setOnClickListener {
                this.dismiss()
            }


            // From Android 13 the system back gesture goes through this callback, which uses the
            // path of whichever browser is open.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                onBackInvokedDispatcher.registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT
                ) {

                    backButtonPressed(calledFrom)
                }
            }


        }

        /**
         * Recolours a button label by the focused view's tag: white while "btn_back" or
         * "btn_cancel" has focus, and the theme's textColor once focus leaves. Views with other
         * tags or no tag are ignored, and any exception is swallowed.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                try {
                    var color: Int
                    if (hasFocus) {
                        if (view?.tag != null && view.tag == "btn_back") {
                            if(tvPositiveButton == null) return
                            else{
                                color = ResourcesCompat.getColor(
                                    contextt?.resources!!, R.color.white, null
                                )
                                tvPositiveButton?.setTextColor(color)
                            }
                        } else if (view?.tag != null && view.tag == "btn_cancel") {
                            if(tvNegativeButton == null) return
                            else{
                                color = ResourcesCompat.getColor(
                                    contextt?.resources!!, R.color.white, null
                                )
                                tvNegativeButton?.setTextColor(color)
                            }
                        }else{
                            return
                        }
                    } else {
                        color =
                            Common.getColorAccordingToTheme(contextt, R.attr.textColor)

                        if (view?.tag != null && view.tag == "btn_back") {
                        if(tvPositiveButton == null) return
                        else{
                            tvPositiveButton?.setTextColor(color)
                        }
                    } else if (view?.tag != null && view.tag == "btn_cancel") {
                        if(tvNegativeButton == null) return
                        else{
                            tvNegativeButton?.setTextColor(color)
                        }
                    }
                    }
                }catch (e:Exception){}
            }
        }




    }
}
