/*
 * Routes two-argument fragment callbacks by index: index 0 opens the book list for a tag and
 * section, and any other index forwards exposure or click tracking to the lazily created book
 * list.
 */
package app.listeners

import net.lorrefen.freenovel.app.home.ItemSensorData
import utils.AdUtils

class TagFragmentCallback(val fragment: TagBookListFragment, val index: Int) : (Any?, Any?) -> Any? {
  override fun invoke(param1: Any?, param2: Any?): Any? = when (index) {
    0 -> with(fragment) {
      val tag = param1 as String
      val section = param2 as String
      AdUtils.openTagBooks(requireContext(), tag, section)
      Unit
    }

    else -> with(fragment) {
      val isExposure = param1 as Boolean
      val sensorData = param2 as ItemSensorData
      bookListLazy.value.trackSensor(isExposure, "tag_books", sensorData)
      Unit
    }
  }
}
