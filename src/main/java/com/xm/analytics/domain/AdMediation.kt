/*
 * Pairs each ad mediation option with the lowercase string it stands for.
 */
package com.xm.analytics.domain

internal enum class AdMediation(val value: String) {
  ADMOB("admob"),
  MAX("max"),
}
