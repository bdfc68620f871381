/*
 * Checks two rules of AlexiaSharedData: an object turned into a string and back comes out equal,
 * and writing null to a sensitive key keeps the stored value.
 */
package belnelix.alexia.cat.domain.localdata.sharedpreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlexiaSharedDataTest {

    private final AlexiaSharedData sharedData = new AlexiaSharedData();

    @Test
    public void storedObjectComesBackEqual() throws Exception {
        ArrayList<String> children = new ArrayList<>(Arrays.asList("Ana", "Luis"));
        assertEquals(children, sharedData.stringToObject(sharedData.objectToString(children)));
    }

    @Test
    public void nullValueKeepsTheStoredOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh application has nothing stored under this key, so the first read gives null.
        assertNull(sharedData.getSensibleData(context, AlexiaSharedData.PUSH_TOKEN));
        sharedData.setSensibleData(context, AlexiaSharedData.PUSH_TOKEN, "token");
        // Null must not overwrite the stored value, so the next read still returns the earlier
        // token.
        sharedData.setSensibleData(context, AlexiaSharedData.PUSH_TOKEN, null);
        assertEquals("token", sharedData.getSensibleData(context, AlexiaSharedData.PUSH_TOKEN));
    }
}
