package com.velsania.android.zhiyuanzhe;

public final class R {
    public static final class anim {
        public static final int slide_in_from_bottom=0x7f040000;
        public static final int slide_in_from_top=0x7f040001;
        public static final int slide_out_to_bottom=0x7f040002;
        public static final int slide_out_to_top=0x7f040003;
    }
    public static final class array {
        public static final int hobby=0x7f0b0000;
    }
    public static final class attr {
        public static final int ptrRefreshableViewBackground=0x7f010000;
        public static final int ptrHeaderBackground=0x7f010001;
        public static final int ptrHeaderTextColor=0x7f010002;
        public static final int ptrHeaderSubTextColor=0x7f010003;
        public static final int ptrMode=0x7f010004;
        public static final int ptrShowIndicator=0x7f010005;
        public static final int ptrDrawable=0x7f010006;
        public static final int ptrDrawableStart=0x7f010007;
        public static final int ptrDrawableEnd=0x7f010008;
        public static final int ptrOverScroll=0x7f010009;
        public static final int ptrHeaderTextAppearance=0x7f01000a;
        public static final int ptrSubHeaderTextAppearance=0x7f01000b;
        public static final int ptrAnimationStyle=0x7f01000c;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
        public static final int ptrListViewExtrasEnabled=0x7f01000e;
        public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
        public static final int ptrAdapterViewBackground=0x7f010010;
        public static final int ptrDrawableTop=0x7f010011;
        public static final int ptrDrawableBottom=0x7f010012;
    }
    public static final class color {
        public static final int result_view=0x7f090014;
        public static final int xiangxi_back=0x7f090015;
        public static final int viewfinder_frame=0x7f090010;
        public static final int listViewLine=0x7f090008;
        public static final int black=0x7f090007;
        public static final int possible_result_points=0x7f090013;
        public static final int transparent=0x7f09000f;
        public static final int viewfinder_mask=0x7f090012;
        public static final int all_team_text=0x7f09001f;
        public static final int all_activehuise=0x7f09001e;
        public static final int gridviewname=0x7f090016;
        public static final int viewfinder_laser=0x7f090011;
        public static final int back_gray=0x7f09000e;
        public static final int text_gray=0x7f09000d;
        public static final int more_add=0x7f090019;
        public static final int landing_red_text=0x7f09000c;
        public static final int more_center=0x7f09001a;
        public static final int gridviewsign=0x7f090017;
        public static final int zitihui=0x7f09000a;
        public static final int more_context=0x7f09001b;
        public static final int landing_grey_text=0x7f09000b;
        public static final int more_name=0x7f090018;
        public static final int bg=0x7f090004;
        public static final int center=0x7f090009;
        public static final int dialog_line=0x7f090001;
        public static final int dialog_tv=0x7f090000;
        public static final int dialog_tvblue=0x7f090002;
        public static final int dialog_tvgery=0x7f090003;
        public static final int personalcomment_content=0x7f09001c;
        public static final int personalcomment_time=0x7f09001d;
        public static final int title=0x7f090005;
        public static final int white=0x7f090006;
    }
    public static final class dimen {
        public static final int activity_vertical_margin=0x7f070006;
        public static final int activity_horizontal_margin=0x7f070005;
        public static final int header_footer_left_right_padding=0x7f070003;
        public static final int header_footer_top_bottom_padding=0x7f070004;
        public static final int indicator_corner_radius=0x7f070001;
        public static final int indicator_internal_padding=0x7f070002;
        public static final int indicator_right_padding=0x7f070000;
    }
    public static final class drawable {
        public static final int line_shu=0x7f020043;
        public static final int zz_jlsc=0x7f02006b;
        public static final int zyz_myfuli=0x7f020067;
        public static final int input=0x7f02002f;
        public static final int dialogbg=0x7f020024;
        public static final int drop_down=0x7f020026;
        public static final int arrow=0x7f020005;
        public static final int downmore=0x7f020025;
        public static final int my_nobar_1=0x7f02004c;
        public static final int isdown=0x7f020030;
        public static final int kuang=0x7f020032;
        public static final int gerenshezhi=0x7f020029;
        public static final int zyz_news=0x7f020069;
        public static final int login=0x7f020046;
        public static final int zyz_sfyz=0x7f02006a;
        public static final int more_rela_back_up=0x7f02004a;
        public static final int ic_launcher=0x7f02002b;
        public static final int bg_main=0x7f02000d;
        public static final int my_nobar=0x7f02004b;
        public static final int login_down=0x7f020047;
        public static final int scan_line=0x7f020057;
        public static final int line=0x7f020042;
        public static final int gerenlogin=0x7f020028;
        public static final int zyz_jifendh=0x7f020065;
        public static final int zhuce=0x7f02005e;
        public static final int kuang_isdown=0x7f020033;
        public static final int isnotdown=0x7f020031;
        public static final int zhuce_down=0x7f02005f;
        public static final int progress=0x7f020054;
        public static final int zhuce_up=0x7f020060;
        public static final int btnback_up=0x7f020016;
        public static final int zyz_myactive=0x7f020066;
        public static final int put_down=0x7f020055;
        public static final int shenfen_down=0x7f02005b;
        public static final int ok=0x7f02004f;
        public static final int kuang_isnotdown=0x7f020034;
        public static final int cancle=0x7f020017;
        public static final int mark=0x7f020049;
        public static final int bg_xhdpi=0x7f02000e;
        public static final int load=0x7f020044;
        public static final int btn_scan_signin=0x7f020014;
        public static final int zyz_chestcard=0x7f020063;
        public static final int likes_up=0x7f02003f;
        public static final int basescan_up=0x7f02000a;
        public static final int shenfen_up=0x7f02005c;
        public static final int personal_back=0x7f020051;
        public static final int likes_yes=0x7f020040;
        public static final int landbtn=0x7f020038;
        public static final int bg_hdpi=0x7f02000c;
        public static final int unchecked=0x7f02005d;
        public static final int btn_back=0x7f02000f;
        public static final int scan_text=0x7f020058;
        public static final int selector_checkbox2=0x7f020059;
        public static final int record_logo=0x7f020056;
        public static final int popview_bg=0x7f020053;
        public static final int shenfen_back=0x7f02005a;
        public static final int basescan=0x7f020008;
        public static final int collect=0x7f02001a;
        public static final int btn_left=0x7f020011;
        public static final int btnback_down=0x7f020015;
        public static final int liks_up=0x7f020041;
        public static final int collectlist_down=0x7f02001e;
        public static final int checked=0x7f020018;
        public static final int chestcard_logo=0x7f020019;
        public static final int basescan_dowm=0x7f020009;
        public static final int collect_down=0x7f02001b;
        public static final int btn_right=0x7f020013;
        public static final int activities_back=0x7f020003;
        public static final int collect_up=0x7f02001c;
        public static final int zyz_myrecivemsg=0x7f020068;
        public static final int indicator_bg_bottom=0x7f02002d;
        public static final int land_card_up=0x7f020036;
        public static final int default_ptr_rotate=0x7f020023;
        public static final int collectlist_up=0x7f02001f;
        public static final int exit=0x7f020027;
        public static final int indicator_arrow=0x7f02002c;
        public static final int orange_back=0x7f020050;
        public static final int loading=0x7f020045;
        public static final int zyz_allactive=0x7f020061;
        public static final int nocheck=0x7f02004e;
        public static final int default_ptr_flip=0x7f020022;
        public static final int actdetail_down=0x7f020001;
        public static final int likes_no=0x7f02003e;
        public static final int indicator_bg_top=0x7f02002e;
        public static final int left=0x7f02003c;
        public static final int comment_icon=0x7f020021;
        public static final int likes_down=0x7f02003d;
        public static final int personal_logo=0x7f020052;
        public static final int authentication=0x7f020006;
        public static final int activities_logo=0x7f020004;
        public static final int land_card_down=0x7f020035;
        public static final int comment_back=0x7f020020;
        public static final int login_up=0x7f020048;
        public static final int actdetail=0x7f020000;
        public static final int mygoods_logo=0x7f02004d;
        public static final int actdetail_up=0x7f020002;
        public static final int base_managemyxq=0x7f020007;
        public static final int bg=0x7f02000b;
        public static final int btn_kuang=0x7f020010;
        public static final int btn_middle=0x7f020012;
        public static final int collectlist=0x7f02001d;
        public static final int goods_logo=0x7f02002a;
        public static final int land_logo=0x7f020037;
        public static final int landing_back=0x7f020039;
        public static final int landing_down=0x7f02003a;
        public static final int landing_up=0x7f02003b;
        public static final int zyz_allteam=0x7f020062;
        public static final int zyz_exit=0x7f020064;
    }
    public static final class id {
        public static final int datepicker_cansel=0x7f060154;
        public static final int allActiveTime=0x7f060043;
        public static final int dialog_tishi=0x7f060112;
        public static final int zz_center_record_logo=0x7f0600d1;
        public static final int personalcomment_item_time=0x7f060149;
        public static final int pull_to_refresh_sub_text=0x7f06014f;
        public static final int personalcomment_item_content=0x7f060148;
        public static final int decode=0x7f06000d;
        public static final int viewfinder_view=0x7f060137;
        public static final int datepicker=0x7f060151;
        public static final int zxing_back=0x7f060139;
        public static final int allTeam_area=0x7f060048;
        public static final int rotate=0x7f060007;
        public static final int activitiesdatail_line01=0x7f060037;
        public static final int act_comment_title=0x7f060018;
        public static final int pull_to_refresh_image=0x7f06014c;
        public static final int zz_authentication=0x7f0600d4;
        public static final int dialog_tv=0x7f060106;
        public static final int zyz_myfuli=0x7f0600ca;
        public static final int basedetail_rela01=0x7f0600ee;
        public static final int goods_back=0x7f060119;
        public static final int allActiveEare=0x7f060041;
        public static final int all_active_sp=0x7f060045;
        public static final int chestcard_webview=0x7f0600fe;
        public static final int main_center_record_logo=0x7f06006c;
        public static final int allteam_Contact_item=0x7f0600e5;
        public static final int base_exit_logo=0x7f060050;
        public static final int td_news=0x7f0600b8;
        public static final int main_title=0x7f060065;
        public static final int actdetail_collect=0x7f060071;
        public static final int actlist_collect=0x7f060063;
        public static final int allActive_back=0x7f06003e;
        public static final int basedetail_title=0x7f0600ec;
        public static final int dialog_commite=0x7f060105;
        public static final int fl_inner=0x7f06014b;
        public static final int activitiesdatail_title=0x7f060028;
        public static final int dialogtishi_ok=0x7f060114;
        public static final int quit=0x7f060013;
        public static final int zyz_chestcard_logo=0x7f0600bd;
        public static final int main_chestcard_logo=0x7f06006e;
        public static final int td_title=0x7f0600af;
        public static final int zhuce_btn=0x7f06012f;
        public static final int main_personal=0x7f060066;
        public static final int registe_next=0x7f060092;
        public static final int dialog_listview_listview=0x7f06010b;
        public static final int newsListView=0x7f060080;
        public static final int eare_lv=0x7f060116;
        public static final int linlayout1=0x7f060060;
        public static final int zz_allteam=0x7f0600da;
        public static final int basedetail_gridview=0x7f0600fa;
        public static final int commentpersonal_btn1=0x7f060102;
        public static final int allteam_add=0x7f0600e8;
        public static final int landing_landbtn=0x7f06012e;
        public static final int pull_to_refresh_progress=0x7f06014d;
        public static final int loading_layout=0x7f060135;
        public static final int personaldatail_gridview=0x7f06007e;
        public static final int dialog_listview_rela=0x7f060108;
        public static final int main_center_activities_logo=0x7f06006a;
        public static final int landing_password_tv=0x7f060122;
        public static final int activitiesdatail_rela01_title=0x7f06002c;
        public static final int myattend_edit=0x7f0600ea;
        public static final int main_center_activities=0x7f060069;
        public static final int basedetail_ll=0x7f0600f4;
        public static final int registe1_password=0x7f060088;
        public static final int zz_allactive=0x7f0600d9;
        public static final int td_authentication_logo=0x7f0600b5;
        public static final int basedetail_scan=0x7f0600fb;
        public static final int dialog_listview_title=0x7f060109;
        public static final int Register_back=0x7f060093;
        public static final int personaldatail_title2=0x7f06007d;
        public static final int registe1_username=0x7f060085;
        public static final int btnCancel=0x7f06010d;
        public static final int main_center=0x7f060068;
        public static final int decode_failed=0x7f06000e;
        public static final int dialog_listview_view02=0x7f06010c;
        public static final int et01=0x7f060110;
        public static final int td_exit_logo=0x7f0600b3;
        public static final int td_allteam=0x7f0600ba;
        public static final int personalcomment_item_tv=0x7f060145;
        public static final int auto_focus=0x7f06000c;
        public static final int dialog_listview_view01=0x7f06010a;
        public static final int activities_list_tv=0x7f060062;
        public static final int allteam_tel_item=0x7f0600e6;
        public static final int cb01=0x7f060111;
        public static final int decode_succeeded=0x7f06000f;
        public static final int zyz_allactive=0x7f0600c7;
        public static final int allActiveListView=0x7f060046;
        public static final int basedetail_content=0x7f0600f5;
        public static final int personaldatail_content=0x7f060079;
        public static final int main_center_record=0x7f06006b;
        public static final int gridview=0x7f060009;
        public static final int news_back=0x7f06007f;
        public static final int dialog_liner=0x7f060104;
        public static final int activitiesdatail_rela02=0x7f06002f;
        public static final int allActive=0x7f06003f;
        public static final int base_title=0x7f06004c;
        public static final int commentpersonal_rela=0x7f060100;
        public static final int main_personal_logo=0x7f060067;
        public static final int main_chestcard=0x7f06006d;
        public static final int td_authentication=0x7f0600b4;
        public static final int td_one=0x7f0600b7;
        public static final int allTeam_back=0x7f060047;
        public static final int allteam_iv_left=0x7f0600e2;
        public static final int commentpersonal_ed=0x7f060101;
        public static final int personalcomment_back=0x7f060141;
        public static final int personaldatail_rela01_iv=0x7f060073;
        public static final int activitiesdatail_line01_signout=0x7f06003a;
        public static final int activitiesdatail_line01_cancel=0x7f06003c;
        public static final int activitiesdatail_content=0x7f060031;
        public static final int personaldatail_rela01=0x7f060072;
        public static final int zz_news=0x7f0600d8;
        public static final int allactivezuzhitv=0x7f060040;
        public static final int zyz_personal_logo=0x7f0600bf;
        public static final int goods_tv=0x7f060118;
        public static final int actdetail_item_name=0x7f060026;
        public static final int pull_to_refresh_text=0x7f06014e;
        public static final int txtResult=0x7f060138;
        public static final int td_exit_iv=0x7f0600b6;
        public static final int chestcard_title=0x7f0600fc;
        public static final int allteam_time_item=0x7f0600e4;
        public static final int personaldatail_rela01_title=0x7f060074;
        public static final int activitiesdatail_gridview=0x7f060036;
        public static final int activitiesdatail_line01_cancel_tv=0x7f06003d;
        public static final int basedetail_title2=0x7f0600f9;
        public static final int personaldatail_rela02=0x7f060077;
        public static final int newsMore_back=0x7f060081;
        public static final int zz_one=0x7f0600d7;
        public static final int personaldatail_rela01_content=0x7f060075;
        public static final int zyz_authentication_logo=0x7f0600c5;
        public static final int preview_view=0x7f060136;
        public static final int zyz_personal=0x7f0600be;
        public static final int act_comment_eight=0x7f06001d;
        public static final int zyz_comment_logo=0x7f0600c1;
        public static final int zyz_title=0x7f0600bb;
        public static final int activitiesdatail_rela01_iv=0x7f06002b;
        public static final int dialogtishi_cancle=0x7f060113;
        public static final int basedetail_rela02=0x7f0600f3;
        public static final int activitiesdatail_rela01_content=0x7f06002d;
        public static final int zyz_allteam=0x7f0600cd;
        public static final int allteam_name_item=0x7f0600e3;
        public static final int registe1_username_et=0x7f060087;
        public static final int landing_password=0x7f060121;
        public static final int act_comment_ed=0x7f060021;
        public static final int registe1_youxiang_et=0x7f06008d;
        public static final int registe1_sendNum=0x7f060091;
        public static final int registe1_password_et=0x7f06008a;
        public static final int registe1_username_tv=0x7f060086;
        public static final int registe1_password_tv=0x7f060089;
        public static final int registe1_youxiang_tv=0x7f06008c;
        public static final int activitiesdatail_title2=0x7f060035;
        public static final int goods_webview=0x7f06011a;
        public static final int zz_exit=0x7f0600d2;
        public static final int manualOnly=0x7f060004;
        public static final int zyz_exit_logo=0x7f0600c3;
        public static final int commentpersonal_btn2=0x7f060103;
        public static final int myattend_checkbox=0x7f0600e9;
        public static final int act_comment_back=0x7f060019;
        public static final int act_comment_btn=0x7f060022;
        public static final int act_comment_nine=0x7f06001e;
        public static final int act_comment_rad=0x7f06001a;
        public static final int act_comment_rela=0x7f060020;
        public static final int act_comment_seven=0x7f06001c;
        public static final int act_comment_six=0x7f06001b;
        public static final int act_comment_ten=0x7f06001f;
        public static final int actdetail_item_iv=0x7f060024;
        public static final int actdetail_item_signin=0x7f060025;
        public static final int actdetail_item_signout=0x7f060027;
        public static final int actdetail_rela=0x7f060023;
        public static final int action_settings=0x7f060156;
        public static final int activitiesdatail_back=0x7f060029;
        public static final int activitiesdatail_line01_signin=0x7f060038;
        public static final int activitiesdatail_line01_signin_tv=0x7f060039;
        public static final int activitiesdatail_line01_signout_tv=0x7f06003b;
        public static final int activitiesdatail_ll=0x7f060030;
        public static final int activitiesdatail_rela01=0x7f06002a;
        public static final int activitiesdatail_rela01_time=0x7f06002e;
        public static final int allTeamListView=0x7f06004a;
        public static final int allTeam_line=0x7f0600e7;
        public static final int allactive_address_item=0x7f0600de;
        public static final int allactive_areatv=0x7f060042;
        public static final int allactive_context_item=0x7f0600df;
        public static final int allactive_iv_left=0x7f0600db;
        public static final int allactive_join=0x7f0600e1;
        public static final int allactive_line=0x7f0600e0;
        public static final int allactive_time_item=0x7f0600dd;
        public static final int allactive_title_item=0x7f0600dc;
        public static final int allactivetimetv=0x7f060044;
        public static final int allteam_areatv=0x7f060049;
        public static final int base_allactive=0x7f060056;
        public static final int base_allteam=0x7f060057;
        public static final int base_authentication=0x7f060051;
        public static final int base_authentication_logo=0x7f060052;
        public static final int base_center_activities=0x7f06004d;
        public static final int base_center_activities_logo=0x7f06004e;
        public static final int base_center_record_logo=0x7f060058;
        public static final int base_downmore=0x7f0600f6;
        public static final int base_downmore_btn=0x7f0600f7;
        public static final int base_downmore_tv=0x7f0600f8;
        public static final int base_exit=0x7f06004f;
        public static final int base_exit_iv=0x7f060053;
        public static final int base_news=0x7f060055;
        public static final int base_one=0x7f060054;
        public static final int base_tv=0x7f0600eb;
        public static final int basedetail_back=0x7f0600ed;
        public static final int basedetail_rela01_content=0x7f0600f1;
        public static final int basedetail_rela01_iv=0x7f0600ef;
        public static final int basedetail_rela01_time=0x7f0600f2;
        public static final int basedetail_rela01_title=0x7f0600f0;
        public static final int both=0x7f060003;
        public static final int btnOK=0x7f06010e;
        public static final int but_back=0x7f060061;
        public static final int chestcard_back=0x7f0600fd;
        public static final int chestcard_progress=0x7f0600ff;
        public static final int datepicker_all=0x7f060153;
        public static final int datepicker_ok=0x7f060152;
        public static final int disabled=0x7f060000;
        public static final int downmore=0x7f060032;
        public static final int downmore_btn=0x7f060033;
        public static final int downmore_tv=0x7f060034;
        public static final int eareAll=0x7f060115;
        public static final int encode_failed=0x7f060010;
        public static final int encode_succeeded=0x7f060011;
        public static final int flip=0x7f060008;
        public static final int goods_title=0x7f060117;
        public static final int home_allactive=0x7f06005b;
        public static final int home_allteam=0x7f06005c;
        public static final int home_jifendh=0x7f06005d;
        public static final int home_login=0x7f06005f;
        public static final int home_news=0x7f06005a;
        public static final int home_sfyz=0x7f06005e;
        public static final int home_title=0x7f060059;
        public static final int item_signle_iv=0x7f06011c;
        public static final int item_single_tv=0x7f06011b;
        public static final int iv_left=0x7f060130;
        public static final int landing_card=0x7f060124;
        public static final int landing_card_rela01=0x7f06012c;
        public static final int landing_card_rela01_iv=0x7f06012d;
        public static final int landing_card_rela02=0x7f060128;
        public static final int landing_card_rela02_iv=0x7f060129;
        public static final int landing_card_rela03=0x7f060126;
        public static final int landing_card_rela03_iv=0x7f060127;
        public static final int landing_card_rela04=0x7f06012a;
        public static final int landing_card_rela04_iv=0x7f06012b;
        public static final int landing_card_tv=0x7f060125;
        public static final int landing_land=0x7f060084;
        public static final int landing_password_ed=0x7f060123;
        public static final int landing_spinner=0x7f06011d;
        public static final int landing_title=0x7f060083;
        public static final int landing_username=0x7f06011e;
        public static final int landing_username_ed=0x7f060120;
        public static final int landing_username_tv=0x7f06011f;
        public static final int launch_product_query=0x7f060012;
        public static final int load_more_tv=0x7f060134;
        public static final int load_more_view=0x7f060133;
        public static final int lv_list=0x7f060064;
        public static final int my_WebView=0x7f0600ae;
        public static final int news_item_one_abs=0x7f06013d;
        public static final int news_item_one_dateline=0x7f06013c;
        public static final int news_item_one_icon=0x7f06013e;
        public static final int news_item_one_iv=0x7f06013a;
        public static final int news_item_one_title=0x7f06013b;
        public static final int news_xiangxi_webview=0x7f060082;
        public static final int no_more=0x7f06013f;
        public static final int personalComment_list=0x7f060142;
        public static final int personalcomment_item_rela=0x7f060146;
        public static final int personalcomment_item_rela0=0x7f060143;
        public static final int personalcomment_item_rela_tv1=0x7f060147;
        public static final int personalcomment_item_score=0x7f06014a;
        public static final int personalcomment_item_tv0=0x7f060144;
        public static final int personalcomment_title=0x7f060140;
        public static final int personaldatail_back=0x7f060070;
        public static final int personaldatail_ll=0x7f060078;
        public static final int personaldatail_rela01_time=0x7f060076;
        public static final int personaldatail_title=0x7f06006f;
        public static final int personaldownmore=0x7f06007a;
        public static final int personaldownmore_btn=0x7f06007b;
        public static final int personaldownmore_tv=0x7f06007c;
        public static final int pop_layout=0x7f06010f;
        public static final int pullDownFromTop=0x7f060005;
        public static final int pullFromEnd=0x7f060002;
        public static final int pullFromStart=0x7f060001;
        public static final int pullUpFromBottom=0x7f060006;
        public static final int regist_commite=0x7f0600ad;
        public static final int regist_imgFile_tv=0x7f0600a7;
        public static final int regist_man=0x7f06009b;
        public static final int regist_no=0x7f0600ab;
        public static final int regist_woman=0x7f06009c;
        public static final int regist_yes=0x7f0600aa;
        public static final int registe1_card=0x7f06008e;
        public static final int registe1_youxiang=0x7f06008b;
        public static final int registe1_yzm_et=0x7f060090;
        public static final int registe1_yzm_tv=0x7f06008f;
        public static final int register_address=0x7f0600a1;
        public static final int register_area1=0x7f06009e;
        public static final int register_area2=0x7f06009f;
        public static final int register_area3=0x7f0600a0;
        public static final int register_area4=0x7f06009d;
        public static final int register_birthNum=0x7f060099;
        public static final int register_education=0x7f0600a4;
        public static final int register_gender=0x7f06009a;
        public static final int register_photo=0x7f0600a6;
        public static final int register_politics=0x7f0600a3;
        public static final int register_qqNum=0x7f060098;
        public static final int register_sevice_tc=0x7f0600a8;
        public static final int register_shenfenNum_et=0x7f060096;
        public static final int register_shenfenNum_sp=0x7f060095;
        public static final int register_techang=0x7f0600a9;
        public static final int register_telNum=0x7f060097;
        public static final int register_times=0x7f0600ac;
        public static final int register_trueName=0x7f060094;
        public static final int register_work=0x7f0600a5;
        public static final int register_youbian=0x7f0600a2;
        public static final int restart_preview=0x7f060014;
        public static final int return_scan_result=0x7f060015;
        public static final int rootView=0x7f060107;
        public static final int scrollview=0x7f06000b;
        public static final int search_book_contents_failed=0x7f060016;
        public static final int search_book_contents_succeeded=0x7f060017;
        public static final int sevice_item_cb=0x7f060150;
        public static final int slidingMenu=0x7f06004b;
        public static final int td_allactive=0x7f0600b9;
        public static final int td_center_activities=0x7f0600b0;
        public static final int td_center_activities_logo=0x7f0600b1;
        public static final int td_exit=0x7f0600b2;
        public static final int tv_context_item=0x7f060132;
        public static final int tv_title_item=0x7f060131;
        public static final int webview=0x7f06000a;
        public static final int writeinfo_sp_item_tv=0x7f060155;
        public static final int zyz_authentication=0x7f0600c4;
        public static final int zyz_chestcard=0x7f0600bc;
        public static final int zyz_comment=0x7f0600c0;
        public static final int zyz_exit=0x7f0600c2;
        public static final int zyz_jifendh=0x7f0600c9;
        public static final int zyz_myInfo=0x7f0600ce;
        public static final int zyz_myactive=0x7f0600cc;
        public static final int zyz_myrecivemsg=0x7f0600c8;
        public static final int zyz_news=0x7f0600c6;
        public static final int zyz_sfyz=0x7f0600cb;
        public static final int zz_authentication_logo=0x7f0600d5;
        public static final int zz_center_record=0x7f0600d0;
        public static final int zz_exit_iv=0x7f0600d6;
        public static final int zz_exit_logo=0x7f0600d3;
        public static final int zz_title=0x7f0600cf;
    }
    public static final class layout {
        public static final int loading=0x7f030027;
        public static final int personalcomment_item=0x7f03002d;
        public static final int activity_base=0x7f030005;
        public static final int goods=0x7f030023;
        public static final int activity_news_more=0x7f03000c;
        public static final int main=0x7f030029;
        public static final int activity_zz2=0x7f030015;
        public static final int landing=0x7f030025;
        public static final int sevice_item=0x7f030030;
        public static final int eare=0x7f030022;
        public static final int activity_zz=0x7f030014;
        public static final int news_item_one=0x7f03002a;
        public static final int allteamlist_item=0x7f030017;
        public static final int loadmore=0x7f030028;
        public static final int basedetail=0x7f03001a;
        public static final int pull_to_refresh_header_vertical=0x7f03002f;
        public static final int list_item=0x7f030026;
        public static final int activity_all_team=0x7f030004;
        public static final int chestcard=0x7f03001b;
        public static final int activitiesdetail=0x7f030002;
        public static final int activity_list=0x7f030008;
        public static final int attend_team=0x7f030018;
        public static final int activity_home=0x7f030007;
        public static final int pull_to_refresh_header_horizontal=0x7f03002e;
        public static final int activity_all_active=0x7f030003;
        public static final int dialog_more=0x7f030020;
        public static final int activity_base2=0x7f030006;
        public static final int activity_news=0x7f03000b;
        public static final int time=0x7f030031;
        public static final int activity_main=0x7f030009;
        public static final int act_comment=0x7f030000;
        public static final int actdetail_item=0x7f030001;
        public static final int activity_more=0x7f03000a;
        public static final int activity_regist_one=0x7f03000d;
        public static final int activity_register=0x7f03000e;
        public static final int activity_register2=0x7f03000f;
        public static final int activity_td=0x7f030010;
        public static final int activity_td2=0x7f030011;
        public static final int activity_zyz=0x7f030012;
        public static final int activity_zyz2=0x7f030013;
        public static final int allactivelist_item=0x7f030016;
        public static final int base_fragment=0x7f030019;
        public static final int commentpersonal=0x7f03001c;
        public static final int dialog=0x7f03001d;
        public static final int dialog_item=0x7f03001e;
        public static final int dialog_listview=0x7f03001f;
        public static final int dialog_tishi=0x7f030021;
        public static final int item_single=0x7f030024;
        public static final int no_more=0x7f03002b;
        public static final int personalcomment=0x7f03002c;
        public static final int writeinfo_area_spinner_item=0x7f030032;
    }
    public static final class menu {
        public static final int main=0x7f0c0000;
        public static final int regist_one=0x7f0c0001;
    }
    public static final class raw {
        public static final int beep=0x7f050000;
    }
    public static final class string {
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f080003;
        public static final int hello_world=0x7f080008;
        public static final int pull_to_refresh_refreshing_label=0x7f080002;
        public static final int title_activity_news=0x7f080010;
        public static final int title_activity_all_team=0x7f08000f;
        public static final int title_activity_zyz=0x7f08000b;
        public static final int title_activity_zz=0x7f08000d;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f080005;
        public static final int title_activity_more=0x7f08000a;
        public static final int action_settings=0x7f080007;
        public static final int pull_to_refresh_pull_label=0x7f080000;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f080004;
        public static final int title_activity_all_active=0x7f08000e;
        public static final int title_activity_list=0x7f080009;
        public static final int pull_to_refresh_release_label=0x7f080001;
        public static final int title_activity_home=0x7f080012;
        public static final int title_activity_regist_one=0x7f08002e;
        public static final int title_activity_td=0x7f08000c;
        public static final int app_name=0x7f080006;
        public static final int cb1=0x7f080013;
        public static final int cb10=0x7f08001c;
        public static final int cb11=0x7f08001d;
        public static final int cb12=0x7f08001e;
        public static final int cb13=0x7f08001f;
        public static final int cb14=0x7f080020;
        public static final int cb15=0x7f080021;
        public static final int cb16=0x7f080022;
        public static final int cb17=0x7f080023;
        public static final int cb18=0x7f080024;
        public static final int cb19=0x7f080025;
        public static final int cb2=0x7f080014;
        public static final int cb20=0x7f080026;
        public static final int cb21=0x7f080027;
        public static final int cb22=0x7f080028;
        public static final int cb23=0x7f080029;
        public static final int cb24=0x7f08002a;
        public static final int cb3=0x7f080015;
        public static final int cb4=0x7f080016;
        public static final int cb5=0x7f080017;
        public static final int cb6=0x7f080018;
        public static final int cb7=0x7f080019;
        public static final int cb8=0x7f08001a;
        public static final int cb9=0x7f08001b;
        public static final int cbfdDay=0x7f08002c;
        public static final int cbworkDay=0x7f08002b;
        public static final int hsDay=0x7f08002d;
        public static final int title_activity_news_more=0x7f080011;
    }
    public static final class style {
        public static final int AppTheme=0x7f0a0001;
        public static final int AppBaseTheme=0x7f0a0000;
        public static final int Mydialog=0x7f0a0003;
        public static final int myDialog=0x7f0a0002;
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a PullToRefresh.
         * @see #PullToRefresh_ptrAdapterViewBackground
         * @see #PullToRefresh_ptrAnimationStyle
         * @see #PullToRefresh_ptrDrawable
         * @see #PullToRefresh_ptrDrawableBottom
         * @see #PullToRefresh_ptrDrawableEnd
         * @see #PullToRefresh_ptrDrawableStart
         * @see #PullToRefresh_ptrDrawableTop
         * @see #PullToRefresh_ptrHeaderBackground
         * @see #PullToRefresh_ptrHeaderSubTextColor
         * @see #PullToRefresh_ptrHeaderTextAppearance
         * @see #PullToRefresh_ptrHeaderTextColor
         * @see #PullToRefresh_ptrListViewExtrasEnabled
         * @see #PullToRefresh_ptrMode
         * @see #PullToRefresh_ptrOverScroll
         * @see #PullToRefresh_ptrRefreshableViewBackground
         * @see #PullToRefresh_ptrRotateDrawableWhilePulling
         * @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
         * @see #PullToRefresh_ptrShowIndicator
         * @see #PullToRefresh_ptrSubHeaderTextAppearance
         */
        public static final int[] PullToRefresh = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012
        };
        /**
         * <p>This symbol is the offset where the {@link com.velsania.android.zhiyuanzhe.R.attr#ptrAdapterViewBackground}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.velsania.android.zhiyuanzhe:ptrAdapterViewBackground
         */
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        /**
         * <p>This symbol is the offset where the {@link com.velsania.android.zhiyuanzhe.R.attr#ptrAnimationStyle}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.velsania.android.zhiyuanzhe:ptrAnimationStyle
         */
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        /**
         * <p>This symbol is the offset where the {@link com.velsania.android.zhiyuanzhe.R.attr#ptrDrawable}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.velsania.android.zhiyuanzhe:ptrDrawable
         */
        public static final int PullToRefresh_ptrDrawable = 6;
        /**
         * <p>This symbol is the offset where the {@link com.velsania.android.zhiyuanzhe.R.attr#ptrDrawableBottom}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.velsania.android.zhiyuanzhe:ptrDrawableBottom
         */
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        /**
         * <p>This symbol is the offset where the {@link com.velsania.android.zhiyuanzhe.R.attr#ptrDrawableEnd}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.velsania.android.zhiyuanzhe:ptrDrawableEnd
         */
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        /**
         * <p>This symbol is the offset where the {@link com.velsania.android.zhiyuanzhe.R.attr#ptrDrawableStart}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.velsania.android.zhiyuanzhe:ptrDrawableStart
         */
        public static final int PullToRefresh_ptrDrawableStart = 7;
        /**
         * <p>This symbol is the offset where the {@link com.velsania.android.zhiyuanzhe.R.attr#ptrDrawableTop}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.velsania.android.zhiyuanzhe:ptrDrawableTop
         */
        public static final int PullToRefresh_ptrDrawableTop = 17;
        /**
         * <p>This symbol is the offset where the {@link com.velsania.android.zhiyuanzhe.R.attr#ptrHeaderBackground}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.velsania.android.zhiyuanzhe:ptrHeaderBackground
         */
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        /**
         * <p>This symbol is the offset where the {@link com.velsania.android.zhiyuanzhe.R.attr#ptrHeaderSubTextColor}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.velsania.android.zhiyuanzhe:ptrHeaderSubTextColor
         */
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        /**
         * <p>This symbol is the offset where the {@link com.velsania.android.zhiyuanzhe.R.attr#ptrHeaderTextAppearance}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.velsania.android.zhiyuanzhe:ptrHeaderTextAppearance
         */
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        /**
         * <p>This symbol is the offset where the {@link com.velsania.android.zhiyuanzhe.R.attr#ptrHeaderTextColor}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.velsania.android.zhiyuanzhe:ptrHeaderTextColor
         */
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        /**
         * <p>This symbol is the offset where the {@link com.velsania.android.zhiyuanzhe.R.attr#ptrListViewExtrasEnabled}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.velsania.android.zhiyuanzhe:ptrListViewExtrasEnabled
         */
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        /**
         * <p>This symbol is the offset where the {@link com.velsania.android.zhiyuanzhe.R.attr#ptrMode}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.velsania.android.zhiyuanzhe:ptrMode
         */
        public static final int PullToRefresh_ptrMode = 4;
        /**
         * <p>This symbol is the offset where the {@link com.velsania.android.zhiyuanzhe.R.attr#ptrOverScroll}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.velsania.android.zhiyuanzhe:ptrOverScroll
         */
        public static final int PullToRefresh_ptrOverScroll = 9;
        /**
         * <p>This symbol is the offset where the {@link com.velsania.android.zhiyuanzhe.R.attr#ptrRefreshableViewBackground}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.velsania.android.zhiyuanzhe:ptrRefreshableViewBackground
         */
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        /**
         * <p>This symbol is the offset where the {@link com.velsania.android.zhiyuanzhe.R.attr#ptrRotateDrawableWhilePulling}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.velsania.android.zhiyuanzhe:ptrRotateDrawableWhilePulling
         */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        /**
         * <p>This symbol is the offset where the {@link com.velsania.android.zhiyuanzhe.R.attr#ptrScrollingWhileRefreshingEnabled}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.velsania.android.zhiyuanzhe:ptrScrollingWhileRefreshingEnabled
         */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        /**
         * <p>This symbol is the offset where the {@link com.velsania.android.zhiyuanzhe.R.attr#ptrShowIndicator}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.velsania.android.zhiyuanzhe:ptrShowIndicator
         */
        public static final int PullToRefresh_ptrShowIndicator = 5;
        /**
         * <p>This symbol is the offset where the {@link com.velsania.android.zhiyuanzhe.R.attr#ptrSubHeaderTextAppearance}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.velsania.android.zhiyuanzhe:ptrSubHeaderTextAppearance
         */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    }
}
