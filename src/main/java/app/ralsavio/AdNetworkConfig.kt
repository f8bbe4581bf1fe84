/*
 * Per-network SDK settings: network defaults to 1 and key to a preset, while testDevice has no
 * default and may be null.
 */
package app.ralsavio


data class AdNetworkConfig @JvmOverloads constructor(
  val network: Int = 1,
  val key: String = "YOUR_SDK_KEY",
  val testDevice: List<String>?
) {
  // network 以名称形式输出
  override fun toString(): String =
    "AdNetworkConfig(network=AdNetwork(value=$network), key=$key, testDevice=$testDevice)"
}
