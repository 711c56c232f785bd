/*
 * Builds an incoming-call screen that shows either a looping video on a surface or a GIF wallpaper
 * behind the caller's number, area and contact name, and reports accept or reject to a
 * UserActionListener. The constructor inflates the layout, finds the child views and wires click,
 * touch and surface callbacks. setType and setVideoSource must be called before the view is
 * attached, because onAttachedToWindow reads callType once to choose between the video player and
 * the GIF load. In video mode the surface callbacks reset and restart playback whenever the
 * surface changes, and detaching releases the player. setAcceptAndRejectWay switches between tap
 * buttons and a draggable center button; layoutButtons records button screen positions that
 * onTouch compares the drag against.
 */
package com.quavafen.callmodule.call;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import callshow.common.util.PlaceholderResolver;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.CustomCallEntity;
import com.quavafen.callmodule.data.model.PhoneNumberInfo;
import com.quavafen.callmodule.ui.media.BaseVideoPlayer;
import com.quavafen.callmodule.ui.media.IjkVideoPlayer;
import com.quavafen.callmodule.ui.view.CallSurfaceView;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.image.glide.GlideApp;

import io.objectbox.Box;

import unnamed.AdPathResolver;
import unnamed.ResultConsumer;

public class CallView extends FrameLayout implements View.OnClickListener, SurfaceHolder.Callback, View.OnTouchListener {
    private CallSurfaceView surfaceView;
    private ImageView wallpaperView;
    private LottieAnimationView centerButtonView, centerAnimView;
    private TextView contactNameView, phoneNumberView, phoneAreaView;
    private BaseVideoPlayer videoPlayer;
    private ImageView rejectButton, acceptButton;
    private UserActionListener userActionListener;
    private String videoSource;
    private View buttonLayout;

    /**
     * Both icons are replaced only when both button fields are set; otherwise the call does
     * nothing.
     */
    public void setButtonImages(int acceptRes, int rejectRes) {
        if (rejectButton != null && acceptButton != null) {
            acceptButton.setImageResource(acceptRes);
            rejectButton.setImageResource(rejectRes);
        }
    }

    public View getButtonLayout(){
        return buttonLayout;
    }

    /**
     * Shared by all instances and created lazily on the first getSavedCustomCall, so
     * ObjectBox.store must already be initialised by then.
     */
    public static Box<CustomCallEntity> box;

    /**
     * Returns the first stored entity, or else a new unsaved default with accept way 1 (tap
     * buttons, as setAcceptAndRejectWay reads it), type 0 and the default center, accept and
     * reject images. The default is not written to the box, so every call on an empty box builds a
     * fresh one.
     */
    public static CustomCallEntity getSavedCustomCall() {
        if (box == null) {
            box = ObjectBox.store.boxFor(CustomCallEntity.class);
        }

        // An unfiltered query, so findFirst gives whichever entity comes first, or null when the
        // box is empty.
        CustomCallEntity call = box.query().build().findFirst();
        if (call != null) {
            return call;
        } else {
            CustomCallEntity sub = new CustomCallEntity();
            sub.setWayId(0);
            sub.setAcceptWay(1);
            sub.setType(0);
            sub.setCenterRes(R.mipmap.ic_launcher);
            sub.setAcceptRes(R.mipmap.ic_call_custom_accept_moren);
            sub.setRejectRes(R.mipmap.ic_call_custom_reject_moren);
            return sub;
        }
    }

    /**
     * Screen coordinates as [x, y], filled by the runnables posted in layoutButtons; they hold
     * zeros until those runnables have run.
     */
    private int[] rejectLocation = new int[2];
    private int[] acceptLocation = new int[2];
    private int[] centerLocation = new int[2];
    /**
     * 0 means buttons side by side and drag on X, 1 means stacked and drag on Y; onTouch treats
     * any value other than 0 as stacked.
     */
    private int layoutMode = 0;

