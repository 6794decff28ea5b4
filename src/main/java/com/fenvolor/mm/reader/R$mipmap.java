/*
 * Maps each mipmap image resource to an int constant, so code can pass a name such as icon_logo to
 * Android calls that take a drawable resource id rather than a file path. The 373 values run
 * without a gap from 2131558400 to 2131558772, one per name, in the order the names sort by
 * character code. There is no state besides these constants and no call order to respect: every
 * member is a static final field read directly, and the private constructor keeps the class from
 * being instantiated.
 */
package com.fenvolor.mm.reader;

/**
 * Final and made only of static members, so it can neither be subclassed nor need an object;
 * callers reach each id as R$mipmap.name.
 */
public final class R$mipmap {

    /**
     * Private and empty so nothing outside can create an instance; nothing here needs one, since
     * all data sits in static fields.
     */
    private R$mipmap() {
    }

    /**
     * Lowest value in the class, 2131558400; each later field is one higher, so ic_ad at
     * 2131558436 lies 36 steps past this entry and is the 37th name. Java copies static final int
     * values into every class that reads them, so a changed value here reaches only callers that
     * are compiled again.
     */
    public static final int arrow_down_gray = 2131558400;

    public static final int bg_category_filter = 2131558401;

    public static final int bg_experience_card = 2131558402;

    public static final int bg_gender = 2131558403;

    public static final int bg_login_welfare = 2131558404;

    public static final int bg_mine_top = 2131558405;

    public static final int bg_mine_vip = 2131558406;

    public static final int bg_mouth_card = 2131558407;

    public static final int bg_new_user_tip = 2131558408;

    public static final int bg_recent_read = 2131558409;

    public static final int bg_recharge_top = 2131558410;

    /**
     * bg_txt and bg_txt_cover (2131558411, 2131558412) are different resources from icon_txt and
     * icon_txt_cover (2131558670, 2131558671); the prefix decides which image is loaded, so the
     * full name must match.
     */
    public static final int bg_txt = 2131558411;

    public static final int bg_txt_cover = 2131558412;

    public static final int book_placeholder = 2131558413;

    public static final int bookshelf_bg = 2131558414;

    public static final int bookshelf_nothing = 2131558415;

    public static final int bt_adjust_download = 2131558416;

    public static final int bt_listen = 2131558417;

    public static final int default_cover = 2131558418;

    public static final int default_empty = 2131558419;

    public static final int divide_book = 2131558420;

    /**
     * The eleven fl_ names take 2131558421 to 2131558431 in the order of their letters (cs, cy,
     * dsh, gy, hm, ...), so their values say nothing about how they are used.
     */
    public static final int fl_cs = 2131558421;

    public static final int fl_cy = 2131558422;

    public static final int fl_dsh = 2131558423;

    public static final int fl_gy = 2131558424;

    public static final int fl_hm = 2131558425;

    public static final int fl_ls = 2131558426;

    public static final int fl_nd = 2131558427;

    public static final int fl_xh = 2131558428;

    public static final int fl_xt = 2131558429;

    public static final int fl_xx = 2131558430;

    public static final int fl_xy = 2131558431;

    public static final int gender_boy_normal = 2131558432;

    public static final int gender_girl_normal = 2131558433;

    public static final int gif_wx_online_service = 2131558434;

    public static final int home_search = 2131558435;

    /**
     * A name that is the start of a longer name sorts first, so ic_ad takes 2131558436 and
     * ic_ad_unlock_chapter_video takes 2131558437.
     */
    public static final int ic_ad = 2131558436;

    public static final int ic_ad_unlock_chapter_video = 2131558437;

    /**
     * The _night suffix only lengthens the name, so this entry lands right after its plain form:
     * 2131558437 + 1 = 2131558438. The same holds for ic_bookmark/ic_bookmark_night and
     * ic_download/ic_download_night.
     */
    public static final int ic_ad_unlock_chapter_video_night = 2131558438;

    public static final int ic_arrow_back_white_24dp = 2131558439;

    public static final int ic_arrow_white = 2131558440;

    public static final int ic_binder_vip = 2131558441;

    public static final int ic_bjsj = 2131558442;

    public static final int ic_book_add = 2131558443;

    public static final int ic_bookmark = 2131558444;

    public static final int ic_bookmark_night = 2131558445;

