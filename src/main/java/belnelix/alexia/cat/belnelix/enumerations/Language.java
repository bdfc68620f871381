/*
 * Lists the supported languages, each holding a country code, a language code and a date-locale
 * code, and turns a numeric index back into a constant.
 */
package belnelix.alexia.cat.belnelix.enumerations;

public enum Language {
    SPANISH ("ES", "es", "es"),
    CATALAN ("", "ca", "ca"),
    ENGLISH ("GB", "en", "en"),
    BASQUE ("", "eu", "eu"),
    GALICIAN ("", "gl", "gl"),
    FRENCH ("FR", "fr", "fr"),
    GERMAN ("DE", "de", "de"),
    VALENCIAN ("", "va", "ca"),
    CHILEAN("CL","cl","es"),
    ARGENTINIAN("AR","arg","es"),
    PERUAN("PE", "pe", "es");

    private String localeDate;
    private String country;
    private String localeLanguage;

    /**
     * Arguments arrive as country, language and date locale but are stored in a different order;
     * several constants share a date locale, e.g. VALENCIAN stores ca and CHILEAN stores es.
     */
    Language(String country, String localeLanguage, String locale) {
        this.localeDate = locale;
        this.country = country;
        this.localeLanguage = localeLanguage;
    }

    /**
     * Indexes into declaration order, so reordering constants changes the mapping; with eleven
     * constants, an id of -1 or 11 falls back to ENGLISH.
     */
    public static Language getLocaleById(int id){
        if (id >= 0 && Language.values().length > id) {
            return Language.values()[id];
        }else{
            return ENGLISH;
        }
    }

    public String getLocaleLanguage() {
        return localeLanguage;
    }

    public String getLocaleDate() {
        return localeDate;
    }

    public String getCountry() {
        return country;
    }
}
