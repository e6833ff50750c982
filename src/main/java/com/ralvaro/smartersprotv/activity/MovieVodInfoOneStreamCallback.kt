/*
 * Declares a Coil image-request listener that overrides none of its callbacks.
 */
package com.ralvaro.smartersprotv.activity

import coil.request.ImageRequest

class MovieVodInfoOneStreamCallback : ImageRequest.Listener
