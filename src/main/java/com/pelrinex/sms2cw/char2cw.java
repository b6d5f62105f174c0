package com.pelrinex.sms2cw;

/**
 * Plays a string as Morse through a cw instance. Each character becomes an array of elements: 1 is
 * a dit, 2 a dah, and 0 one unit of silence. Arrays never end in 0, because doit adds the
 * three-unit letter gap itself.
 */
public class char2cw {

	/*
	 * char2cw accepts a string as an argument, converts each character to 
	 * an array of Morse code elements and plays it.
	 * 
	 */
	
	char Char2; // Character to convert
	char ditdah; // Character to convert, same as Char2 but will change with each iteration
	int[] morse; // 1 = dit, 2 = dah, 0 = silence between each dit and dah
	String play_string; // text to be played
	cw player;
	// Constructor
	public char2cw(cw cw_player, String txt_string) { // takes cw instance and string as argument
		// txt_string must not be null. Lowercasing lets one set of cases serve both upper and
		// lower case letters.
		play_string = txt_string.toLowerCase(); // converts string to lowercase and puts in string variable play_string
		player = cw_player;
	}

	/**
	 * Plays the whole string before returning, and an empty string plays nothing. Every character,
	 * including spaces and unknown ones, is followed by a three-unit gap.
	 */
	public void doit() {
		
		for (int count1=0; count1 < play_string.length(); count1++) {
			
			ditdah = play_string.charAt(count1); // set ditdah to each letter in string one at a time
			
			int[] gotcw = getcw(ditdah); // what int[] array of Morse code corresponds to the Morse element?
			
			playcw(gotcw);
			
			player.plays3(); // play the three-unit silence between letters
					
		}
		
	}
	
