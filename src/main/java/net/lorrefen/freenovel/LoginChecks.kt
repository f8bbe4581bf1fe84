package net.lorrefen.freenovel

/** The bottom sheets' login check (BaseBottomSheetFragment.requireLogin) under the name these callers use. */
typealias LoginChecks = BaseBottomSheetFragment.Companion
