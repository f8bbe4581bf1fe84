package com.facebook.appevents.cloudbridge

/**
 * Pairs an optional Conversions API section with a custom event field.
 */
data class SectionCustomEventFieldMapping(
    val section: ConversionsAPISection?,
    val field: ConversionsAPICustomEventField
)
