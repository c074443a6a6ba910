/*
 * Stand-in for the sticker library's StickerUtils (not served): only the members this app calls.
 * Text stickers are the text rendered to a bitmap; image stickers are the drawable resource drawn
 * to a bitmap. Both are added to the StickerView.
 */
package com.zero.magicshow.stickers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class StickerUtils {

    /** 文字贴纸的字号 (sp) */
    private static final float TEXT_SIZE_SP = 24f;

    /**
     * Renders the text (one line per '\n') in the given colour, typeface and alpha (0..1) and adds
     * it as a sticker.
     */
    public static void addTextSticker(StickerView view, String text, int color, Typeface typeface, float alpha) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTypeface(typeface);
        paint.setAlpha(Math.round(alpha * 255));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                view.getResources().getDisplayMetrics()));
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        String[] lines = text.split("\n", -1);
        float width = 1;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(width), Math.max(1, (int) Math.ceil(lineHeight * lines.length)),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 0, i * lineHeight - fm.ascent, paint);
        }
        view.addSticker(bitmap);
    }

    /**
     * Adds the drawable resource (e.g. a watermark mipmap) as a sticker at its own size.
     */
    public static void addImageSticker(StickerView view, int drawableResId) {
        Drawable drawable = view.getContext().getDrawable(drawableResId);
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : view.getWidth() / 3;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : w;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        view.addSticker(bitmap);
    }
}