	/**
	 * Stores into the fields Char2 and morse, so one instance should not be used from two threads
	 * at once. Each call returns a newly built array.
	 */
	public int[] getcw(char Char) {
		
		Char2 = Char;
		
		// A character of n symbols has 2n - 1 entries. For example, 'b' has four symbols and seven
		// entries.
		switch(Char2) {
        case 'a':
        	int[] morse_a = {1, 0, 2};
        	morse = morse_a;
            break;
        case 'b':
        	int[] morse_b = {2, 0, 1, 0, 1, 0, 1};
        	morse = morse_b;
            break;
        case 'c':
        	int[] morse_c = {2, 0, 1, 0, 2, 0, 1};
        	morse = morse_c;
            break;
        case 'd':
        	int[] morse_d = {2, 0, 1, 0, 1};
        	morse = morse_d;
            break;
        case 'e':
        	int[] morse_e = {1};
        	morse = morse_e;
            break;
        case 'f':
        	int[] morse_f = {1, 0, 1, 0, 2, 0, 1};
        	morse = morse_f;
            break;
        case 'g':
        	int[] morse_g = {2, 0, 2, 0, 1};
        	morse = morse_g;
            break;
        case 'h':
        	int[] morse_h = {1, 0, 1, 0, 1, 0, 1};
        	morse = morse_h;
            break;
        case 'i':
        	int[] morse_i = {1, 0, 1};
        	morse = morse_i;
            break;
        case 'j':
        	int[] morse_j = {1, 0, 2, 0, 2, 0, 2};
        	morse = morse_j;
            break;
        case 'k':
        	int[] morse_k = {2, 0, 1, 0, 2};
        	morse = morse_k;
            break;
        case 'l':
        	int[] morse_l = {1, 0, 2, 0, 1, 0, 1};
        	morse = morse_l;
            break;
        case 'm':
        	int[] morse_m = {2, 0, 2};
        	morse = morse_m;
            break;
        case 'n':
        	int[] morse_n = {2, 0, 1};
        	morse = morse_n;
            break;
        case 'o':
        	int[] morse_o = {2, 0, 2, 0, 2};
        	morse = morse_o;
            break;
        case 'p':
        	int[] morse_p = {1, 0, 2, 0, 2, 0, 1};
        	morse = morse_p;
            break;
        case 'q':
        	int[] morse_q = {2, 0, 2, 0, 1, 0, 2};
        	morse = morse_q;
            break;
        case 'r':
        	int[] morse_r = {1, 0, 2, 0, 1};
        	morse = morse_r;
            break;
        case 's':
        	int[] morse_s = {1, 0, 1, 0, 1};
        	morse = morse_s;
            break;
        case 't':
        	int[] morse_t = {2};
        	morse = morse_t;
            break;
        case 'u':
        	int[] morse_u = {1, 0, 1, 0, 2};
        	morse = morse_u;
            break;
        case 'v':
        	int[] morse_v = {1, 0, 1, 0, 1, 0, 2};
        	morse = morse_v;
            break;
        case 'w':
        	int[] morse_w = {1,0,2,0,2};
        	morse = morse_w;
            break;
        case 'x':
        	int[] morse_x = {2, 0, 1, 0, 1, 0, 2};
        	morse = morse_x;
            break;
        case 'y':
        	int[] morse_y = {2, 0, 1, 0, 2, 0, 2};
        	morse = morse_y;
            break;
        case 'z':
        	int[] morse_z = {2, 0, 2, 0, 1, 0, 1};
        	morse = morse_z;
            break;
        	// Numbers
        case '0':
        	int[] morse_0 = {2, 0, 2, 0, 2, 0, 2, 0, 2};
        	morse = morse_0;
            break;
        case '1':
        	int[] morse_1 = {1, 0, 2, 0, 2, 0, 2, 0, 2};
        	morse = morse_1;
            break;
        case '2':
        	int[] morse_2 = {1, 0, 1, 0, 2, 0, 2, 0, 2};
        	morse = morse_2;
            break;
        case '3':
        	int[] morse_3 = {1, 0, 1, 0, 1, 0, 2, 0, 2};
        	morse = morse_3;
            break;
        case '4':
        	int[] morse_4 = {1, 0, 1, 0, 1, 0, 1, 0, 2};
        	morse = morse_4;
            break;
        case '5':
        	int[] morse_5 = {1, 0, 1, 0, 1, 0, 1, 0, 1};
        	morse = morse_5;
            break;
        case '6':
        	int[] morse_6 = {2, 0, 1, 0, 1, 0, 1, 0, 1};
        	morse = morse_6;
            break;
        case '7':
        	int[] morse_7 = {2, 0, 2, 0, 1, 0, 1, 0, 1};
        	morse = morse_7;
            break;
        case '8':
        	int[] morse_8 = {2, 0, 2, 0, 2, 0, 1, 0, 1};
        	morse = morse_8;
            break;
        case '9':
        	int[] morse_9 = {2, 0, 2, 0, 2, 0, 2, 0, 1};
        	morse = morse_9;
            break;
            //Punctuation
        case ',':
        	int[] morse_comma = {2, 0, 2, 0, 1, 0, 1, 0, 2, 0, 2}; // ,
        	morse = morse_comma;
            break;
        case '.':
        	int[] morse_period = {1, 0, 2, 0, 1, 0, 2, 0, 1, 0, 2}; // .
        	morse = morse_period;
            break;
        case '?':
        	int[] morse_qm = {1, 0, 1, 0, 2, 0, 2, 0, 1, 0, 1}; // ?
        	morse = morse_qm;
            break;
        case ';':
        	int[] morse_scolon = {2, 0, 1, 0, 2, 0, 1, 0, 2, 0, 1}; //;
        	morse = morse_scolon;
            break;
        case ':':
        	int[] morse_colon = {2, 0, 2, 0, 2, 0, 1, 0, 1, 0, 1}; // :
        	morse = morse_colon;
            break;
        case '/':
        	int[] morse_slash = {2, 0, 1, 0, 1, 0, 2, 0, 1}; // /
        	morse = morse_slash;
            break;
        case '!':
        	int[] morse_em = {2, 0, 1, 0, 2, 0, 1, 0, 2, 0, 2}; // !
        	morse = morse_em;
            break;
        case '@':
        	int[] morse_at = {1, 0, 2, 0, 2, 0, 1, 0, 2, 0, 1}; // @
        	morse = morse_at;
            break;
        case '-':
        	int[] morse_minus = {2, 0, 1, 0, 1, 0, 1, 0, 1, 0, 2}; // -
        	morse = morse_minus;
            break;
        case '_':
        	int[] morse_us = {1, 0, 1, 0, 2, 0, 2, 0, 1, 0, 2}; // _
        	morse = morse_us;
            break;	
        case '=':
        	int[] morse_eq = {2, 0, 1, 0, 1, 0, 1, 0, 2}; // =
        	morse = morse_eq;
            break;
        case '+':
        	int[] morse_plus = {1, 0, 2, 0, 1, 0, 2, 0, 1}; // + 
        	morse = morse_plus;
            break;
        case '&':
        	int[] morse_amp = {1, 0, 2, 0, 1, 0, 1, 0, 1}; // & 
        	morse = morse_amp;
            break;    
        case '$':
        	int[] morse_dollar = {1, 0, 1, 0, 1, 0, 2, 0, 1, 0, 1, 0, 2}; // $
        	morse = morse_dollar;
            break;
        // A space between words totals 3 + 4 + 3 = 10 silence units: the gap after the previous
        // letter, these four, and the gap doit adds after the space.
        case ' ':
        	int[] morse_space = new int[4]; // Pause between Morse words: four extra silence units.
        	morse = morse_space;
        	break;
        // Any other character, such as a newline or an accented letter, yields a single 0. It
        // costs one silence unit plus the three-unit gap, four units in all.
        default:
        	int[] morse_none = new int[1];
        	morse = morse_none;
            break;
		}
		
		return morse;
	}
	
	/**
	 * Values other than 0, 1 and 2 are skipped without sound. Each write blocks until its data is
	 * queued, so this returns only after the last element is handed to the track.
	 */
	public void playcw(int[] cw_code) {
		
		for (int count=0; count<cw_code.length; count++) { // do this for each element in the Morse code array
            
            // See if this element is a dit, dah or silence
            
            if (cw_code[count]==0) { // if element is a 0 then play one unit of silence.
                player.plays1();
            }
            
            if (cw_code[count]==1) { // if element is 1 then play a dit
                player.playdit();
            }
                
            if (cw_code[count]==2) { // if element is 2 then play a dah
                player.playdah();
            }
            
        }
	}
}
