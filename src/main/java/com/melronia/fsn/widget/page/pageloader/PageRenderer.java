/*
 * Splits a chapter's text into pages and paints pages onto bitmaps for the page view. paginate
 * reads the chapter a line at a time and wraps each paragraph with the paint widths. It spends the
 * content height on each line to cut TxtPage objects, then hands them to PageManager.cachePages.
 * draw paints the frame (header title, page number, battery, clock, bookmark) onto the view's
 * background bitmap, then paints body text, a status message or the recharge area onto the given
 * bitmap. Font size, margins, view size and theme are shared state: setFontSize fills the spacing
 * fields that both paginate and drawPageContent read. Drawing needs setViewSize to have run,
 * because that call builds pageRect, textBounds and the recharge rectangles.
 */
package com.melronia.fsn.widget.page.pageloader;

import app.reader.ReaderConfig;
import app.privacy.AppTextUtils;
import app.privacy.DateUtils;
import app.privacy.PrefsStore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.mvp.model.entity.Chapter;
import com.melronia.fsn.mvp.model.remote.res.UrgeMoreInfo;
import com.melronia.fsn.widget.page.PageConstant;
import com.melronia.fsn.widget.page.PageDrawVipRenewHelperKt;
import com.melronia.fsn.widget.page.PageView;
import com.melronia.fsn.widget.page.ReadTheme;
import com.melronia.fsn.widget.page.anim.PageMode;
import com.melronia.fsn.widget.page.listener.PageFactory;
import com.melronia.fsn.widget.page.model.TxtPage;
import com.velnodex.base.utils.LogUtils2;
import com.velnodex.reader.R;

import java.io.BufferedReader;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static app.privacy.ScreenUtils2.dpToPx;
import static app.privacy.ScreenUtils2.spToPx;

/**
 * 排版工具类。
 * 绘制页面内容
 */
public class PageRenderer {

    /**
     * Log tag used only by the completion message at the end of paginate.
     */
    private static final String TAG = "_______my";
    private PageView pageView;
    private Context context;
    /**
     * Comes from the theme in applyTheme and is recycled on every theme change and in recycle;
     * when null, content pages get a plain white frame instead.
     */
    private Bitmap backgroundBitmap;
    //用于页面内容展示的区域
    protected int contentWidth, contentHeight;
    //距离屏幕左边的边距,即左边的偏移量
    public int leftMargin;
    //上下边距
    public int paddingBottom;
    /**
     * Measured from the single character "一" with bodyPaint and used as a fixed per-character
     * width, both for the line capacity and for the justification gaps in drawPageContent;
     * setFontSize measures it again.
     */
    private float charWidth; //中文字符宽度

    public TextPaint bodyPaint; //正文画笔
    /**
     * Takes its color from the theme's text background in applyTheme and fills the rectangles
     * behind the lines that are highlighted while pageView is listening.
     */
    public TextPaint highlightPaint;

    private int textColor; //文字颜色

    public Paint titlePaint;
    private Paint infoPaint;
    public Paint headerPaint;
    private int viewHeight;
    private int viewWidth;

    //内容顶部偏移
    public int bottomSpace;

    //页眉顶部间距
    private int titleGap;
    /**
     * Read once from preferences in the constructor, so a later change to the setting only shows
     * in a new renderer; when true, the clock next to the battery is skipped.
     */
    private boolean hideTime;//隐藏时间
    //电池电量百分比
    public int batteryPercent;

    // 正文字号(px)
    private int textSize;
    // 标题字号(px)
    private int titleTextSize;
    // 标题行间距
    protected int titleSpacing;
    // 标题上下留白
    protected int lineSpacing;
    // 正文行间距
    protected int titleLineHeight;
    // 段落间距
    protected int bodyBaseY;
    // 标题后额外留白
    protected int paragraphGap;
    // 充值区域距底部的高度
    protected int rechargeOffset = dpToPx(230);
    // 底部小间距
    private final int smallMargin = dpToPx(3);

    /**
     * Fills the rounded recharge button in the theme color and is also passed to the helper
     * drawing calls for the recover row.
     */
    private TextPaint buttonPaint;
    //充值按钮圆角
    private int cornerRadius = dpToPx(25);

    //充值矩形
    private RectF rechargeRect;
    //充值按钮下方的文字区域
    private RectF rechargeSubRect;
    //页眉文字区域
    private RectF textBounds;
    /**
     * Null means the platform default font; loadTypeface and refreshTypeface set it from the
     * configured font path.
     */
    private Typeface typeface;
    private Paint redPaint;
    private TextPaint boldPaint;
    private TextPaint hintPaint;

    /**
     * Outline and tip of the battery icon; batteryLevelPaint fills the charge level inside it.
     */
    private Paint batteryPaint;
    private Paint batteryLevelPaint;

    /**
     * Covers the whole view; setViewSize rebuilds it, and the background bitmap is stretched into
     * it.
     */
    private Rect pageRect;

    // 可重用的文字测量矩形
    Rect textBounds1 = new Rect();

    /**
     * Order matters here: titleGap must be set before setPadding because bottomSpace adds it, and
     * the typeface must load before initPaints hands it to every paint. setFontSize comes last
     * because it writes to bodyPaint and titlePaint. textColor and textSize are still 0 when
     * initPaints runs, so the paints keep those values until setFontSize and applyTheme replace
     * them.
     */
    public PageRenderer(PageView pageView) {
        this.pageView = pageView;
        this.hideTime = PrefsStore.getInstance().getBoolean("hide_reader_page_time");
        context = this.pageView.getContext();
        titleGap = dpToPx(3);
        setPadding(
               dpToPx(24),dpToPx( 32));
        loadTypeface();
        initPaints();
        setFontSize(ReaderConfig.getInstance().getReaderFontSize());
    }

