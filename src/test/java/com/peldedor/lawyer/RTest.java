/*
 * Robolectric tests check the generated R class against the packaged resources: one reflects over
 * every nested R type and confirms each id maps back to that type and field name, the other reads
 * one resource of each kind and resolves attributes of the splash theme.
 */
package com.peldedor.lawyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Context app = RuntimeEnvironment.getApplication();

  @Test
  public void everyIdOfRResolvesToItsTypeAndName() throws Exception {
    Resources res = app.getResources();
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // R fields are static ints, so no instance is needed.
        int id = field.getInt(null);
        String name = field.getName();
        assertEquals(name, type.getSimpleName(), res.getResourceTypeName(id));
        // Style fields use underscores where entry names use dots, e.g. Theme_App_SplashScreen
        // versus Theme.App.SplashScreen.
        assertEquals(type.getSimpleName().equals("style") ? name.replace('_', '.') : name,
            res.getResourceEntryName(id));
        count++;
      }
    }
    // Total fields across all R nested types; adding or removing a resource changes this.
    assertEquals(60, count);
  }

  @Test
  public void appReadsEachKindThroughR() throws Exception {
    Resources res = app.getResources();
    assertEquals("Lawyer", app.getString(R.string.app_name));
    assertEquals(0xff023c69, app.getColor(R.color.colorPrimary));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertNotNull(app.getDrawable(R.drawable.splashscreen_logo));
    try (InputStream in = res.openRawResource(R.raw.keep)) {
      // The raw resource is expected empty, so the first read hits end of stream.
      assertEquals(-1, in.read());
    }

    app.setTheme(R.style.Theme_App_SplashScreen);
    TypedValue value = new TypedValue();
    assertTrue(app.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true));
    // With resolveRefs true, resourceId names the colour the theme attribute points at.
    assertEquals(R.color.splashscreen_background, value.resourceId);
    assertTrue(app.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true));
    assertEquals(R.color.colorPrimary, value.resourceId);

    assertEquals("Lawyer", app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
  }
}
