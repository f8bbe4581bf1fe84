package com.elritix.data

/**
 * The theme-config repository its two steps (ThemeDataRepositoryRxThemeConfig1,
 * ThemeDataRepositoryFetchThemeConfig11) are made over; they call no member of it.
 */
class ThemeDataRepository
