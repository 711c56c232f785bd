/*
 * A call screen view that shows the caller's number, contact name and area over either a video or
 * a still image. The caller sets type and videoSource before the view is attached. On attach, type
 * 0 creates an IjkVideoPlayer, which plays videoSource on the SurfaceView when the surface reports
 * a size; any other type loads an image with Glide. setPhoneNumber fills in the number, asks
 * SystemUtil for area info and scans the contacts provider for a matching name. Detaching releases
 * the player.
 */
package com.quavafen.callmodule.call;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callshow.common.util.PlaceholderResolver;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.model.PhoneNumberInfo;
import com.quavafen.callmodule.ui.media.BaseVideoPlayer;
import com.quavafen.callmodule.ui.media.IjkVideoPlayer;
import com.quavafen.callmodule.ui.view.CallSurfaceView;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.image.glide.GlideApp;

import unnamed.AdPathResolver;

public class VivoCallView extends FrameLayout implements SurfaceHolder.Callback {

    private TextView phoneNumberView;
    private TextView contactNameView;
    private TextView phoneAreaView;
    private CallSurfaceView surfaceView;
    private ImageView wallpaperView;

    /**
     * 0 selects video playback; any other value selects the still image. onAttachedToWindow picks
     * the mode once, so this must be set before the view is attached.
     */
    private int type = 0;
    /**
     * Created only in onAttachedToWindow when type is 0 and released in onDetachedFromWindow; in
     * image mode it stays null.
     */
    private BaseVideoPlayer videoPlayer;
    /**
     * In video mode this is the player's source; in image mode it is what Glide loads, and a null
     * or empty value falls back to call_show_bg_default.
     */
    private String videoSource;

    public VivoCallView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public VivoCallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VivoCallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The area row is shown only when the province or the city is non-empty, joined by one space;
     * for example, province "A" with an empty city shows "A ". When both are empty, the row's
     * visibility is left unchanged.
     */
    private void showPhoneArea(PhoneNumberInfo info) {
        if (!TextUtils.isEmpty(info.getProvince()) || !TextUtils.isEmpty(info.getCity())) {
            phoneAreaView.setVisibility(View.VISIBLE);
            phoneAreaView.setText(info.getProvince() + " " + info.getCity());
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        addView(LayoutInflater.from(getContext()).inflate(R.layout.vivo_call_view, null));

        surfaceView = findViewById(R.id.surface_view);
        // This view registers as its own surface callback, so surfaceChanged and surfaceDestroyed
        // drive playback.
        surfaceView.getHolder().addCallback(this);
        wallpaperView = findViewById(R.id.iv_wallpaper);
        contactNameView = findViewById(R.id.tv_contact_name);
        phoneNumberView = findViewById(R.id.tv_phone_number);
        phoneAreaView = findViewById(R.id.tv_phone_area);
    }

    public void stopVideo() {
        if (videoPlayer != null) {
            videoPlayer.stopVideo();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StringDecoder.decode("");
        AdPathResolver.log(StringDecoder.decode(""), "");
        if (type == 0) {
            surfaceView.setVisibility(View.VISIBLE);
            videoPlayer = new IjkVideoPlayer(getContext());
            // Both channels are set to full volume, and each video size reported by the player is
            // passed to the CallSurfaceView.
            videoPlayer.setVolume(1.0f, 1.0f);
            videoPlayer.setOnVideoSizeChangedListener((width, height) -> surfaceView.onVideoSizeChanged(width, height));
        } else {
            wallpaperView.setVisibility(View.VISIBLE);
            // DiskCacheStrategy.NONE keeps the image out of Glide's disk cache, so it is decoded
            // again on each attach; fitCenter scales it to fit the view, and the image fades in
            // over the placeholder.
            GlideApp.with(getContext())
                    .asBitmap()
                    .load(TextUtils.isEmpty(videoSource) ? R.drawable.call_show_bg_default : videoSource)
                    .fitCenter()
                    .placeholder(PlaceholderResolver.getPlaceholder())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .into(wallpaperView);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        StringDecoder.decode("");
        // The player is released on every detach, and the next attach in video mode creates a new
        // one, so re-attaching the view starts from a fresh player.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @SuppressLint({"", "Recycle"})
    public void setPhoneNumber(String number) {
        {
            // A null or empty number becomes "", so setText and both lookups below get a non-null
            // string.
            if (StringUtils.isEmpty(number)) {
                number = "";
            }
            {
                phoneNumberView.setText(number);
                // Area info arrives through the callback and is handed to showPhoneArea, which
                // updates the view only when a province or city is present.
                SystemUtil.queryPhoneNumberInfo(getContext(), number, info -> showPhoneArea(info));
                {
                    String[] projections = {StringDecoder.decode(""), StringDecoder.decode("")};
                    // No selection is passed, so every phone row is read until one matches; the
                    // matching is done in the loop below.
                    Cursor cursor = getContext()
                            .getContentResolver()
                            .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projections, null, null, null);
                    // This default stays in place when no row matches or the cursor is null.
                    String contactName = StringDecoder.decode("");

                    // look up the contact name whose number matches, ignoring spaces
                    while (cursor != null && cursor.moveToNext()) {
                        String contactNumber = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));

                        // Only the stored number has its spaces removed. For example, a stored
                        // "138 0000 0000" becomes "13800000000" and matches that exact input, but
                        // an input containing spaces never matches. The first match wins because
                        // of the break.
                        if (!TextUtils.isEmpty(contactNumber) && TextUtils.equals(number, contactNumber.replace(" ", ""))) {
                            contactName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                            break;
                        }
                    }

                    contactNameView.setText(contactName);
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    /**
     * Takes effect at the next attach, when onAttachedToWindow reads it.
     */
    public void setType(int type) {
        this.type = type;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Used at the next attach in image mode, and at the next surfaceChanged in video mode.
     */
    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        StringDecoder.decode("");
        // Every format or size change resets the player, binds it to the current holder and
        // restarts videoSource from the beginning.
        if (type == 0) {
            videoPlayer.reset();
            videoPlayer.setDisplay(holder);
            if (videoPlayer != null) {
                videoPlayer.setVideoSource(videoSource);
                videoPlayer.playVideo();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        StringDecoder.decode("");
        // Video stops when the surface goes away; the player itself is kept until
        // onDetachedFromWindow releases it.
        if (type == 0) {
            stopVideo();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
