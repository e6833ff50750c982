/*
 * Glide application module that overrides nothing, keeping Glide's default options.
 */
package com.ralvaro.smartersprotv.utils;

public class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {
}
