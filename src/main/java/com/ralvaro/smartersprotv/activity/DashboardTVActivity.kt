package com.ralvaro.smartersprotv.activity

/** The dashboard, which the import opens once the playlist is in the database. */
class DashboardTVActivity : BaseActivity()