    /**
     * 绘制页面框架：页眉、页码、电池和时间
     */
    private void drawPageFrame(Bitmap bitmap,
                               boolean isUpdate,
                               PageMode mode, PageManager pageManager, int drawType, boolean hasFollowedChapter) {
        // All frame drawing goes to the bitmap passed in, which draw supplies as the view's
        // background bitmap.
        Canvas c = new Canvas(bitmap);
        // A full redraw repaints the frame. An update only clears the footer strip and the right
        // half of the header, so the battery and clock can be drawn again over the old frame.
        if (!isUpdate) {
            if (mode == PageMode.SCROLL) {
                c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            } else {
                // Pages whose type is not "content", such as the "cover" pages made by paginate,
                // get a transparent frame instead of the theme background.
                if (pageManager.currentPage != null && !TextUtils.equals(pageManager.currentPage.pageType, "content")) {
                    c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                } else {
                    if (backgroundBitmap != null) {
                        c.drawBitmap(backgroundBitmap, null, pageRect, null);
                    } else {
                        c.drawColor(Color.WHITE);
                    }
                }
            }

            //判断list 是否为空
            if (!pageManager.chapters.isEmpty() && pageManager.currentPage!=null) {
                // drawType 2 is the case where drawPageContent draws body text, so the header
                // shows the page title there. For every other draw type, the chapter name is shown
                // only when hasFollowedChapter is true.
                if (drawType != 2) {
                    // 绘制标题
                    if (hasFollowedChapter) {
                        // 1. 获取画笔的度量信息
                        Paint.FontMetrics fm = infoPaint.getFontMetrics();
                        // 2. 计算绘制区域中心点 + 文本视觉中心偏移量（核心公式：中心点 - （文字高度的一半） - 上边缘偏移）
                        float baseline = textBounds.centerY() - (fm.bottom - fm.top) / 2 - fm.top;
                        // 3. 绘制文字
                        c.drawText(pageManager.chapters.get(pageManager.currentChapterIndex).getName(), leftMargin, baseline, infoPaint);

                    }
                } else {
                    // 1. 获取画笔的度量信息
                    Paint.FontMetrics fm = infoPaint.getFontMetrics();

                    // 2. 计算绘制区域中心点 + 文本视觉中心偏移量（核心公式：中心点 - （文字高度的一半） - 上边缘偏移）
                    float baseline = textBounds.centerY() - (fm.bottom - fm.top) / 2 - fm.top;
                    String str = pageManager.currentPage.title;
                    if (!TextUtils.isEmpty(str)) {
                        // Long titles are cut to their first 22 characters plus "...", so a
                        // 30-character title shows 22 characters and the ellipsis.
                        if (str.length() > 22) {
                            str = str.substring(0, 22) + "...";
                        }
                        // 3. 绘制文字
                        c.drawText(str, leftMargin, baseline, infoPaint);
                    }

                }

                //页码
                float bottomY = viewHeight - infoPaint.getFontMetrics().bottom - smallMargin ;
                if (drawType == 2) {
                    // position is zero-based, so the first of 12 pages reads "1/12". Subtracting
                    // the measured width and leftMargin right-aligns the text against the right
                    // margin.
                    String str = (pageManager.currentPage.position + 1) + "/" + pageManager.pages.size();
                    float textWidth = infoPaint.measureText(str);
                    c.drawText(str, viewWidth - textWidth - leftMargin, bottomY, infoPaint);
                    // Every full frame draw of a text page also schedules a save of the reading
                    // record.
                    pageManager.scheduleSaveRecord();
                }
            }

        } else {
            //擦除页脚区域
            c.save(); // 保存当前画布状态
            // Clears from 2dp below the bottom-padding line down to the view edge, spanning
            // leftMargin to viewWidth - 80 - leftMargin, the area where the battery and clock sit.
            c.clipRect(leftMargin, viewHeight - paddingBottom + dpToPx(2), viewWidth - 80 - leftMargin, viewHeight); // 限定绘制区域
            c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR); // 清空该区域
            c.restore(); // 恢复之前的画布状态

            //擦除页眉右半区域
            c.save(); // 保存当前画布状态
            // Only the right half of the header band, from 2dp down to bottomSpace, is cleared;
            // the title on the left half stays as drawn.
            c.clipRect(viewWidth / 2, dpToPx(2), viewWidth, bottomSpace); // 限定绘制区域
            c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR); // 清空该区域
            c.restore(); // 恢复之前的画布状态
        }
        // 底部
        float bottom = viewHeight - smallMargin;
        // The battery body is 20dp wide and starts at leftMargin. Its height comes from ww (the
        // info text size in px), running from bottom - ww to bottom - 2dp.
        int battery = dpToPx(20);
        int ww = (int) infoPaint.getTextSize();
        int hh = dpToPx(6);
        int tipW = dpToPx(1);
        // The tip's top uses integer division. At 3x density with ww 36 and hh 18, top = bottom -
        // 27 and the tip is 18 - 6 = 12 px tall, so it spans bottom - 27 to bottom - 15. Its
        // center, bottom - 21, matches the body's center between bottom - 36 and bottom - 6.
        float top = bottom - (ww + hh) / 2;
        //电池头
        RectF r = new RectF(leftMargin + battery, top, leftMargin + battery + tipW, top + hh - dpToPx(2));
        this.batteryPaint.setStyle(Paint.Style.FILL);
        c.drawRoundRect(r, 4, 4, this.batteryPaint);
        int nn = leftMargin;
        int tt = (int) (bottom - ww);
        int bb = (int) (bottom - dpToPx(2));
        //电池 圆角矩形
        r = new RectF((float) nn, (float) tt, (float) (nn + battery), (float) bb);
        this.batteryPaint.setStyle(Paint.Style.STROKE);
        this.batteryPaint.setStrokeWidth(2);
        c.drawRoundRect(r, 4, 4, this.batteryPaint);
        //电池电量
        float left = nn + 2 + 2;
        // The fill starts 4 px inside the outline and scales the inner width by the percentage.
        // For a 60 px body at 75%, it is (60 - 8) * 0.75 = 39 px wide. The fill only stays inside
        // the outline for values from 0 to 100.
        float right = (r.width() - 4.0F - 4.0F) * ((float) this.batteryPercent / 100) + left;
        float tt1 = tt + 2 + 2;
        float bb1 = bb - 2 - 2;
        RectF rectF = new RectF(left, tt1, right, bb1);
        this.batteryLevelPaint.setStyle(Paint.Style.FILL);
        c.drawRoundRect(rectF, 4.0F, 4.0F, this.batteryLevelPaint);

        if(!hideTime) {
            float bottomY = viewHeight - infoPaint.getFontMetrics().bottom - smallMargin ;
            // Formats the current time as hours and minutes and draws it 5dp to the right of the
            // battery tip, on the same baseline as the page number.
            String timeStr = DateUtils.formatMillis(System.currentTimeMillis(), "HH:mm");
            c.drawText(timeStr, tipW + nn + battery + dpToPx(5), bottomY, infoPaint);
        }

        // The bookmark corner appears only when the book has a label and the current chapter is
        // unlocked.
        if (pageManager.getCurrentBookLabel() != null && pageManager.isCurrentChapterUnlocked()) {
            PageDrawVipRenewHelperKt.drawBookmark(viewWidth, c);
        }
    }

    //根据正文字号计算各行距
    private void updateTextLayout(int paragraphSpace) {
        // The parameter is the body font size in px; the title is 8sp larger. The pair from
        // PageConstant must hold Float values, since both entries are cast. Suppose a ratio of
        // (0.5, 1.0) and a body size of 48 at 3x density. Then titleLineHeight is 24, bodyBaseY is
        // 72, titleTextSize is 72, titleSpacing is 36, lineSpacing is 48 and paragraphGap is 72.
        textSize = paragraphSpace;
        titleTextSize = paragraphSpace + spToPx(8);

        Pair ratio = PageConstant.getRatio();
        // 正文行间距：正文字号 * 系数
        titleLineHeight = (int) (textSize * (Float) ratio.first);
        // 标题行间距：标题字号的一半
        titleSpacing = titleTextSize / 2;
        // 段落间距：正文行间距 + 正文字号 * 系数
        bodyBaseY = (int) (titleLineHeight + textSize * (Float) ratio.second);
        // 标题上下留白：正文字号
        lineSpacing = textSize;
        // 标题后额外留白：标题字号
        paragraphGap = titleTextSize;
    }
    /**
     * 更新充值/广告区域位置
     */
    private void updateRechargeRect(float adTop) {
        // Builds a square button of the helper's size, centered horizontally and placed the
        // helper's vertical margin below adTop. drawPageContent passes the y just past the last
        // drawn line.
        int buttonW = PageDrawVipRenewHelperKt.getButtonSize();
        int left = (viewWidth - buttonW) / 2;
        int right = (viewWidth + buttonW) / 2;
        float top = adTop + PageDrawVipRenewHelperKt.getMarginV();
        rechargeRect = new RectF(left, top, right, top + buttonW);
        pageView.setRechargeRect(rechargeRect);
    }

    private void initRechargeRect() {
        // Builds a fixed 50dp-tall rectangle across the content width, with its top 10dp below the
        // point rechargeOffset above the view bottom. This method and updateRechargeRect overwrite
        // the same field and push it to pageView, so the latest call decides where the button is.
        float top = viewHeight - rechargeOffset + dpToPx(10);
        rechargeRect = new RectF(leftMargin, top, viewWidth - leftMargin, top + dpToPx(50));
        pageView.setRechargeRect(rechargeRect);
    }

    private void loadTypeface() {
        // A blank path resets to the default font. A path whose file is missing, or a
        // createFromFile failure, keeps the previous typeface; the exception is only printed.
        try {
            String fontPath = ReaderConfig.getInstance().getFontPath();
            if (!TextUtils.isEmpty(fontPath)) {
                File fontFile = new File(fontPath);
                if (!TextUtils.isEmpty(fontPath) && fontFile.exists()) {
                    typeface = Typeface.createFromFile(fontPath);
                }
            } else {
                typeface = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * rechargeRect has to exist first because the sub-rectangle sits 15 to 40dp below its bottom,
     * inset by three margins on each side. textBounds is the 30dp header band whose top is
     * titleGap plus 3dp.
     */
    private void initSubRects() {
        initRechargeRect();
        //更新文字区域
        rechargeSubRect = new RectF(
                leftMargin * 3,
                rechargeRect.bottom + dpToPx(15),
                viewWidth - leftMargin * 3,
                rechargeRect.bottom + dpToPx(40));
        pageView.setRechargeSubRect(rechargeSubRect);

        int top = dpToPx(3) + titleGap;
        textBounds = new RectF(leftMargin, top, viewWidth - leftMargin, top + dpToPx(30));
    }

    /**
     * Header and footer paints use 12sp text at half alpha. The alpha is set after the color
     * because setColor replaces the alpha channel, which is why applyTheme sets these alphas again
     * after recoloring.
     */
    private void initPaints() {
        //头部字体画笔
        headerPaint = new Paint();
        headerPaint.setColor(textColor);
        headerPaint.setTextAlign(Paint.Align.LEFT);
        headerPaint.setTextSize(spToPx(12));
        headerPaint.setAntiAlias(true);
        headerPaint.setSubpixelText(true);
        headerPaint.setTypeface(typeface);
        headerPaint.setAlpha(128);

        //底部字体画笔
        infoPaint = new Paint();
        infoPaint.setColor(textColor);
        infoPaint.setTextAlign(Paint.Align.LEFT);
        infoPaint.setTextSize(spToPx(12));
        infoPaint.setAntiAlias(true);
        infoPaint.setSubpixelText(true);
        infoPaint.setTypeface(typeface);
        infoPaint.setAlpha(128);

        //阅读内容字体画笔
        bodyPaint = new TextPaint();
        bodyPaint.setColor(textColor);
        bodyPaint.setTextSize(textSize);
        bodyPaint.setAntiAlias(true);//消除锯齿
        bodyPaint.setTypeface(typeface);
        //高亮画笔
        highlightPaint = new TextPaint();
        //加粗字体画笔
        boldPaint = new TextPaint();
        boldPaint.setColor(textColor);
        boldPaint.setTextSize(spToPx(17));
        boldPaint.setAntiAlias(true);
        boldPaint.setFakeBoldText(true);
        boldPaint.setTypeface(typeface);

        //提示字体画笔
        hintPaint = new TextPaint();
        hintPaint.setColor(textColor);
        hintPaint.setTextSize(spToPx(12));
        hintPaint.setAntiAlias(true);
        hintPaint.setAlpha(126);
        hintPaint.setTypeface(typeface);

        //按钮画笔
        buttonPaint = new TextPaint();
        buttonPaint.setColor(textColor);
        buttonPaint.setTextSize(textSize);
        buttonPaint.setAntiAlias(true);//消除锯齿
        buttonPaint.setTypeface(typeface);
        buttonPaint.setStrokeWidth(5f);
        buttonPaint.setStrokeJoin(Paint.Join.ROUND);//线相交的位置拐角
        buttonPaint.setStrokeCap(Paint.Cap.ROUND);//线两端效果

        //标题画笔
        titlePaint = new TextPaint();
        titlePaint.setColor(textColor);
        titlePaint.setTextSize(titleTextSize);

        titlePaint.setStyle(Paint.Style.FILL_AND_STROKE);//模式，绘制内容和线条
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);//加粗
        titlePaint.setAntiAlias(true);//抗锯齿
        titlePaint.setTypeface(typeface);

        // 初始化画笔
        redPaint = new Paint();
        redPaint.setAntiAlias(true);
        redPaint.setDither(true); // 开启抖动
        redPaint.setStyle(android.graphics.Paint.Style.FILL_AND_STROKE); // 填充并描边
        redPaint.setColor(Color.parseColor("#FF4848")); // 设置画笔颜色

        //底部电池电量
        batteryLevelPaint = new Paint();
        batteryLevelPaint.setAntiAlias(true);
        batteryLevelPaint.setDither(true);
        batteryLevelPaint.setAlpha(128);

        batteryPaint = new Paint();
        batteryPaint.setAntiAlias(true);
        batteryPaint.setDither(true);
        batteryPaint.setAlpha(128);

        // At construction, bodyPaint still has text size 0, so this value only becomes meaningful
        // once setFontSize measures it again.
        charWidth = bodyPaint.measureText("一");
    }

    /**
     * 绘制页面字体内容
     */
    private void drawPageContent(Canvas content, Bitmap bitmap, PageMode mode, PageManager pageManager, int drawType, UrgeMoreInfo urgeMoreInfo) {
        String msg = "";

        // Each draw type except 2 only picks a centered status message. Type 2 draws the page text
        // or the locked-chapter prompt and returns early. Unknown types fall through with an empty
        // message.
        switch (drawType) {
            case 4:
                msg = "正文内容为空";
                break;
            case 6:
            case 7:
                msg = "网络不稳定，点击重试";
                break;
            case 5:
                msg = "正在排版请等待...";
                break;
            case 1:
                msg = "正在拼命加载中...";
                break;
            case 3:
                msg = "网络质量差，点击重试";
                break;
            case 2: {
                float realY;
                // 根据翻页模式计算起始Y坐标
                if (mode == PageMode.SCROLL) {
                    // 垂直滚动：y坐标基于文字自身
                    realY = -bodyPaint.getFontMetrics().top;
                } else {
                    realY = bottomSpace - bodyPaint.getFontMetrics().top;
                }
                if (pageManager.currentPage == null) {
                    return;
                }

                final boolean isUnlocked = pageManager.isCurrentChapterUnlocked();
                // Full text is drawn when the chapter is unlocked or free reading is off.
                // Otherwise the code falls through to the renew text and recover row below.
                if (isUnlocked || !AppConfig.getInstance().isFreeReadEnabled()) {
                    // Each step adds the font size to its gap. For a 48 px body with
                    // titleLineHeight 24, a wrapped line advances 72 px and a paragraph end
                    // advances 72 + 48 = 120 px.
                    int titleLineHeightTotal
                            = titleLineHeight + (int) bodyPaint.getTextSize();
                    int bodyBaseYTotal
                            = bodyBaseY + (int) bodyPaint.getTextSize();
                    int titleSpacingTotal
                            = titleSpacing + (int) titlePaint.getTextSize();
                    int lineSpacingTotal
                            = lineSpacing + (int) bodyPaint.getTextSize();
                    int t = 0;
                    // The first titleLines entries of lines are title rows. lineSpacing is added
                    // once before the first row. After the last row, the pen moves by lineSpacing
                    // + body size + paragraphGap before body text starts.
                    while (pageManager.currentPage != null && t < pageManager.currentPage.titleLines) {
                        String str =pageManager.currentPage.lines.get(t);

                        if (t == 0) {//类似是padding
                            realY += lineSpacing;
                        }
                        content.drawText(str, leftMargin, realY, this.titlePaint);
                        if (t == pageManager.currentPage.titleLines - 1) {
                            realY += lineSpacingTotal + paragraphGap;
                        } else {
                            realY += titleSpacingTotal;
                        }
                        t++;
                    }
                    // Counts how many full-width characters fit on a line. For example, a
                    // contentWidth of 1000 and a charWidth of 48 give 20.
                    int size = (int) (contentWidth / charWidth);//每行可容纳的字数
                    int size2 = pageManager.currentPage.lines.size();
                    for (int t2 = pageManager.currentPage.titleLines; t2 < size2; t2++) {
                        String lineStr = pageManager.currentPage.lines.get(t2);
                        String str2 = lineStr.replace("\n", "").trim();
                        int amount = str2.length();
                        float fillAmount = (float) amount * charWidth;
                        int justify = 0;
                        // Only lines within two characters of the capacity are justified (18, 19
                        // or 20 when the capacity is 20). Shorter lines, such as paragraph ends,
                        // are drawn as a single string.
                        if (amount + 1 == size || amount + 2 == size || amount == size) {
                            justify = 1;
                        }
                        if (pageView.isListening()) {
                            int endParam = pageManager.currentPage.startOffset;
                            if (endParam >= 0) {
                                int line = endParam / 100;
                                int index = endParam % 100;
                                if (t2 <= line && t2 >= line - index) {
                                    float left = leftMargin;
                                    // 段首缩进时高亮从缩进后开始
                                    if (str2.startsWith(AppTextUtils.FULL_WIDTH_SPACE)) {
                                        left += charWidth * 2;
                                    }
                                    float right = leftMargin + fillAmount;
                                    if (justify != 0) {
                                        right = leftMargin + contentWidth;
                                    }
                                    RectF rectF = new RectF(left, bodyPaint.getFontMetrics().ascent + realY, right, bodyPaint.getFontMetrics().descent + realY);
                                    content.drawRect(rectF, highlightPaint);
                                }
                            }
                        }
                        bodyPaint.setAlpha(255);
                        LinearGradient shaderContainer = null;
                        if (!isUnlocked) {
                            // On a locked chapter, the first line whose baseline reaches
                            // contentHeight - rechargeOffset gets a vertical gradient. Its 102
                            // colors are the body color at alpha 1 to 102, spread over 60 px and
                            // mirrored beyond that. The loop below stops after this line.
                            if (realY >= contentHeight - rechargeOffset) {
                                // 未解锁时末行文字渐隐
                                int[] colorList = new int[102];
                                int i3 = 0;
                                while (i3 < 102) {
                                    i3++;
                                    bodyPaint.setAlpha(i3);
                                    colorList[i3 - 1] = bodyPaint.getColor();
                                }
                                shaderContainer = new LinearGradient(0.0f, realY, 0.0f, realY + 60.0f, colorList, null, Shader.TileMode.MIRROR);
                                bodyPaint.setShader(shaderContainer);
                            } else {
                                bodyPaint.setAlpha(255);
                            }
                        } else {
                            bodyPaint.setAlpha(255);
                        }
                        // The shader colors carry their own alpha, so the paint's alpha goes back
                        // to 255 before drawing.
                        bodyPaint.setAlpha(255);

                        // Spreads the leftover width over the gaps between characters. For
                        // example, 19 characters of 48 px in 1000 px give (1000 - 912) / 18 ≈ 4.9
                        // px of extra space per gap.
                        float charGap = (contentWidth - fillAmount) / (amount - 1);

                        if (justify != 0) {// 需要均匀填充，逐字绘制
                            float begin = leftMargin;
                            for (int k = 0; k < amount; k++) {//每一个字符
                                String charStr = String.valueOf(str2.charAt(k));
                                // The shader is set before every draw, so on lines without a
                                // gradient it is null and a gradient left from an earlier line
                                // does not carry over.
                                bodyPaint.setShader(shaderContainer);
                                content.drawText(charStr, begin, realY, bodyPaint);
                                begin += charWidth + charGap;
                            }
                        } else {//简单地绘制整个字符串
                            bodyPaint.setShader(shaderContainer);
                            content.drawText(str2, leftMargin, realY, bodyPaint);
                        }
                        // paginate keeps the trailing "\n" on a paragraph's last line, and that
                        // marker picks the larger paragraph step. On a locked chapter, drawing
                        // stops after the first line at or below the fade threshold.
                        if (isUnlocked || realY < contentHeight - rechargeOffset) {
                            if (lineStr.endsWith("\n")) {
                                realY += bodyBaseYTotal;
                            } else {
                                realY += titleLineHeightTotal;
                            }
                        } else {
                            break;
                        }
                    }

                    // isLoading is set by paginate on the page that should carry the button; the
                    // button is placed just under the last line drawn.
                    if (pageManager.currentPage.isLoading) {
                        updateRechargeRect(realY);
                        PageDrawVipRenewHelperKt.drawUrgeButton(content, rechargeRect, urgeMoreInfo);
                    }

                    if (!isUnlocked) {
                        drawRechargeButton(bitmap, pageManager);//充值按钮
                    }
                    return;
                }

                // For a locked chapter with free reading on, the renew text and recover row are
                // drawn instead of body text, and rechargeRect is reset to its fixed position
                // first.
                float rowY = PageDrawVipRenewHelperKt.drawRenewText(bodyPaint, titlePaint, hintPaint, leftMargin, contentWidth, pageManager.currentPage.title, content);
                initRechargeRect();
                PageDrawVipRenewHelperKt.drawRecoverRow(content, rowY, boldPaint, buttonPaint, hintPaint, viewWidth, rechargeRect, rechargeSubRect);
                return;
            }

            default:
                break;

        }
        bodyPaint.setAlpha(255);
        // fm.top is negative, so this equals (viewHeight + text height - titleGap) / 2. With a
        // view height of 2000, top -50, bottom 12 and titleGap 9, the baseline lands at 1026.5.
        // The shader is cleared so the locked-page gradient never tints the message.
        float RenderingY = (viewHeight - (bodyPaint.getFontMetrics().top - bodyPaint.getFontMetrics().bottom) - titleGap) / 2;
        float RendeHeightX = (viewWidth - bodyPaint.measureText(msg)) / 2;
        bodyPaint.setShader(null);
        content.drawText(msg, RendeHeightX, RenderingY, bodyPaint);
    }

    /**
     * Draws onto the same bitmap as the page content. The baseline formula centers the bold text
     * vertically in rechargeRect. The label depends on whether the current chapter is affordable,
     * and each label can be overridden by a preference, with built-in defaults. Afterwards,
     * rechargeRect is reset to its fixed position before the auto-buy row is drawn.
     */
    private void drawRechargeButton(Bitmap bitmap, PageManager pageManager) {
        Canvas c = new Canvas(bitmap);

        Paint.FontMetrics fm = boldPaint.getFontMetrics();
        float centerY = rechargeRect.centerY();
        float baseline = centerY - (fm.top + fm.bottom) / 2;

        String btnText = pageManager.canAffordCurrentChapter() ? PrefsStore.getInstance().getString("key_purchase_btn", "一键购买本章") : PrefsStore.getInstance().getString("key_recharge_btn", "继续阅读");
        c.drawRoundRect(rechargeRect, cornerRadius, cornerRadius, buttonPaint);

        boldPaint.getTextBounds(btnText, 0, btnText.length(), textBounds1);

        float textWidth = textBounds1.width();
        // Centers on the measured ink bounds instead of the advance width, and truncates the
        // result to a whole pixel.
        float textX = (int) (viewWidth / 2 - textWidth / 2);
        c.drawText(btnText, textX, baseline, boldPaint);

        //------------------自动充值按钮--------------------------
        initRechargeRect();
        int topY = dpToPx(2);
        PageDrawVipRenewHelperKt.drawAutoBuyRow(c, topY, hintPaint, viewWidth, rechargeRect, rechargeSubRect);

    }

    public void refreshTypeface() {
        // Uses the same font-path rules as loadTypeface, then applies the result to the header,
        // body, bold, hint, title and info paints before redrawing.
        try {
            String fontFile = ReaderConfig.getInstance().getFontPath();
            if (!TextUtils.isEmpty(fontFile)) {
                File file = new File(fontFile);
                if (!TextUtils.isEmpty(fontFile) && file.exists()) {
                    typeface = Typeface.createFromFile(fontFile);
                }
            } else {
                typeface = null; // 空则使用系统默认
            }
            headerPaint.setTypeface(typeface);
            bodyPaint.setTypeface(typeface);
            boldPaint.setTypeface(typeface);
            hintPaint.setTypeface(typeface);
            titlePaint.setTypeface(typeface);
            infoPaint.setTypeface(typeface);
            pageView.refreshPage(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置字体大小
    public void setFontSize(int paragraphSpace) {
        // Recomputes every spacing field, applies the new sizes, stores the size in ReaderConfig
        // and measures charWidth again. Pages already produced by paginate keep their old line
        // breaks until paginate runs again.
        updateTextLayout(paragraphSpace);
        bodyPaint.setTextSize(textSize);
        titlePaint.setTextSize(titleTextSize);
        // 保存字号
        ReaderConfig.getInstance().setReaderFontSize(textSize);

        charWidth = bodyPaint.measureText("一");
    }

    public void applyTheme(ReadTheme readTheme) {
        // The old background is recycled before it is replaced, so references to it must not
        // outlive this call.
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
        }
        backgroundBitmap = readTheme.createBackgroundBitmap(readTheme);
        this.textColor = ContextCompat.getColor(context, readTheme.getTextColor());
        int topCoverResId = ContextCompat.getColor(context, readTheme.getThemeColor());
        int whiteColor;
        int weakColor1;
        // Night mode swaps which color goes to the bold paint and which goes to the hint paint.
        if (readTheme.isNightMode()) {
            weakColor1 = ContextCompat.getColor(context, R.color.color_BFBFBF);
            whiteColor = ContextCompat.getColor(context, R.color.white);
        } else {
            weakColor1 = ContextCompat.getColor(context, R.color.white);
            whiteColor = ContextCompat.getColor(context, R.color.color_333333);
        }
        int luxColor = ContextCompat.getColor(context, readTheme.getOutlineColor());
        int weakColor2 = ContextCompat.getColor(context, readTheme.getInnerColor());
        //页头字体
        headerPaint.setColor(this.textColor);
        //底部字体
        infoPaint.setColor(this.textColor);

        titlePaint.setColor(this.textColor);
        bodyPaint.setColor(this.textColor);
        //高亮画笔
        highlightPaint.setColor(ContextCompat.getColor(context, readTheme.getTextBackgroundColor()));

        boldPaint.setColor(weakColor1);
        hintPaint.setColor(whiteColor);
        buttonPaint.setColor(topCoverResId);

        //电池外框
        batteryPaint.setColor(luxColor);
        //电池电量
        batteryLevelPaint.setColor(weakColor2);
        // setColor above reset these alphas, so the half-transparent footer, header and battery
        // and the hint alpha are applied again here.
        batteryLevelPaint.setAlpha(128);
        batteryPaint.setAlpha(128);
        infoPaint.setAlpha(128);
        headerPaint.setAlpha(128);
        hintPaint.setAlpha(153);//文字透明度
        pageView.refreshPage(false);
    }

    /**
     * bottomSpace adds titleGap so the body starts below the header band. contentWidth,
     * contentHeight and the recharge rectangles only pick up new margins when setViewSize runs
     * afterwards.
     */
    public void setPadding(int left, int b) {
        leftMargin = left;
        paddingBottom = b;
        bottomSpace= b+titleGap;
    }

    /**
     * After this call pageView is null, so the renderer can no longer draw.
     */
    public void recycle() {
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
        }
        backgroundBitmap = null;
        pageView=null;
    }

    /**
     * For example, a 1080 by 2000 view with leftMargin 72, paddingBottom 96 and titleGap 9 gives
     * bottomSpace 105, contentWidth 936 and contentHeight 2000 - 96 - 105 = 1799.
     */
    public void setViewSize(int w, int h) {
        viewWidth = w;
        viewHeight = h;
        pageRect = new Rect(0, 0, viewWidth, viewHeight);
        // 更新内容区域
        contentWidth = viewWidth - leftMargin * 2;

        //可绘制高度减去上下边距
        contentHeight =viewHeight - paddingBottom- bottomSpace ;
        initSubRects();
    }

    // --- 章节分页排版 ---
    public List<TxtPage> paginate(PageManager pageManager, Chapter chapter, BufferedReader reader, int firstSize, boolean courseInfoEmpty, PageFactory pageFactory) {
        // A null chapter or reader returns null rather than an empty list. Title-page chapters
        // become one custom page, which draw skips when drawing text.
        if (chapter == null) {
            return null;
        }
        if (reader == null) {
            return null;
        }
        if (chapter.getIsTitlePage()) {
            TxtPage titlePage = new TxtPage();
            titlePage.title = context.getString(R.string.title_page);
            titlePage.isCustomView = true;
            titlePage.titleLines = 1;
            chapter.setContentType("cover");
            titlePage.pageType = "cover";
            List<TxtPage> arrayList = new ArrayList<>();
            arrayList.add(titlePage);
            return arrayList;
        }
        List<TxtPage> pages = new ArrayList<>();
        List<String> lines = new ArrayList<>(); //每页实际的文本行
        // The chapter name is laid out first as the title; after that, paragraphs come from the
        // reader. remainingLines counts pixels of height, not lines.
        String paragraph = chapter.getName(); //标题或读取的每一段文本
        int remainingLines = this.contentHeight; //当前页剩余的可用高度
        boolean isTitle = true; //是否是标题
        int titleLines = 0;
        int paragraphCount = 0;
        try {
            while (true) {
                if (!isTitle) {
                    paragraph = reader.readLine();
                    if (paragraph == null) { //章节内容读取完毕
                        // At the end of the text, a non-empty buffer becomes the last page. When
                        // courseInfoEmpty is set, that page hosts the loading button if at least
                        // firstSize px remain; otherwise an empty extra page is added to hold it.
                        // An empty buffer adds nothing and sets no flags.
                        if (lines.size() != 0) { //将最后一页添加入集合
                            TxtPage page = new TxtPage();
                            page.position = pages.size();
                            page.title = chapter.getName();
                            page.lines = new ArrayList<>(lines);
                            page.index = chapter.getIndex();
                            page.titleLines = titleLines;
                            page.isLastPage = true;
                            pages.add(page);
                            if (courseInfoEmpty) {
                                if (remainingLines >= firstSize) {
                                    page.isLoading = true;
                                } else {
                                    // 补充一个空页面 占位
                                    TxtPage supplement = new TxtPage();
                                    supplement.position = pages.size();
                                    supplement.title = chapter.getName();
                                    supplement.lines = new ArrayList<>();
                                    supplement.index = chapter.getIndex();
                                    supplement.titleLines = titleLines;
                                    supplement.isLoading = true;
                                    supplement.isLastPage = true;
                                    pages.add(supplement);
                                }
                                lines.clear();
                            }
                        }
                        break;
                    }
                }
                if (!isTitle) {//段落中去掉空白字符
                    // All whitespace is removed, including spaces inside the paragraph, and blank
                    // lines are skipped. The text then gets a two-space indent and a trailing
                    // newline, converted to full width. drawPageContent uses that newline to
                    // detect a paragraph end.
                    String regex = "\\s";
                    paragraph = paragraph.replaceAll(regex, "");
                    //无效行则跳过
                    if ("".equals(paragraph)) {
                        continue;
                    }
                    paragraph = AppTextUtils.toFullWidth("  " + paragraph + "\n");//缩进2个文字
                } else { //标题先预留上下留白
                    // The title reserves lineSpacing and paragraphGap once, before any title line
                    // is measured.
                    remainingLines = remainingLines - this.lineSpacing - this.paragraphGap;
                }
                while (paragraph.length() > 0) {
                    // Each line's font size is spent first. If that runs the height out, the
                    // current buffer becomes a page, and the same text is retried on a fresh page
                    // without being consumed. titleLines resets to 0, so only the first page
                    // carries title rows.
                    remainingLines = (int) (remainingLines - (isTitle ? this.titlePaint.getTextSize() : this.bodyPaint.getTextSize()));
                    if (remainingLines <= 0) { //当前页剩余空间不够
                        TxtPage page2 = new TxtPage();
                        page2.position = pages.size();
                        page2.paragraphCount = paragraphCount;
                        page2.title = chapter.getName();
                        page2.lines = new ArrayList<>(lines);
                        page2.index = chapter.getIndex();
                        page2.titleLines = titleLines;
                        pages.add(page2);
                        // The factory may insert one extra page after each full page. Positions
                        // are taken from the list size, so an inserted page shifts the positions
                        // of the pages after it.
                        if (pageFactory != null) {
                            TxtPage adPage = pageFactory.createAdPage(chapter, pages.size());
                            if (adPage != null) {
                                pages.add(adPage);
                            }
                        }
                        lines.clear();
                        remainingLines = this.contentHeight;
                        titleLines = 0;
                        paragraphCount = 0;
                        continue;
                    }
                    // breakText gives the number of characters that fit in the content width. For
                    // body text, one character is dropped from the line whenever getBreakPosition
                    // returns a positive count.
                    int breakPoint = isTitle ? this.titlePaint.breakText(paragraph, true, this.contentWidth, null) : this.bodyPaint.breakText(paragraph, true, this.contentWidth, null);
                    if (!isTitle) {
                        int breakPos = getBreakPosition(paragraph, breakPoint);
                        if (breakPos > 0) {
                            breakPoint--;
                        }
                    }
                    String line = paragraph.substring(0, breakPoint);
                    // A piece that is only the leftover "\n" is not stored, but the font height
                    // already spent for it stays spent.
                    if (!TextUtils.equals("\n", line)) {
                        lines.add(line);
                        if (isTitle) {
                            titleLines++;
                            remainingLines -= this.titleSpacing;
                        } else {
                            remainingLines -= this.titleLineHeight;
                        }
                    }
                    paragraph = paragraph.substring(breakPoint);
                }
                // Each stored line already spent titleLineHeight, so a paragraph end only adds the
                // difference. For example, with bodyBaseY 72 and titleLineHeight 24, another 48 px
                // are spent.
                if (!isTitle && lines.size() != 0) {
                    remainingLines = (remainingLines - this.bodyBaseY) + this.titleLineHeight;
                    paragraphCount++;
                }
                if (isTitle) {
                    // After the title, lineSpacing is spent and the last title line's titleSpacing
                    // is given back.
                    remainingLines = (remainingLines - this.lineSpacing) + this.titleSpacing;
                    isTitle = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppTextUtils.closeQuietly(reader);
        }
        LogUtils2.info(TAG,"章节排版完成 \""+chapter.name+"\"");
        pageManager.cachePages(pages, chapter.chapter_id);
        return pages;
    }

    /**
     * 返回断行处需要回退的字符数
     */
    protected int getBreakPosition(String content, int breakPoint) {
        // Only the character at breakPoint is checked, so the result is 0 or 1, and a breakPoint
        // at the end of the content gives 0. The result is 0 when that character starts one of the
        // breaker sequences (with more than three characters left from it), or when AppTextUtils
        // classifies it as Chinese, alphanumeric or a symbol. Otherwise the result is 1.
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        int cWidth = 0;
        //只检查断行处的一个字符
        for (int i = breakPoint; i < breakPoint + 1 && i < content.length(); i++) {
            String c = String.valueOf(content.charAt(i));
            String breaker [] = {
                    "\u00b7\u00b7\u00b7",
                    "~~~",
                    "```",
                    "．．．",

            };
            if (      (content.length() > i + 3 &&
                    (( c.equals(content.substring(i, i + 1)) &&
                      c.equals(content.substring(i, i + 2)) &&
                      c.equals(content.substring(i, i + 3))) ||
                     (Arrays.asList(breaker).contains(content.substring(i, i + 3)))))||
                    AppTextUtils.containsChinese(c) ||
                    AppTextUtils.hasAlphanumeric(c) || AppTextUtils.isSymbol(c)){
                break;
            }
            cWidth += 1;
        }

        return cWidth;
    }

    public void draw(Bitmap bitmap, boolean isUpdate, PageMode mode, PageManager pageManager, int drawType, UrgeMoreInfo urgeMoreInfo, boolean hasFollowedChapter) {
        // The frame is always drawn on the view's background bitmap. The given bitmap is only
        // repainted on a full redraw: it is cleared first in scroll mode, and pages marked as
        // custom views get no text. Any exception is printed, and the view is invalidated when it
        // is still attached.
        try {
            //先在背景位图上绘制页面框架
            drawPageFrame(pageView.getBgBitmap(), isUpdate, mode, pageManager, drawType, hasFollowedChapter);

            if (!isUpdate) {
                Canvas c = new Canvas(bitmap);
                if (mode == PageMode.SCROLL) {
                    c.save(); // 保存当前画布状态
                    c.clipRect(0, 0, viewWidth, viewHeight); // 限定绘制区域
                    c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR); // 清空该区域
                    c.restore(); // 恢复之前的画布状态
                }
                if (pageManager.currentPage == null || !pageManager.currentPage.isCustomView) {
                    //文字逻辑
                    drawPageContent(c, bitmap, mode, pageManager, drawType, urgeMoreInfo);
                }
            }
            if (pageView != null) {
                pageView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
