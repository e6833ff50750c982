package com.ralvaro.smartersprotv.fragment

import androidx.fragment.app.Fragment

/** Clears the settings' third pane: a page that shows nothing. */
class EmptyFragment : Fragment()
