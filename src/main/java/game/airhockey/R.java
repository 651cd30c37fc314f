package game.airhockey;

public final class R {
    public static final class anim {
        public static final int logo_anim=0x7f040000;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int font_size_10=0x7f060000;
        public static final int font_size_15=0x7f060001;
        public static final int font_size_20=0x7f060002;
        public static final int font_size_25=0x7f060003;
        public static final int font_size_30=0x7f060004;
        public static final int font_size_35=0x7f060005;
        public static final int font_size_40=0x7f060006;
        public static final int font_size_45=0x7f060007;
        public static final int font_size_50=0x7f060008;
        public static final int font_size_55=0x7f060009;
        public static final int font_size_60=0x7f06000a;
        public static final int font_size_65=0x7f06000b;
        public static final int font_size_70=0x7f06000c;
    }
    public static final class drawable {
        public static final int disc=0x7f020000;
        public static final int eight=0x7f020001;
        public static final int five=0x7f020002;
        public static final int four=0x7f020003;
        public static final int gamedraw=0x7f020004;
        public static final int gamelost=0x7f020005;
        public static final int gamewon=0x7f020006;
        public static final int goal=0x7f020007;
        public static final int hi_scores=0x7f020008;
        public static final int icon=0x7f020009;
        public static final int loading1=0x7f02000a;
        public static final int loading2=0x7f02000b;
        public static final int loading3=0x7f02000c;
        public static final int logo=0x7f02000d;
        public static final int menu1=0x7f02000e;
        public static final int menu2=0x7f02000f;
        public static final int menu3=0x7f020010;
        public static final int nine=0x7f020011;
        public static final int one=0x7f020012;
        public static final int opponent=0x7f020013;
        public static final int owngoal=0x7f020014;
        public static final int pause=0x7f020015;
        public static final int seven=0x7f020016;
        public static final int six=0x7f020017;
        public static final int striker=0x7f020018;
        public static final int table=0x7f020019;
        public static final int ten=0x7f02001a;
        public static final int three=0x7f02001b;
        public static final int two=0x7f02001c;
        public static final int zero=0x7f02001d;
    }
    public static final class id {
        public static final int FrameLayout01=0x7f080000;
        public static final int ImageViewLogo=0x7f080003;
        public static final int LinearLayout01=0x7f080002;
        public static final int airhockeyView=0x7f080001;
    }
    public static final class layout {
        public static final int game_layout=0x7f030000;
        public static final int logo_layout=0x7f030001;
        public static final int settings_layout=0x7f030002;
    }
    public static final class raw {
        public static final int game_music=0x7f050000;
        public static final int laughing=0x7f050001;
        public static final int menu_music=0x7f050002;
        public static final int won=0x7f050003;
        public static final int yes=0x7f050004;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int menu_exit=0x7f070001;
        public static final int menu_main=0x7f070003;
        public static final int menu_resume=0x7f070002;
    }
}
