/*
 * Holds 1195 named int constants and nothing else: no methods, no mutable state, and no instances,
 * because the only constructor is private. The values run without a gap from 2131296256 to
 * 2131297450, each one greater than the field before it, with the fields in character-code order
 * of their names. Every field is a compile-time constant, so a class that reads one is built with
 * the number itself rather than a lookup here; after any value changes, all such callers must be
 * rebuilt together or they keep the old number. Because every value is distinct, any field can
 * serve as a unique key.
 */
package com.fenvolor.mm.reader;

/**
 * Being final with only a private constructor, the class is reached only through its static
 * fields; nothing can subclass it or hold an instance of it.
 */
public final class R$id {
  /**
   * This is the smallest value, and each later field adds exactly one. The field at zero-based
   * position n therefore equals 2131296256 + n. For example, the tenth field, CTRL, is at position
   * 9 and holds 2131296256 + 9 = 2131296265.
   */
  public static final int ALT = 2131296256;
  
  public static final int BLOCK = 2131296257;
  
  public static final int BL_TR = 2131296258;
  
  public static final int BOTH = 2131296259;
  
  /**
   * Names that differ only in letter case are separate constants with different values. BOTTOM is
   * 2131296260, while the lower-case bottom further down is 2131296377, 117 higher. Using the
   * wrong case compiles without error but yields a different number.
   */
  public static final int BOTTOM = 2131296260;
  
  public static final int BOTTOM_END = 2131296261;
  
  public static final int BOTTOM_START = 2131296262;
  
  public static final int BOTTOM_TOP = 2131296263;
  
  public static final int BR_TL = 2131296264;
  
  public static final int CTRL = 2131296265;
  
  public static final int FUNCTION = 2131296266;
  
  /**
   * Capital letters sort before small ones, which is why FixedBehind follows FUNCTION: the second
   * characters compare as 'U' against 'i', and 'U' is the lower code.
   */
  public static final int FixedBehind = 2131296267;
  
  public static final int FixedFront = 2131296268;
  
  /**
   * LEFT holds 2131296269, and the lower-case left holds 2131296662, 393 higher. The two are not
   * interchangeable.
   */
  public static final int LEFT = 2131296269;
  
  public static final int LEFT_RIGHT = 2131296270;
  
  public static final int META = 2131296271;
  
  public static final int MatchLayout = 2131296272;
  
  /**
   * NONE is 2131296273, and the lower-case none is 2131296782. The next pair, NORMAL and normal,
   * also sits exactly 509 apart, because both members of each pair lie next to each other in their
   * own sorted run.
   */
  public static final int NONE = 2131296273;
  
  public static final int NORMAL = 2131296274;
  
  /**
   * NO_DEBUG comes after NORMAL because 'R' has a lower character code than the underscore. An
   * underscore therefore sorts after every capital letter and digit, but before every small
   * letter.
   */
  public static final int NO_DEBUG = 2131296275;
  
  /**
   * RIGHT is 2131296276, and the lower-case right is 2131296882, 606 higher.
   */
  public static final int RIGHT = 2131296276;
  
  public static final int RIGHT_LEFT = 2131296277;
  
  public static final int SELECT = 2131296278;
  
  public static final int SHIFT = 2131296279;
  
  public static final int SHOW_ALL = 2131296280;
  
  public static final int SHOW_PATH = 2131296281;
  
  public static final int SHOW_PROGRESS = 2131296282;
  
  public static final int SYM = 2131296283;
  
  /**
   * Scale (2131296284) and scale (2131296954) are two distinct fields, 670 apart. Scale sorts
   * among the capitalised names because of its capital first letter.
   */
  public static final int Scale = 2131296284;
  
  public static final int TL_BR = 2131296285;
  
  /**
   * TOP is 2131296286, and the lower-case top is 2131297078, 792 higher.
   */
  public static final int TOP = 2131296286;
  
  public static final int TOP_BOTTOM = 2131296287;
  
  public static final int TOP_END = 2131296288;
  
  public static final int TOP_START = 2131296289;
  
  /**
   * TRIANGLE comes before TR_BL because 'I' sorts before the underscore. Its lower-case twin,
   * triangle, holds 2131297088, 798 higher than this field.
   */
  public static final int TRIANGLE = 2131296290;
  
  public static final int TR_BL = 2131296291;
  
  /**
   * This is the last of the 37 names that start with a capital letter, at positions 0 to 36. The
   * next field, accelerate, holds 2131296256 + 37 = 2131296293.
   */
  public static final int Translate = 2131296292;
  
  public static final int accelerate = 2131296293;
  
  public static final int accessibility_action_clickable_span = 2131296294;
  
  /**
   * The 32 numbered fields from suffix 0 to 31 run from 2131296295 to 2131296326, but they are
   * ordered by the text of the suffix, not by its value: _0, _1, _10 to _19, _2, _20 to _29, _3,
   * _30, _31, _4 to _9. Adding the suffix number to the value of _0 does not give the matching
   * field.
   */
  public static final int accessibility_custom_action_0 = 2131296295;
  
  public static final int accessibility_custom_action_1 = 2131296296;
  
  public static final int accessibility_custom_action_10 = 2131296297;
  
  public static final int accessibility_custom_action_11 = 2131296298;
  
  public static final int accessibility_custom_action_12 = 2131296299;
  
  public static final int accessibility_custom_action_13 = 2131296300;
  
  public static final int accessibility_custom_action_14 = 2131296301;
  
  public static final int accessibility_custom_action_15 = 2131296302;
  
  public static final int accessibility_custom_action_16 = 2131296303;
  
  public static final int accessibility_custom_action_17 = 2131296304;
  
  public static final int accessibility_custom_action_18 = 2131296305;
  
  public static final int accessibility_custom_action_19 = 2131296306;
  
  /**
   * Suffix 2 sits after the ten entries _10 to _19, so its value is 2131296307, twelve above _0
   * rather than two.
   */
  public static final int accessibility_custom_action_2 = 2131296307;
  
  public static final int accessibility_custom_action_20 = 2131296308;
  
  public static final int accessibility_custom_action_21 = 2131296309;
  
  public static final int accessibility_custom_action_22 = 2131296310;
  
  public static final int accessibility_custom_action_23 = 2131296311;
  
  public static final int accessibility_custom_action_24 = 2131296312;
  
  public static final int accessibility_custom_action_25 = 2131296313;
  
  public static final int accessibility_custom_action_26 = 2131296314;
  
  public static final int accessibility_custom_action_27 = 2131296315;
  
  public static final int accessibility_custom_action_28 = 2131296316;
  
  public static final int accessibility_custom_action_29 = 2131296317;
  
  /**
   * Suffix 3 follows the _20 to _29 block, giving 2131296318, 23 above _0. From _4 to _9 the
   * suffixes are consecutive again, ending at 2131296326.
   */
  public static final int accessibility_custom_action_3 = 2131296318;
  
  public static final int accessibility_custom_action_30 = 2131296319;
  
  public static final int accessibility_custom_action_31 = 2131296320;
  
  public static final int accessibility_custom_action_4 = 2131296321;
  
  public static final int accessibility_custom_action_5 = 2131296322;
  
  public static final int accessibility_custom_action_6 = 2131296323;
  
  public static final int accessibility_custom_action_7 = 2131296324;
  
  public static final int accessibility_custom_action_8 = 2131296325;
  
  public static final int accessibility_custom_action_9 = 2131296326;
  
  /**
   * action0 sorts after the accessibility fields because 't' follows 'c' at the third character.
   * It sorts before action_bar because the digit '0' sorts before the underscore.
   */
  public static final int action0 = 2131296327;
  
  public static final int action_bar = 2131296328;
  
  public static final int action_bar_activity_content = 2131296329;
  
  public static final int action_bar_container = 2131296330;
  
  public static final int action_bar_root = 2131296331;
  
  public static final int action_bar_spinner = 2131296332;
  
  public static final int action_bar_subtitle = 2131296333;
  
  public static final int action_bar_title = 2131296334;
  
  public static final int action_container = 2131296335;
  
  public static final int action_context_bar = 2131296336;
  
  public static final int action_divider = 2131296337;
  
  public static final int action_image = 2131296338;
  
  public static final int action_menu_divider = 2131296339;
  
  public static final int action_menu_presenter = 2131296340;
  
  public static final int action_mode_bar = 2131296341;
  
  public static final int action_mode_bar_stub = 2131296342;
  
  public static final int action_mode_close_button = 2131296343;
  
  public static final int action_text = 2131296344;
  
  public static final int actions = 2131296345;
  
  public static final int activity_chooser_view_content = 2131296346;
  
  public static final int ad_banner = 2131296347;
  
  public static final int ad_container = 2131296348;
  
  public static final int ad_cover = 2131296349;
  
  public static final int add = 2131296350;
  
  public static final int alertTitle = 2131296351;
  