    /**
     * 接听或拒接的方式有变化时重新布局
     *
     * @param layoutMode 0-左右，1-上下
     */
    private void layoutButtons(int layoutMode) {
        // The center views are not checked here, so they are expected to be present whenever both
        // buttons are.
        if (acceptButton == null || rejectButton == null){
            return;
        }
        // Positions are read in posted runnables rather than now, so the arrays keep their
        // previous values until the queue runs them; onTouch works with whatever they hold at that
        // moment.
        acceptButton.post(new Runnable() {
            @Override
            public void run() {
                acceptButton.getLocationOnScreen(acceptLocation);
            }
        });
        rejectButton.post(new Runnable() {
            @Override
            public void run() {
                rejectButton.getLocationOnScreen(rejectLocation);
            }
        });
        centerButtonView.post(new Runnable() {
            @Override
            public void run() {
                centerButtonView.getLocationOnScreen(centerLocation);
            }
        });
        // Stored before the branch, so a value other than 0 or 1 changes how onTouch reads the
        // drag but leaves the button layout untouched.
        this.layoutMode = layoutMode;
        if (layoutMode == 1) {//上下布局
            //重新布局
            ConstraintLayout.LayoutParams paramsAccept = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            // Stacked layout: accept is centered under the center button with a 10dp gap, and
            // reject is centered above it with a 10dp gap and its top tied to the parent top with
            // a 20dp margin.
            paramsAccept.startToStart = R.id.btn_center_view;
            paramsAccept.topToBottom = R.id.btn_center_view;
            paramsAccept.topMargin = AdPathResolver.dpToPx(getContext(), 10);
            paramsAccept.endToEnd = R.id.btn_center_view;
            acceptButton.setLayoutParams(paramsAccept);
            acceptButton.requestLayout();

            ConstraintLayout.LayoutParams paramsReject = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            paramsReject.startToStart = R.id.btn_center_view;
            paramsReject.bottomToTop = R.id.btn_center_view;
            paramsReject.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsReject.bottomMargin = AdPathResolver.dpToPx(getContext(), 10);
            paramsReject.topMargin = AdPathResolver.dpToPx(getContext(), 20);
            paramsReject.endToEnd = R.id.btn_center_view;
            rejectButton.setLayoutParams(paramsReject);
            rejectButton.requestLayout();

            // Rotated a quarter turn so the hint animation runs along the vertical drag axis.
            centerAnimView.setRotation(90);
        } else if (layoutMode == 0) {//左右布局
            // Side-by-side layout: both buttons are vertically centered on the center button, with
            // accept 60dp from the parent end and reject 60dp from the parent start.
            ConstraintLayout.LayoutParams paramsAccept = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            paramsAccept.topToTop = R.id.btn_center_view;
            paramsAccept.bottomToBottom = R.id.btn_center_view;
            paramsAccept.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsAccept.rightMargin = AdPathResolver.dpToPx(getContext(), 60);
            acceptButton.setLayoutParams(paramsAccept);
            acceptButton.requestLayout();

            ConstraintLayout.LayoutParams paramsReject = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            paramsReject.topToTop = R.id.btn_center_view;
            paramsReject.bottomToBottom = R.id.btn_center_view;
            paramsReject.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsReject.leftMargin = AdPathResolver.dpToPx(getContext(), 60);
            rejectButton.setLayoutParams(paramsReject);
            rejectButton.requestLayout();

            centerAnimView.setRotation(0);
        }
    }

    /**
     * Field initialisers run after the super constructor, so getContext() is already available
     * here; 24dp in pixels is the tolerance used by every drag bound and release test in onTouch.
     */
    private int edgeMargin = AdPathResolver.dpToPx(getContext(), 24);
    private int callType;//0-视频，1-图片（gif）
    /**
     * onClick acts on the buttons only when this is 1; with any other value only the drag in
     * onTouch can answer or reject.
     */
    private int acceptAndRejectWay = 1;//接听、拒接的方式。1-快捷接听和拒接，2-上下拖动，3-左右拖动

