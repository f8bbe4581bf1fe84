/*
 * Holds a config response code together with its Config as one value.
 */
package com.inmobi.media

import com.inmobi.media.core.config.models.Config

internal data class ValidatedConfigResponseModel(val configResponseCode: Int, val config: Config)