  public static final int aligned = 2131296352;
  
  public static final int all = 2131296353;
  
  /**
   * always (2131296354) and never (2131296778) are unrelated values. Nothing in this class ties
   * the two fields together beyond their sort positions.
   */
  public static final int always = 2131296354;
  
  public static final int animateToEnd = 2131296355;
  
  public static final int animateToStart = 2131296356;
  
  public static final int app_bar = 2131296357;
  
  public static final int asConfigured = 2131296358;
  
  public static final int async = 2131296359;
  
  public static final int auto = 2131296360;
  
  public static final int autoComplete = 2131296361;
  
  public static final int autoCompleteToEnd = 2131296362;
  
  public static final int autoCompleteToStart = 2131296363;
  
  public static final int automatic = 2131296364;
  
  public static final int barrier = 2131296365;
  
  public static final int baseline = 2131296366;
  
  public static final int beginOnFirstDraw = 2131296367;
  
  public static final int beginning = 2131296368;
  
  public static final int below_section_mark = 2131296369;
  
  public static final int bg = 2131296370;
  
  public static final int bg_input_content = 2131296371;
  
  public static final int bg_my_account = 2131296372;
  
  public static final int bg_under = 2131296373;
  
  public static final int blocking = 2131296374;
  
  public static final int book_count_detail = 2131296375;
  
  public static final int book_name = 2131296376;
  
  public static final int bottom = 2131296377;
  
  public static final int bottom_bg = 2131296378;
  
  public static final int bottom_menu_underline = 2131296379;
  
  public static final int bottom_sides = 2131296380;
  
  public static final int bounce = 2131296381;
  
  public static final int btn_agree = 2131296382;
  
  public static final int btn_another_login = 2131296383;
  
  public static final int btn_close = 2131296384;
  
  public static final int btn_download_all = 2131296385;
  
  public static final int btn_download_part = 2131296386;
  
  public static final int btn_import_book = 2131296387;
  
  public static final int btn_listen = 2131296388;
  
  public static final int btn_login = 2131296389;
  
  public static final int btn_reader_video = 2131296390;
  
  public static final int btn_recharge = 2131296391;
  
  public static final int btn_reject = 2131296392;
  
  public static final int btn_retry = 2131296393;
  
  public static final int btn_search = 2131296394;
  
  public static final int btn_sign = 2131296395;
  
  public static final int btn_submit = 2131296396;
  
  public static final int btn_to_change = 2131296397;
  
  public static final int btn_to_read = 2131296398;
  
  public static final int btn_to_sign = 2131296399;
  
  public static final int btn_to_watch_ad = 2131296400;
  
  public static final int bubble_speed = 2131296401;
  
  public static final int buttonPanel = 2131296402;
  
  public static final int bv = 2131296403;
  
  public static final int cache_measures = 2131296404;
  
  public static final int cancel_action = 2131296405;
  
  public static final int cancel_button = 2131296406;
  
  public static final int cancel_tv = 2131296407;
  
  public static final int card_brightness = 2131296408;
  
  public static final int card_view = 2131296409;
  
  public static final int cb_sort = 2131296410;
  
  public static final int center = 2131296411;
  
  public static final int center_horizontal = 2131296412;
  
  public static final int center_vertical = 2131296413;
  
  public static final int chain = 2131296414;
  
  public static final int chains = 2131296415;
  
  public static final int checkbox = 2131296416;
  
  public static final int checkbox_policy = 2131296417;
  
  /**
   * checked holds 2131296418, and unchecked holds 2131297415. The two values are not adjacent, so
   * neither can be derived from the other by an offset.
   */
  public static final int checked = 2131296418;
  
  /**
   * chip is 2131296419, and chip1, chip2 and chip3 follow at 420, 421 and 422. For N from 1 to 3,
   * chipN equals chip + N, but only because no other name sorts between them; chip_group comes
   * next at 2131296423.
   */
  public static final int chip = 2131296419;
  
  public static final int chip1 = 2131296420;
  
  public static final int chip2 = 2131296421;
  
  public static final int chip3 = 2131296422;
  
  public static final int chip_group = 2131296423;
  
  public static final int chronometer = 2131296424;
  
  public static final int cl_recharge = 2131296425;
  
  public static final int clear_text = 2131296426;
  
  public static final int clip_horizontal = 2131296427;
  
  public static final int clip_vertical = 2131296428;
  
  public static final int collapseActionView = 2131296429;
  
  public static final int confirm_button = 2131296430;
  
  public static final int confirm_tv = 2131296431;
  
  public static final int container = 2131296432;
  
  public static final int content = 2131296433;
  
  public static final int contentPanel = 2131296434;
  
  /**
   * coordinator (2131296435) and coordinator_Layout (2131296436) are separate constants one apart.
   * The shorter name sorts first because it is a prefix of the longer one.
   */
  public static final int coordinator = 2131296435;
  
  public static final int coordinator_Layout = 2131296436;
  
  public static final int cos = 2131296437;
  
  public static final int curr_tv_font = 2131296438;
  
  public static final int custom = 2131296439;
  
  public static final int customPanel = 2131296440;
  
  public static final int cut = 2131296441;
  
  public static final int cv = 2131296442;
  
  public static final int cv_ad = 2131296443;
  
  public static final int cv_permission_tip = 2131296444;
  
  public static final int cv_rank = 2131296445;
  
  public static final int dash_line = 2131296446;
  
  public static final int dataBinding = 2131296447;
  
  public static final int date_picker_actions = 2131296448;
  
  public static final int decelerate = 2131296449;
  
  public static final int decelerateAndComplete = 2131296450;
  
  public static final int decor_content_parent = 2131296451;
  
  public static final int default_activity_button = 2131296452;
  
  public static final int delete_book = 2131296453;
  
  public static final int delete_tv = 2131296454;
  
  public static final int deltaRelative = 2131296455;
  
  public static final int dependency_ordering = 2131296456;
  
  public static final int design_bottom_sheet = 2131296457;
  
  public static final int design_menu_item_action_area = 2131296458;
  
  public static final int design_menu_item_action_area_stub = 2131296459;
  
  public static final int design_menu_item_text = 2131296460;
  
  public static final int design_navigation_view = 2131296461;
  
  public static final int dialog_button = 2131296462;
  
  public static final int dimensions = 2131296463;
  
  public static final int direct = 2131296464;
  
  public static final int disableHome = 2131296465;
  
  public static final int disablePostScroll = 2131296466;
  
  public static final int disableScroll = 2131296467;
  
  public static final int dragDown = 2131296468;
  
  public static final int dragEnd = 2131296469;
  
  public static final int dragLeft = 2131296470;
  
  public static final int dragRight = 2131296471;
  
  public static final int dragStart = 2131296472;
  
  public static final int dragUp = 2131296473;
  
  public static final int dropdown_menu = 2131296474;
  
  public static final int easeIn = 2131296475;
  
  public static final int easeInOut = 2131296476;
  
  public static final int easeOut = 2131296477;
  
  public static final int edit_query = 2131296478;
  
  public static final int end = 2131296479;
  
  public static final int end_padder = 2131296480;
  
  public static final int enterAlways = 2131296481;
  
  public static final int enterAlwaysCollapsed = 2131296482;
  
  public static final int et_contact = 2131296483;
  
  public static final int et_content = 2131296484;
  
  public static final int et_feedback_content = 2131296485;
  
  public static final int et_phone = 2131296486;
  
  public static final int et_search = 2131296487;
  
  public static final int et_verify_code = 2131296488;
  
  public static final int exitUntilCollapsed = 2131296489;
  
  public static final int expand_activities_button = 2131296490;
  
  public static final int expanded_menu = 2131296491;
  
  public static final int fade = 2131296492;
  
  public static final int fill = 2131296493;
  
  public static final int fill_horizontal = 2131296494;
  
  public static final int fill_vertical = 2131296495;
  
  public static final int filled = 2131296496;
  
  public static final int fitToContents = 2131296497;
  
  public static final int fixed = 2131296498;
  
  /**
   * fl1 and fl2 hold 2131296499 and 2131296500 and come before every fl_ name, since digits sort
   * before the underscore.
   */
  public static final int fl1 = 2131296499;
  
  public static final int fl2 = 2131296500;
  
  public static final int fl_ad_container = 2131296501;
  
  public static final int fl_comment = 2131296502;
  
  public static final int fl_container = 2131296503;
  
  public static final int fl_cover_page_container = 2131296504;
  
  public static final int fl_delete_book = 2131296505;
  
  public static final int fl_font_download_progress = 2131296506;
  
  public static final int fl_guide = 2131296507;
  
  public static final int fl_hot = 2131296508;
  
  public static final int fl_layout = 2131296509;
  
  public static final int fl_mark_container = 2131296510;
  
  public static final int fl_menu = 2131296511;
  
  public static final int fl_page_mode = 2131296512;
  
