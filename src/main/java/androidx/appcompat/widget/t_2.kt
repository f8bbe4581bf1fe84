package androidx.appcompat.widget

/**
 * The short name the merged code gives the component container that Firebase-style registrars
 * hand to their instance factories (wb.InstanceFactory.create); its lookups are added as callers
 * come in.
 */
interface t_2
