/*
 * Gives toast.ToastUtils the name that utils callers use.
 */
package utils

typealias ToastUtils = toast.ToastUtils