  public static final int fl_protect_eye_mask = 2131296513;
  
  public static final int fl_reader_setting = 2131296514;
  
  public static final int fl_slide_view = 2131296515;
  
  public static final int flip = 2131296516;
  
  public static final int floating = 2131296517;
  
  public static final int flow_filter = 2131296518;
  
  public static final int forever = 2131296519;
  
  public static final int fragment_container_view_tag = 2131296520;
  
  public static final int ghost_view = 2131296521;
  
  public static final int ghost_view_holder = 2131296522;
  
  public static final int glide_custom_view_target_tag = 2131296523;
  
  public static final int gone = 2131296524;
  
  public static final int graph = 2131296525;
  
  public static final int graph_wrap = 2131296526;
  
  public static final int group_divider = 2131296527;
  
  public static final int group_mark_list = 2131296528;
  
  public static final int group_normal = 2131296529;
  
  public static final int grouping = 2131296530;
  
  public static final int groups = 2131296531;
  
  public static final int gv_theme = 2131296532;
  
  public static final int h_line = 2131296533;
  
  public static final int hardware = 2131296534;
  
  public static final int header = 2131296535;
  
  public static final int height = 2131296536;
  
  public static final int hideable = 2131296537;
  
  public static final int home = 2131296538;
  
  public static final int homeAsUp = 2131296539;
  
  public static final int honorRequest = 2131296540;
  
  public static final int horizontal = 2131296541;
  
  public static final int icon = 2131296542;
  
  public static final int icon_group = 2131296543;
  
  public static final int id_avatar = 2131296544;
  
  public static final int id_banner_view = 2131296545;
  
  public static final int id_click_check = 2131296546;
  
  public static final int id_key_item = 2131296547;
  
  public static final int id_key_menu_tab = 2131296548;
  
  public static final int id_key_position = 2131296549;
  
  public static final int id_key_state = 2131296550;
  
  public static final int id_key_tag = 2131296551;
  
  public static final int id_key_tag2 = 2131296552;
  
  public static final int id_key_tag3 = 2131296553;
  
  public static final int id_tag_autolayout_margin = 2131296554;
  
  public static final int id_tag_autolayout_padding = 2131296555;
  
  public static final int id_tag_autolayout_size = 2131296556;
  
  public static final int id_volume_view = 2131296557;
  
  public static final int ifRoom = 2131296558;
  
  public static final int ignore = 2131296559;
  
  public static final int ignoreRequest = 2131296560;
  
  public static final int im_1 = 2131296561;
  
  public static final int im_activity_bg = 2131296562;
  
  public static final int im_avatar = 2131296563;
  
  public static final int im_back = 2131296564;
  
  public static final int im_bg = 2131296565;
  
  public static final int im_book_cover = 2131296566;
  
  public static final int im_card_bg = 2131296567;
  
  public static final int im_check = 2131296568;
  
  public static final int im_choose = 2131296569;
  
  public static final int im_classify = 2131296570;
  
  public static final int im_close = 2131296571;
  
  public static final int im_close_ad = 2131296572;
  
  public static final int im_couple_more = 2131296573;
  
  public static final int im_cover = 2131296574;
  
  public static final int im_cover1 = 2131296575;
  
  public static final int im_cover2 = 2131296576;
  
  public static final int im_cover3 = 2131296577;
  
  public static final int im_delete = 2131296578;
  
  public static final int im_delete_all = 2131296579;
  
  public static final int im_dir = 2131296580;
  
  public static final int im_gif = 2131296581;
  
  public static final int im_gold = 2131296582;
  
  public static final int im_head = 2131296583;
  
  public static final int im_hot = 2131296584;
  
  public static final int im_into = 2131296585;
  
  public static final int im_label = 2131296586;
  
  public static final int im_logo = 2131296587;
  
  public static final int im_main = 2131296588;
  
  public static final int im_new_user_welfare = 2131296589;
  
  public static final int im_pander = 2131296590;
  
  public static final int im_picture = 2131296591;
  
  public static final int im_play_video = 2131296592;
  
  public static final int im_rank_icon = 2131296593;
  
  public static final int im_status = 2131296594;
  
  public static final int im_to_login = 2131296595;
  
  public static final int im_to_sign = 2131296596;
  
  public static final int im_to_vip_card = 2131296597;
  
  public static final int im_top_bg = 2131296598;
  
  public static final int im_video_voice = 2131296599;
  
  public static final int im_vip = 2131296600;
  
  public static final int im_vip_bg = 2131296601;
  
  public static final int im_vip_tip = 2131296602;
  
  public static final int image = 2131296603;
  
  public static final int image_view_album = 2131296604;
  
  public static final int immersion_fits_layout_overlap = 2131296605;
  
  public static final int immersion_navigation_bar_view = 2131296606;
  
  public static final int immersion_status_bar_view = 2131296607;
  
  public static final int indicator_container = 2131296608;
  
  public static final int info = 2131296609;
  
  public static final int invisible = 2131296610;
  
  public static final int italic = 2131296611;
  
  public static final int item_touch_helper_previous_elevation = 2131296612;
  
  public static final int iv_ad_close = 2131296613;
  
  public static final int iv_app_icon = 2131296614;
  
  public static final int iv_avatar = 2131296615;
  
  public static final int iv_back = 2131296616;
  
  public static final int iv_banner = 2131296617;
  
  public static final int iv_boy = 2131296618;
  
  public static final int iv_boy_selected = 2131296619;
  
  public static final int iv_checked = 2131296620;
  
  public static final int iv_clear = 2131296621;
  
  public static final int iv_clear_history = 2131296622;
  
  public static final int iv_close = 2131296623;
  
  public static final int iv_content_top = 2131296624;
  
  public static final int iv_cover = 2131296625;
  
  public static final int iv_cover_slide = 2131296626;
  
  public static final int iv_detail_back = 2131296627;
  
  public static final int iv_file = 2131296628;
  
  public static final int iv_font_check = 2131296629;
  
  public static final int iv_gift = 2131296630;
  
  public static final int iv_girl = 2131296631;
  
  public static final int iv_girl_selected = 2131296632;
  
  public static final int iv_light_high = 2131296633;
  
  public static final int iv_light_low = 2131296634;
  
  public static final int iv_listen = 2131296635;
  
  public static final int iv_listen_arrow = 2131296636;
  
  public static final int iv_logo = 2131296637;
  
  public static final int iv_new_version = 2131296638;
  
  public static final int iv_next = 2131296639;
  
  public static final int iv_novel_img = 2131296640;
  
  public static final int iv_pay_method_icon = 2131296641;
  
  public static final int iv_pay_status = 2131296642;
  
  public static final int iv_play = 2131296643;
  
  public static final int iv_point = 2131296644;
  
  public static final int iv_previous = 2131296645;
  
  public static final int iv_privacy_back = 2131296646;
  
  public static final int iv_quit = 2131296647;
  
  public static final int iv_rank = 2131296648;
  
  public static final int iv_recharge_pay_type = 2131296649;
  
  public static final int iv_select = 2131296650;
  
  public static final int iv_setting_arrow = 2131296651;
  
  public static final int iv_sso_back = 2131296652;
  
  public static final int iv_start = 2131296653;
  
  public static final int iv_tab_icon = 2131296654;
  
  public static final int iv_vip_tag = 2131296655;
  
  public static final int jumpToEnd = 2131296656;
  
  public static final int jumpToStart = 2131296657;
  
  public static final int labeled = 2131296658;
  
  public static final int largeLabel = 2131296659;
  
  public static final int layout = 2131296660;
  
  public static final int layout_root = 2131296661;
  
  public static final int left = 2131296662;
  
  public static final int left_line = 2131296663;
  
  public static final int line = 2131296664;
  
  /**
   * line1 and line3 hold the consecutive values 2131296665 and 2131296666. A missing name in a
   * numbered series leaves no gap in the numbers. linear follows at 2131296667 because '3' sorts
   * before 'a'.
   */
  public static final int line1 = 2131296665;
  
  public static final int line3 = 2131296666;
  
  public static final int linear = 2131296667;
  
  public static final int listMode = 2131296668;
  
  public static final int list_item = 2131296669;
  
  /**
   * llBottomMenu sorts ahead of ll_auto_buy because 'B' precedes the underscore. The similar name
   * ll_bottom_menu is a different constant, 2131296672, two above this one's 2131296670.
   */
  public static final int llBottomMenu = 2131296670;
  
  public static final int ll_auto_buy = 2131296671;
  
  public static final int ll_bottom_menu = 2131296672;
  
  public static final int ll_category = 2131296673;
  
  public static final int ll_chapter = 2131296674;
  
  public static final int ll_chapter_list = 2131296675;
  
  public static final int ll_clean_cache = 2131296676;
  
  public static final int ll_comment = 2131296677;
  
  public static final int ll_content = 2131296678;
  