    /**
     * '_' (code 95) sorts before 'n' (code 110), so ic_bookmark_night at 2131558445 comes ahead of
     * ic_bookmarkn at 2131558446, though ic_bookmarkn has no underscore after ic_bookmark.
     */
    public static final int ic_bookmarkn = 2131558446;

    public static final int ic_bookmarkn_night = 2131558447;

    public static final int ic_bookmarkright = 2131558448;

    /**
     * This night-style entry ends in _nt rather than _night, so a search for "_night" does not
     * find it; its value is 2131558449, one above ic_bookmarkright.
     */
    public static final int ic_bookmarkright_nt = 2131558449;

    public static final int ic_bookmarky = 2131558450;

    public static final int ic_bookmarky_night = 2131558451;

    public static final int ic_card = 2131558452;

    public static final int ic_category_search = 2131558453;

    public static final int ic_chbo = 2131558454;

    public static final int ic_choice_boy = 2131558455;

    public static final int ic_choice_girl = 2131558456;

    public static final int ic_close_listen = 2131558457;

    public static final int ic_close_reader_information_ad = 2131558458;

    public static final int ic_continue_reading_gray = 2131558459;

    public static final int ic_continue_reading_night = 2131558460;

    public static final int ic_cz = 2131558461;

    public static final int ic_delete_book_check = 2131558462;

    public static final int ic_delete_book_uncheck = 2131558463;

    public static final int ic_delete_input = 2131558464;

    public static final int ic_delete_keywords = 2131558465;

    public static final int ic_deng = 2131558466;

    public static final int ic_detail_light = 2131558467;

    public static final int ic_details = 2131558468;

    public static final int ic_details_night = 2131558469;

    /**
     * The four ic_do_star names stay together at 2131558470 to 2131558473. ic_do_star_bg_gray
     * falls between ic_do_star_bg and ic_do_star_half because it extends ic_do_star_bg, and 'b'
     * precedes 'h'.
     */
    public static final int ic_do_star = 2131558470;

    public static final int ic_do_star_bg = 2131558471;

    public static final int ic_do_star_bg_gray = 2131558472;

    public static final int ic_do_star_half = 2131558473;

    public static final int ic_download = 2131558474;

    public static final int ic_download_night = 2131558475;

    public static final int ic_et_search = 2131558476;

    public static final int ic_expand_arrow_down = 2131558477;

    public static final int ic_expand_arrow_up = 2131558478;

    public static final int ic_eye_close = 2131558479;

    public static final int ic_eye_open = 2131558480;

    public static final int ic_fanshu_rank = 2131558481;

    public static final int ic_free = 2131558482;

    public static final int ic_free_all = 2131558483;

    public static final int ic_gray_join = 2131558484;

    public static final int ic_gray_joined = 2131558485;

    public static final int ic_head_side_left = 2131558486;

    public static final int ic_head_side_right = 2131558487;

    /**
     * No ic_high_light entry without the _night suffix exists in this class, and the same is true
     * of ic_low_light_night at 2131558495, so there is no plain id to fall back on.
     */
    public static final int ic_high_light_night = 2131558488;

    public static final int ic_hy = 2131558489;

    public static final int ic_hyqy = 2131558490;

    public static final int ic_import_bookshelf = 2131558491;

    public static final int ic_inner_return = 2131558492;

    public static final int ic_jiasj_night = 2131558493;

    public static final int ic_listen = 2131558494;

    public static final int ic_low_light_night = 2131558495;

    public static final int ic_more_night = 2131558496;

    public static final int ic_new_user_welfare = 2131558497;

    public static final int ic_no = 2131558498;

    public static final int ic_obtain_vip = 2131558499;

    public static final int ic_pander = 2131558500;

    public static final int ic_play_video = 2131558501;

    public static final int ic_popularity = 2131558502;

    public static final int ic_praise = 2131558503;

    public static final int ic_qd_gift = 2131558504;

    public static final int ic_qd_jin = 2131558505;

    public static final int ic_qd_jinyq = 2131558506;

    public static final int ic_qd_success = 2131558507;

    public static final int ic_qd_why = 2131558508;

    public static final int ic_range = 2131558509;

    public static final int ic_range_night = 2131558510;

    /**
     * Digits (codes 48 to 57) sort before letters, so ic_rank_123 and ic_rank_456 take 2131558511
     * and 2131558512, ahead of ic_rank_bottom at 2131558513.
     */
    public static final int ic_rank_123 = 2131558511;

