/*
 * Tests TypefaceCache.loadTypeface under Robolectric. A font is loaded once through a context
 * whose assets come from a temporary package. Later loads of the same name then succeed even
 * through a context that lacks the file, while an unknown name fails. A null name is rejected with
 * the message format of Checks.throwNullParameter.
 */
package app.widget.text;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class TypefaceCacheTest {
    // A font this machine has (Noto Sans Ogham, SIL OFL 1.1), kept among the test data.
    static final String FONT = "NotoSansOgham-Regular.ttf";

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    // The app ships no assets: a context whose assets are a package holding the test font.
    private Context fontContext() throws Exception {
        // The zip puts the font under assets/, the same layout as an application package, so an
        // AssetManager can open it by its bare name.
        File apk = tmp.newFile("fonts.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
             InputStream font = getClass().getResourceAsStream(FONT)) {
            zip.putNextEntry(new ZipEntry("assets/" + FONT));
            font.transferTo(zip);
        }
        AssetManager assets = new AssetManager();
        // Registering the zip as an asset path makes its assets/ entries readable through this
        // manager.
        assets.addAssetPath(apk.getPath());
        // Only getAssets is overridden; every other call goes to the application context.
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    @Test
    public void loadsAssetFontOnceAndReturnsItAfterwards() throws Exception {
        // The first load reads the font file from the wrapped context's assets.
        Typeface font = TypefaceCache.loadTypeface(fontContext(), FONT);
        assertNotNull(font);
        Context app = RuntimeEnvironment.getApplication();
        // The app's own assets hold no font, so the same name must come from the cache.
        assertThrows(RuntimeException.class, () -> TypefaceCache.loadTypeface(app, "Other.ttf"));
        // The application context cannot supply this file, so getting back the very same instance
        // shows that the second load was served from the cache by name.
        assertSame(font, TypefaceCache.loadTypeface(app, FONT));
    }

    @Test
    public void nullNameThrowsThroughChecks() {
        // The message names TypefaceCache.loadTypeface and the parameter name, the same format
        // that ChecksTest expects from Checks.throwNullParameter.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> TypefaceCache.loadTypeface(RuntimeEnvironment.getApplication(), null));
        assertEquals("Parameter specified as non-null is null: method "
                + TypefaceCache.class.getName() + ".loadTypeface, parameter name", e.getMessage());
    }
}
