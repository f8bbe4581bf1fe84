/*
 * Lists the supported languages as enum entries, each holding its language code in value; note
 * LANG_JP carries "ja".
 */
package group.deny.reader.graphic

class LayoutHelper2() {
    enum class LANG(val value:String){
        LANG_DEFAULT("") ,
        LANG_ZH("zh") ,
        LANG_EN("en") ,
        LANG_ES("es") ,
        LANG_FR("fr") ,
        LANG_DE("de") ,
        LANG_KO("ko") ,
        LANG_JP("ja") ,
        LANG_RU("ru") ,
        LANG_ID("id") ,
        LANG_PT("pt") ,
        LANG_TH("th") ,
    }
}
