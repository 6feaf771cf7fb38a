/*
 * Replacement for FastLib's OnHttpRequestListener (com.aries.library.fast), which no registry
 * serves: only the type is used (the app passes null).
 */
package com.aries.library.fast.i;

public interface OnHttpRequestListener {
}
