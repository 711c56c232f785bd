/*
 * Resolves font family and style names to Typefaces loaded from app assets. Results are cached at
 * two levels: one base Typeface per family file, and one final Typeface per family and style pair.
 * The assets come from the View that is passed in as the drawable callback. If the callback is not
 * a View, assets stays null.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.model.MutablePair;

import java.util.HashMap;
import java.util.Map;

public class FontLoader {
    private final MutablePair<String> tempKey = new MutablePair<>();
    private final Map<MutablePair<String>, Typeface> typefaceCache = new HashMap<>();
    private final Map<String, Typeface> familyTypefaces = new HashMap<>();
    private final AssetManager assets;
    private String fontExtension = ".ttf";

    public FontLoader(Drawable.Callback callback) {
        if (!(callback instanceof View)) {
            LottieLogger.warning("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }

        assets = ((View) callback).getContext().getAssets();
    }

    public Typeface getTypeface(String family, String style) {
        tempKey.set(family, style);
        Typeface typeface = typefaceCache.get(tempKey);
        if (typeface != null) {
            return typeface;
        }

        Typeface typefaceFromFamily = familyTypefaces.get(family);
        if (typefaceFromFamily == null) {
            // The base file is "fonts/" plus the family plus fontExtension, so family Roboto gives
            // fonts/Roboto.ttf. Each family is loaded from assets once.
            String name = AdErrorFormatter.concat("fonts/",
                    family).append(fontExtension).toString();
            typefaceFromFamily = Typeface.createFromAsset(assets, name);
            familyTypefaces.put(family, typefaceFromFamily);
        }
        // Styles are matched by substring: "Bold Italic" gives BOLD_ITALIC, and "Regular" gives
        // NORMAL.
        boolean italic = style.contains("Italic");
        boolean bold = style.contains("Bold");
        int styleInt;
        if (italic && bold) {
            styleInt = Typeface.BOLD_ITALIC;
        } else if (italic) {
            styleInt = Typeface.ITALIC;
        } else if (bold) {
            styleInt = Typeface.BOLD;
        } else {
            styleInt = Typeface.NORMAL;
        }

        // A derived Typeface is created only when the base file's own style differs from the
        // requested one; otherwise the base Typeface is reused as is.
        if (typefaceFromFamily.getStyle() != styleInt) {
            typeface = Typeface.create(typefaceFromFamily, styleInt);
        } else {
            typeface = typefaceFromFamily;
        }

        typefaceCache.put(tempKey, typeface);
        return typeface;
    }
}
