package com.dr.pay;

public final class R {
    public static final class drawable {
        public static final int icon=0x7f02012c;
    }
    public static final class string {
        public static final int app_name=0x7f0b0083;
        public static final int hello=0x7f0b00e0;
    }
}
