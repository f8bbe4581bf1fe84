package hyphen

/** The languages the reader hyphenates, by their language tag. */
enum class HyphenLanguage(val tag: String) {
    DE("de"), EN("en"), ES("es"), FR("fr"), ID("id"), PT("pt"), RU("ru"), TH("th")
}
