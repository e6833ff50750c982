package com.ralvaro.smartersprotv.utils;

/**
 * Declares no overrides, so everything comes from the parent class.
 */
public class MyAppGlideModule extends K2.a_2 {
}
