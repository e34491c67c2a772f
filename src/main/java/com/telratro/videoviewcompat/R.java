package com.telratro.videoviewcompat;

public final class R {
    public static final class color {
        public static final int dim_foreground_dark=0x7f090052;
    }
    public static final class drawable {
        public static final int ic_media_ff=0x7f0200a4;
        public static final int ic_media_next=0x7f0200a5;
        public static final int ic_media_pause=0x7f0200a6;
        public static final int ic_media_play=0x7f0200a7;
        public static final int ic_media_previous=0x7f0200a8;
        public static final int ic_media_rew=0x7f0200a9;
    }
    public static final class id {
        public static final int ffwd=0x7f0d0164;
        public static final int mediacontroller_progress=0x7f0d0167;
        public static final int next=0x7f0d0165;
        public static final int pause=0x7f0d0163;
        public static final int prev=0x7f0d0161;
        public static final int rew=0x7f0d0162;
        public static final int time=0x7f0d0115;
        public static final int time_current=0x7f0d0166;
    }
    public static final class layout {
        public static final int vvc_media_controller=0x7f03007a;
    }
    public static final class style {
        public static final int MediaButton=0x7f070136;
        public static final int MediaButton_Ffwd=0x7f07013a;
        public static final int MediaButton_Next=0x7f070138;
        public static final int MediaButton_Pause=0x7f07013c;
        public static final int MediaButton_Play=0x7f070139;
        public static final int MediaButton_Previous=0x7f070137;
        public static final int MediaButton_Rew=0x7f07013b;
    }
}