    /**
     * Raw screen coordinate at ACTION_DOWN on the axis chosen by layoutMode; each ACTION_MOVE
     * measures its offset from here.
     */
    private float touchStartPosition = 0;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StringDecoder.decode("");
        AdPathResolver.log(StringDecoder.decode(""), "");
        // Type 0 creates a new player on each attach and forwards video size changes to the
        // surface view; any other type loads videoSource as a GIF, falling back to the default
        // background when it is null or empty, with disk caching off.
        if (callType == 0) {
            surfaceView.setVisibility(VISIBLE);
            IjkVideoPlayer player = new IjkVideoPlayer(Utils.getApp());
            videoPlayer = player;
            player.setVolume(1f, 1f);
            videoPlayer.setOnVideoSizeChangedListener((width, height) -> surfaceView.onVideoSizeChanged(width, height));
        } else {
            wallpaperView.setVisibility(VISIBLE);
            GlideApp.with(getContext()).asGif()
                    .load(TextUtils.isEmpty(videoSource) ? R.drawable.call_show_bg_default : videoSource)
                    .fitCenter()
                    .placeholder(PlaceholderResolver.getPlaceholder())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(wallpaperView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        StringDecoder.decode("");
        // The player exists only if the view was attached with type 0. The field is not cleared,
        // and a later attach replaces it with a new player.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    public void setOnUserActionListener(UserActionListener listener) {
        userActionListener = listener;
    }

    public void setType(int type) {
        callType = type;
    }

    public void setVideoSource(String url) {
        videoSource = url;
    }

    /**
     * Way 2 shows and animates the center views and stacks the buttons; way 3 shows them with the
     * buttons side by side; any other value hides and stops them and also lays the buttons side by
     * side. For example, way 2 leads to layoutButtons(1), so reject sits above, accept below, and
     * the drag follows Y.
     */
    public void setAcceptAndRejectWay(int way) {
        acceptAndRejectWay = way;

        if (way == 2) {//上下拖动
            if (centerButtonView != null) {
                centerButtonView.setVisibility(VISIBLE);
                centerButtonView.playAnimation();

                centerAnimView.setVisibility(VISIBLE);
                centerAnimView.playAnimation();

            }
            //接听拒接按钮布局成上下布局
            layoutButtons(1);

        } else if (way == 3) {
            if (centerButtonView != null) {
                centerButtonView.setVisibility(VISIBLE);
                centerButtonView.playAnimation();

                centerAnimView.setVisibility(VISIBLE);
                centerAnimView.playAnimation();

            }
            //接听拒接按钮布局成左右布局
            layoutButtons(0);
        } else {//1快捷接听拒接
            if (centerButtonView != null) {
                centerButtonView.setVisibility(INVISIBLE);
                centerButtonView.cancelAnimation();

                centerAnimView.setVisibility(INVISIBLE);
                centerAnimView.cancelAnimation();
            }
            //接听拒接按钮布局成左右布局
            layoutButtons(0);
        }
    }

    public interface UserActionListener {
        /**
         * 拒接
         */
        void actionReject();

        /**
         * 接听
         */
        void actionAccept();
    }

    @SuppressLint("")
    public void setPhoneNumber(String number) {
        // Null or empty input becomes an empty string, so both the label and the lookups below get
        // a non-null value.
        if (StringUtils.isEmpty(number)) {
            number = "";
        }
        phoneNumberView.setText(number);

        // The area label is shown only when the lookup gives a province or a city; otherwise its
        // visibility is left as it was.
        SystemUtil.queryPhoneNumberInfo(getContext(), number, new ResultConsumer<PhoneNumberInfo>() {
            @Override
            public void accept(PhoneNumberInfo info) {
                if (info != null && (!TextUtils.isEmpty(info.getProvince()) || !TextUtils.isEmpty(info.getCity()))) {
                    phoneAreaView.setVisibility(VISIBLE);
                    phoneAreaView.setText(info.getProvince() + " " + info.getCity());
                }
            }
        });

        // The name keeps this initial value when the permission check fails, the resolver is null,
        // or no contact matches.
        String name = StringDecoder.decode("");
        if (ContextCompat.checkSelfPermission(getContext(), StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            String[] projection = {StringDecoder.decode(""), StringDecoder.decode("")};
            ContentResolver resolver = getContext().getContentResolver();
            if (resolver != null) {
                // Reads every phone row with no selection and stops at the first whose number,
                // with only spaces removed, equals the input exactly; for example "138 0000 1111"
                // matches "13800001111", but other formatting does not.
                Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                        null, null, null);
                while (cursor != null && cursor.moveToNext()) {
                    String nb = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    if (!TextUtils.isEmpty(nb) && TextUtils.equals(number, nb.replace(" ", ""))) {
                        name = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                        break;
                    }
                }

                // Reached after the loop ends or breaks, so the cursor is closed on both paths.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        contactNameView.setText(name);
    }

    /**
     * Only in tap mode (way 1) do the reject and accept ids notify the listener and record an
     * event; every path still reports the click to the tracking helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (acceptAndRejectWay != 1) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == R.id.btn_reject) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (userActionListener != null) {
                userActionListener.actionReject();
            }
            AdPathResolver.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
        } else if (v.getId() == R.id.btn_accept) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (userActionListener != null) {
                userActionListener.actionAccept();
            }
            AdPathResolver.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        StringDecoder.decode("");
    }

    /**
     * Each size or format change resets the player, binds it to this holder and starts playback
     * from the start. In type 0 this depends on the player already made in onAttachedToWindow.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        StringDecoder.decode("");
        if (callType == 0) {
            videoPlayer.reset();
            videoPlayer.setDisplay(holder);

            startVideoPlayback();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        StringDecoder.decode("");
        // Playback stops when the surface goes away, but the player is kept until the view
        // detaches.
        if (callType == 0 && videoPlayer != null) {
            videoPlayer.stopVideo();
        }
    }

    /**
     * The constructor registers this listener only on the center button. The reject and accept
     * branches act on every event they receive, whatever its action.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.btn_reject) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (userActionListener != null) {
                userActionListener.actionReject();
            }
            AdPathResolver.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
        } else if (v.getId() == R.id.btn_accept) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (userActionListener != null) {
                userActionListener.actionAccept();
            }
            AdPathResolver.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
        } else if (v.getId() == R.id.btn_center_view) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Half alpha marks the center button as held until ACTION_UP restores it.
                    centerButtonView.setAlpha(0.5f);
                    if (layoutMode == 0) {//左右布局
                        touchStartPosition = event.getRawX();
                    } else {//上下布局
                        touchStartPosition = event.getRawY();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (layoutMode == 0) {//左右布局
                        // The button follows the finger while its projected left or top edge stays
                        // strictly inside the bounds; outside them it is clamped. Example with
                        // center 500, reject 100, accept 900, margin 24: a move of 200 gives 700,
                        // inside 76 to 876, so translation is 200; a move of 450 clamps to
                        // 900-500-24 = 376; a move of -450 clamps to -400+24 = -376. The negative
                        // clamp mirrors the distance to accept, not to reject.
                        float moveX = event.getRawX() - touchStartPosition;
                        if (moveX + centerLocation[0] > rejectLocation[0] - edgeMargin
                                && moveX + centerLocation[0] < acceptLocation[0] - edgeMargin) {
                            centerButtonView.setTranslationX(moveX);
                        } else {
                            centerButtonView.setTranslationX(moveX > 0 ? (acceptLocation[0] - centerLocation[0] - edgeMargin) : (-(acceptLocation[0] - centerLocation[0]) + edgeMargin));
                        }
                    } else {//上下布局
                        float moveY = event.getRawY() - touchStartPosition;
                        if (moveY + centerLocation[1] > rejectLocation[1] - edgeMargin
                                && moveY + centerLocation[1] < acceptLocation[1] - edgeMargin) {
                            centerButtonView.setTranslationY(moveY);
                        } else {
                            centerButtonView.setTranslationY(moveY > 0 ? (acceptLocation[1] - centerLocation[1] - edgeMargin) : (-(acceptLocation[1] - centerLocation[1]) + edgeMargin));
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // On release the button snaps back and the decision uses the finger position,
                    // not the button. With reject at 100, accept at 900 and margin 24, a release
                    // at 124 or less rejects, at 924 or more accepts, and anything between does
                    // nothing.
                    centerButtonView.setAlpha(1f);
                    if (layoutMode == 0) {//左右布局
                        float upX = event.getRawX();
                        centerButtonView.setTranslationX(0);
                        if (upX <= rejectLocation[0] + edgeMargin) {
                            if (userActionListener != null) {
                                userActionListener.actionReject();
                            }
                        } else if (upX >= acceptLocation[0] + edgeMargin) {
                            if (userActionListener != null) {
                                userActionListener.actionAccept();
                            }
                        }
                    } else {//上下布局
                        float upY = event.getRawY();
                        centerButtonView.setTranslationY(0);
                        if (upY <= rejectLocation[1] + edgeMargin) {
                            if (userActionListener != null) {
                                userActionListener.actionReject();
                            }
                        } else if (upY >= acceptLocation[1] + edgeMargin) {
                            if (userActionListener != null) {
                                userActionListener.actionAccept();
                            }
                        }
                    }
                    break;
            }
            // Returning true for the center button keeps the rest of the gesture coming to this
            // listener; other views get false.
            return true;
        }
        return false;
    }

    /**
     * Uses the current videoSource; does nothing in GIF mode or before the view has been attached.
     */
    public void startVideoPlayback() {
        if (videoPlayer != null) {
            videoPlayer.setVideoSource(videoSource);
            videoPlayer.playVideo();
        }
    }

    public CallView(@NonNull Context context) {
        this(context, null);
    }

    public CallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with a null parent, so the root element's layout attributes are dropped and
        // addView gives it default parameters.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.call_view, null));

        surfaceView = findViewById(R.id.surface_view);
        // The surface callbacks drive video playback, so they are registered before anything can
        // attach the view.
        surfaceView.getHolder().addCallback(this);
        wallpaperView = findViewById(R.id.iv_wallpaper);
        contactNameView = findViewById(R.id.tv_contact_name);
        phoneNumberView = findViewById(R.id.tv_phone_number);
        phoneAreaView = findViewById(R.id.tv_phone_area);
        rejectButton = findViewById(R.id.btn_reject);
        acceptButton = findViewById(R.id.btn_accept);
        centerButtonView = findViewById(R.id.btn_center_view);
        centerAnimView = findViewById(R.id.btn_center_anim);
        buttonLayout = findViewById(R.id.button_layout);

        // A repeat count of -1 loops the animation forever; it is only configured here and starts
        // playing when setAcceptAndRejectWay selects way 2 or 3.
        centerButtonView.setRepeatCount(-1);
        centerButtonView.setAnimation(StringDecoder.decode(""));
        centerButtonView.setImageAssetsFolder(StringDecoder.decode(""));

        centerAnimView.setRepeatCount(-1);
        centerAnimView.setAnimation(StringDecoder.decode(""));
        centerAnimView.setImageAssetsFolder(StringDecoder.decode(""));

        rejectButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        centerButtonView.setOnTouchListener(this);
        // Posted, so it runs after the constructor has returned and the view's message queue
        // processes it.
        rejectButton.post(new CustomCallApplier(this));
    }

}
