/*
 * Gives package c4 the name ToastUtils for toast.ToastUtils.
 */
package c4

typealias ToastUtils = toast.ToastUtils
