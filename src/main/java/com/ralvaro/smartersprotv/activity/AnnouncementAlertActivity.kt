package com.ralvaro.smartersprotv.activity

import android.os.Bundle
import androidx.activity.addCallback
import com.ralvaro.smartersprotv.callback.AddDeviceFirebaseCallback
import com.ralvaro.smartersprotv.callback.AdsLastUpdateResponseCallback
import com.ralvaro.smartersprotv.callback.GetAnnouncementsSBPPanelCallback
import com.ralvaro.smartersprotv.callback.ReadAnnouncementFirebaseCallback
import com.ralvaro.smartersprotv.databinding.ActivityAnnouncementAlertBinding
import com.ralvaro.smartersprotv.interfaces.FirebaseInterface
import com.ralvaro.smartersprotv.presenter.FirebasePresenter
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import java.text.SimpleDateFormat
import java.util.Date

/**
 * One announcement of the list (extra "announcement_id"), in full. An unread one is marked read
 * on the panel, and in the cached list once the panel accepts it.
 */
class AnnouncementAlertActivity : BaseActivity(), FirebaseInterface {
    private var announcement: GetAnnouncementsSBPPanelCallback.GetAnnouncementsSBPPanelPojo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAnnouncementAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val id = intent.getStringExtra("announcement_id")
        // A missing or unknown id leaves announcement null. The fields then show empty, and
        // nothing is sent to the panel.
        announcement = Common.getAnnouncementsList(this)?.firstOrNull { it.id == id }
        binding.announcementTitle.text = announcement?.title
        binding.announcementDate.text = announcement?.createDate
        binding.announcementMessage.text = Common.getTextSequenceFromHTML(announcement?.message ?: "")
        // Any seen value other than 1 counts as unread.
        if (announcement != null && announcement?.seen != 1) {
            // Signed as the list screen signs its request, with the same random number
            val month = SimpleDateFormat("yyyy-MM").format(Date())
            val signature = Common.md5(AppConst.SBP_PANEL_API_USERNAME + "*" + AppConst.SBP_PANEL_SALT + "*" +
                    Common.randomNumber + "*" + month)
            FirebasePresenter(this, this).sbpPanelAnnouncementRead(AppConst.SBP_PANEL_API_USERNAME,
                AppConst.SBP_PANEL_API_PASSWORD, month, signature, Common.getDeviceUUID(this), id)
        }

        // The list redraws the row it opened when it comes back
        onBackPressedDispatcher.addCallback(this) {
            // Set before finish so the flag is already in place when the list screen resumes.
            AppConst.isBackPressedFromAnnouncementsDetailScreen = true
            finish()
        }
    }

    /**
     * Called once the panel has accepted the read mark. Only then is the announcement marked seen
     * and the list stored again.
     */
    override fun readAnnouncementFirebase(body: ReadAnnouncementFirebaseCallback) {
        announcement?.seen = 1
        Common.setAnnouncementsList(this, Common.getAnnouncementsList(this))
    }

    override fun addDeviceFirebase(body: AddDeviceFirebaseCallback) {}

    override fun getLastUpdateChanges(body: AdsLastUpdateResponseCallback?) {}
}