  public static final int ll_content1 = 2131296679;
  
  public static final int ll_content2 = 2131296680;
  
  public static final int ll_controller = 2131296681;
  
  public static final int ll_custom = 2131296682;
  
  public static final int ll_daijiquan = 2131296683;
  
  public static final int ll_daily_sign = 2131296684;
  
  public static final int ll_default = 2131296685;
  
  public static final int ll_download = 2131296686;
  
  public static final int ll_empty = 2131296687;
  
  public static final int ll_error = 2131296688;
  
  public static final int ll_font_size = 2131296689;
  
  public static final int ll_header = 2131296690;
  
  public static final int ll_item = 2131296691;
  
  public static final int ll_join_layout = 2131296692;
  
  public static final int ll_loading = 2131296693;
  
  public static final int ll_local = 2131296694;
  
  public static final int ll_mine_gender = 2131296695;
  
  public static final int ll_notify_un_enough = 2131296696;
  
  public static final int ll_order_info = 2131296697;
  
  public static final int ll_pay_success = 2131296698;
  
  public static final int ll_placeholder = 2131296699;
  
  public static final int ll_quit = 2131296700;
  
  public static final int ll_rank = 2131296701;
  
  public static final int ll_rating = 2131296702;
  
  public static final int ll_reader_setting = 2131296703;
  
  public static final int ll_root = 2131296704;
  
  public static final int ll_same_author = 2131296705;
  
  public static final int ll_scan = 2131296706;
  
  public static final int ll_scheme = 2131296707;
  
  public static final int ll_search = 2131296708;
  
  public static final int ll_show_card = 2131296709;
  
  public static final int ll_shubi = 2131296710;
  
  public static final int ll_shuquan = 2131296711;
  
  public static final int ll_tap = 2131296712;
  
  public static final int ll_teenager = 2131296713;
  
  public static final int ll_timeout = 2131296714;
  
  public static final int ll_tip = 2131296715;
  
  public static final int ll_vip = 2131296716;
  
  public static final int load_more_load_end_view = 2131296717;
  
  public static final int load_more_load_fail_view = 2131296718;
  
  public static final int load_more_loading_view = 2131296719;
  
  public static final int loading_lottie = 2131296720;
  
  public static final int loading_text = 2131296721;
  
  public static final int loading_view = 2131296722;
  
  public static final int local_book_rv_content = 2131296723;
  
  public static final int lottie_animation = 2131296724;
  
  public static final int lottie_layer_name = 2131296725;
  
  public static final int lottie_loading = 2131296726;
  
  public static final int magic_controller = 2131296727;
  
  public static final int magic_indicator = 2131296728;
  
  public static final int mainTabBar = 2131296729;
  
  public static final int main_container = 2131296730;
  
  public static final int margin = 2131296731;
  
  public static final int marginBottom = 2131296732;
  
  public static final int marginLeft = 2131296733;
  
  public static final int marginRight = 2131296734;
  
  public static final int marginTop = 2131296735;
  
  public static final int marquee_view = 2131296736;
  
  public static final int masked = 2131296737;
  
  public static final int maxHeight = 2131296738;
  
  public static final int maxWidth = 2131296739;
  
  public static final int media_actions = 2131296740;
  
  public static final int message = 2131296741;
  
  public static final int message_tv = 2131296742;
  
  public static final int middle = 2131296743;
  
  public static final int minHeight = 2131296744;
  
  public static final int minWidth = 2131296745;
  
  public static final int mini = 2131296746;
  
  public static final int month_grid = 2131296747;
  
  public static final int month_navigation_bar = 2131296748;
  
  public static final int month_navigation_fragment_toggle = 2131296749;
  
  public static final int month_navigation_next = 2131296750;
  
  public static final int month_navigation_previous = 2131296751;
  
  public static final int month_title = 2131296752;
  
  public static final int motion_base = 2131296753;
  
  /**
   * The 21 consecutive mtrl_ fields run from 2131296754 here to 2131296774 at
   * mtrl_picker_title_text. They sit together only because they share a prefix, not because of any
   * grouping in the class.
   */
  public static final int mtrl_calendar_day_selector_frame = 2131296754;
  
  public static final int mtrl_calendar_days_of_week = 2131296755;
  
  public static final int mtrl_calendar_frame = 2131296756;
  
  public static final int mtrl_calendar_main_pane = 2131296757;
  
  public static final int mtrl_calendar_months = 2131296758;
  
  public static final int mtrl_calendar_selection_frame = 2131296759;
  
  public static final int mtrl_calendar_text_input_frame = 2131296760;
  
  public static final int mtrl_calendar_year_selector_frame = 2131296761;
  
  public static final int mtrl_card_checked_layer_id = 2131296762;
  
  public static final int mtrl_child_content_container = 2131296763;
  
  public static final int mtrl_internal_children_alpha_tag = 2131296764;
  
  public static final int mtrl_motion_snapshot_view = 2131296765;
  
  public static final int mtrl_picker_fullscreen = 2131296766;
  
  public static final int mtrl_picker_header = 2131296767;
  
  public static final int mtrl_picker_header_selection_text = 2131296768;
  
  public static final int mtrl_picker_header_title_and_selection = 2131296769;
  
  public static final int mtrl_picker_header_toggle = 2131296770;
  
  public static final int mtrl_picker_text_input_date = 2131296771;
  
  public static final int mtrl_picker_text_input_range_end = 2131296772;
  
  public static final int mtrl_picker_text_input_range_start = 2131296773;
  
  public static final int mtrl_picker_title_text = 2131296774;
  
  public static final int multiply = 2131296775;
  
  public static final int my_account_text = 2131296776;
  
  public static final int navigation_header_container = 2131296777;
  
  public static final int never = 2131296778;
  
  public static final int news_content = 2131296779;
  
  public static final int nice_video_player = 2131296780;
  
  public static final int noScroll = 2131296781;
  
  public static final int none = 2131296782;
  
  public static final int normal = 2131296783;
  
  public static final int notification_background = 2131296784;
  
  public static final int notification_main_column = 2131296785;
  
  public static final int notification_main_column_container = 2131296786;
  
  public static final int off = 2131296787;
  
  public static final int on = 2131296788;
  
  public static final int onAttachStateChangeListener = 2131296789;
  
  public static final int onDateChanged = 2131296790;
  
  public static final int open_teenagers_mode = 2131296791;
  
  public static final int outline = 2131296792;
  
  public static final int packed = 2131296793;
  
  public static final int padding = 2131296794;
  
  public static final int paddingBottom = 2131296795;
  
  public static final int paddingLeft = 2131296796;
  
  public static final int paddingRight = 2131296797;
  
  public static final int paddingTop = 2131296798;
  
  public static final int parallax = 2131296799;
  
  /**
   * As a check of the position rule, this field is the 545th, at zero-based position 544, and
   * 2131296256 + 544 = 2131296800.
   */
  public static final int parent = 2131296800;
  
  public static final int parentPanel = 2131296801;
  
  public static final int parentRelative = 2131296802;
  
  public static final int parent_matrix = 2131296803;
  
  public static final int password_toggle = 2131296804;
  
  public static final int path = 2131296805;
  
  public static final int pathRelative = 2131296806;
  
  public static final int pb_download = 2131296807;
  
  public static final int pb_download_count = 2131296808;
  
  public static final int pb_item_footer_loading = 2131296809;
  
  public static final int peekHeight = 2131296810;
  
  public static final int percent = 2131296811;
  
  public static final int permission_list = 2131296812;
  
  public static final int pg_font_download_progress = 2131296813;
  
  public static final int pin = 2131296814;
  
  public static final int position = 2131296815;
  
  public static final int postLayout = 2131296816;
  
  public static final int privacy_webview = 2131296817;
  
  public static final int progressBar = 2131296818;
  
  public static final int progress_circular = 2131296819;
  
  public static final int progress_horizontal = 2131296820;
  
  public static final int progress_scan = 2131296821;
  
  public static final int ptr_novel_list = 2131296822;
  
  public static final int qd_head = 2131296823;
  
  public static final int radio = 2131296824;
  
  /**
   * The eleven radio_filter_ fields take the consecutive values 2131296825 to 2131296835.
   * Inserting a name that sorts among them would move every later value up by one.
   */
  public static final int radio_filter_complete = 2131296825;
  
  public static final int radio_filter_complete_all = 2131296826;
  
  public static final int radio_filter_completed = 2131296827;
  
  public static final int radio_filter_continue = 2131296828;
  
  public static final int radio_filter_newest = 2131296829;
  
  public static final int radio_filter_none = 2131296830;
  
  public static final int radio_filter_popularity = 2131296831;
  
  public static final int radio_filter_score = 2131296832;
  
  public static final int radio_filter_seal = 2131296833;
  
  public static final int radio_filter_sort = 2131296834;
  
