/*
 * Item click callback. Callers may leave out data, tag and sensor data, which then default to
 * null.
 */
package net.lorrefen.freenovel.app.home.model_helpers

import net.lorrefen.freenovel.app.home.ItemSensorData

interface EpoxyOnItemClickListener {
    fun onClick(position: Int, data: Any? = null, tag: String? = null, sensorData: ItemSensorData? = null)
}
