package com.pelrinex.sms2cw;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

public class playMorse extends Service {

 volatile boolean IS_PLAYING = false;
 String smsbody = "";
 String wpmpref = "";
 String formatpref = "";
 SharedPreferences prefs;
 
 Play play;
 String from;
 Context context;
 
 @Override
 public IBinder onBind(Intent intent) {
  return null;
 }
 
 @Override
 public void onCreate() {
  super.onCreate();
 }

 /**
  * Each start launches a new Play thread. Missing extras leave the previous message's from and
  * smsbody in place.
  */
 @Override
 public void onStart(Intent intent, int startid) {
  super.onStart(intent, startid);
  
  Bundle extras = intent.getExtras();
  
  Context context = getApplicationContext();
  prefs = PreferenceManager.getDefaultSharedPreferences(context);
  if (extras != null) {
      smsbody = extras.getString("KEY_BODY");
      from = extras.getString("KEY_FROM");
  }
  
  play = new Play();
  play.start();
 }
 
 class Play extends Thread {
  // Each Play keeps the message it was started for, so a later SMS can't overwrite it while it waits
  String from = playMorse.this.from, smsbody = playMorse.this.smsbody, cw_string = "";
  
  @Override
  public void run() {
   /*
    * Get user settings
    */
   
   wpmpref = prefs.getString("wpm", "0");
   // Values other than "0", "1" and "2" leave cw_string empty, so nothing plays.
   formatpref = prefs.getString("format", "2");
   
    // 0 = From
    if (formatpref.equals("0")) {
        cw_string = "New SMS from " + from;
    }
    //  1 = Body
    if (formatpref.equals("1")) {
        cw_string = smsbody;
    }
    //  2 = From: Body 
    if (formatpref.equals("2")) {
      cw_string = "New SMS from " + from + ": " + smsbody;
 }
   
   // Wait until any message that is already playing has finished, one waiting thread at a time
   synchronized (playMorse.this) {
   while(IS_PLAYING) {
    try {
     sleep(5000);
    } catch(Exception e) {}
   }

   IS_PLAYING = true;
   }
   
   // The preference holds 0 to 6, giving tms 1 to 7. tms minus one indexes both tables, and tms is
   // the digit in the asset names. Other values throw.
   int tms=Integer.parseInt(wpmpref)+1;
   
   // Byte lengths of each dit asset. Dahs are about three times longer, e.g. 17640 and 52920 at
   // tms 1.
   int[] ditl = { 17640, 8820, 5908, 4408, 3528, 2908, 2556 };
   int[] dahl = { 52920, 26460, 17640, 13228, 10584, 8820, 7584 };
   
   // 88200 bytes are one second of 44100 Hz 16-bit mono audio.
   int silencel = 88200;
   
   byte[] Dit = new byte[ditl[tms - 1]];
   byte[] Dah = new byte[dahl[tms - 1]];
   byte[] Silence = new byte[silencel];
   
   /*
    * Read the audio files in so we can put them in byte arrays
    */
   
   try {
    InputStream ditf = getAssets().open("dit" + tms + ".raw");
    InputStream dahf = getAssets().open("dah" + tms + ".raw");
    InputStream silencef = getAssets().open("silence.raw");
    
    BufferedInputStream ditbuf = new BufferedInputStream(ditf);
    BufferedInputStream dahbuf = new BufferedInputStream(dahf);
    BufferedInputStream silencebuf = new BufferedInputStream(silencef);
    
    DataInputStream ditin = new DataInputStream(ditbuf);
    DataInputStream dahin = new DataInputStream(dahbuf);
    DataInputStream silencein = new DataInputStream(silencebuf);
    
    int i = 0;
    
    for (i = 0; i < ditl[tms - 1]; i++) {
     Dit[i] = ditin.readByte();
    }
    
    for (i = 0; i < dahl[tms - 1]; i++) {
     Dah[i] = dahin.readByte();
    }
    
    for (i = 0; i < silencel; i++) {
     Silence[i] = silencein.readByte();
    }
    
    ditin.close();
    dahin.close();
    silencein.close();
    
   } catch (Throwable t) {
    // On a read failure the buffers stay partly zero, so playback goes on with silence in place of
    // the missing audio.
    Log.e("AudioTrack", "Playback Failed");
   }
   
   int minBufSize = 88200;
   
   AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_SYSTEM, 44100, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufSize, AudioTrack.MODE_STREAM);
   
   cw morse = new cw(audioTrack, Dit, Dah, Silence, tms, ditl[tms - 1], dahl[tms - 1]);
   
   audioTrack.play();
   
   char2cw Morsecode = new char2cw(morse,cw_string);
   
   Morsecode.doit(); // Set it off!
   
   // stop() lets the last buffer (one second at most) play out before the track is released
   audioTrack.stop();
   try {
    sleep(1000);
   } catch(Exception e) {}
   audioTrack.release();

   // Set IS_PLAYING to false
   IS_PLAYING = false;
   
  }
 }

}
