/*
 * Both public entry points end in setLanguage. It builds a Locale from the Language's language and
 * country, writes that locale into the app's resource configuration and records the Language on
 * the application singleton.
 */
package belnelix.alexia.cat.belnelix.utils;

import belnelix.alexia.cat.belnelix.AlexiaApplication;
import belnelix.alexia.cat.belnelix.enumerations.Language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the app language: the locale of the app's resources and the language the dates are
 * formatted in (AlexiaApplication.getLanguage, read by DateUtils).
 */
public class LanguageUtils {

    /**
     * languageId is a Language ordinal, as the server's profile gives it; an unknown id (such as
     * -1, no stored user) gives ENGLISH, as Language.getLocaleById does.
     */
    public static void changeAppLanguage(Context context, int languageId) {
        setLanguage(context, Language.getLocaleById(languageId));
    }

    /**
     * Used while no user language is stored: the device's language when the app has it, otherwise
     * ENGLISH.
     */
    public static void setDefaultLanguage(Context context) {
        // Only the language part of the device locale is compared, so a device in any region of a
        // supported language picks that Language, and the first match in declaration order wins.
        Locale deviceLocale = Resources.getSystem().getConfiguration().locale;
        Language language = Language.ENGLISH;
        for (Language candidate : Language.values()) {
            if (candidate.getLocaleLanguage().equals(deviceLocale.getLanguage())) {
                language = candidate;
                break;
            }
        }
        setLanguage(context, language);
    }

    private static void setLanguage(Context context, Language language) {
        Locale locale = new Locale(language.getLocaleLanguage(), language.getCountry());

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Strings loaded before this call keep the language they were loaded in.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        // Runs after the resources are updated; AlexiaApplication.getInstance must be non-null
        // here.
        AlexiaApplication.getInstance().setLanguage(language);
    }
}
