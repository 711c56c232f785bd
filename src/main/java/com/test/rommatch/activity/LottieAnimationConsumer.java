/*
 * Shows a LottieAnimationView, loads an animation and its image folder from names produced by
 * StringDecoder, attaches LottieEndListener and starts playback.
 */
package com.test.rommatch.activity;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.ResultConsumer;

import com.quavafen.callshow.StringDecoder;

public final class LottieAnimationConsumer implements ResultConsumer {
   public final HosAutoStartGuideActivity activity;

   public LottieAnimationConsumer(HosAutoStartGuideActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object result) {
      LottieAnimationView view = (LottieAnimationView)result;
      view.setVisibility(View.VISIBLE);
      // The image folder is set before the animation so that images the composition references can
      // be resolved when it loads.
      view.setImageAssetsFolder(StringDecoder.decode(""));
      view.setAnimation(StringDecoder.decode(""));
      // The listener hides the view once playback ends.
      view.addAnimatorListener(new LottieEndListener(this.activity, view));
      // Playback starts only after the listener is attached, so the end callback cannot be missed.
      view.playAnimation();
   }
}
