/*
 * Draws a two-line clock: a large first line and a smaller second line, each formatted from the
 * current time with a pattern, font and color read from preferences. While the view is attached,
 * system time and screen broadcasts trigger a redraw. The receiver is registered in
 * onAttachedToWindow and removed in onDetachedFromWindow. Each draw resolves the system default
 * zone, formats the present moment, and falls back to default patterns if formatting fails.
 * setFormats swaps both patterns at runtime.
 */
package com.selsalor.notification.lockscreen.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.compat.AppConfig;
import com.google.android.gms.compat.Prefs;

import java.util.Map;
import java.util.TimeZone;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.jdk8.Jdk8Methods;

public class TimeView extends View {

    public Context context;
    public final SharedPreferences prefs;
    public String firstLineFormat;
    public String secondLineFormat;
    public DateTimeFormatter firstLineFormatter;
    public DateTimeFormatter secondLineFormatter;
    public Paint firstLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint secondLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Rect textBounds = new Rect();
    /**
     * One color is applied to both paints. The font values are ids that getFontAssetPath maps to
     * asset files.
     */
    public int timeColor, firstLineFont, secondLineFont;
    /**
     * A value of 0 centers each line horizontally; any other value draws both lines from the left
     * edge.
     */
    public int alignment;
    /**
     * Each broadcast only invalidates the view, and onDraw reads the clock itself, so the intent's
     * contents are never used.
     */
    public BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TimeView.this.invalidate();
        }
    };

    public TimeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        prefs = AppConfig.getPreferences();
        firstLineFormat = Prefs.getString(prefs, "first_line_format", "HH':'mm");
        secondLineFormat = Prefs.getString(prefs, "second_line_format", "EEEE',' MMMM d");
        firstLineFont = Prefs.getInt(prefs, "FIRST_LINE_FONT", 0);
        secondLineFont = Prefs.getInt(prefs, "SECOND_LINE_FONT", 1);
        timeColor = Prefs.getInt(prefs, "COLOR_TIME", Color.WHITE);
        // A bad stored pattern makes ofPattern throw, and then both formatters fall back to the
        // defaults, even if only one pattern was bad.
        try {
            this.firstLineFormatter = DateTimeFormatter.ofPattern(firstLineFormat);
            this.secondLineFormatter = DateTimeFormatter.ofPattern(secondLineFormat);
        } catch (Exception e) {
            this.firstLineFormatter = DateTimeFormatter.ofPattern("HH':'mm");
            this.secondLineFormatter = DateTimeFormatter.ofPattern("EEEE',' MMMM d");
        }
        firstLinePaint.setColor(timeColor);
        secondLinePaint.setColor(timeColor);
        applyFirstLineFont(firstLineFont);
        applySecondLineFont(secondLineFont);

        alignment = Prefs.getInt(prefs, "ALIGNMENT", 0);
    }

    public void applyFirstLineFont(int id) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), getFontAssetPath(id));
        firstLinePaint.setTypeface(typeface);
    }

    public void applySecondLineFont(int id) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), getFontAssetPath(id));
        secondLinePaint.setTypeface(typeface);
    }

    /**
     * There is no fallback here: a bad pattern throws to the caller. If only the second pattern is
     * bad, the first formatter has already been replaced. Nothing is written back to preferences.
     */
    public void setFormats(String firstLineFormat, String secondLineFormat) {
        this.firstLineFormat = firstLineFormat;
        this.secondLineFormat = secondLineFormat;
        this.firstLineFormatter = DateTimeFormatter.ofPattern(this.firstLineFormat);
        this.secondLineFormatter = DateTimeFormatter.ofPattern(this.secondLineFormat);
        this.invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            // ACTION_TIME_TICK arrives each minute, which keeps a minutes display current without
            // a timer.
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            // Registration happens on every attach and is paired with the unregister on detach.
            // Any failure is ignored.
            this.context.registerReceiver(this.timeReceiver, filter);
        } catch (Throwable th) {
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            // Unregistering a receiver that was never registered throws, which the catch absorbs,
            // e.g. when registration failed above.
            if (this.timeReceiver != null)
                this.context.unregisterReceiver(this.timeReceiver);
        } catch (Throwable th) {
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int viewWidth = this.getWidth();
        int viewHeight = this.getHeight();
        float x, y;

        // Text size follows the view height: 3/4 for the first line and 1/5 for the second, e.g.
        // 150 px and 40 px in a 200 px tall view.
        this.firstLinePaint.setTextSize(3.0f * viewHeight / 4.0f);
        this.secondLinePaint.setTextSize((float) viewHeight / 5.0f);

        // Resolve the system default time zone, mapping short ids through the alias table
        String zoneId = TimeZone.getDefault().getID();
        // ZoneId.SHORT_IDS maps short ids such as "EST" to full ids. The steps below repeat the
        // resolution that ZoneId.of(String, Map) performs.
        Map<String, String> aliasMap = ZoneId.SHORT_IDS;
        Jdk8Methods.requireNonNull(zoneId, "zoneId");
        Jdk8Methods.requireNonNull(aliasMap, "aliasMap");
        String alias = aliasMap.get(zoneId);
        if (alias != null) {
            zoneId = alias;
        }
        Jdk8Methods.requireNonNull(zoneId, "zoneId");
        ZoneId zone;
        // "Z" maps to the zero offset. Ids starting with + or - are parsed as offsets. Bare UTC,
        // GMT or UT keep their name with the zero offset. UTC±, GMT± and UT± keep their prefix,
        // adding the offset text unless the offset is zero. Anything else goes through ZoneId.of.
        if (zoneId.equals("Z")) {
            zone = ZoneOffset.UTC;
        } else {
            // Any one-character id other than "Z" throws DateTimeException, and nothing in onDraw
            // catches it.
            if (zoneId.length() == 1) {
                throw new DateTimeException("Invalid zone: " + zoneId);
            }
            if (!zoneId.startsWith("+") && !zoneId.startsWith("-")) {
                if (!zoneId.equals("UTC") && !zoneId.equals("GMT") && !zoneId.equals("UT")) {
                    if (!zoneId.startsWith("UTC+") && !zoneId.startsWith("GMT+") && !zoneId.startsWith("UTC-")
                            && !zoneId.startsWith("GMT-")) {
                        if (!zoneId.startsWith("UT+") && !zoneId.startsWith("UT-")) {
                            zone = ZoneId.of(zoneId);
                        } else {
                            // substring(2) keeps the sign, e.g. "UT+05:00" gives the offset
                            // "+05:00".
                            ZoneOffset offset = ZoneOffset.of(zoneId.substring(2));
                            zone = ZoneId.ofOffset("UT", offset);
                        }
                    } else {
                        ZoneOffset offset = ZoneOffset.of(zoneId.substring(3));
                        // For example, "GMT-03:00" keeps the prefix "GMT" with the offset
                        // "-03:00".
                        zone = ZoneId.ofOffset(zoneId.substring(0, 3), offset);
                    }
                } else {
                    zone = ZoneId.ofOffset(zoneId, ZoneOffset.UTC);
                }
            } else {
                zone = ZoneOffset.of(zoneId);
            }
        }

        // Current instant split into seconds and nanoseconds
        long currentTimeMillis = System.currentTimeMillis();
        // floorDiv and floorMod keep the nanoseconds non-negative before the epoch: -1500 ms gives
        // second -2 with 500,000,000 ns.
        Instant instant = Instant.ofEpochSecond(Jdk8Methods.floorDiv(currentTimeMillis, 1000L), Jdk8Methods.floorMod(currentTimeMillis, 1000) * 1000000);
        Jdk8Methods.requireNonNull(instant, "instant");
        Jdk8Methods.requireNonNull(zone, "zone");
        ZonedDateTime zonetime = ZonedDateTime.ofInstant(instant, zone);
        String firstLine;
        String secondLine;
        try {
            firstLine = zonetime.format(this.firstLineFormatter);
            secondLine = zonetime.format(this.secondLineFormatter);
        } catch (Exception ex) {
            this.firstLineFormatter = DateTimeFormatter.ofPattern("HH':'mm");
            this.secondLineFormatter = DateTimeFormatter.ofPattern("EEEE',' MMMM d");
            firstLine = zonetime.format(this.firstLineFormatter);
            secondLine = zonetime.format(this.secondLineFormatter);
        }

        this.textBounds.setEmpty();
        // The bounds are measured relative to the baseline, so their height locates the glyph
        // tops.
        this.firstLinePaint.getTextBounds(firstLine, 0, firstLine.length(), this.textBounds);
        x = 0;
        y = viewWidth / 2f;
        // Centering puts the text's middle at half the width, e.g. a 400 px line in a 1080 px view
        // starts at x 340.
        if (this.alignment == 0)
            x = y - this.textBounds.width() / 2.0f;
        // Putting the baseline one pixel below the measured height puts the tallest glyphs' tops
        // near the view's top edge.
        y = (float) (this.textBounds.height() + 1);
        canvas.drawText(firstLine, x, y, this.firstLinePaint);

        this.textBounds.setEmpty();
        this.secondLinePaint.getTextBounds(secondLine, 0, secondLine.length(), this.textBounds);
        x =0;
        y = viewWidth / 2f;
        if (this.alignment == 0)
            x = y - this.textBounds.width() / 2.0f;
        // textBounds.bottom is the depth below the baseline, so the second line's lowest pixels
        // end one pixel above the bottom edge.
        y = (float) (viewHeight - this.textBounds.bottom - 1);
        canvas.drawText(secondLine, x, y, this.secondLinePaint);
    }

    /**
     * Ids 0, 1 and 2 map to their own assets; any other id, including negative ones, gets the
     * default asset. The constructor's defaults are 0 for the first line and 1 for the second.
     */
    public String getFontAssetPath(int id) {
        switch (id) {
            case 2:
                return "fonts/SFRegular.otf";
            case 0:
                return "fonts/SFProTextUltralight.otf";
            case 1:
                return "fonts/SFProTextLight.otf";
            default:
                return "fonts/SFProTextMedium.otf";
        }
    }
}
