/*
 * Opens the app from its launcher intent and checks that the preferences activity shows a wpm list
 * and a format list with the expected entries. It then picks "Body" in the format dialog, as a
 * user would, and checks that "1" is saved under "format" in the default SharedPreferences, the
 * value playMorseTest uses for playing the body alone.
 */
package com.pelrinex.sms2cw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class preferencesTest {

    @Test
    public void launcherOpensTheSettingsAndAChoiceIsSavedForPlayMorse() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(preferences.class.getName(), launch.getComponent().getClassName());

        preferences activity = Robolectric.buildActivity(preferences.class, launch).setup().get();
        assertEquals("SMS2CW Preferences", activity.getTitle().toString());
        ListPreference wpm = (ListPreference) activity.findPreference("wpm");
        ListPreference format = (ListPreference) activity.findPreference("format");
        assertArrayEquals(new String[] {"0", "1", "2", "3", "4", "5", "6"}, wpm.getEntryValues());
        // Index 6 is the last of the seven speeds, whose value is "6".
        assertEquals("35 WPM", wpm.getEntries()[6]);
        assertArrayEquals(new String[] {"From", "Body", "From: Body"}, format.getEntries());
        assertArrayEquals(new String[] {"0", "1", "2"}, format.getEntryValues());

        // The user taps the format list, then "Body" in its dialog.
        activity.getPreferenceScreen().onItemClick(activity.getListView(), null, 1, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 in the dialog is "Body", whose stored value is "1".
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.dismiss(); // the window would close it from a posted callback
        // Runs the callbacks posted to the main looper before the saved value is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(app).getString("format", null));
    }
}
