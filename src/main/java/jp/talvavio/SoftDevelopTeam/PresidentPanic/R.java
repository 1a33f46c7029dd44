package jp.talvavio.SoftDevelopTeam.PresidentPanic;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int axesrogo=0x7f020000;
        public static final int axesrogo_mini=0x7f020001;
        public static final int btn_1=0x7f020002;
        public static final int button1=0x7f020003;
        public static final int ccicon=0x7f020004;
        public static final int chara1=0x7f020005;
        public static final int chara1_1=0x7f020006;
        public static final int chara2=0x7f020007;
        public static final int chara3=0x7f020008;
        public static final int collection=0x7f020009;
        public static final int collection_btn=0x7f02000a;
        public static final int coro_icon=0x7f02000b;
        public static final int doll=0x7f02000c;
        public static final int door1=0x7f02000d;
        public static final int effect1=0x7f02000e;
        public static final int effect_2=0x7f02000f;
        public static final int enco_icon=0x7f020010;
        public static final int fan_btn=0x7f020011;
        public static final int fan_on_off=0x7f020012;
        public static final int gage=0x7f020013;
        public static final int gameover=0x7f020014;
        public static final int i=0x7f020015;
        public static final int icon=0x7f020016;
        public static final int icon2=0x7f020017;
        public static final int icon22=0x7f020018;
        public static final int intro_game_btn=0x7f020019;
        public static final int item=0x7f02001a;
        public static final int jihyou=0x7f02001b;
        public static final int kome=0x7f02001c;
        public static final int manu=0x7f02001d;
        public static final int more_game_btn=0x7f02001e;
        public static final int number=0x7f02001f;
        public static final int number2=0x7f020020;
        public static final int office1=0x7f020021;
        public static final int officeworker1=0x7f020022;
        public static final int president=0x7f020023;
        public static final int prev_next_btn=0x7f020024;
        public static final int productby=0x7f020025;
        public static final int star=0x7f020026;
        public static final int star_b=0x7f020027;
        public static final int star_san=0x7f020028;
        public static final int starmark=0x7f020029;
        public static final int start_btn=0x7f02002a;
        public static final int title22=0x7f02002b;
        public static final int title23=0x7f02002c;
        public static final int title_d4=0x7f02002d;
        public static final int title_p3=0x7f02002e;
        public static final int visitor=0x7f02002f;
        public static final int waku=0x7f020030;
        public static final int wall1=0x7f020031;
        public static final int window=0x7f020032;
        public static final int yuka1=0x7f020033;
        public static final int zzicon=0x7f020034;
        public static final int zzicon3=0x7f020035;
        public static final int haikei_hosi1=0x7f020036;
        public static final int haikei_hosi2=0x7f020037;
        public static final int haikei_hosi3=0x7f020038;
        public static final int haikei_hosi4=0x7f020039;
        public static final int button_p=0x7f02003a;
        public static final int button_m=0x7f02003b;
        public static final int button_mu=0x7f02003c;
        public static final int button_d=0x7f02003d;
        public static final int ball_ef3=0x7f02003e;
        public static final int ball_ef4=0x7f02003f;
        public static final int seiza_1=0x7f020040;
        public static final int seiza_2=0x7f020041;
        public static final int seiza_3=0x7f020042;
        public static final int seiza_4=0x7f020043;
        public static final int seiza_5=0x7f020044;
        public static final int seiza_6=0x7f020045;
        public static final int seiza_7=0x7f020046;
        public static final int seiza_8=0x7f020047;
        public static final int seiza_9=0x7f020048;
        public static final int seiza_10=0x7f020049;
        public static final int seiza_11=0x7f02004a;
        public static final int seiza_12=0x7f02004b;
        public static final int kumo=0x7f02004c;
        public static final int kumo2=0x7f02004d;
        public static final int comment_12=0x7f02004e;
    }
    public static final class id {
        public static final int admakerview=0x7f070000;
        public static final int exit=0x7f070002;
        public static final int imageView1=0x7f070001;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class menu {
        public static final int menu=0x7f060000;
    }
    public static final class raw {
        public static final int answer_01=0x7f040000;
        public static final int battle_01=0x7f040001;
        public static final int door_01=0x7f040002;
        public static final int koro_01=0x7f040003;
        public static final int ng_01=0x7f040004;
        public static final int ok_01=0x7f040005;
        public static final int presi_down_01=0x7f040006;
        public static final int thunder_01=0x7f040007;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int colle_1_1=0x7f050012;
        public static final int colle_1_2=0x7f050013;
        public static final int colle_1_3=0x7f050014;
        public static final int comment_1=0x7f050035;
        public static final int comment_1_1=0x7f050015;
        public static final int comment_1_2=0x7f050016;
        public static final int comment_1_3=0x7f050017;
        public static final int comment_1_4=0x7f050018;
        public static final int comment_1_5=0x7f050019;
        public static final int comment_2=0x7f050036;
        public static final int comment_2_1=0x7f05001a;
        public static final int comment_2_2=0x7f05001b;
        public static final int comment_2_3=0x7f05001c;
        public static final int comment_2_4=0x7f05001d;
        public static final int comment_2_5=0x7f05001e;
        public static final int comment_3_1=0x7f05001f;
        public static final int comment_3_2=0x7f050020;
        public static final int comment_3_3=0x7f050021;
        public static final int comment_3_4=0x7f050022;
        public static final int comment_3_5=0x7f050023;
        public static final int comment_4_1=0x7f050024;
        public static final int comment_4_2=0x7f050025;
        public static final int comment_4_3=0x7f050026;
        public static final int comment_4_4=0x7f050027;
        public static final int comment_4_5=0x7f050028;
        public static final int comment_5_1=0x7f050029;
        public static final int comment_5_2=0x7f05002a;
        public static final int comment_5_3=0x7f05002b;
        public static final int comment_5_4=0x7f05002c;
        public static final int comment_5_5=0x7f05002d;
        public static final int comment_5_6=0x7f05002e;
        public static final int comment_6_1=0x7f05002f;
        public static final int comment_6_2=0x7f050030;
        public static final int comment_6_3=0x7f050031;
        public static final int comment_6_4=0x7f050032;
        public static final int comment_6_5=0x7f050033;
        public static final int comment_6_6=0x7f050034;
        public static final int fan_1_1=0x7f05000c;
        public static final int fan_1_2=0x7f05000d;
        public static final int fan_2_1=0x7f05000e;
        public static final int fan_2_2=0x7f05000f;
        public static final int fan_3_1=0x7f050010;
        public static final int fan_3_2=0x7f050011;
        public static final int label_attr=0x7f050002;
        public static final int label_exit=0x7f050007;
        public static final int label_hiscore=0x7f050004;
        public static final int label_no=0x7f05000a;
        public static final int label_score=0x7f050003;
        public static final int label_size=0x7f050001;
        public static final int label_test=0x7f05000b;
        public static final int label_timeleft=0x7f050005;
        public static final int label_yes=0x7f050009;
        public static final int message_exit=0x7f050008;
        public static final int message_replay=0x7f050006;
        public static final int ranking_return_msg=0x7f050041;
        public static final int ranking_return_msg2=0x7f050042;
        public static final int ranking_send_title=0x7f050043;
        public static final int ranking_text_button1=0x7f05003a;
        public static final int ranking_text_button1_2=0x7f05003c;
        public static final int ranking_text_button1_name=0x7f05003b;
        public static final int ranking_text_button2=0x7f05003d;
        public static final int ranking_text_button2_name=0x7f05003e;
        public static final int ranking_text_button3=0x7f05003f;
        public static final int ranking_text_button3_name=0x7f050040;
        public static final int ranking_text_name=0x7f050039;
        public static final int ranking_texthint=0x7f050038;
        public static final int rule_ho_50=0x7f050037;
    }
}
