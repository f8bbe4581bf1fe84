/*
 * Converts a stored book extension entity into its domain form.
 */
package com.elritix.data

import domain.BookExtension
import entity.BookExtensionEntity
import entitymapper.toBookExtension

object BookExtensionMapper : (BookExtensionEntity) -> BookExtension by { it.toBookExtension() }
