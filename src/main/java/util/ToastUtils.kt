/*
 * Gives toast.ToastUtils the name that util callers use.
 */
package util

typealias ToastUtils = toast.ToastUtils
