/*
 * Empty abstract base class with only a public no-argument constructor.
 */
package com.ralvaro.smartersprotv.utils;

public abstract class AbstractUtils {
   public AbstractUtils() {
   }
}
