/*
 * Builds typefaces with the platform Font and FontFamily builders available from API 29. Each
 * source font becomes a Font, the fonts are collected into one family, and the family is wrapped
 * in a custom-fallback typeface styled from the requested style flags. Fonts that fail with an
 * IOException are skipped, and null is returned when none load. The best-match and input-stream
 * entry points throw instead.
 */
package app.auth;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public class FontCompatTypefaceCreator extends TypefaceFactory {

    @Override
    public FontProviderHelper.FontInfo findBestInfo(FontProviderHelper.FontInfo[] fonts, int style) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public Typeface createFromFamilyEntry(Context context, FontResourceParser.FamilyEntry familyEntry, Resources resources, int style) {
        Font font;
        FontFamily family;
        FontFamily.Builder familyBuilder = null;
        // Each entry supplies a weight, an italic flag, a TTC index and variation settings;
        // setSlant takes 1 for italic and 0 for upright.
        for (FontResourceParser.FileEntry entry : familyEntry.getEntries()) {
            try {
                font = new Font.Builder(resources, entry.getResourceId())
                        .setWeight(entry.getWeight())
                        .setSlant(entry.isItalic() ? 1 : 0)
                        .setTtcIndex(entry.getTtcIndex())
                        .setFontVariationSettings(entry.getVariationSettings())
                        .build();
                // The first font that loads starts the family, and later ones are added to it.
                if (familyBuilder == null) {
                    familyBuilder = new FontFamily.Builder(font);
                } else {
                    familyBuilder.addFont(font);
                }
            } catch (IOException e) {
                // Ignore individual fonts
            }
        }

        // Null means no entry loaded, which includes an empty entry list.
        if (familyBuilder == null) {
            return null;
        }

        family = familyBuilder.build();

        // BOLD maps to weight 700 and ITALIC to the italic slant. BOLD_ITALIC requests bold
        // italic, while NORMAL requests weight 400 upright. The fallback builder then picks the
        // closest font in the family.
        FontStyle fontStyle = new FontStyle(
                (style & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL,
                (style & Typeface.ITALIC) != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);
        return new Typeface.CustomFallbackBuilder(family).setStyle(fontStyle).build();
    }

    @Override
    public Typeface createFromResourceFont(Context context, Resources resources, int resId, String path, int style) {
        FontFamily family;
        // Builds a single resource font; if it cannot be read, null is returned.
        try {
            Font font = new Font.Builder(resources, resId).build();
            family = new FontFamily.Builder(font).build();
        } catch (IOException e) {
            return null;
        }

        FontStyle fontStyle = new FontStyle(
                (style & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL,
                (style & Typeface.ITALIC) != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);
        return new Typeface.CustomFallbackBuilder(family).setStyle(fontStyle).build();
    }

    @Override
    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontProviderHelper.FontInfo[] fonts,
                                       int style) {
        ContentResolver contentResolver = context.getContentResolver();
        Font font;
        FontFamily family;
        FontFamily.Builder familyBuilder = null;

        for (FontProviderHelper.FontInfo file : fonts) {
            try {
                // Each font is opened read-only through the content resolver, and the cancellation
                // signal lets the caller abort the open.
                ParcelFileDescriptor pfd = contentResolver.openFileDescriptor(file.getUri(), "r", cancellationSignal);
                if (pfd == null) {
                    if (pfd != null) {
                        pfd.close();
                    }
                    continue;
                }

                try {
                    font = new Font.Builder(pfd)
                            .setWeight(file.getWeight())
                            .setSlant(file.isItalic() ? 1 : 0)
                            .setTtcIndex(file.getTtcIndex())
                            .build();
                    if (familyBuilder == null) {
                        familyBuilder = new FontFamily.Builder(font);
                    } else {
                        familyBuilder.addFont(font);
                    }
                } finally {
                    // Closed after the Font is built, whether or not the build succeeded.
                    pfd.close();
                }
            } catch (IOException e) {
                // Ignore individual fonts
            }
        }

        // Null when every file failed to open or build.
        if (familyBuilder == null) {
            return null;
        }

        family = familyBuilder.build();

        FontStyle fontStyle = new FontStyle(
                (style & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL,
                (style & Typeface.ITALIC) != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);
        return new Typeface.CustomFallbackBuilder(family).setStyle(fontStyle).build();
    }

    @Override
    public Typeface createFromInputStream(Context context, InputStream inputStream) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }
}