  public static final int radio_filter_un_complete = 2131296835;
  
  public static final int radio_pay_checked = 2131296836;
  
  public static final int ratio = 2131296837;
  
  /**
   * rb1 to rb4 hold 2131296838 to 2131296841, so rbN equals 2131296837 + N for N from 1 to 4.
   * rb_check_wx follows directly after rb4.
   */
  public static final int rb1 = 2131296838;
  
  public static final int rb2 = 2131296839;
  
  public static final int rb3 = 2131296840;
  
  public static final int rb4 = 2131296841;
  
  public static final int rb_check_wx = 2131296842;
  
  public static final int rb_check_zfb = 2131296843;
  
  public static final int rb_compact = 2131296844;
  
  public static final int rb_first = 2131296845;
  
  public static final int rb_limit_free = 2131296846;
  
  public static final int rb_line_extra = 2131296847;
  
  public static final int rb_loose = 2131296848;
  
  public static final int rb_normal = 2131296849;
  
  public static final int rb_score = 2131296850;
  
  public static final int rb_second = 2131296851;
  
  /**
   * readLlBottomMenu is a third bottom-menu constant (2131296852), distinct from both llBottomMenu
   * and ll_bottom_menu. Each of the three is its own key.
   */
  public static final int readLlBottomMenu = 2131296852;
  
  public static final int read_abl_top_menu = 2131296853;
  
  public static final int read_abl_top_sub_menu = 2131296854;
  
  public static final int read_dl_slide = 2131296855;
  
  public static final int read_iv_category = 2131296856;
  
  public static final int read_pv_page = 2131296857;
  
  public static final int read_tv_auto_read = 2131296858;
  
  public static final int read_tv_brightness = 2131296859;
  
  public static final int read_tv_category = 2131296860;
  
  public static final int read_tv_night_mode = 2131296861;
  
  public static final int read_tv_setting = 2131296862;
  
  public static final int rectangles = 2131296863;
  
  public static final int recy_speaker = 2131296864;
  
  public static final int recy_speed = 2131296865;
  
  public static final int recy_timmer = 2131296866;
  
  public static final int recycle_font_list = 2131296867;
  
  public static final int recycler_auto = 2131296868;
  
  public static final int recycler_view = 2131296869;
  
  public static final int recycler_view_category = 2131296870;
  
  public static final int recycler_view_child_category = 2131296871;
  
  public static final int recycler_view_filter = 2131296872;
  
  public static final int recycler_view_history = 2131296873;
  
  public static final int recycler_view_rank = 2131296874;
  
  public static final int recycler_view_word_count = 2131296875;
  
  public static final int restart = 2131296876;
  
  public static final int reverse = 2131296877;
  
  public static final int reverseSawtooth = 2131296878;
  
  public static final int rg = 2131296879;
  
  public static final int rg_flip = 2131296880;
  
  public static final int rg_pay_method = 2131296881;
  
  public static final int right = 2131296882;
  
  public static final int right_icon = 2131296883;
  
  public static final int right_line = 2131296884;
  
  public static final int right_side = 2131296885;
  
  public static final int rlBookReadTop = 2131296886;
  
  /**
   * rl_1 to rl_3 are consecutive (2131296887 to 2131296889). rl_already_comment follows because
   * digits sort before small letters.
   */
  public static final int rl_1 = 2131296887;
  
  public static final int rl_2 = 2131296888;
  
  public static final int rl_3 = 2131296889;
  
  public static final int rl_already_comment = 2131296890;
  
  public static final int rl_bottom = 2131296891;
  
  public static final int rl_boy = 2131296892;
  
  public static final int rl_container = 2131296893;
  
  public static final int rl_cover = 2131296894;
  
  public static final int rl_down_all = 2131296895;
  
  public static final int rl_filter = 2131296896;
  
  public static final int rl_font_type = 2131296897;
  
  public static final int rl_girl = 2131296898;
  
  public static final int rl_head = 2131296899;
  
  public static final int rl_line_extra = 2131296900;
  
  public static final int rl_lock_menu_controller = 2131296901;
  
  public static final int rl_lock_screen = 2131296902;
  
  public static final int rl_main = 2131296903;
  
  public static final int rl_page_mode = 2131296904;
  
  public static final int rl_pan_bottom = 2131296905;
  
  public static final int rl_phone_secret = 2131296906;
  
  public static final int rl_rank = 2131296907;
  
  public static final int rl_root = 2131296908;
  
  public static final int rl_sd_secret = 2131296909;
  
  public static final int rl_search = 2131296910;
  
  public static final int rl_shelf_layout = 2131296911;
  
  public static final int rl_show_card = 2131296912;
  
  public static final int rl_show_turntable = 2131296913;
  
  public static final int rl_single_finger = 2131296914;
  
  public static final int rl_system_light = 2131296915;
  
  public static final int rl_theme_bg = 2131296916;
  
  public static final int rl_top = 2131296917;
  
  public static final int rl_view = 2131296918;
  
  public static final int rl_volume = 2131296919;
  
  public static final int room_ratingbar = 2131296920;
  
  public static final int root_layout = 2131296921;
  
  public static final int root_view = 2131296922;
  
  public static final int rounded = 2131296923;
  
  /**
   * row_index_key is an ordinary int like every other field here. It has no link to an index or a
   * row count beyond what its name suggests.
   */
  public static final int row_index_key = 2131296924;
  
  public static final int rtv_msg_tip = 2131296925;
  
  public static final int rv = 2131296926;
  
  public static final int rv_book = 2131296927;
  
  public static final int rv_category = 2131296928;
  
  public static final int rv_cover = 2131296929;
  
  public static final int rv_label = 2131296930;
  
  public static final int rv_label_list = 2131296931;
  
  public static final int rv_none = 2131296932;
  
  public static final int rv_novel = 2131296933;
  
  public static final int rv_page_mode = 2131296934;
  
  public static final int rv_rank_type = 2131296935;
  
  public static final int rv_recharge = 2131296936;
  
  public static final int rv_same_author = 2131296937;
  
  public static final int rv_same_type = 2131296938;
  
  public static final int rv_scroll = 2131296939;
  
  public static final int rv_search = 2131296940;
  
  public static final int rv_shelf_books = 2131296941;
  
  public static final int rv_sign = 2131296942;
  
  public static final int rv_simulation = 2131296943;
  
  public static final int rv_tag = 2131296944;
  
  public static final int save_non_transition_alpha = 2131296945;
  
  public static final int save_overlay_view = 2131296946;
  
  public static final int sawtooth = 2131296947;
  
  public static final int sb_brightness = 2131296948;
  
  public static final int sc_auto_lock = 2131296949;
  
  public static final int sc_rank = 2131296950;
  
  public static final int sc_show_menu = 2131296951;
  
  public static final int sc_single_finger = 2131296952;
  
  public static final int sc_volume = 2131296953;
  
  public static final int scale = 2131296954;
  
  public static final int score_view = 2131296955;
  
  public static final int score_view_empty = 2131296956;
  
  public static final int screen = 2131296957;
  
  /**
   * scroll is 2131296958. It is followed by scrollIndicatorDown and scrollIndicatorUp (capital
   * 'I'), then scrollView at 2131296961, scroll_view at 2131296962, and scrollable at 2131296963,
   * matching the rule that capitals sort before the underscore and the underscore before small
   * letters.
   */
  public static final int scroll = 2131296958;
  
  public static final int scrollIndicatorDown = 2131296959;
  
  public static final int scrollIndicatorUp = 2131296960;
  
  public static final int scrollView = 2131296961;
  
  public static final int scroll_view = 2131296962;
  
  public static final int scrollable = 2131296963;
  
  public static final int search_badge = 2131296964;
  
  public static final int search_bar = 2131296965;
  
  public static final int search_button = 2131296966;
  
  public static final int search_close_btn = 2131296967;
  
  public static final int search_edit_frame = 2131296968;
  
  public static final int search_go_btn = 2131296969;
  
  public static final int search_mag_icon = 2131296970;
  
  public static final int search_plate = 2131296971;
  
  public static final int search_src_text = 2131296972;
  
  public static final int search_voice_btn = 2131296973;
  
  public static final int seekBar = 2131296974;
  
  public static final int select_dialog_listview = 2131296975;
  
  public static final int select_gender = 2131296976;
  
  public static final int selected = 2131296977;
  
  public static final int setting_guide = 2131296978;
  
  public static final int setting_line = 2131296979;
  
  public static final int shape_id = 2131296980;
  
  public static final int shortcut = 2131296981;
  
  public static final int showCustom = 2131296982;
  
  public static final int showHome = 2131296983;
  
  public static final int showTitle = 2131296984;
  
  public static final int sides = 2131296985;
  
  public static final int sin = 2131296986;
  
  public static final int skipCollapsed = 2131296987;
  
  public static final int sl_content = 2131296988;
  
  public static final int sl_obtain = 2131296989;
  
