package com.pelrinex.sms2cw;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class array {
        public static final int format_values=0x7f050003;
        public static final int formats=0x7f050000;
        public static final int wpm=0x7f050001;
        public static final int wpm_values=0x7f050002;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int sms2cw=0x7f020001;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
}
