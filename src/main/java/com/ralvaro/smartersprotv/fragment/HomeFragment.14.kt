package com.ralvaro.smartersprotv.fragment

import theme.ThemeAttrs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.callback.CustomKeyboardCallbackListener
import com.ralvaro.smartersprotv.databinding.FragmentHomeBinding
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import com.ralvaro.smartersprotv.utils.MyCustomEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeFragment : Fragment(), CustomKeyboardCallbackListener {
    private var binding: FragmentHomeBinding? = null
    private var contextt: Context? = null
    private var onCreate: Boolean = false

    inner class CustomDialogAskParentalPin(
        private val c: Activity,
        val position: Int?,
        val type: String?
    ) : Dialog(c) {
        lateinit var et1: MyCustomEditText
        lateinit var et2: MyCustomEditText
        lateinit var et3: MyCustomEditText
        lateinit var et4: MyCustomEditText
        lateinit var btnSave: LinearLayout
        lateinit var btnCancel: LinearLayout
        private var tvSave: TextView? = null
        private var tvCancel: TextView? = null

        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_ask_parental_pin)

            et1 = findViewById(R.id.et1)
            et2 = findViewById(R.id.et2)
            et3 = findViewById(R.id.et3)
            et4 = findViewById(R.id.et4)
            btnSave = findViewById(R.id.btn_save)
            btnCancel = findViewById(R.id.btn_cancel)
            tvSave = findViewById(R.id.tv_save)
            tvCancel = findViewById(R.id.tv_cancel)

            btnSave.onFocusChangeListener = OnFocusChangeAccountListenerDialog()
            btnCancel.onFocusChangeListener = OnFocusChangeAccountListenerDialog()

            et1.setListener(object : MyCustomEditText.Listener {
                override fun onEnterKey(done: Boolean) {
                    if (et1.text.toString().isEmpty()) {
                        et2.requestFocus()
                    }
                }
            })

            et2.setListener(object : MyCustomEditText.Listener {
                override fun onEnterKey(done: Boolean) {
                    if (et2.text.toString().isEmpty()) {
                        et1.requestFocus()
                    } else {
                        et3.requestFocus()
                    }
                }
            })

            et3.setListener(object : MyCustomEditText.Listener {
                override fun onEnterKey(done: Boolean) {
                    if (et3.text.toString().isEmpty()) {
                        et2.requestFocus()
                    } else {
                        et4.requestFocus()
                    }
                }
            })

            et4.setListener(object : MyCustomEditText.Listener {
                override fun onEnterKey(done: Boolean) {
                    if (et4.text.toString().isEmpty()) {
                        et3.requestFocus()
                    } else {
                        btnSave.requestFocus()
                    }
                }
            })

            et1.requestFocus()

            btnSave.setOnClickListener {
                val sharedPrefs = (c as DashboardTVActivity).sharedPrefs
                val userName = sharedPrefs?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!
                if (et1.text.toString().isEmpty() || et2.text.toString()
                        .isEmpty() || et3.text.toString()
                        .isEmpty() || et4.text.toString().isEmpty()
                ) {
                    Common.showToast(
                        c,
                        getString(R.string.please_fill_all_fields)
                    )
                } else {
                    val pinString: String =
                        et1.text.toString() + et2.text.toString() + et3.text.toString() + et4.text.toString()
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (pinString.isNotEmpty() && userName.isNotEmpty()) {
                            dismiss()
                        }
                    }
                }
            }

            btnCancel.setOnClickListener {
                dismiss()
            }
        }

        inner class OnFocusChangeAccountListenerDialog : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    val color: Int
                    val tv: TextView
                    if (hasFocus) {
                        if (v != null && v.tag == "btn_save") {
                            tv = tvSave ?: return
                            color = ResourcesCompat.getColor(resources, R.color.white, null)
                        } else if (v != null && v.tag == "btn_cancel") {
                            tv = tvCancel ?: return
                            color = ResourcesCompat.getColor(resources, R.color.white, null)
                        } else {
                            return
                        }
                    } else {
                        color = Common.getColorAccordingToTheme(
                            contextt,
                            ThemeAttrs.textColor
                        )
                        if (v != null && v.tag == "btn_save") {
                            tv = tvSave ?: return
                        } else if (v != null && v.tag == "btn_cancel") {
                            tv = tvCancel ?: return
                        } else {
                            return
                        }
                    }
                    tv.setTextColor(color)
                } catch (ignored: Exception) {
                }
            }
        }
    }

    inner class OnFocusChangeAccountListenerMain : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            val color: Int
            val tv: TextView
            if (hasFocus) {
                try {
                    if (v != null && v.tag == "watch_now") {
                        binding?.button?.isSelected = true
                        tv = binding?.button ?: return
                        color = ResourcesCompat.getColor(resources, R.color.white, null)
                    } else if (v != null && v.tag == "watch_trailer") {
                        binding?.buttonTrailer?.isSelected = true
                        tv = binding?.buttonTrailer ?: return
                        color = ResourcesCompat.getColor(resources, R.color.white, null)
                    } else {
                        return
                    }
                } catch (ignored: Exception) {
                    return
                }
            } else {
                // The theme color lookup runs outside the guarded section
                color = Common.getColorAccordingToTheme(
                    context,
                    ThemeAttrs.textColor
                )
                try {
                    if (v != null && v.tag == "watch_now") {
                        binding?.button?.isSelected = false
                        tv = binding?.button ?: return
                    } else if (v != null && v.tag == "watch_trailer") {
                        binding?.buttonTrailer?.isSelected = false
                        tv = binding?.buttonTrailer ?: return
                    } else {
                        return
                    }
                } catch (ignored: Exception) {
                    return
                }
            }
            try {
                tv.setTextColor(color)
            } catch (ignored: Exception) {
            }
        }
    }

}
