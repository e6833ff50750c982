package com.ralvaro.smartersprotv.activity

/**
 * The in-app purchase screen. Watch Now opens it while billing is unpaid; its content comes with
 * the movie-info screens.
 */
class APPInPurchaseActivity : BaseActivity()
