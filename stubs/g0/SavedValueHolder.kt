// Stand-in for an obfuscated Compose saveable-state internal (the holder of a remembered value and
// its saver; no jar has it under this name): only the members the value-provider lambda
// com.unity3d.ads.core.data.datasource.SwitchingProvider (kind 15) reads. The saver keeps the value
// as it is.
package g0

class SavedValueHolder(@JvmField var value: Any?) {
    @JvmField
    val saver = Saver()

    class Saver {
        fun save(holder: SavedValueHolder, value: Any): Any? = value
    }
}
