/*
 * Ad load status of a page, kept per page in loadingStates.
 */
package net.lorrefen.freenovel.ads

enum class LoadingState {
    NONE,           // 默认状态
    LOADING,
    LOADED,
    FAILED
}
