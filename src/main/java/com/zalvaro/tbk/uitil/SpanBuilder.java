/*
 * Builds styled text one segment at a time. The Builder holds one pending segment and a set of
 * style settings, and each append or build first flushes that segment into one shared
 * SpannableStringBuilder. A flush appends the pending text, puts one span for each active setting
 * over exactly its new range, then resets the settings so those styles do not carry into the next
 * segment. setTitleWithIcon is separate: it fills a TextView with a small drawable, a space and
 * the given content.
 */
package com.zalvaro.tbk.uitil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.zalvaro.core.util.DensityUtils;
import com.zalvaro.tbk.app.BaseApplication;

public class SpanBuilder {

    /**
     * Starts a builder whose first pending segment is text. Nothing is written into the result
     * until append or build is called.
     */
    public static Builder of(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        /**
         * A color exactly equal to this value is treated as unset and produces no span.
         */
        private int noColor = 0x12000000;   // marks a color as not set
        private CharSequence text;
        /**
         * Flags for most spans of the pending segment. flushPending sets them back to
         * SPAN_EXCLUSIVE_EXCLUSIVE after each segment, so text later inserted at a segment's edge
         * does not take its styles.
         */
        private int spanFlags;

        private int foregroundColor;    // ForegroundColorSpan
        private int backgroundColor;    // BackgroundColorSpan

        // LeadingMarginSpan.Standard
        private boolean hasLeadingMargin;
        /**
         * Indents in pixels for the first line and for the following lines, used only while
         * hasLeadingMargin is true.
         */
        private int leadingFirst;
        private int leadingRest;

        private int quoteColor;         // QuoteSpan

        private boolean hasBullet;      // BulletSpan
        /**
         * Gap width and bullet color, used only while hasBullet is true.
         */
        private int bulletGap, bulletColor;

        /**
         * -1 means unset for both relativeSize and scaleX. Any other value, even 0, yields a span.
         */
        private float relativeSize;     // RelativeSizeSpan
        private float scaleX;           // ScaleXSpan
        private boolean strikethrough;  // StrikethroughSpan
        private boolean underline;      // UnderlineSpan
        private boolean superscript;    // SuperscriptSpan
        private boolean subscript;      // SubscriptSpan

        private boolean bold;           // StyleSpan(Bold)
        private boolean italic;         // StyleSpan(Italic)
        private boolean boldItalic;     // StyleSpan(BoldItalic)

        private String typeface;        // TypefaceSpan
        private Layout.Alignment alignment;    // AlignmentSpan.Standard

        /**
         * Only one image source is applied per segment, and the matching use flag, not a non-null
         * value, decides whether it is used.
         */
        private Bitmap bitmap;          // ImageSpan
        private boolean useBitmap;
        private Drawable drawable;      // ImageSpan
        private boolean useDrawable;
        private Uri imageUri;           // ImageSpan
        private boolean useUriImage;
        private int imageResId;         // ImageSpan
        private boolean useResImage;

        private ClickableSpan clickSpan;// ClickableSpan
        private String url;             // URLSpan

        /**
         * Blur radius and style, read only while useBlur is true.
         */
        private float blurRadius;       // MaskFilterSpan + BlurMaskFilter
        private BlurMaskFilter.Blur blurStyle;         // MaskFilterSpan + BlurMaskFilter
        private boolean useBlur;

        /**
         * Holds every flushed segment. build returns this same object, not a copy.
         */
        private SpannableStringBuilder result;

        /**
         * Private, so instances come only from SpanBuilder.of.
         */
        private Builder(CharSequence text) {
            this.text = text;
            // Settings start out unset here, and flushPending restores the same unset values after
            // each segment.
            spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
            foregroundColor = backgroundColor = noColor;
            this.quoteColor = noColor;
            relativeSize = scaleX = -1;
            result = new SpannableStringBuilder();
        }

        /**
         * Applies to the pending segment only; flushPending clears it afterwards.
         */
        public Builder setForegroundColor(int color) {
            foregroundColor = color;
            return this;
        }

        /**
         * Scales the text size relative to the surrounding text. For example, 1.5f makes the
         * pending segment one and a half times as large, and -1 leaves it unset.
         */
        public Builder setProportion(float size) {
            this.relativeSize = size;
            return this;
        }
        public Builder setStrikethrough() {
            strikethrough = true;
            return this;
        }

        public Builder setUnderline() {
            underline = true;
            return this;
        }

        public Builder setBold() {
            bold = true;
            return this;
        }

        /**
         * Setters style the text already pending, not nextText. For example,
         * of("a").setBold().append("b").build() bolds only "a".
         */
        public Builder append(CharSequence nextText) {
            flushPending();     // first flush last pending text with its spans
            text = nextText;    // then keep new text and its settings
            return this;
        }

        /**
         * Flushes the still pending segment and returns the accumulated text. With no append
         * calls, the result is just the text given to of.
         */
        public SpannableStringBuilder build() {
            flushPending();     // flush the last part
            return result;
        }

        /**
         * Appends the pending text and spans [start, end) over exactly that range. Example: with
         * result holding "ab" and "cd" pending, start is 2 and end is 4, so the spans cover "cd"
         * only.
         */
        private void flushPending() {
            int start = result.length();
            result.append(text);    // append the text
            int end = result.length();

            // apply color spans if set
            if (foregroundColor != noColor) {
                result.setSpan(new ForegroundColorSpan(foregroundColor),
                        start, end, spanFlags);
                foregroundColor = noColor;  // reset color after using it
            }
            // Each block below follows the same pattern: add the span only if the setting is
            // active, then return the setting to its unset value.
            if (backgroundColor != noColor) {
                result.setSpan(new BackgroundColorSpan(backgroundColor),
                        start, end, spanFlags);
                backgroundColor = noColor;  // reset color after using it
            }
            if (hasLeadingMargin) {
                result.setSpan(new LeadingMarginSpan.Standard(leadingFirst, leadingRest),
                        start, end, spanFlags);
                hasLeadingMargin = false;   // reset margin after using it
            }
            if (quoteColor != noColor) {
                // Quote and bullet spans are set with flags 0 rather than spanFlags.
                result.setSpan(new QuoteSpan(quoteColor), start, end, 0);
                quoteColor = noColor;       // reset color after using it
            }
            if (hasBullet) {
                result.setSpan(new BulletSpan(bulletGap, bulletColor), start, end, 0);
                hasBullet = false;          // reset effect after using it
            }

            if (relativeSize != -1) {
                result.setSpan(new RelativeSizeSpan(relativeSize), start, end, spanFlags);
                relativeSize = -1;  // reset size after using it
            }
            if (scaleX != -1) {
                result.setSpan(new ScaleXSpan(scaleX), start, end, spanFlags);
                scaleX = -1;        // reset scale after using it
            }
            if (strikethrough) {
                result.setSpan(new StrikethroughSpan(), start, end, spanFlags);
                strikethrough = false;  // reset effect after using it
            }
            if (underline) {
                result.setSpan(new UnderlineSpan(), start, end, spanFlags);
                underline = false;      // reset effect after using it
            }
            if (superscript) {
                result.setSpan(new SuperscriptSpan(), start, end, spanFlags);
                superscript = false;    // reset effect after using it
            }
            if (subscript) {
                result.setSpan(new SubscriptSpan(), start, end, spanFlags);
                subscript = false;      // reset effect after using it
            }

            // Bold, italic and boldItalic are independent flags. If both bold and italic are set,
            // two StyleSpans are stacked over the same range.
            if (bold) {
                result.setSpan(new StyleSpan(Typeface.BOLD), start, end, spanFlags);
                bold = false;           // reset style after using it
            }
            if (italic) {
                result.setSpan(new StyleSpan(Typeface.ITALIC), start, end, spanFlags);
                italic = false;         // reset style after using it
            }
            if (boldItalic) {
                result.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, spanFlags);
                boldItalic = false;     // reset style after using it
            }
            if (typeface != null) {
                result.setSpan(new TypefaceSpan(typeface), start, end, spanFlags);
                typeface = null;        // reset face after using it
            }

            if (alignment != null) {
                result.setSpan(new AlignmentSpan.Standard(alignment), start, end, spanFlags);
                alignment = null;       // reset alignment after using it
            }
            // At most one ImageSpan per segment, chosen in the order bitmap, drawable, uri,
            // resource id. The image is drawn in place of the segment's characters, so the pending
            // text acts as a placeholder.
            if (useBitmap || useDrawable || useUriImage || useResImage) {
                if (useBitmap) {
                    // Bitmap, uri and resource images take the application context from
                    // ClickUtils, not an Activity.
                    result.setSpan(new ImageSpan(ClickUtils.getContext(), bitmap), start, end, spanFlags);
                    bitmap = null;      // reset bitmap after using it
                    useBitmap = false;
                } else if (useDrawable) {
                    result.setSpan(new ImageSpan(drawable), start, end, spanFlags);
                    drawable = null;    // reset drawable after using it
                    useDrawable = false;
                } else if (useUriImage) {
                    result.setSpan(new ImageSpan(ClickUtils.getContext(), imageUri), start, end, spanFlags);
                    imageUri = null;    // reset uri-image after using it
                    useUriImage = false;
                } else {
                    result.setSpan(new ImageSpan(ClickUtils.getContext(), imageResId), start, end, spanFlags);
                    imageResId = 0;     // reset res-image resId after using it
                    useResImage = false;
                }
            }

            if (clickSpan != null) {
                // The caller's own ClickableSpan instance is attached. It reacts to taps only if
                // the TextView uses a LinkMovementMethod.
                result.setSpan(clickSpan, start, end, spanFlags);
                clickSpan = null;   // reset click-span after using it
            }
            if (url != null) {
                // URLSpan opens the url through an ACTION_VIEW intent when tapped, which also
                // needs a LinkMovementMethod on the TextView.
                result.setSpan(new URLSpan(url), start, end, spanFlags);
                url = null;         // reset url-span after using it
            }

            if (useBlur) {
                // A new BlurMaskFilter is built for each segment. Only useBlur is cleared
                // afterwards; blurRadius and blurStyle keep their values.
                result.setSpan(new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)), start, end, spanFlags);
                useBlur = false;    // reset blur span after using it
            }
            // The flags go back to the default after every segment, like the settings above.
            spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        }
    }
    /**
     * Replaces textView's text with a 15 dp drawable, a space and cont.
     */
    public static void setTitleWithIcon(Context context, TextView textView, String cont, int logoId) {
        // 1 设置logo文字的图片大小。单位dp
        int size = DensityUtils.dp2px(BaseApplication.getAppContext(), 15.0F);
        // 2 把logo放到ImageSpan中
        SpannableString spannableString = new SpannableString("logo");
        Drawable drawable = context.getResources().getDrawable(logoId);
        // ImageSpan draws the drawable at its bounds, so this fixes the icon at size by size
        // pixels whatever the drawable's own dimensions are.
        drawable.setBounds(0, 0, size, size);
        // ALIGN_BOTTOM puts the icon's bottom on the bottom of the line rather than on the text
        // baseline.
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        // The span covers all four placeholder characters, so the word itself is never shown; only
        // the image is drawn.
        spannableString.setSpan(imageSpan, 0, "logo".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 3 把logo和文字加到textView里面去
        textView.setText("");
        // append keeps the ImageSpan of the SpannableString. Because the text was cleared first,
        // the icon comes first in the view.
        textView.append(spannableString);
        textView.append(" ");
        textView.append(cont);
    }
}
