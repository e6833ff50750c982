package com.ralvaro.smartersprotv.activity

import R1.g_2

/**
 * Interface implementation with no members of its own.
 */
class MovieVodInfoOneStreamCallback : g_2.b_2
