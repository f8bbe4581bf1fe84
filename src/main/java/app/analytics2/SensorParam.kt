package app.analytics2

data class SensorParam(
    val userId: Int,
    val language: String,
    val vip: Boolean,
) {

    /**
     * This hash covers userId, language and vip, the only fields the generated equals compares.
     */
    override fun hashCode(): Int {
        // Seeded with the combined hash of the fixed serverUrl, appName and prefix values.
        var result = (userId.hashCode() + -1738372432) * 31
        result = (result + vip.hashCode()) * 31
        result = (result + language.hashCode()) * 31
        return result + false.hashCode()
    }

    override fun toString(): String =
        "SensorParam(serverUrl=https://datasink.example/sa?project=production, appName=FreeNovel, prefix=freenovel, userId=$userId, vip=$vip, language=$language, enableLog=false)"
}
