package com.ralvaro.smartersprotv.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import billing.StoreBilling
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.databinding.ActivityAppinPurchaseBinding
import com.ralvaro.smartersprotv.utils.AppConst

/**
 * The in-app purchase screen, opened by Watch Now while billing is unpaid. Purchase and Verify
 * purchase ask the store's billing service; only a purchase it confirms is stored in the billing
 * preferences (AppConst.LOGIN_PREF_BILLING_P), which Common.getBillingP reads.
 */
class APPInPurchaseActivity : BaseActivity() {
    private var binding: ActivityAppinPurchaseBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppinPurchaseBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.ivBackButton?.setOnClickListener { finish() }
        binding?.tvBack?.setOnClickListener { finish() }
        binding?.purchaseButton?.setOnClickListener {
            // Both buttons share one result handler; only the message shown for an unpaid result
            // differs.
            StoreBilling.purchase { purchased -> showResult(purchased, R.string.purchase_not_completed) }
        }
        binding?.verifyPurchaseButton?.setOnClickListener {
            StoreBilling.queryPurchases { purchased -> showResult(purchased, R.string.no_purchase_found) }
        }
        // The focus starts on Purchase so a D-pad remote has a target at once.
        binding?.purchaseButton?.requestFocus()
    }

    private fun showResult(purchased: Boolean, unpaidMessage: Int) {
        if (purchased) {
            // Only a purchase the store confirms writes the flag. A cancelled or failed one leaves
            // the billing preference as it was and shows the message instead.
            getSharedPreferences(AppConst.LOGIN_PREF_BILLING_P, MODE_PRIVATE).edit()
                .putBoolean(AppConst.BILLING_P_KEY, true).apply()
            binding?.llUnlockFeatures?.visibility = View.GONE
            binding?.llThanksForPurchasing?.visibility = View.VISIBLE
        } else {
            Toast.makeText(this, unpaidMessage, Toast.LENGTH_SHORT).show()
        }
    }
}