  public static final int sl_read_record = 2131296990;
  
  public static final int slide = 2131296991;
  
  public static final int slide_tab_layout = 2131296992;
  
  public static final int smallLabel = 2131296993;
  
  public static final int snackbar_action = 2131296994;
  
  public static final int snackbar_text = 2131296995;
  
  public static final int snap = 2131296996;
  
  public static final int snapMargins = 2131296997;
  
  public static final int software = 2131296998;
  
  /**
   * space (2131296999) and spacer (2131297000) are adjacent only because one name is a prefix of
   * the other. They are separate keys.
   */
  public static final int space = 2131296999;
  
  public static final int spacer = 2131297000;
  
  public static final int special_effects_controller_view_tag = 2131297001;
  
  public static final int spline = 2131297002;
  
  public static final int split_action_bar = 2131297003;
  
  public static final int spread = 2131297004;
  
  public static final int spread_inside = 2131297005;
  
  public static final int square = 2131297006;
  
  public static final int src_atop = 2131297007;
  
  public static final int src_in = 2131297008;
  
  public static final int src_over = 2131297009;
  
  /**
   * The five srl_classics_ fields run from 2131297010 to 2131297014. srl_tag follows at
   * 2131297015.
   */
  public static final int srl_classics_arrow = 2131297010;
  
  public static final int srl_classics_center = 2131297011;
  
  public static final int srl_classics_progress = 2131297012;
  
  public static final int srl_classics_title = 2131297013;
  
  public static final int srl_classics_update = 2131297014;
  
  public static final int srl_tag = 2131297015;
  
  public static final int standard = 2131297016;
  
  public static final int start = 2131297017;
  
  public static final int startHorizontal = 2131297018;
  
  public static final int startVertical = 2131297019;
  
  public static final int staticLayout = 2131297020;
  
  public static final int staticPostLayout = 2131297021;
  
  public static final int status_bar_latest_event_content = 2131297022;
  
  public static final int stop = 2131297023;
  
  public static final int stretch = 2131297024;
  
  public static final int submenuarrow = 2131297025;
  
  public static final int submit_area = 2131297026;
  
  public static final int tabMode = 2131297027;
  
  public static final int tab_icon = 2131297028;
  
  public static final int tab_item_layout = 2131297029;
  
  public static final int tab_title = 2131297030;
  
  /**
   * The 13 tag_ fields run from 2131297031 to 2131297043, in the same character-code order as the
   * rest of the class.
   */
  public static final int tag_accessibility_actions = 2131297031;
  
  public static final int tag_accessibility_clickable_spans = 2131297032;
  
  public static final int tag_accessibility_heading = 2131297033;
  
  public static final int tag_accessibility_pane_title = 2131297034;
  
  public static final int tag_on_apply_window_listener = 2131297035;
  
  public static final int tag_on_receive_content_listener = 2131297036;
  
  public static final int tag_on_receive_content_mime_types = 2131297037;
  
  public static final int tag_screen_reader_focusable = 2131297038;
  
  public static final int tag_state_description = 2131297039;
  
  public static final int tag_transition_group = 2131297040;
  
  public static final int tag_unhandled_key_event_manager = 2131297041;
  
  public static final int tag_unhandled_key_listeners = 2131297042;
  
  public static final int tag_window_insets_animation_callback = 2131297043;
  
  /**
   * The four test_ fields, 2131297044 to 2131297047, are plain constants like the others. Nothing
   * in this class treats them differently.
   */
  public static final int test_checkbox_android_button_tint = 2131297044;
  
  public static final int test_checkbox_app_button_tint = 2131297045;
  
  public static final int test_radiobutton_android_button_tint = 2131297046;
  
  public static final int test_radiobutton_app_button_tint = 2131297047;
  
  public static final int text = 2131297048;
  
  public static final int text2 = 2131297049;
  
  public static final int textEnd = 2131297050;
  
  public static final int textSize = 2131297051;
  
  public static final int textSpacerNoButtons = 2131297052;
  
  public static final int textSpacerNoTitle = 2131297053;
  
  public static final int textStart = 2131297054;
  
  public static final int textWatcher = 2131297055;
  
  public static final int text_activity_rule = 2131297056;
  
  public static final int text_input_end_icon = 2131297057;
  
  public static final int text_input_start_icon = 2131297058;
  
  public static final int textinput_counter = 2131297059;
  
  public static final int textinput_error = 2131297060;
  
  public static final int textinput_helper_text = 2131297061;
  
  public static final int textinput_placeholder = 2131297062;
  
  public static final int textinput_prefix_text = 2131297063;
  
  public static final int textinput_suffix_text = 2131297064;
  
  public static final int time = 2131297065;
  
  public static final int title = 2131297066;
  
  public static final int titleDividerNoCustom = 2131297067;
  
  public static final int title_bar = 2131297068;
  
  public static final int title_bg = 2131297069;
  
  public static final int title_container = 2131297070;
  
  public static final int title_template = 2131297071;
  
  public static final int toggle = 2131297072;
  
  public static final int toggle_brightness = 2131297073;
  
  public static final int toolbar = 2131297074;
  
  public static final int toolbar_back = 2131297075;
  
  public static final int toolbar_title = 2131297076;
  
  public static final int tools_line = 2131297077;
  
  public static final int top = 2131297078;
  
  public static final int topPanel = 2131297079;
  
  public static final int touch_outside = 2131297080;
  
  public static final int transitionToEnd = 2131297081;
  
  public static final int transitionToStart = 2131297082;
  
  public static final int transition_current_scene = 2131297083;
  
  public static final int transition_layout_save = 2131297084;
  
  public static final int transition_position = 2131297085;
  
  public static final int transition_scene_layoutid_cache = 2131297086;
  
  public static final int transition_transform = 2131297087;
  
  public static final int triangle = 2131297088;
  
  /**
   * The twelve tt_appdownloader_ fields take 2131297089 to 2131297100. turntable_run_view follows
   * because 'u' sorts after 't' at the second character.
   */
  public static final int tt_appdownloader_action = 2131297089;
  
  public static final int tt_appdownloader_desc = 2131297090;
  
  public static final int tt_appdownloader_download_progress = 2131297091;
  
  public static final int tt_appdownloader_download_progress_new = 2131297092;
  
  public static final int tt_appdownloader_download_size = 2131297093;
  
  public static final int tt_appdownloader_download_status = 2131297094;
  
  public static final int tt_appdownloader_download_success = 2131297095;
  
  public static final int tt_appdownloader_download_success_size = 2131297096;
  
  public static final int tt_appdownloader_download_success_status = 2131297097;
  
  public static final int tt_appdownloader_download_text = 2131297098;
  
  public static final int tt_appdownloader_icon = 2131297099;
  
  public static final int tt_appdownloader_root = 2131297100;
  
  public static final int turntable_run_view = 2131297101;
  
  public static final int turntable_view = 2131297102;
  
  /**
   * tv1, tv2 and tv3 (2131297103 to 2131297105) come before tv_1 to tv_4 (2131297106 to
   * 2131297109), so tv1 and tv_1 differ by three. The two series cannot be swapped.
   */
  public static final int tv1 = 2131297103;
  
  public static final int tv2 = 2131297104;
  
  public static final int tv3 = 2131297105;
  
  public static final int tv_1 = 2131297106;
  
  public static final int tv_2 = 2131297107;
  
  public static final int tv_3 = 2131297108;
  
  public static final int tv_4 = 2131297109;
  
  public static final int tv_abandon = 2131297110;
  
  public static final int tv_about_us = 2131297111;
  
  public static final int tv_account_info = 2131297112;
  
  public static final int tv_ad_name = 2131297113;
  
  public static final int tv_ad_platform = 2131297114;
  
  public static final int tv_ad_title = 2131297115;
  
  public static final int tv_ad_unlock = 2131297116;
  
  public static final int tv_already_score = 2131297117;
  
  public static final int tv_app_detail = 2131297118;
  
  public static final int tv_app_developer = 2131297119;
  
  public static final int tv_app_name = 2131297120;
  
  public static final int tv_app_privacy = 2131297121;
  
  public static final int tv_app_version = 2131297122;
  
  public static final int tv_author = 2131297123;
  
  public static final int tv_auto_fill_author = 2131297124;
  
  public static final int tv_auto_fill_name = 2131297125;
  
  public static final int tv_auto_read = 2131297126;
  
  public static final int tv_back = 2131297127;
  
  public static final int tv_bg = 2131297128;
  
  public static final int tv_bonus = 2131297129;
  
  public static final int tv_book_des = 2131297130;
  
  public static final int tv_book_info = 2131297131;
  
  public static final int tv_book_join = 2131297132;
  
  public static final int tv_book_label = 2131297133;
  
  public static final int tv_book_name = 2131297134;
  
  public static final int tv_book_name1 = 2131297135;
  
