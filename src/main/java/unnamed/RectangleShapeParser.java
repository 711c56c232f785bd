/*
 * Builds one RectangleShape from a JSON object, choosing the branch for each key by its index in
 * NAMES (nm, p, s, r, hd).
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.RectangleShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class RectangleShapeParser {

    private static JsonReader.Options NAMES =
            JsonReader.Options.of("nm", "p", "s", "r", "hd");

    static RectangleShape parse(JsonReader reader, LottieComposition composition)
            throws IOException {
        String name = null;
        AnimatableValue<PointF, PointF> position = null;
        AnimatablePointValue size = null;
        AnimatableFloatValue roundedness = null;
        boolean hidden = false;
        // Keys that are never seen leave their value at null, and hidden at false. Any key outside
        // NAMES goes to the default branch.
        while (reader.oOOO0ooo()) {
            switch (reader.oOO0oOO(NAMES)) {
                case 0:
                    name = reader.OO0();
                    break;
                case 1:
                    // Position is parsed through AdLoaderLinker.parsePosition, while size and
                    // roundedness use AnimatableValueParser's point and float parsers.
                    position = AdLoaderLinker.parsePosition(reader, composition);
                    break;
                case 2:
                    size = AnimatableValueParser.parsePoint(reader, composition);
                    break;
                case 3:
                    roundedness = AnimatableValueParser.parseFloat(reader, composition);
                    break;
                case 4:
                    hidden = reader.oo0O00o();
                    break;
                default:
                    reader.oOO0oOoO();
            }
        }

        // All collected values go to one RectangleShape, which therefore may hold null parts when
        // keys are absent.
        return new RectangleShape(name, position, size, roundedness, hidden);
    }
}
