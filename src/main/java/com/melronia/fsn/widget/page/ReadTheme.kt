/*
 * Defines the reader's page themes, each a fixed bundle of colour and drawable resource ids plus a
 * night flag. Helpers turn a theme into a view background, a single background colour or a
 * full-page background bitmap. An optional backgroundRes image takes precedence over the plain
 * backgroundColor. Resources resolve through the application context held by AppConfig, so that
 * context must be set before these helpers run.
 */
package com.melronia.fsn.widget.page

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.dalreto.base.utils.ScreenUtils
import com.dalreto.base.utils.extension.getResColor
import com.melronia.fsn.app.AppConfig
import com.velnodex.reader.R

/**
 * Arguments are positional, and the first value in each entry is backgroundRes; a value of 0 means
 * "no image, use backgroundColor".
 */
enum class ReadTheme(
    @ColorRes private val backgroundRes: Int = 0,
    @ColorRes val backgroundColor: Int = R.color.white,
    @ColorRes val cardColor: Int,
    @ColorRes val textColor: Int,
    @ColorRes val textBackgroundColor: Int,
    @ColorRes val outlineColor: Int,
    @ColorRes val innerColor: Int,
    @ColorRes val disabledTextColorRes: Int,
    @DrawableRes val highlightColor: Int,
    @DrawableRes val secondaryTextColor: Int,
    @ColorRes val progressBackgroundRes: Int,
    @ColorRes val progressRes: Int,
    @ColorRes val themeColor: Int,
    val menuBackgroundColor: Int,
    val bannerCoverRes: Int,
    val isNightMode: Boolean) {

    /**
     * Every entry passes 0 for backgroundRes, so each helper below takes its solid-colour branch
     * for all shown themes.
     */
    THEME_WHITE(0,R.color.read_theme_bg_white,R.color.read_theme_card_white,R.color.read_txt_white,R.color.read_txt_bg_white,R.color.read_white_out,
        R.color.read_white_inner,R.color.color_999999, R.color.color_F12D2D,R.color.color_333333,R.drawable.font_progress_bg,R.drawable.font_progress,R.color.mm_theme_color,R.color.read_menu_bg_white,R.color.read_banner_cover_white,
        false),

    THEME_YELLOW(0,R.color.read_theme_bg_yellow,R.color.read_theme_card_yellow,R.color.read_txt_yellow,R.color.read_txt_bg_yellow,R.color.read_yellow_out,
        R.color.read_yellow_inner,R.color.color_999999,R.color.color_F12D2D,R.color.color_333333,R.drawable.font_progress_bg,R.drawable.font_progress,R.color.mm_theme_color,R.color.read_menu_bg_yellow,R.color.read_banner_cover_yellow,
        false),

    THEME_GREEN(0,R.color.read_theme_bg_green,R.color.read_theme_card_green,R.color.read_txt_green,R.color.read_txt_bg_green,R.color.read_green_out,
        R.color.read_green_inner,R.color.color_999999,R.color.color_F12D2D,R.color.color_333333,R.drawable.font_progress_bg,R.drawable.font_progress,R.color.mm_theme_color,R.color.read_menu_bg_green,R.color.read_banner_cover_green,
        false),

    THEME_PINK(0,R.color.read_theme_bg_pink,R.color.read_theme_card_pink,R.color.read_txt_red,R.color.read_txt_bg_red,R.color.read_red_out,
        R.color.read_red_inner,R.color.color_999999,R.color.color_F12D2D,R.color.color_333333,R.drawable.font_progress_bg,R.drawable.font_progress,R.color.mm_theme_color,R.color.read_menu_bg_red,R.color.read_banner_cover_pink,
        false),

    /**
     * This entry shares the night entry's outline, inner, text-shade and progress resources but
     * keeps isNightMode false, so it is still counted as a day theme.
     */
    THEME_DEEP_YELLOW(0,R.color.read_theme_bg_deep_yellow,R.color.read_theme_card_deep_yellow,R.color.read_txt_deep_yellow,R.color.read_txt_bg_deep_yellow,R.color.read_night_out,
        R.color.read_night_inner,R.color.color_555555,R.color.color_CCA00E,R.color.color_cccccc,R.drawable.font_progress_bg_night,R.drawable.font_progress_drawable_night,R.color.mm_theme_color,R.color.read_menu_bg_night,R.color.read_banner_cover_deep_yellow,
        false),

    /**
     * This is the only entry with isNightMode true.
     */
    THEME_DEEP_NIGHT(0,R.color.read_theme_bg_night,R.color.read_theme_card_night,R.color.read_txt_night,R.color.read_txt_bg_night,R.color.read_night_out,
        R.color.read_night_inner,R.color.color_555555,R.color.color_CCA00E,R.color.color_cccccc,R.drawable.font_progress_bg_night,R.drawable.font_progress_drawable_night,R.color.mm_theme_color,R.color.read_menu_bg_night,R.color.read_banner_cover_night,
        true);

    /**
     * The list is the same whichever entry it is called on; it holds all entries except
     * THEME_DEEP_NIGHT, in declaration order.
     */
    fun getDayThemes(): List<ReadTheme> {
        return listOf(THEME_WHITE, THEME_YELLOW, THEME_GREEN, THEME_PINK, THEME_DEEP_YELLOW)
    }

    fun getColor(context: Context, @ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }

    fun getDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable? {
        return ContextCompat.getDrawable(context, drawableRes)
    }

    /**
     * Uses the image resource when one is set, otherwise fills the view with the resolved
     * backgroundColor.
     */
    fun applyBackground(view: View) {
        if (backgroundRes != 0) {
            view.setBackgroundResource(backgroundRes)
        } else {
            view.setBackgroundColor(AppConfig.getInstance().context.getResColor(backgroundColor))
        }
    }

    /**
     * For an image theme, the whole resource is decoded just to sample the pixel at (1, 1), taken
     * as the representative colour. For a colour theme, the colour is resolved directly.
     */
    fun getBackgroundPixel(): Int {
        return if (backgroundRes != 0) {
            BitmapFactory.decodeResource(AppConfig.getInstance().context.resources, backgroundRes)
                .getPixel(1, 1)
        } else {
            AppConfig.getInstance().context.getResColor(backgroundColor)
        }
    }

    /**
     * Reads only pageStyle and ignores the entry it is called on. In the solid case it allocates a
     * screen-sized ARGB_8888 bitmap at 4 bytes per pixel; for example, 1080 by 2400 is about 10.4
     * MB per call.
     */
    fun createBackgroundBitmap(pageStyle: ReadTheme): Bitmap {
        return if (pageStyle.backgroundRes!= 0) {
            BitmapFactory.decodeResource(AppConfig.getInstance().context.resources, pageStyle.backgroundRes)
        } else {
            // 如果是纯色，创建一个单色Bitmap
            Bitmap.createBitmap(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), Bitmap.Config.ARGB_8888).apply {
                eraseColor( AppConfig.getInstance().context.getResColor(pageStyle.backgroundColor))
            }
        }
    }

}