  public static final int tv_book_name2 = 2131297136;
  
  public static final int tv_book_name3 = 2131297137;
  
  public static final int tv_book_progress = 2131297138;
  
  public static final int tv_book_read = 2131297139;
  
  public static final int tv_book_status = 2131297140;
  
  public static final int tv_browse = 2131297141;
  
  public static final int tv_cache_size = 2131297142;
  
  public static final int tv_cancel = 2131297143;
  
  public static final int tv_category = 2131297144;
  
  public static final int tv_category_rank = 2131297145;
  
  public static final int tv_center_circle = 2131297146;
  
  public static final int tv_change_book = 2131297147;
  
  public static final int tv_change_one = 2131297148;
  
  public static final int tv_chapter_count = 2131297149;
  
  public static final int tv_chapter_menu = 2131297150;
  
  public static final int tv_chapter_title = 2131297151;
  
  public static final int tv_classify = 2131297152;
  
  public static final int tv_clear = 2131297153;
  
  public static final int tv_clear_browse = 2131297154;
  
  public static final int tv_close = 2131297155;
  
  public static final int tv_close_account = 2131297156;
  
  public static final int tv_comment_score = 2131297157;
  
  public static final int tv_commit = 2131297158;
  
  public static final int tv_complete = 2131297159;
  
  public static final int tv_complete_rank = 2131297160;
  
  public static final int tv_complete_status = 2131297161;
  
  public static final int tv_completed = 2131297162;
  
  public static final int tv_confirm = 2131297163;
  
  public static final int tv_content = 2131297164;
  
  public static final int tv_copy = 2131297165;
  
  public static final int tv_count = 2131297166;
  
  public static final int tv_count_down = 2131297167;
  
  public static final int tv_cover = 2131297168;
  
  public static final int tv_current_version = 2131297169;
  
  public static final int tv_daijiquan = 2131297170;
  
  public static final int tv_daily_welfare = 2131297171;
  
  public static final int tv_day = 2131297172;
  
  public static final int tv_delete_confirm = 2131297173;
  
  public static final int tv_delete_cover = 2131297174;
  
  public static final int tv_desc = 2131297175;
  
  public static final int tv_desc_bg = 2131297176;
  
  public static final int tv_detail = 2131297177;
  
  public static final int tv_detail_view = 2131297178;
  
  public static final int tv_dir = 2131297179;
  
  public static final int tv_discount_money = 2131297180;
  
  public static final int tv_discover_vip = 2131297181;
  
  public static final int tv_download = 2131297182;
  
  public static final int tv_download_count = 2131297183;
  
  public static final int tv_edit_bookshelf = 2131297184;
  
  public static final int tv_empty = 2131297185;
  
  public static final int tv_every_day_price = 2131297186;
  
  public static final int tv_experience_detail = 2131297187;
  
  public static final int tv_experience_name = 2131297188;
  
  public static final int tv_experience_price = 2131297189;
  
  public static final int tv_experience_title = 2131297190;
  
  public static final int tv_extra_couple = 2131297191;
  
  public static final int tv_extra_tip = 2131297192;
  
  public static final int tv_fast = 2131297193;
  
  public static final int tv_feedback = 2131297194;
  
  public static final int tv_female = 2131297195;
  
  public static final int tv_fen = 2131297196;
  
  public static final int tv_file_date = 2131297197;
  
  public static final int tv_file_name = 2131297198;
  
  public static final int tv_file_size = 2131297199;
  
  public static final int tv_file_sort = 2131297200;
  
  public static final int tv_filter = 2131297201;
  
  public static final int tv_first = 2131297202;
  
  public static final int tv_flip = 2131297203;
  
  public static final int tv_font = 2131297204;
  
  public static final int tv_font_download = 2131297205;
  
  public static final int tv_font_download_progress = 2131297206;
  
  public static final int tv_font_increase = 2131297207;
  
  public static final int tv_font_name = 2131297208;
  
  public static final int tv_font_reduce = 2131297209;
  
  public static final int tv_font_size = 2131297210;
  
  public static final int tv_font_use = 2131297211;
  
  public static final int tv_free_reader = 2131297212;
  
  public static final int tv_free_time = 2131297213;
  
  public static final int tv_gender_boy = 2131297214;
  
  public static final int tv_gender_girl = 2131297215;
  
  public static final int tv_gender_title = 2131297216;
  
  public static final int tv_get_scheme = 2131297217;
  
  public static final int tv_get_sp = 2131297218;
  
  public static final int tv_get_time = 2131297219;
  
  public static final int tv_give_gold = 2131297220;
  
  public static final int tv_give_up = 2131297221;
  
  public static final int tv_header = 2131297222;
  
  public static final int tv_id = 2131297223;
  
  public static final int tv_imported = 2131297224;
  
  public static final int tv_item_footer_load_more = 2131297225;
  
  public static final int tv_join = 2131297226;
  
  public static final int tv_join_bookshelf = 2131297227;
  
  public static final int tv_join_shelf = 2131297228;
  
  public static final int tv_jump_gender = 2131297229;
  
  public static final int tv_know = 2131297230;
  
  public static final int tv_label = 2131297231;
  
  public static final int tv_label1 = 2131297232;
  
  public static final int tv_label2 = 2131297233;
  
  public static final int tv_label3 = 2131297234;
  
  public static final int tv_label_guide = 2131297235;
  
  public static final int tv_label_hot = 2131297236;
  
  public static final int tv_label_menu = 2131297237;
  
  public static final int tv_left = 2131297238;
  
  public static final int tv_level = 2131297239;
  
  public static final int tv_line = 2131297240;
  
  public static final int tv_line1 = 2131297241;
  
  public static final int tv_login = 2131297242;
  
  public static final int tv_login_alert = 2131297243;
  
  public static final int tv_logout = 2131297244;
  
  public static final int tv_long_desc = 2131297245;
  
  public static final int tv_male = 2131297246;
  
  public static final int tv_menu = 2131297247;
  
  public static final int tv_mode = 2131297248;
  
  public static final int tv_money = 2131297249;
  
  public static final int tv_money_tag = 2131297250;
  
  public static final int tv_money_title = 2131297251;
  
  public static final int tv_more = 2131297252;
  
  public static final int tv_more_book = 2131297253;
  
  public static final int tv_more_rank = 2131297254;
  
  public static final int tv_more_rank1 = 2131297255;
  
  public static final int tv_more_setting = 2131297256;
  
  public static final int tv_most_user_favorite = 2131297257;
  
  public static final int tv_name = 2131297258;
  
  public static final int tv_near_expire = 2131297259;
  
  public static final int tv_negative = 2131297260;
  
  public static final int tv_new_book_rank = 2131297261;
  
  public static final int tv_nick_name = 2131297262;
  
  public static final int tv_no_label = 2131297263;
  
  public static final int tv_no_more = 2131297264;
  
  public static final int tv_normal = 2131297265;
  
  public static final int tv_normal_price = 2131297266;
  
  public static final int tv_notice = 2131297267;
  
  public static final int tv_notify = 2131297268;
  
  public static final int tv_notify_next = 2131297269;
  
  public static final int tv_novel_author = 2131297270;
  
  public static final int tv_novel_name = 2131297271;
  
  public static final int tv_now_receive = 2131297272;
  
  public static final int tv_obtain = 2131297273;
  
  public static final int tv_once_update = 2131297274;
  
  public static final int tv_one_key_login = 2131297275;
  
  public static final int tv_online_service = 2131297276;
  
  public static final int tv_open = 2131297277;
  
  public static final int tv_order_money = 2131297278;
  
  public static final int tv_order_number = 2131297279;
  
  public static final int tv_order_title = 2131297280;
  
  public static final int tv_original_price = 2131297281;
  
  public static final int tv_other_login = 2131297282;
  
  public static final int tv_page_mode = 2131297283;
  
  public static final int tv_pay_method_name = 2131297284;
  
  public static final int tv_pay_status = 2131297285;
  
  public static final int tv_pay_status_detail = 2131297286;
  
  public static final int tv_pay_time = 2131297287;
  
  public static final int tv_pay_type = 2131297288;
  
  public static final int tv_permission_description = 2131297289;
  
  public static final int tv_permission_title = 2131297290;
  
  public static final int tv_phone = 2131297291;
  
  public static final int tv_policy = 2131297292;
  
  public static final int tv_popularity = 2131297293;
  
  public static final int tv_popularity_rank = 2131297294;
  
  public static final int tv_popularity_unit = 2131297295;
  
  public static final int tv_positive = 2131297296;
  
  public static final int tv_privacy = 2131297297;
  
  public static final int tv_privacy_policy = 2131297298;
  
  public static final int tv_private_made_title = 2131297299;
  
  public static final int tv_profile = 2131297300;
  
  public static final int tv_progress = 2131297301;
  
  public static final int tv_prompt = 2131297302;
  
