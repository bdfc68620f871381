/*
 * Checks how LanguageUtils chooses the language for AlexiaApplication and for the resources'
 * locale. An explicit id selects that Language. With no id, the device locale set through the
 * test's Config qualifiers is matched. A locale with no matching Language falls back to ENGLISH.
 */
package belnelix.alexia.cat.belnelix.utils;

import static org.junit.Assert.assertEquals;

import belnelix.alexia.cat.belnelix.AlexiaApplication;
import belnelix.alexia.cat.belnelix.enumerations.Language;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LanguageUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void userLanguageIdSetsTheAppAndDateLanguage() {
        // The id passed in is the enum's ordinal, so reordering Language changes which language a
        // given id selects.
        LanguageUtils.changeAppLanguage(context, Language.CATALAN.ordinal());

        assertEquals(Language.CATALAN, AlexiaApplication.getInstance().getLanguage());
        // The resources' configuration is switched as well, not just the application's stored
        // Language.
        assertEquals("ca", context.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void withoutUserLanguageTheDeviceLanguageIsUsed() {
        LanguageUtils.setDefaultLanguage(context);

        assertEquals(Language.FRENCH, AlexiaApplication.getInstance().getLanguage());
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void aDeviceLanguageTheAppLacksFallsBackToEnglish() {
        // ja-rJP is used as a device locale the app does not offer, so the result must be the
        // English fallback.
        LanguageUtils.setDefaultLanguage(context);

        assertEquals(Language.ENGLISH, AlexiaApplication.getInstance().getLanguage());
    }
}
