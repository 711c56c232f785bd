/*
 * Animates gradient keyframes by interpolating into one reused GradientColor, sized from the first
 * keyframe's start value. Every getValue call returns that same mutable instance.
 */
package unnamed;

import com.airbnb.lottie.model.content.GradientColor;

import java.util.List;

public class GradientColorAnimation extends KeyframeAnimation {

    private final GradientColor gradientColor;

    public GradientColorAnimation(List list) {
        super(list);
        GradientColor startValue = (GradientColor) ((Keyframe) list.get(0)).startValue;
        // A null first start value gives arrays of size 0.
        int commonColor = startValue == null ? 0 : startValue.getSize();
        gradientColor = new GradientColor(new float[commonColor], new int[commonColor]);
    }

    @Override
    Object getValue(Keyframe keyframe, float keyframeProgress) {
        gradientColor.lerp(
                (GradientColor) keyframe.startValue, (GradientColor) keyframe.endValue, keyframeProgress);
        return gradientColor;
    }
}