    public static final int ic_rank_456 = 2131558512;

    public static final int ic_rank_bottom = 2131558513;

    public static final int ic_rank_head = 2131558514;

    public static final int ic_rank_middle = 2131558515;

    public static final int ic_rank_top = 2131558516;

    public static final int ic_read_record = 2131558517;

    public static final int ic_resou = 2131558518;

    /**
     * Four names share the ic_return prefix: the bare name at 2131558519, then _dark, _night and
     * _white at 2131558520, 2131558521 and 2131558522, ordered by the letter after the underscore.
     */
    public static final int ic_return = 2131558519;

    public static final int ic_return_dark = 2131558520;

    public static final int ic_return_night = 2131558521;

    public static final int ic_return_white = 2131558522;

    public static final int ic_rule_left = 2131558523;

    public static final int ic_score = 2131558524;

    public static final int ic_search = 2131558525;

    public static final int ic_search_bookshelf = 2131558526;

    public static final int ic_select = 2131558527;

    public static final int ic_select_night = 2131558528;

    public static final int ic_selected_classify = 2131558529;

    public static final int ic_selected_sex = 2131558530;

    public static final int ic_sk_more_down = 2131558531;

    public static final int ic_sk_more_up = 2131558532;

    public static final int ic_skip = 2131558533;

    public static final int ic_star = 2131558534;

    public static final int ic_star_bg = 2131558535;

    public static final int ic_star_half = 2131558536;

    public static final int ic_thumb = 2131558537;

    public static final int ic_trophy = 2131558538;

    public static final int ic_unchecked = 2131558539;

    public static final int ic_unchecked_night = 2131558540;

    public static final int ic_unlock_chapter_top = 2131558541;

    public static final int ic_unlock_chapter_video = 2131558542;

    public static final int ic_urgebutton = 2131558543;

    public static final int ic_urgebutton_night = 2131558544;

    public static final int ic_vip = 2131558545;

    public static final int ic_voice_close = 2131558546;

    public static final int ic_voice_open = 2131558547;

    public static final int ic_weixin = 2131558548;

    public static final int ic_white_join = 2131558549;

    public static final int ic_white_joined = 2131558550;

    public static final int ic_xz = 2131558551;

    public static final int ic_ygq = 2131558552;

    public static final int ic_yzsj_night = 2131558553;

    public static final int ic_zhifubao = 2131558554;

    /**
     * '_' (95) sorts before 'o' (111), so every ic_ name comes before every icon_ name;
     * ic_zhifubao ends the first group at 2131558554, and this entry starts the second at
     * 2131558555.
     */
    public static final int icon_ali_pay = 2131558555;

    public static final int icon_alpha = 2131558556;

    public static final int icon_arrow_down = 2131558557;

    public static final int icon_arrow_up = 2131558558;

    public static final int icon_author = 2131558559;

    public static final int icon_avatar = 2131558560;

    public static final int icon_bg_choose = 2131558561;

    public static final int icon_book_off_shelf = 2131558562;

    public static final int icon_brightness_low_blue = 2131558563;

    public static final int icon_brightness_low_night = 2131558564;

    public static final int icon_browse_empty = 2131558565;

    public static final int icon_category = 2131558566;

    public static final int icon_category_boy = 2131558567;

    public static final int icon_category_girl = 2131558568;

    public static final int icon_checkbox_checked = 2131558569;

    public static final int icon_checkbox_checked_night = 2131558570;

    public static final int icon_checkbox_empty = 2131558571;

    public static final int icon_checkbox_normal = 2131558572;

    public static final int icon_checkbox_uncheck_light = 2131558573;

    /**
     * icon_checkbox_uncheck_night (2131558574) and icon_checkbox_unchecked_night (2131558575)
     * differ only by "ed" but are separate resources, so code must use the exact spelling it
     * wants.
     */
    public static final int icon_checkbox_uncheck_night = 2131558574;

    public static final int icon_checkbox_unchecked_night = 2131558575;

    public static final int icon_circle_light = 2131558576;

    public static final int icon_close_blank = 2131558577;

    public static final int icon_close_gray = 2131558578;

    public static final int icon_close_sign = 2131558579;

    public static final int icon_detail_more = 2131558580;

    public static final int icon_dialog_close = 2131558581;

