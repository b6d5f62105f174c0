package com.pelrinex.sms2cw;

import android.media.AudioTrack;

/**
 * Writes dit, dah and silence byte buffers to a streaming AudioTrack.
 */
public class cw {
    
    /*
     * The instance of this class is initialized with the audio passed to it.
     * This class also has methods to play the dit, dah and silence elements that make up a Morse code signal
     */
    
    AudioTrack Audio2;
    byte[] Dit2;
    byte[] Dah2;
    byte[] Silence2;
    int TMS2;
    int DitLength2;
    int DahLength2;

    int wpm;
    /*
     * The constructor takes the AudioTrack argument and creates the cw object
     */
    
    public cw(AudioTrack Audio,byte[] Dit,byte[] Dah,byte[] Silence,int TMS,int DitLength,int DahLength) {

        Audio2 = Audio;
        Dit2 = Dit;
        Dah2 = Dah;
        Silence2 = Silence;
        TMS2 = TMS;
        DitLength2 = DitLength;
        DahLength2 = DahLength;
        
        // For example, TMS 3 gives 15.
        wpm = TMS2 * 5;
    
    }

    public void playdit() {
	    
	    Audio2.write(Dit2, 0, DitLength2);
	    
	  }
    
    public void playdah() {
    	
    	Audio2.write(Dah2, 0, DahLength2);

    }
    
    
    // Silence lengths in bytes of the 44100 Hz stream, scaled down by the speed setting
    public void plays1() {
    	// 17640 bytes are 0.2 s at 44100 Hz, 16-bit mono. TMS must be at least 1.
    	Audio2.write(Silence2,0,(17640/TMS2));
    }
    
    public void plays3() {
    	Audio2.write(Silence2,0,(52920/TMS2));
    }
    
    /**
     * Seven units: 88200 + 17640 + 17640 = 7 × 17640 at TMS 1.
     */
    public void plays7() {
    	
    	Audio2.write(Silence2,0,(88200/TMS2));
    	Audio2.write(Silence2,0,(17640/TMS2));
    	Audio2.write(Silence2,0,(17640/TMS2));
    
    }

    }
