package net.lorrefen.freenovel.ads.domain

// 加载状态枚举
enum class LoadingState {
    /**
     * NONE is the state before any load; AdDelegateFragment seeds every page key with it on
     * attach.
     */
    NONE,
    LOADING,    // 加载中
    LOADED,     // 已加载
    FAILED      // 加载失败
}
