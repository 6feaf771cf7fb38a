/*
 * Replacement for FastLib's FastNullException (com.aries.library.fast), which no registry serves:
 * the error a repository emits for a successful response without a result.
 */
package com.aries.library.fast.retrofit;

public class FastNullException extends Exception {
}