    public static final int icon_dialog_close_night = 2131558582;

    public static final int icon_download = 2131558583;

    public static final int icon_download_all = 2131558584;

    public static final int icon_download_all_night = 2131558585;

    public static final int icon_download_part = 2131558586;

    public static final int icon_download_part_night = 2131558587;

    public static final int icon_email = 2131558588;

    public static final int icon_expand = 2131558589;

    public static final int icon_feedback = 2131558590;

    public static final int icon_file_txt = 2131558591;

    public static final int icon_finger_down = 2131558592;

    /**
     * The font entries come as plain/_night pairs on consecutive values: add at
     * 2131558593/2131558594, reduce at 2131558595/2131558596, and use at 2131558597/2131558598.
     */
    public static final int icon_font_light_add = 2131558593;

    public static final int icon_font_light_add_night = 2131558594;

    public static final int icon_font_light_reduce = 2131558595;

    public static final int icon_font_light_reduce_night = 2131558596;

    public static final int icon_font_use = 2131558597;

    public static final int icon_font_use_night = 2131558598;

    public static final int icon_give_tag = 2131558599;

    public static final int icon_gray = 2131558600;

    public static final int icon_gray_point = 2131558601;

    public static final int icon_guide_listen = 2131558602;

    public static final int icon_guide_listen_arrow = 2131558603;

    public static final int icon_guide_setting_arrow = 2131558604;

    public static final int icon_header_search = 2131558605;

    public static final int icon_hot_label = 2131558606;

    public static final int icon_hot_rank_label = 2131558607;

    public static final int icon_input_phone = 2131558608;

    public static final int icon_into_gender_choose = 2131558609;

    public static final int icon_join_book = 2131558610;

    public static final int icon_join_book_night = 2131558611;

    public static final int icon_login_check = 2131558612;

    public static final int icon_login_close = 2131558613;

    public static final int icon_login_uncheck = 2131558614;

    public static final int icon_logo = 2131558615;

    public static final int icon_member_top = 2131558616;

    public static final int icon_money = 2131558617;

    public static final int icon_more = 2131558618;

    /**
     * '2' (code 50) sorts after the end of icon_more but before '_' (95), so the three names fall
     * as icon_more at 2131558618, icon_more2 at 2131558619 and icon_more_white at 2131558620.
     */
    public static final int icon_more2 = 2131558619;

    public static final int icon_more_white = 2131558620;

    public static final int icon_network_error = 2131558621;

    public static final int icon_new_user_welfare = 2131558622;

    /**
     * Here the night name does not extend the plain one: "night" and "nor" first differ at 'i'
     * versus 'o', so the night entry takes the lower value (2131558623 against 2131558624).
     * icon_previous_* and icon_quit_* follow the same pattern.
     */
    public static final int icon_next_night = 2131558623;

    public static final int icon_next_nor = 2131558624;

    public static final int icon_no_space = 2131558625;

    public static final int icon_notice_scroll_light = 2131558626;

    public static final int icon_notice_scroll_night = 2131558627;

    public static final int icon_pan_bg = 2131558628;

    public static final int icon_pan_bottom = 2131558629;

    public static final int icon_pan_selector = 2131558630;

    public static final int icon_pay_problem = 2131558631;

    public static final int icon_pay_success = 2131558632;

    public static final int icon_previous_night = 2131558633;

    public static final int icon_previous_nor = 2131558634;

    public static final int icon_private_made_tip = 2131558635;

    public static final int icon_quit_night = 2131558636;

    public static final int icon_quit_nor = 2131558637;

    public static final int icon_rank_small = 2131558638;

    public static final int icon_read_back = 2131558639;

    public static final int icon_read_back_night = 2131558640;

    public static final int icon_reader_brightness_night = 2131558641;

    public static final int icon_reader_chapter = 2131558642;

    public static final int icon_reader_chapter_night = 2131558643;

    public static final int icon_reader_guide_know = 2131558644;

    public static final int icon_reader_menu = 2131558645;

    public static final int icon_reader_setting = 2131558646;

    public static final int icon_reader_setting_night = 2131558647;

    public static final int icon_recently_brown = 2131558648;

    public static final int icon_recharge_bg = 2131558649;

    public static final int icon_recharge_feedback = 2131558650;

    public static final int icon_recharge_head = 2131558651;

    public static final int icon_recharge_privilege = 2131558652;

