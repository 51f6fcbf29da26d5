/*
 * Draws the text itself, line by line from the framework layout, stretching wrapped lines to the
 * full view width and painting characters from a 《 onward in a highlight colour. onDraw walks the
 * layout's lines. Empty lines and lines ending in a newline are drawn in one piece, the last line
 * is drawn character by character without stretching, and other lines go to drawScaledText, which
 * adds equal extra space between characters. The colouring state in count and isStart is shared by
 * both paths and carries from line to line; onDraw resets count and the baseline on every draw,
 * but not isStart.
 */
package com.ixrara.runfast.driver.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ixrara.runfast.driver.R;

/**
 * @desc 实现文本两端对齐且给《》之间的文字添加颜色
 */
public class JustifyColorTextView extends AppCompatTextView {

    private int mViewWidth;
    /**
     * The view's own TextPaint; its colour is switched per character while drawing.
     */
    private TextPaint paint;
    private Context context;
    /**
     * Baseline y of the line being drawn; it starts at the text size and grows by one line height
     * per line.
     */
    private int mLineY = 0;
    /**
     * Highlight budget: each coloured character uses one unit, so at most 12 characters are
     * highlighted per draw.
     */
    private int count = 12;
    /**
     * True while a highlighted run is open, which lets colouring go on past the position test on
     * following characters and lines.
     */
    private boolean isStart = false;

    public JustifyColorTextView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public JustifyColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public JustifyColorTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        paint = getPaint();
        // This is only the starting colour; the drawing loops later set the colour per character
        // from getCurrentTextColor.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //初始化
        mLineY = 0;
        // Restores the full budget of 12 highlighted characters for each redraw.
        count = 12;
        mViewWidth = getMeasuredWidth();
        // The first baseline is the text size in pixels below the top, e.g. 42 for 42 px text.
        mLineY += getTextSize();
        //获取内容，并获取每一行进行两端对齐绘制
        String text = getText().toString();
        Layout layout = getLayout();
        int line_count = layout.getLineCount();
        for (int i = 0; i < line_count; i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            // getLineEnd includes a trailing newline, and needScale looks for that newline.
            String oneLineText = text.substring(lineStart, lineEnd);

            // A line that ends a paragraph is drawn in one piece, in whatever colour the paint
            // last held.
            if (!needScale(oneLineText)) {

                canvas.drawText(oneLineText, 0, mLineY, paint);
                //递增y值
                mLineY += getLineHeight();
                continue;
            }

            // Natural width of the whole line; drawScaledText spreads the view width minus this
            // value between the characters.
            float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, paint);
            // The last line has no trailing newline, so needScale accepts it, but it is drawn at
            // natural spacing.
            if (i == line_count - 1) {
                //若是最后一行，则不左右对齐绘制
                float startX = 0;
                for (int j = 0; j < oneLineText.length(); j++) {
                    //逐个字符设置颜色
                    if ((oneLineText.contains("《") || oneLineText.contains("》")) && (j >= oneLineText.indexOf("《") || isStart)) {
                        if (count > 0) {
                            isStart = true;
                            // ContextCompat.getColor is used from API 23 onward, and the Resources
                            // call on older versions.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                paint.setColor(ContextCompat.getColor(context, R.color.bg_fba42a));
                            } else {
                                paint.setColor(context.getResources().getColor(R.color.bg_fba42a));
                            }
                            count--;
                        } else {
                            isStart = false;
                            paint.setColor(getCurrentTextColor());
                        }
                    } else {
                        isStart = false;
                        paint.setColor(getCurrentTextColor());
                    }

                    String c = String.valueOf(oneLineText.charAt(j));
                    float cw = StaticLayout.getDesiredWidth(c, paint);
                    canvas.drawText(c, startX, mLineY, paint);
                    // Each character advances by its own measured width only, so no spacing is
                    // added.
                    startX += cw;
                }
            } else {
                //调用方法逐个绘制，实现两端对齐
                drawScaledText(canvas, oneLineText, width, i, text);
            }
            // Moves the baseline down for the next line, after either the stretched line or the
            // last line.
            mLineY += getLineHeight();
        }

    }

    //实现文本两端对齐的绘制方法，重点！！！
    private void drawScaledText(Canvas canvas, String lineText, float lineWidth,
                                int currentIndex, String text) {
        // x is the pen position, advanced by the blanks and by each character. lineWidth was
        // measured with the blanks included, which the gap formula below relies on.
        float x = 0;
        // The two leading blanks are drawn as they are and dropped from the line text.
        if (isFirstLineOfParagraph(lineText)) {
            String blanks = "  ";
            canvas.drawText(blanks, x, mLineY, paint);
            float bw = StaticLayout.getDesiredWidth(blanks, paint);
            x += bw;
            lineText = lineText.substring(2);
        }

        //每个字符之间的额外间距
        float d = ((float) mViewWidth - lineWidth) / ((float) lineText.length() - 1);
        // Gap d = (view width − natural width) / (characters − 1). For example, a 300 px view and
        // a 280 px line of 11 characters give 2 px after each character, so the last one ends at
        // the right edge. With a single character the gap is only added after it and never shows.
        for (int i = 0; i < lineText.length(); i++) {

            // Same colouring rule as the last-line loop in onDraw, drawing on the same count and
            // isStart.
            if ((lineText.contains("《") || lineText.contains("》")) && (i >= lineText.indexOf("《") || isStart)) {
                if (count > 0) {
                    isStart = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        paint.setColor(ContextCompat.getColor(context, R.color.bg_fba42a));
                    } else {
                        paint.setColor(context.getResources().getColor(R.color.bg_fba42a));
                    }
                    count--;
                } else {
                    isStart = false;
                    paint.setColor(getCurrentTextColor());
                }
            } else {
                isStart = false;
                paint.setColor(getCurrentTextColor());
            }

            String c = String.valueOf(lineText.charAt(i));
            float cw = StaticLayout.getDesiredWidth(c, paint);

            canvas.drawText(c, x, mLineY, paint);
            // Each character advances by its own width plus the shared gap.
            x += d + cw;
        }
    }

    //是否是段落的首行
    private boolean isFirstLineOfParagraph(String line) {
        // The line must be longer than 3 characters, so the substring(2) in drawScaledText leaves
        // at least two characters to spread.
        if (line.length() > 3) {
            // Two leading spaces are taken as a paragraph's indent.
            if (line.charAt(0) == ' ' && line.charAt(1) == ' ') {
                return true;
            }
        }
        return false;
    }

    //行末不是换行符时需要两端对齐
    private boolean needScale(String line) {
        // Empty lines are not stretched.
        if (line.length() == 0) {
            return false;
        } else {
            // Only a trailing newline exempts a line; a line wrapped mid-paragraph ends in another
            // character and gets stretched.
            return line.charAt(line.length() - 1) != '\n';
        }
    }

}
