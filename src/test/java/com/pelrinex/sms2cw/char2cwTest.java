/*
 * Checks char2cw.getcw against a table written in dots and dashes, and checks that a space and
 * characters outside the table give silence.
 */
package com.pelrinex.sms2cw;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class char2cwTest {

    private final char2cw table = new char2cw(null, "");

    @Test
    public void lettersDigitsAndPunctuationHaveTheirMorse() {
        String morse = "a.- b-... c-.-. d-.. e. f..-. g--. h.... i.. j.--- k-.- l.-.. m-- n-. o--- p.--. q--.- r.-. s... t- "
                + "u..- v...- w.-- x-..- y-.-- z--.. 0----- 1.---- 2..--- 3...-- 4....- 5..... 6-.... 7--... 8---.. 9----. "
                + ",--..-- ..-.-.- ?..--.. ;-.-.-. :---... /-..-. !-.-.-- @.--.-. --....- _..--.- =-...- +.-.-. &.-... $...-..-";
        for (String entry : morse.split(" ")) {
            // The first character is the key and the rest its code, so the entry "..-.-.-" tests
            // '.' with the code ".-.-.-".
            String code = entry.substring(1);
            // n symbols give 2n-1 elements, with symbols at even indexes and the array's default
            // zeros between them; "a.-" expects {1, 0, 2}.
            int[] elements = new int[2 * code.length() - 1];
            for (int i = 0; i < code.length(); i++) {
                elements[2 * i] = code.charAt(i) == '.' ? 1 : 2;
            }
            assertArrayEquals(entry, elements, table.getcw(entry.charAt(0)));
        }
    }

    @Test
    public void aSpaceAndAnUnknownCharacterAreSilence() {
        // A space gives four zero elements, while an unknown character gives a single zero.
        assertArrayEquals(new int[] {0, 0, 0, 0}, table.getcw(' '));
        assertArrayEquals(new int[] {0}, table.getcw('\n'));
        assertArrayEquals(new int[] {0}, table.getcw('é'));
    }
}
