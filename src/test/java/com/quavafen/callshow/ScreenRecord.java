/*
 * Gives the window's decor view a fixed 720 by 1280 size, draws it into a bitmap saved as PNG,
 * then walks the view tree for texts written beside it in UTF-8. The returned list starts with the
 * activity's class name, followed by the texts in tree order.
 */
package com.quavafen.callshow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Writes what a screen shows under target/start: a PNG of its window and its visible texts, one a line. */
final class ScreenRecord {

    private ScreenRecord() {
    }

    static List<String> record(Activity activity, String name) throws IOException {
        File dir = new File("target/start");
        // The result of mkdirs is ignored. If the folder is still missing, the file streams below
        // throw IOException.
        dir.mkdirs();
        View decor = activity.getWindow().getDecorView();
        // Exact measure and layout must come before draw, or a decor not yet laid out would draw
        // at zero size.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        // Inserted after the walk so that the first line names the screen.
        texts.add(0, activity.getClass().getName());
        Files.write(new File(dir, name + ".txt").toPath(), texts, StandardCharsets.UTF_8);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view prunes its whole subtree here, unlike the wallpaper test's helper.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