  public static final int tv_protect_eye = 2131297303;
  
  public static final int tv_quit = 2131297304;
  
  public static final int tv_rank = 2131297305;
  
  public static final int tv_rank_name = 2131297306;
  
  public static final int tv_rank_pos = 2131297307;
  
  public static final int tv_rank_title = 2131297308;
  
  public static final int tv_read_now = 2131297309;
  
  public static final int tv_read_time = 2131297310;
  
  public static final int tv_reason = 2131297311;
  
  public static final int tv_recent_read = 2131297312;
  
  public static final int tv_recharge = 2131297313;
  
  public static final int tv_recharge_money = 2131297314;
  
  public static final int tv_recharge_pay_type = 2131297315;
  
  public static final int tv_recharge_record = 2131297316;
  
  public static final int tv_recharge_set_meal = 2131297317;
  
  public static final int tv_recharge_status = 2131297318;
  
  public static final int tv_recharge_title = 2131297319;
  
  public static final int tv_recommend_rank = 2131297320;
  
  public static final int tv_recommend_title = 2131297321;
  
  public static final int tv_record = 2131297322;
  
  public static final int tv_recover_vip = 2131297323;
  
  public static final int tv_reduce = 2131297324;
  
  public static final int tv_refresh = 2131297325;
  
  public static final int tv_reject = 2131297326;
  
  public static final int tv_reminder = 2131297327;
  
  public static final int tv_right = 2131297328;
  
  public static final int tv_role = 2131297329;
  
  public static final int tv_rule = 2131297330;
  
  public static final int tv_ruler = 2131297331;
  
  public static final int tv_same_author = 2131297332;
  
  public static final int tv_scan_count = 2131297333;
  
  public static final int tv_scheme_detail = 2131297334;
  
  public static final int tv_scheme_name = 2131297335;
  
  public static final int tv_scheme_price = 2131297336;
  
  public static final int tv_scheme_tip = 2131297337;
  
  public static final int tv_score = 2131297338;
  
  public static final int tv_search = 2131297339;
  
  public static final int tv_search_rank_title = 2131297340;
  
  public static final int tv_search_rank_update_time = 2131297341;
  
  public static final int tv_second = 2131297342;
  
  public static final int tv_secret_setting = 2131297343;
  
  public static final int tv_setting = 2131297344;
  
  public static final int tv_setting_phone = 2131297345;
  
  public static final int tv_setting_sd = 2131297346;
  
  public static final int tv_shubi = 2131297347;
  
  public static final int tv_shuquan = 2131297348;
  
  public static final int tv_similar_text = 2131297349;
  
  public static final int tv_slow = 2131297350;
  
  public static final int tv_sp = 2131297351;
  
  public static final int tv_sp_text = 2131297352;
  
  public static final int tv_speaker = 2131297353;
  
  public static final int tv_speed = 2131297354;
  
  public static final int tv_speed_fast = 2131297355;
  
  public static final int tv_speed_low = 2131297356;
  
  public static final int tv_sq = 2131297357;
  
  public static final int tv_sq_text = 2131297358;
  
  public static final int tv_standard = 2131297359;
  
  public static final int tv_standard_dio = 2131297360;
  
  public static final int tv_status_content = 2131297361;
  
  public static final int tv_status_title = 2131297362;
  
  public static final int tv_step = 2131297363;
  
  public static final int tv_step1 = 2131297364;
  
  public static final int tv_sub = 2131297365;
  
  public static final int tv_sub_title = 2131297366;
  
  public static final int tv_sure = 2131297367;
  
  public static final int tv_tab_title = 2131297368;
  
  public static final int tv_tag = 2131297369;
  
  /**
   * tv_tag holds 2131297369, and tv_tag1 to tv_tag6 hold 2131297370 to 2131297375. For N from 1 to
   * 6, tv_tagN equals tv_tag + N, but tv_tag_rank at 2131297376 breaks the pattern after six.
   */
  public static final int tv_tag1 = 2131297370;
  
  public static final int tv_tag2 = 2131297371;
  
  public static final int tv_tag3 = 2131297372;
  
  public static final int tv_tag4 = 2131297373;
  
  public static final int tv_tag5 = 2131297374;
  
  public static final int tv_tag6 = 2131297375;
  
  public static final int tv_tag_rank = 2131297376;
  
  public static final int tv_teenagers_mode = 2131297377;
  
  public static final int tv_text = 2131297378;
  
  public static final int tv_time = 2131297379;
  
  public static final int tv_timer = 2131297380;
  
  public static final int tv_timing = 2131297381;
  
  public static final int tv_tip = 2131297382;
  
  public static final int tv_tip_continue_sign = 2131297383;
  
  public static final int tv_tip_expire = 2131297384;
  
  public static final int tv_title = 2131297385;
  
  public static final int tv_to_category = 2131297386;
  
  public static final int tv_to_feedback = 2131297387;
  
  public static final int tv_to_recharge = 2131297388;
  
  public static final int tv_to_watch = 2131297389;
  
  public static final int tv_top_rank = 2131297390;
  
  public static final int tv_total = 2131297391;
  
  public static final int tv_total_label = 2131297392;
  
  public static final int tv_turntable = 2131297393;
  
  public static final int tv_turntable_detail = 2131297394;
  
  public static final int tv_turntable_sub_title = 2131297395;
  
  public static final int tv_turntable_title = 2131297396;
  
  public static final int tv_under_line = 2131297397;
  
  public static final int tv_under_line1 = 2131297398;
  
  public static final int tv_under_line2 = 2131297399;
  
  public static final int tv_update = 2131297400;
  
  public static final int tv_update_log = 2131297401;
  
  public static final int tv_update_title = 2131297402;
  
  public static final int tv_user_nick = 2131297403;
  
  public static final int tv_valid_time = 2131297404;
  
  public static final int tv_vip_duration = 2131297405;
  
  public static final int tv_vip_expire_time = 2131297406;
  
  public static final int tv_vip_level = 2131297407;
  
  public static final int tv_vip_level_text = 2131297408;
  
  public static final int tv_vip_policy = 2131297409;
  
  public static final int tv_vip_status = 2131297410;
  
  public static final int tv_welcome_login = 2131297411;
  
  public static final int tv_word = 2131297412;
  
  public static final int tv_word_count = 2131297413;
  
  public static final int tv_yuan = 2131297414;
  
  /**
   * unchecked is 2131297415, far from checked at 2131296418. The two differ by 997, so neither is
   * computed from the other.
   */
  public static final int unchecked = 2131297415;
  
  public static final int uniform = 2131297416;
  
  public static final int unlabeled = 2131297417;
  
  public static final int up = 2131297418;
  
  public static final int useLogo = 2131297419;
  
  public static final int user_card = 2131297420;
  
  public static final int v_divider1 = 2131297421;
  
  public static final int v_divider2 = 2131297422;
  
  public static final int v_forebg = 2131297423;
  
  public static final int v_line = 2131297424;
  
  public static final int vertical = 2131297425;
  
  public static final int view_animate = 2131297426;
  
  public static final int view_bg = 2131297427;
  
  public static final int view_close_account = 2131297428;
  
  public static final int view_cover = 2131297429;
  
  public static final int view_line = 2131297430;
  
  public static final int view_line2 = 2131297431;
  
  public static final int view_loading = 2131297432;
  
  public static final int view_offset_helper = 2131297433;
  
  public static final int view_pager = 2131297434;
  
  public static final int view_privacy_line = 2131297435;
  
  public static final int view_status = 2131297436;
  
  /**
   * The three view_tree_ fields hold the consecutive values 2131297437 to 2131297439, sorted by
   * the word after the prefix.
   */
  public static final int view_tree_lifecycle_owner = 2131297437;
  
  public static final int view_tree_saved_state_registry_owner = 2131297438;
  
  public static final int view_tree_view_model_store_owner = 2131297439;
  
  public static final int vip_card = 2131297440;
  
  public static final int visible = 2131297441;
  
  public static final int visible_removing_fragment_view_tag = 2131297442;
  
  public static final int web_view = 2131297443;
  
  public static final int width = 2131297444;
  
  public static final int withText = 2131297445;
  
  public static final int withinBounds = 2131297446;
  
  /**
   * wrap (2131297447) and wrap_content (2131297448) are distinct keys. The shorter name comes
   * first because it is a prefix of the longer one.
   */
  public static final int wrap = 2131297447;
  
  public static final int wrap_content = 2131297448;
  
  public static final int yuan = 2131297449;
  
  /**
   * This is the largest value, 2131296256 + 1194, at the last of 1195 positions. It stays 16186197
   * below the int maximum of 2147483647, so every value here is positive.
   */
  public static final int zero_corner_chip = 2131297450;
  
  /**
   * The empty private constructor means no instance of this class is ever created here. All access
   * goes through the static fields above.
   */
  private R$id() {}
}
