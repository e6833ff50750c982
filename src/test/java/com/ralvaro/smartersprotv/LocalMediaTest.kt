/*
 * Robolectric tests of the local media chooser on the routing screen. They run over a temporary
 * folder that the shadow environment reports as external public storage. The end-to-end tests
 * grant or deny the two media permissions, pick rows by the name they show and follow the chosen
 * file into SmartersPlayerIJK, checking its extras and the VideoView state. The last two tests
 * call FilesChooserDialog directly, to check which file endings it accepts and which ones it sends
 * to the player as audio.
 */
package com.ralvaro.smartersprotv

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import android.widget.VideoView
import com.ralvaro.smartersprotv.activity.RoutingActivity
import com.ralvaro.smartersprotv.player.SmartersPlayerIJK
import com.ralvaro.smartersprotv.utils.FilesChooserDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowVideoView
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LocalMediaTest {
    /**
     * A new folder for each test, deleted afterwards, so each test sees only the files it wrote.
     */
    @get:Rule
    val storage = TemporaryFolder()

    /**
     * The two media read permissions the chooser asks for; the tests use them both to grant access
     * and to check the request.
     */
    private val media = arrayOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)

    /** The device storage for the run: two folders of video, audio and other files. */
    private fun routingWithStorage(): AppDriver {
        // Every file holds the same text; only its name and its folder matter to the chooser.
        listOf("Movies/clip.mp4", "Movies/show.mkv", "Movies/notes.txt", "Music/song.mp3", "Music/cover.jpg")
            .forEach { File(storage.root, it).apply { parentFile!!.mkdirs() }.writeText("data") }
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.root.toPath())
        // BACK from the first screen leaves the app on the routing screen, where the local media
        // entry is.
        return AppDriver().launch().key("BACK")
    }

    /** Picks the row of the file chooser that shows the name. */
    private fun AppDriver.pick(name: String): AppDriver {
        val list = view("lv_dirs") as ListView
        // Only rows that are currently laid out are searched, and first throws if no visible row
        // shows the name.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.list_view).text == name }
        // The click goes through the list's item listener with the row's adapter position, as a
        // real selection would.
        list.performItemClick(row, list.getPositionForView(row), 0)
        return settle()
    }

    @Test
    fun chooserListsTheStorageAndPlaysThePickedFileAsVideoOrAudio() {
        val driver = routingWithStorage()
        // The permissions are granted before the click, so the chooser opens without asking for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*media)
        driver.click("cl_local_audio_video")
        assertTrue(driver.texts().containsAll(listOf("list_view: Movies", "list_view: Music")))

        driver.pick("Movies")
        // Every file is listed, not only media files, together with the ".." row for the parent
        // folder. Sorting makes the check independent of listing order.
        assertEquals(listOf("..", "clip.mp4", "notes.txt", "show.mkv"),
            driver.texts().filter { it.startsWith("list_view: ") }.map { it.removePrefix("list_view: ") }.sorted())
        driver.pick("notes.txt")
        assertEquals("File Not Supported !!", driver.newToast())
        // An unsupported file leaves the routing screen in front, and no player is opened.
        assertTrue(driver.current is RoutingActivity)

        driver.pick("clip.mp4")
        val player = driver.current as SmartersPlayerIJK
        val clip = File(storage.root, "Movies/clip.mp4").path
        // The player receives the file's absolute path in VIDEO_PATH.
        assertEquals(clip, player.intent.getStringExtra("VIDEO_PATH"))
        assertEquals("video", player.intent.getStringExtra("STREAM_TYPE_AUDIO_VIDEO"))
        // The player's VideoView is the first child of the mVideoView container. Its shadow
        // records the path and that playback was started.
        val video = shadowOf((driver.view("mVideoView") as ViewGroup).getChildAt(0) as VideoView)
        assertEquals(clip, video.videoPath)
        assertEquals(ShadowVideoView.START, video.currentVideoState)
        // For a video the poster box is hidden; for the audio file further down it is shown.
        assertEquals(View.GONE, driver.view("rl_movie_poster_box").visibility)

        driver.key("BACK")
        assertTrue(driver.current is RoutingActivity)
        // The chooser is still open at the Movies folder, so ".." goes back up before Music is
        // entered.
        driver.pick("..").pick("Music").pick("song.mp3")
        assertEquals("audio", driver.current.intent.getStringExtra("STREAM_TYPE_AUDIO_VIDEO"))
        assertEquals(View.VISIBLE, driver.view("rl_movie_poster_box").visibility)
    }

    @Test
    fun backOnAnEmptyStorageKeepsTheChooser() {
        // No files are written, so the storage root is empty.
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.root.toPath())
        val driver = AppDriver().launch().key("BACK")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*media)
        driver.click("cl_local_audio_video").key("BACK")
        assertTrue(driver.current is RoutingActivity)
        // "[dialog]" in the texts shows that the chooser dialog is still open after BACK.
        assertTrue(driver.texts().contains("[dialog]"))
    }

    @Test
    fun deniedPermissionsShowTheJustification() {
        val driver = routingWithStorage()
        driver.click("cl_local_audio_video")
        // Without a grant, clicking the entry requests exactly the two media permissions, in this
        // order.
        assertEquals(media.toList(), shadowOf(driver.current).lastRequestedPermission.requestedPermissions.toList())
        driver.answerPermissions(allow = false)

        val texts = driver.texts()
        assertTrue(texts.toString(), texts.contains("tv_title: Permission(s) required!"))
        // No file rows appear, so the chooser never opened.
        assertFalse(texts.any { it.startsWith("list_view: ") })
    }

    @Test
    fun onlyMediaFilesArePlayable() {
        // A null argument is enough for the extension check alone.
        val chooser = FilesChooserDialog(null)
        listOf("a/clip.mp4", "a/clip.mkv", "a/live.ts", "a/song.mp3", "a/song.flac", "a/voice.wav")
            .forEach { assertTrue(it, chooser.checkIsValidExtensionFile(it)) }
        // A folder name with no ending and a null path are both rejected.
        listOf("a/notes.txt", "a/cover.jpg", "a/app.apk", "a/list.m3u", "a/Movies", null)
            .forEach { assertFalse("$it", chooser.checkIsValidExtensionFile(it)) }
    }

    @Test
    fun audioEndingsPlayAsAudioAndTheRestAsVideo() {
        // The activity is built but not created; it serves only as the context that starts the
        // player.
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).get()
        val chooser = FilesChooserDialog(routing)
        mapOf("a/song.mp3" to "audio", "a/song.flac" to "audio", "a/voice.wav" to "audio", "a/song.ogg" to "audio",
            "a/clip.mp4" to "video", "a/live.ts" to "video", "a/clip.mkv" to "video").forEach { (path, type) ->
            chooser.redirectToPlayer(path)
            // nextStartedActivity removes the intent it returns, so each round reads the intent
            // that its own call started.
            assertEquals(path, type, shadowOf(routing).nextStartedActivity.getStringExtra("STREAM_TYPE_AUDIO_VIDEO"))
        }
    }
}