    public static final int icon_recharge_title = 2131558653;

    public static final int icon_record_empty = 2131558654;

    public static final int icon_refresh = 2131558655;

    public static final int icon_return_arrow = 2131558656;

    public static final int icon_sad = 2131558657;

    public static final int icon_service = 2131558658;

    public static final int icon_slogan2 = 2131558659;

    public static final int icon_sort = 2131558660;

    public static final int icon_sort_night = 2131558661;

    public static final int icon_splash_logo = 2131558662;

    public static final int icon_start = 2131558663;

    public static final int icon_teenagers = 2131558664;

    public static final int icon_timing = 2131558665;

    public static final int icon_to_read = 2131558666;

    public static final int icon_to_sign = 2131558667;

    public static final int icon_turntable_card = 2131558668;

    public static final int icon_turntable_close = 2131558669;

    public static final int icon_txt = 2131558670;

    public static final int icon_txt_cover = 2131558671;

    public static final int icon_un_buy = 2131558672;

    public static final int icon_version_top = 2131558673;

    public static final int icon_vip_checked = 2131558674;

    public static final int icon_vip_normal = 2131558675;

    public static final int icon_vip_tag = 2131558676;

    public static final int icon_vip_tag_night = 2131558677;

    public static final int icon_wechat = 2131558678;

    /**
     * 'm' follows 'c', so image_loading at 2131558679 comes right after the last icon_ name,
     * icon_wechat at 2131558678.
     */
    public static final int image_loading = 2131558679;

    public static final int member_ad = 2131558680;

    public static final int member_card_normal = 2131558681;

    public static final int member_card_vip = 2131558682;

    public static final int member_download = 2131558683;

    public static final int member_free = 2131558684;

    public static final int member_listen = 2131558685;

    public static final int mine_bg = 2131558686;

    public static final int module_reader_auto_read = 2131558687;

    public static final int module_reader_night_moon = 2131558688;

    public static final int module_reader_night_sun = 2131558689;

    public static final int my_about = 2131558690;

    public static final int my_boy = 2131558691;

    public static final int my_contact = 2131558692;

    public static final int my_feedback = 2131558693;

    public static final int my_girl = 2131558694;

    public static final int my_portrait = 2131558695;

    public static final int my_record = 2131558696;

    public static final int my_setup = 2131558697;

    public static final int my_vip_gray = 2131558698;

    public static final int my_vip_light = 2131558699;

    public static final int my_welfare = 2131558700;

    /**
     * next_nor/next_nor_night (2131558701/2131558702) are separate from
     * icon_next_nor/icon_next_night (2131558624/2131558623), and previous_nor and quit_nor differ
     * from their icon_ forms in the same way.
     */
    public static final int next_nor = 2131558701;

    public static final int next_nor_night = 2131558702;

    public static final int ocpm_checkbox_light = 2131558703;

    /**
     * The four player names sort as pause_black, pause_nor, play_black, play_nor (2131558704 to
     * 2131558707), so the pause and play forms of one style are two apart, not adjacent.
     */
    public static final int pause_black = 2131558704;

    public static final int pause_nor = 2131558705;

    public static final int play_black = 2131558706;

    public static final int play_nor = 2131558707;

    public static final int previous_nor = 2131558708;

    public static final int previous_nor_night = 2131558709;

    public static final int qd_head = 2131558710;

    public static final int quit_nor = 2131558711;

    /**
     * Because it begins with read_ rather than reader_, this background sorts ahead of the reader_
     * group at 2131558712, and a search for reader_ does not find it.
     */
    public static final int read_green_bg = 2131558712;

    /**
     * The reader_*_bg names are not contiguous: deep gray, deep yellow and night take 2131558713
     * to 2131558715, red takes 2131558718, and white and yellow take 2131558731 and 2131558732.
     * Progress and theme thumb names fall in between, so one background id cannot be derived from
     * another by offset.
     */
    public static final int reader_deep_gray_bg = 2131558713;

    public static final int reader_deep_yellow_bg = 2131558714;

    public static final int reader_night_bg = 2131558715;

    /**
     * The progress thumb has a plain and a _night entry on consecutive values, 2131558716 and
     * 2131558717.
     */
    public static final int reader_progress_thumb = 2131558716;

    public static final int reader_progress_thumb_night = 2131558717;

    public static final int reader_red_bg = 2131558718;

