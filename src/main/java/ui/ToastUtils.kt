/*
 * Makes toast.ToastUtils usable from package ui under the same name.
 */
package ui

typealias ToastUtils = toast.ToastUtils
