package com.ralvaro.smartersprotv.player

import com.ralvaro.smartersprotv.activity.BaseActivity

/** The video player screen. */
class SmartersPlayerIJK : BaseActivity()