    /**
     * Each of the six theme thumb colours has a plain entry and a _select entry, and in every
     * shown colour the _select id is the plain id plus one. Blue starts at 2131558719 and yellow
     * _select ends at 2131558730.
     */
    public static final int reader_theme_thumb_blue = 2131558719;

    public static final int reader_theme_thumb_blue_select = 2131558720;

    public static final int reader_theme_thumb_gray = 2131558721;

    public static final int reader_theme_thumb_gray_select = 2131558722;

    public static final int reader_theme_thumb_green = 2131558723;

    public static final int reader_theme_thumb_green_select = 2131558724;

    public static final int reader_theme_thumb_red = 2131558725;

    public static final int reader_theme_thumb_red_select = 2131558726;

    public static final int reader_theme_thumb_white = 2131558727;

    public static final int reader_theme_thumb_white_select = 2131558728;

    public static final int reader_theme_thumb_yellow = 2131558729;

    public static final int reader_theme_thumb_yellow_select = 2131558730;

    public static final int reader_white_bg = 2131558731;

    public static final int reader_yellow_bg = 2131558732;

    public static final int recharge_fialue = 2131558733;

    public static final int recharge_return = 2131558734;

    public static final int recharge_return_night = 2131558735;

    public static final int recharge_success = 2131558736;

    /**
     * The four numbered recommend_top_ entries take 2131558737 to 2131558740 in digit order, so
     * entry n has the value 2131558736 + n.
     */
    public static final int recommend_top_1 = 2131558737;

    public static final int recommend_top_2 = 2131558738;

    public static final int recommend_top_3 = 2131558739;

    public static final int recommend_top_4 = 2131558740;

    public static final int round_logo = 2131558741;

    public static final int search_empty = 2131558742;

    public static final int shuku_rank_header = 2131558743;

    public static final int shuku_rank_other = 2131558744;

    public static final int sign_gold_small = 2131558745;

    /**
     * These names sort by their letters, not by the number they spell: sort_four is 2131558746,
     * sort_one 2131558747, sort_three 2131558748 and sort_two 2131558749. Adding an offset to
     * sort_one therefore does not step from one to four.
     */
    public static final int sort_four = 2131558746;

    public static final int sort_one = 2131558747;

    public static final int sort_three = 2131558748;

    public static final int sort_two = 2131558749;

    /**
     * Tab icons come as a plain entry plus a _click entry on consecutive values: bookshelf at
     * 2131558750/751, home at 752/753, my at 754/755 and sort at 757/758. tab_refresh at
     * 2131558756 has no _click partner and sits between my and sort.
     */
    public static final int tab_bookshelf = 2131558750;

    public static final int tab_bookshelf_click = 2131558751;

    public static final int tab_home = 2131558752;

    public static final int tab_home_click = 2131558753;

    public static final int tab_my = 2131558754;

    public static final int tab_my_click = 2131558755;

    public static final int tab_refresh = 2131558756;

    public static final int tab_sort = 2131558757;

    public static final int tab_sort_click = 2131558758;

    public static final int tip_already_expire = 2131558759;

    public static final int tip_already_use = 2131558760;

    public static final int tip_daijinquan = 2131558761;

    public static final int tip_recent_read = 2131558762;

    public static final int tip_recharge_vip = 2131558763;

    /**
     * The vip tip has three forms, plain, _normal and _press, at 2131558763, 2131558764 and
     * 2131558765, in that sort order.
     */
    public static final int tip_recharge_vip_normal = 2131558764;

    public static final int tip_recharge_vip_press = 2131558765;

    public static final int tip_recommend_notice = 2131558766;

    public static final int tip_warning = 2131558767;

    /**
     * '_' (95) sorts before 's' (115), so every tip_ name comes before tips_douying_recommend,
     * which follows tip_warning (2131558767) at 2131558768.
     */
    public static final int tips_douying_recommend = 2131558768;

    public static final int top_teenager = 2131558769;

    public static final int translate = 2131558770;

    public static final int vip_header_left = 2131558771;

    /**
     * Highest value in the class. 2131558772 - 2131558400 = 372 steps, which gives 373 entries.
     * None of these values falls in the ranges of R$plurals, R$raw or R$xml, which start at
     * 2131623936, 2131689472 and 2131951616.
     */
    public static final int vip_header_right = 2131558772;
}
