package com.inmobi.media

/** The program's own item type in this package; StaticHelpers.buildWithItem appends one. */
interface xi
