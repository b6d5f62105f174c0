/*
 * Drives playMorse either through an SMS_RECEIVED broadcast or by starting it directly, and names
 * every AudioTrack write it makes. The format and wpm preferences are stored in the default
 * SharedPreferences before the service starts. listen compares each write with the dit and dah
 * asset files for a speed, or with zero-filled blocks of known lengths, and builds strings such as
 * "1 2 ". play starts the service, joins its play thread and returns that string.
 */
package com.pelrinex.sms2cw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioTrack;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;

@RunWith(RobolectricTestRunner.class)
public class playMorseTest {

    // Two SMS-DELIVER PDUs from +15551234567, without SMSC, GSM 7-bit: the parts "H" and "i".
    private static final String PART1 = "00040B915155214365F70000622161010000000148";
    private static final String PART2 = "00040B915155214365F70000622161010000000169";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by the listener to the last track written to, so the test can check afterwards that it
     * was released.
     */
    private AudioTrack track;

    @Test
    public void anIncomingSmsIsPlayedInTheChosenFormatAndSpeed() throws Exception {
        // The test expects wpm "2" to use the dit3 and dah3 assets, which is one more than the
        // stored value, and format "1" to play the body alone.
        setPrefs("format", "1", "wpm", "2");
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] {pdu(PART1), pdu(PART2)});
        app.sendBroadcast(sms);
        // Delivers the broadcast to smsReceiver before the started service is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(playMorse.class.getName(), started.getComponent().getClassName());
        assertEquals("+15551234567", started.getStringExtra("KEY_FROM"));
        assertEquals("Hi", started.getStringExtra("KEY_BODY"));
        // 1 dit, 2 dah, 0 one unit of silence, space the three-unit gap after a letter.
        assertEquals("1010101 101 ", play(started, 3));
        assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState()); // released
    }

    @Test
    public void eachFormatPlaysItsText() throws Exception {
        // No wpm is stored, so speed 1 is expected, and with no format stored the sender and body
        // are played together.
        Intent message = new Intent(app, playMorse.class).putExtra("KEY_FROM", "5").putExtra("KEY_BODY", "Et");
        assertEquals(morse("New SMS from 5: Et"), play(message, 1));
        // Each play builds a new service, which reads the preference changed just before it.
        setPrefs("format", "0");
        assertEquals(morse("New SMS from 5"), play(message, 1));
        setPrefs("format", "1");
        assertEquals(morse("Et"), play(message, 1));
    }

    @Test
    public void theSpeedChoosesTheAssetsAndShortensTheSilence() throws Exception {
        setPrefs("format", "1", "wpm", "6");
        Intent message = new Intent(app, playMorse.class).putExtra("KEY_BODY", "et");
        // At speed 7, e gives 1 and t gives 2, and each letter gap is 52920 / 7 = 7560 zero bytes.
        assertEquals("1 2 ", play(message, 7));
    }

    @Test
    public void messagesThatWaitWhileOneIsPlayingEachPlayTheirOwnText() throws Exception {
        setPrefs("format", "1");
        playMorse service = Robolectric.buildService(playMorse.class).create().get();
        service.IS_PLAYING = true;
        service.onStart(new Intent().putExtra("KEY_BODY", "e"), 1);
        // Each onStart replaces service.play, so the first thread is kept before the second start.
        Thread first = service.play;
        service.onStart(new Intent().putExtra("KEY_BODY", "t"), 2);
        Thread second = service.play;
        // Waits until both threads have stopped running and are waiting on IS_PLAYING.
        while (first.getState() == Thread.State.RUNNABLE || second.getState() == Thread.State.RUNNABLE) {
            Thread.sleep(10);
        }
        StringBuilder elements = new StringBuilder();
        // Added only now, so only the writes made after the flag is cleared are named.
        ShadowAudioTrack.OnAudioDataWrittenListener listener = listen(1, elements);
        service.IS_PLAYING = false;
        while (first.isAlive() || second.isAlive()) {
            // Cuts the sleeps short.
            for (Thread waiting : new Thread[] {first, second}) {
                if (waiting.getState() == Thread.State.TIMED_WAITING) waiting.interrupt();
            }
            Thread.sleep(10);
        }
        ShadowAudioTrack.removeAudioDataListener(listener);
        String played = elements.toString();
        // Either thread may go first, so both orders pass.
        assertTrue(played, played.equals("1 2 ") || played.equals("2 1 "));
    }

    /**
     * Takes arguments in key, value pairs; commit writes them synchronously, before the service
     * reads them.
     */
    private void setPrefs(String... keysAndValues) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        editor.commit();
    }

    /** Runs playMorse for the intent and names its writes, as listen does. */
    private String play(Intent intent, int tms) throws Exception {
        StringBuilder elements = new StringBuilder();
        ShadowAudioTrack.OnAudioDataWrittenListener listener = listen(tms, elements);
        // startCommand is expected to start the play thread, and join waits until it has written
        // everything.
        playMorse service = Robolectric.buildService(playMorse.class, intent).create().startCommand(0, 1).get();
        service.play.join();
        ShadowAudioTrack.removeAudioDataListener(listener);
        return elements.toString();
    }

    /** Names each write in elements: 1 dit, 2 dah, 0 and space the silences at speed tms; keeps the track. */
    private ShadowAudioTrack.OnAudioDataWrittenListener listen(int tms, StringBuilder elements) throws Exception {
        // The assets are read from the project directory, one pair for each speed.
        byte[] dit = Files.readAllBytes(Paths.get("src/main/assets/dit" + tms + ".raw"));
        byte[] dah = Files.readAllBytes(Paths.get("src/main/assets/dah" + tms + ".raw"));
        ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
            this.track = track;
            // The data is silent when it equals a zero array of the same length.
            boolean silent = Arrays.equals(data, new byte[data.length]);
            if (Arrays.equals(data, dit)) elements.append('1');
            else if (Arrays.equals(data, dah)) elements.append('2');
            else if (silent && data.length == 17640 / tms) elements.append('0');
            else if (silent && data.length == 52920 / tms) elements.append(' ');
            else elements.append('[').append(data.length).append(']');
        };
        ShadowAudioTrack.addAudioDataListener(listener);
        return listener;
    }

    /**
     * Builds the expected string from char2cw directly: each lowercased character's elements and
     * then a space, so a space character gives "0000 ".
     */
    private static String morse(String text) {
        StringBuilder elements = new StringBuilder();
        char2cw table = new char2cw(null, "");
        for (char c : text.toLowerCase().toCharArray()) {
            for (int element : table.getcw(c)) {
                elements.append(element);
            }
            elements.append(' ');
        }
        return elements.toString();
    }

    private static byte[] pdu(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each pair of hex digits becomes one byte, and the cast wraps values above 127, so
            // "F7" gives -9.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
