package systembar

/** The status bar helper, statusbar.StatusBarHelper, under the name that these callers use. */
typealias SystemBarController = statusbar.StatusBarHelper
