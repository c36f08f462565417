/*
 * Shows HTML ad creatives inside a RelativeLayout, using two overlapping WebViews that take turns
 * as foreground and background on a timer. When the view is attached, initialize starts a
 * background HandlerThread and then, on the main thread, computes sizes, creates the WebView pair
 * and calls prepareAd. prepareAd either finds a cached AdResponse or posts an AdLoader whose
 * onLoaded callback loads the foreground WebView later. loadCreative rewrites the page's viewport
 * meta tag to the ad size, loads it on the main thread and starts scheduleRotation. Each rotation
 * run may reload the background WebView, builds paired slide animations from the current
 * creative's type and duration, flips the swapped flag so the two WebViews exchange roles, and
 * reschedules itself. Window visibility starts or cancels the schedule, detaching tears down
 * handlers, animations and WebViews, and listener events are posted to the main looper through
 * ViewSettings.
 */
package jp.lorlevik.fluctsdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvevan.app.R;
import com.lanvevan.app.common.CrashFlagManager;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Custom view for displaying advertisement banner creatives
 */
public class LorlevikAdBanner extends RelativeLayout {
    private static final String LOG_TAG = LorlevikAdBanner.class.getSimpleName();

    //========================================================================================================
    final ViewSettings viewSettings = new ViewSettings();
    /**
     * Response taken from AdResponseCache by prepareAd or by the loader's onLoaded; null until one
     * exists, and loadCreative, scheduleRotation and prepareSlideAnimation do nothing while it is
     * null.
     */
    AdResponse adResponse;
    /**
     * Handler on handlerThread's looper; the rotation task, the reload task and the AdLoader are
     * posted here, and it is nulled in destroyResources so that later delayed posts are ignored.
     */
    Handler backgroundHandler;
    //Other resources
    private Handler mainHandler;
    /**
     * Created and started once in initialize and quit in destroyResources; it must be running
     * before backgroundHandler is built from its looper.
     */
    private HandlerThread handlerThread;

    //========================================================================================================
    // Slide animation for displaying banner creatives
    boolean swapped;
    /**
     * Both animations are rebuilt for each rotation by prepareSlideAnimation. The background one
     * moves the incoming view from off-screen to its rest position, and foregroundAnimation moves
     * the outgoing view away by the same distance in the same direction.
     */
    TranslateAnimation backgroundAnimation;
    TranslateAnimation foregroundAnimation;

    //Reloading background creative
    private boolean shouldReloadBackground;
    /**
     * Created lazily by scheduleRotation only when the switch threshold is shorter than the
     * rotation interval; it preloads the background WebView before the next rotation.
     */
    private Runnable backgroundReloadTask;
    /**
     * Created once and reused, so removeCallbacks with this same instance can cancel a pending run
     * before it is posted again.
     */
    private Runnable rotationTask;

    //========================================================================================================
    // WebView for rendering creative html
    int creativeIndex;
    /**
     * Holds two WebViews after createWebViews and is null before that and after destroyResources;
     * swapped selects which index is the foreground.
     */
    LorlevikWebView[] webViews;
    /**
     * Last known connectivity. loadCreative does nothing while it is false, and
     * onNetworkStatusChanged acts only when the value actually changes.
     */
    boolean networkAvailable;

    /**
     * Default user agent captured from the first created WebView. loadCreative always appends the
     * response suffix to this base value, so suffixes do not pile up across loads.
     */
    String userAgent;

    //========================================================================================================
    private int horizontalPadding;
    private int horizontalMargin;
    /**
     * Set on the first onPageLoaded from either WebView and never reset, so onAdLoaded fires at
     * most once for each banner instance.
     */
    private boolean pageLoaded;

    public LorlevikAdBanner(Context context) {
        this(context, null);
    }

    public LorlevikAdBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LorlevikAdBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Sets the initial value of the networkAvailable flag that loadCreative checks.
        refreshNetworkStatus();

        // The TypedArray is read and then recycled, as Android requires for arrays from
        // obtainStyledAttributes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LorlevikAdBanner, defStyle, 0);
        readAttributes(a);

        if(a != null) {
            a.recycle();
        }
    }

    /**
     * API 21 constructor; it works like the three-argument one but also passes an explicit default
     * style resource.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LorlevikAdBanner(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        refreshNetworkStatus();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LorlevikAdBanner, defStyle, defStyleRes);
        readAttributes(a);

        if (a != null) {
            a.recycle();
        }
    }

    private void refreshNetworkStatus() {
        networkAvailable = LorlevikUtils.isNetworkAvailable(getContext());
    }

    /**
     * Set callbacks to receive ad download status during executing ad rotation.
     *
     * @param listener Event callback
     */
    public void setCallbacks(BannerListener listener) {
        // Events reach this listener only through postToMainThread, so nothing is delivered while
        // mainHandler is null, before initialize or after destroyResources.
        this.viewSettings.listener = listener;
    }

    /**
     * Bind event callbacks to LorlevikWebView.
     *
     * @param webView Target LorlevikWebView for binding.
     */
    final void setLorlevikWebViewCallback(final LorlevikWebView webView) {
        // Each WebView gets its own anonymous listener, but all of them share this banner's state,
        // so both WebViews drive the same pageLoaded flag, network flag and error callbacks.
        webView.listener = new LorlevikWebView.LorlevikWebViewListener() {
            @Override
            public final void onPageLoaded() {
                if (!pageLoaded) {
                    pageLoaded = true;
                    notifyAdLoaded();
                }
            }

            @Override
            public final void onShown() {
                notifyAdShown();
            }

            @Override
            public final void onNetworkStatusChanged(boolean isNetworkAvailable) {
                // The flag is updated before loadCreative runs, because loadCreative returns early
                // while it is false. Going online runs prepareAd again, and with a cached response
                // it reloads the foreground WebView with start=true, which restarts rotation.
                // Going offline only removes pending tasks.
                if (networkAvailable != isNetworkAvailable) {
                    // Cancel all scheduled tasks when network is offline.
                    networkAvailable = isNetworkAvailable;
                    if (isNetworkAvailable) {
                        if (prepareAd()) {
                            try {
                                loadCreative(getForegroundWebView(), true);
                            } catch (Throwable e) {
                                // The exception is passed to CrashFlagManager.log and the stack
                                // trace is printed instead of propagating; later try blocks in
                                // this class follow the same pattern.
                                CrashFlagManager.getInstance();
                                CrashFlagManager.log(getClass().getSimpleName() + " getForegroundWebView is null");
                                e.printStackTrace();
                            }
                        }
                    } else {
                        cancelScheduledTasks();
                    }
                }
            }

            @Override
            public final void onError(String message) {
                // Page errors reported by the WebView become NetworkError with the WebView's own
                // message, while onNoAd uses the NoAd code with a string resource as its text.
                AdError error = new AdError(ErrorCode.NetworkError, message);
                notifyError(error);
            }

            @Override
            public final void onNoAd() {
                AdError error = new AdError(ErrorCode.NoAd, getContext().getString(R.string.error_noad_description));
                notifyError(error);
            }
        };
    }

    /**
     * Post callbacks. Notify loading error message to subscribers.
     *
     * @param error Loading error information
     */
    private void notifyError(final AdError error) {
        // Posted so the listener always runs on the main thread.
        postToMainThread(new Runnable() {
            @Override
            public final void run() {
                if (viewSettings.hasListener()) {
                    viewSettings.listener.onAdFailed(error);
                }
            }
        });
    }

    /**
     * @return True if created WebViews to show banner contents.
     */
    final boolean hasWebViews() {
        return webViews != null;
    }

    /**
     * Post runnable to main thread handler.
     *
     * @param task Target runnable for post.
     */
    private void postToMainThread(Runnable task) {
        // Drops the task when mainHandler is null, which is the case before initialize and after
        // destroyResources, so late callbacks from loaders or WebViews have no effect then.
        if (mainHandler != null) {
            mainHandler.post(task);
        }
    }

    /**
     * Post delayed runnable to background thread handler.
     *
     * @param task Target runnable for post.
     */
    private void postDelayedToBackground(Runnable task, long leastSeconds) {
        // The delay goes straight to postDelayed, which counts milliseconds; scheduleRotation
        // converts seconds to milliseconds before calling this.
        if (backgroundHandler != null) {
            backgroundHandler.postDelayed(task, leastSeconds);
        }
    }

    /**
     * Read view configurations from attributes.
     *
     * @param a TypedArray read from AttributeSet.
     */
    private void readAttributes(TypedArray a) {
        // An empty media id falls back to LorlevikUtils' default at runtime and to an empty string
        // in the layout editor.
        if (a != null) {
            String mediaId = a.getString(AD_MEDIA_ID);
            if (TextUtils.isEmpty(mediaId)) {
                if (isInEditMode()) {
                    mediaId = "";
                } else {
                    mediaId = LorlevikUtils.getDefaultMediaId(getContext());
                }
            }
            viewSettings.mediaId = mediaId;

            // The default is true, and requestLayout is requested only when the value changes.
            boolean customSize = a.getBoolean(CUSTOM_SIZE, true);
            if (viewSettings.customSize != customSize) {
                viewSettings.customSize = customSize;
                requestLayout();
            }

            // Integer codes with no matching AdSize fall back to BANNER through fromId.
            int adSize = a.getInteger(AD_SIZE, AdSize.BANNER.code);
            viewSettings.size = AdSize.fromId(adSize);

            float density = getResources().getDisplayMetrics().density;

            // getDimension returns pixels, and dividing by density turns the value back into dp to
            // match the AdSize units. For example, 300dp at density 2.0 reads as 600px and is
            // stored as 300. A result under 1 after truncation leaves the current freeWidth
            // unchanged.
            float freeAdWidth = a.getDimension(FREE_AD_WIDTH, 0);
            if (freeAdWidth > 0) {
                freeAdWidth /= density;
            }
            if ((int) freeAdWidth > 0) {
                viewSettings.freeWidth = (int) freeAdWidth;
            }

            float freeAdHeight = a.getDimension(FREE_AD_HEIGHT, 0);
            if (freeAdHeight > 0) {
                freeAdHeight /= density;
            }
            if ((int) freeAdHeight > 0) {
                viewSettings.freeHeight = (int) freeAdHeight;
            }
        }
    }

    /**
     * Obtain instance of ViewSettings, keep configurations and presentations.
     *
     * @return Instance of ViewSettings
     */
    public ViewSettings getViewSettings() {
        return viewSettings;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Nothing is scheduled on unsupported SDKs or in the editor. VISIBLE starts rotation,
        // which does nothing until a response and backgroundHandler exist; any other visibility
        // only removes pending tasks and keeps the WebViews.
        if (LorlevikUtils.isUnsupportedSdk() || isInEditMode()) {
            return;
        }

        if (visibility == VISIBLE) {
            scheduleRotation();
        } else {
            cancelScheduledTasks();
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // There are three paths: an unsupported SDK only reports an error, the editor shows a
        // placeholder, and a normal run calls initialize.
        if (LorlevikUtils.isUnsupportedSdk()) {
            AdError error = new AdError(ErrorCode.InternalError,
                    getContext().getString(com.lanvevan.app.R.string.error_unsupport_sdkversion));
            notifyError(error);
        } else {
            if (isInEditMode()) {
                Context context = getContext();

                removeAllViewsInLayout();

                TextView designView = new TextView(context);
                designView.setText(String.format("%s\n%s/%s",
                        getClass().getSimpleName(),
                        viewSettings.mediaId, viewSettings.size.toString()));
                designView.setGravity(Gravity.CENTER);
                designView.setAllCaps(false);

                // The placeholder uses the ad size times density; for BANNER at density 2.0 that
                // is 640 by 100 pixels, centered, showing the class name, media id and size.
                final int width = viewSettings.getWidthPixels();
                final int height = viewSettings.getHeightPixels();

                LayoutParams params = new LayoutParams(width, height);
                params.addRule(CENTER_IN_PARENT);
                addView(designView, params);
            } else {
                initialize();
            }
        }
    }

    /**
     * The handler thread and both handlers are created only when missing, so attaching again after
     * destroyResources builds fresh ones.
     */
    protected void initialize() {
        //For performing background tasks
        if (handlerThread == null) {
            handlerThread = new HandlerThread(getClass().getSimpleName());
            handlerThread.start();
        }
        if (backgroundHandler == null) {
            backgroundHandler = new Handler(handlerThread.getLooper());
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        //Load ad requests on UI thread
        if (!hasWebViews()) {
            // Setup is posted rather than run inline, so it runs on a later main-loop turn. The
            // order matters: updateSizes fills the custom size that createWebViews reads, and
            // prepareAd must succeed before anything loads.
            postToMainThread(new Runnable() {
                @Override
                public final void run() {
                    updateSizes();
                    createWebViews();
                    if (prepareAd()) {
                        try {
                            // If prepareAd returns false because the response is not cached yet,
                            // the loader's onLoaded performs these same two steps later.
                            getForegroundWebView().setVisibility(VISIBLE);
                            loadCreative(getForegroundWebView(), true);
                        } catch (Throwable e) {
                            CrashFlagManager.getInstance();
                            CrashFlagManager.log(getClass().getSimpleName() + " getForegroundWebView is null");
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The editor placeholder is only removed; at runtime every handler, animation and WebView
        // is released.
        if (isInEditMode()) {
            removeAllViewsInLayout();
        } else {
            destroyResources();
        }
    }

    /**
     * Animations are cancelled first. mainHandler is dropped so that later postToMainThread calls
     * are ignored, and tasks still queued on the background handler are removed before its thread
     * quits.
     */
    protected void destroyResources() {
        if (backgroundAnimation != null) {
            backgroundAnimation.cancel();
            backgroundAnimation.reset();
            backgroundAnimation = null;
        }
        if (foregroundAnimation != null) {
            foregroundAnimation.cancel();
            foregroundAnimation.reset();
            foregroundAnimation = null;
        }
        mainHandler = null;
        if (backgroundHandler != null) {
            backgroundHandler.removeCallbacksAndMessages(null);
            backgroundHandler = null;
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        if (webViews != null) {
            // Each WebView is removed from its container, and the container, the centered layout
            // from createWebViews, is removed from this banner if it is still a child. The WebView
            // is then destroyed. Nulling the array makes hasWebViews false, so a later initialize
            // rebuilds everything.
            for (int i = webViews.length - 1; i >= 0; i--) {
                webViews[i].clearAnimation();
                ViewParent container = webViews[i].getParent();
                if (container instanceof ViewGroup) {
                    ((ViewGroup) container).removeView(webViews[i]);
                    if (container.getParent() == this) {
                        this.removeView((View) container);
                    }
                }
                webViews[i].destroy();
                webViews[i] = null;
            }
            webViews = null;
        }
    }

    /**
     * Runs only in custom-size mode. The width is this view's width or, before layout, the width
     * left by getValidateWebViewWidth, capped at the shorter screen side. The height keeps the
     * ad's aspect ratio. Example: BANNER at density 3.0 is 960 by 150 px; a width of 1000 gives
     * ratio 1000/960 and height ceil(156.25) = 157.
     */
    protected void updateSizes() {
        final boolean customSize = viewSettings.customSize;
        if (!customSize) {
            return;
        }

        // Adjust dimension for WebView
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        final int sW = metrics.widthPixels;
        final int sH = metrics.heightPixels;

        // Capping by the shorter screen side keeps the width within the screen in either
        // orientation.
        final int min = Math.min(sW, sH);

        int w = getWidth();
        if (w == 0) {
            w = getValidateWebViewWidth();
        }
        // Use smaller one from screen width/height and parent's width
        if (w > min) {
            w = min;
        }
        viewSettings.customWidth = w;

        int h = getHeight();
        if (h == 0) {
            float ratio = (float) viewSettings.customWidth / viewSettings.getWidthPixels();
            h = (int) Math.ceil(ratio * viewSettings.getHeightPixels());
        }
        viewSettings.customHeight = h;
    }

    /**
     * Create instance of AdError.
     *
     * @param ctx           Context to create LorlevikAdBanner for generating message string.
     * @param errorCode     Error code value
     * @param description   Error description
     * @return AdError instance
     */
    static AdError createError(Context ctx, AdLoader.AdLoadErrorCode errorCode, String description) {
        // AdError is an inner class and needs an enclosing LorlevikAdBanner, so a throwaway instance
        // is built only for that purpose. Its constructor also reads the network status.
        LorlevikAdBanner dummy = new LorlevikAdBanner(ctx);
        // The message is the loader code's name followed, when the description is non-empty, by a
        // newline and the description.
        StringBuilder message = new StringBuilder();
        message.append(errorCode.name());
        if (!TextUtils.isEmpty(description)) {
            message.append("\n").append(description);
        }
        // Uses the AdLoadErrorCode constructor, which maps the loader code to an ErrorCode by its
        // ordinal.
        return dummy.new AdError(errorCode, message.toString());
    }

    /**
     * Retrieve current foreground WebView.
     *
     * @return Current foreground WebView
     */
    LorlevikWebView getForegroundWebView() {
        // If webViews is null the array access throws; that is caught and logged, and null is
        // returned instead.
        LorlevikWebView current = null;
        try{
            // createWebViews leaves swapped true, so webViews[1] starts as the foreground.
            current = webViews[swapped ? 1 : 0];
        } catch (Throwable e) {
            CrashFlagManager.getInstance();
            CrashFlagManager.log(getClass().getSimpleName() + " getForegroundWebView is null");
            e.printStackTrace();
        }
        return current;
    }

    /**
     * Retrieve current background WebView.
     *
     * @return Current background WebView
     */
    LorlevikWebView getBackgroundWebView() {
        LorlevikWebView current = null;
        try {
            current = webViews[swapped ? 0 : 1];
        } catch (Throwable e) {
            CrashFlagManager.getInstance();
            CrashFlagManager.log(getClass().getSimpleName() + " getBackgroundWebView is null");
            e.printStackTrace();
        }
        return current;
    }

    /**
     * Resets both accumulators, then subtracts all horizontal padding and margins gathered while
     * climbing from the width of the ancestor where the climb stopped. Example: stopping at a
     * 1080px parent with 16px padding on each side and no margins gives 1048.
     */
    private int getValidateWebViewWidth() {
        horizontalPadding = 0;
        horizontalMargin = 0;
        ViewGroup group = getRootViewGroup(this);
        return group.getWidth() - horizontalPadding - horizontalMargin;
    }

    private ViewGroup getRootViewGroup(ViewGroup target) {
        ViewGroup validated = target;

        while (true) {
            ViewParent parent = validated.getParent();
            // The climb continues while the parent's layout width is zero or negative
            // (MATCH_PARENT and WRAP_CONTENT are negative) or the parent is not measured yet. It
            // stops at the first parent with both values positive, or when the parent is not a
            // ViewGroup.
            if (parent != null && parent instanceof ViewGroup) {
                //Compute padding pixels
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // Padding of every ancestor visited, including the one where the climb stops,
                    // is summed; start and end padding are used from API 17, and left and right
                    // padding before that.
                    horizontalPadding += ((ViewGroup) parent).getPaddingStart();
                    horizontalPadding += ((ViewGroup) parent).getPaddingEnd();
                } else {
                    horizontalPadding += ((ViewGroup) parent).getPaddingLeft();
                    horizontalPadding += ((ViewGroup) parent).getPaddingRight();
                }

                //Compute margin pixels
                ViewGroup.LayoutParams parentLayoutParams = ((ViewGroup) parent).getLayoutParams();
                // These are the parent's own margins within its parent, added only when its layout
                // params support margins.
                if (parentLayoutParams instanceof MarginLayoutParams) {
                    MarginLayoutParams marginParams = (MarginLayoutParams) parentLayoutParams;
                    horizontalMargin += marginParams.leftMargin;
                    horizontalMargin += marginParams.rightMargin;
                }

                //Raise parent of parent
                if (parentLayoutParams.width <= 0 || ((ViewGroup)parent).getMeasuredWidth() <= 0) {
                    validated = (ViewGroup) parent;
                } else {
                    validated = (ViewGroup) parent;
                    break;
                }
            } else {
                break;
            }
        }
        return validated;
    }

    /**
     * Prepare slide animations. Create animation instances for current cycle.
     *
     * @return True - Prepared slide animation, false - failed to prepare.
     */
    private boolean prepareSlideAnimation() {
        // Needs a response with at least one creative; otherwise it returns false, and the
        // rotation task falls back to a plain swap.
        boolean available = false;

        if (adResponse != null) {
            ArrayList<AdCreative> creatives = adResponse.creatives;
            if ((creatives != null) && (creatives.size() > 0)) {
                try {
                    final LorlevikWebView background = getBackgroundWebView();

                    if (backgroundAnimation != null) {
                        backgroundAnimation.cancel();
                        backgroundAnimation.reset();
                        backgroundAnimation = null;
                    }

                    if (foregroundAnimation != null) {
                        foregroundAnimation.cancel();
                        foregroundAnimation.reset();
                        foregroundAnimation = null;
                    }

                    // Create animations from fromXDelta ~ fromYDelta
                    int fromXDelta = 0;
                    int toXDelta = 0;
                    int fromYDelta = 0;
                    int toYDelta = 0;

                    // creativeIndex picks the creative whose type and duration drive this cycle;
                    // only startAnimations advances it.
                    final AdCreative creative = creatives.get(creativeIndex);
                    long duration = creative.duration;
                    // Type 1 brings the new view in from above and pushes the old one down, 2
                    // works from below, 3 from the left and 4 from the right. Any other type
                    // leaves all deltas at 0, so both views stay put for the duration. Example:
                    // type 4 with a 640px background moves the foreground 0→-640 and the
                    // background 640→0.
                    switch (creative.type) {
                        case 1:
                            toYDelta = background.getMeasuredHeight();
                            fromYDelta = 0 - toYDelta;
                            break;
                        case 2:
                            fromYDelta = background.getMeasuredHeight();
                            toYDelta = 0 - fromYDelta;
                            break;
                        case 3:
                            toXDelta = background.getMeasuredWidth();
                            fromXDelta = 0 - toXDelta;
                            break;
                        case 4:
                            fromXDelta = background.getMeasuredWidth();
                            toXDelta = 0 - fromXDelta;
                            break;
                    }

                    // setDuration treats the creative's duration as milliseconds, and both
                    // animations share it so they finish together.
                    foregroundAnimation = new TranslateAnimation(0, toXDelta, 0, toYDelta);
                    foregroundAnimation.setDuration(duration);
                    backgroundAnimation = new TranslateAnimation(fromXDelta, 0, fromYDelta, 0);
                    backgroundAnimation.setDuration(duration);
                    // Only the incoming animation has a listener. When it starts, the roles are
                    // swapped so the incoming view becomes the foreground; when it ends, the
                    // outgoing view, now the background, is hidden and both animations are
                    // cleared.
                    backgroundAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public final void onAnimationStart(Animation animation) {
                            if (webViews != null) {
                                swapWebViews();
                            }
                        }

                        @Override
                        public final void onAnimationEnd(Animation animation) {
                            if (webViews != null) {
                                try{
                                    getBackgroundWebView().setVisibility(INVISIBLE);
                                    for (LorlevikWebView webView : webViews) {
                                        webView.clearAnimation();
                                    }
                                } catch (Throwable e) {
                                    CrashFlagManager.getInstance();
                                    CrashFlagManager.log(getClass().getSimpleName() + " getBackgroundWebView is null");
                                    e.printStackTrace();
                                }

                            }
                        }

                        @Override
                        public final void onAnimationRepeat(Animation animation) {}
                    });
                    available = true;
                } catch (Throwable e) {
                    CrashFlagManager.getInstance();
                    CrashFlagManager.log(getClass().getSimpleName() + " getBackgroundWebView is null");
                    e.printStackTrace();
                    available = false;
                }
            }
        }
        return available;
    }

    /**
     * Schedule rotation task once specified time passed.
     */
    final void scheduleRotation() {
        // The interval is in seconds and is converted to milliseconds; zero or negative disables
        // rotation. Pending rotation and reload runs are removed first, so repeated calls from
        // loadCreative, visibility changes and the task itself leave at most one of each queued.
        if (adResponse != null && backgroundHandler != null) {
            long rotationInterval = adResponse.rotationInterval * 1000L;
            if (rotationInterval > 0) {
                if (rotationTask == null) {
                    rotationTask = new Runnable() {
                        @Override
                        public final void run() {
                            // When no preload was scheduled, the background is loaded just before
                            // it slides in, using start=false so loadCreative does not reschedule;
                            // the task then reschedules itself, so it repeats until cancelled.
                            if (shouldReloadBackground) {
                                try {
                                    loadCreative(getBackgroundWebView(), false);
                                } catch (Throwable e) {
                                    CrashFlagManager.getInstance();
                                    CrashFlagManager.log(getClass().getSimpleName() + " getBackgroundWebView is null");
                                    e.printStackTrace();
                                }

                            }
                            if (prepareSlideAnimation()) {
                                startAnimations();
                            } else {
                                swapWebViews();
                            }

                            scheduleRotation();
                        }
                    };
                } else {
                    backgroundHandler.removeCallbacks(rotationTask);
                }
                if (backgroundReloadTask != null) {
                    backgroundHandler.removeCallbacks(backgroundReloadTask);
                }

                // The threshold is compared directly with the millisecond interval. Example: an
                // interval of 30s gives 30000; a threshold of 5000 posts the reload at 25000 and
                // the rotation at 30000, while a threshold of 0 or 30000 or more leaves loading to
                // the rotation task.
                final long threshold = adResponse.switchThreshold;
                if (threshold <= 0) {
                    shouldReloadBackground = true;
                } else if (rotationInterval <= threshold) {
                    shouldReloadBackground = true;
                } else {
                    // Schedule background reloading task
                    shouldReloadBackground = false;
                    if (backgroundReloadTask == null) {
                        backgroundReloadTask = new Runnable() {
                            @Override
                            public final void run() {
                                // Checked again when the task runs, because the view may have been
                                // torn down or the response may be missing after the delay.
                                if (webViews != null && adResponse != null) {
                                    try {
                                        loadCreative(getBackgroundWebView(), false);
                                    } catch (Throwable e) {
                                        CrashFlagManager.getInstance();
                                        CrashFlagManager.log(getClass().getSimpleName() + " getBackgroundWebView is null");
                                        e.printStackTrace();
                                    }
                                }
                            }
                        };
                    }

                    // Update background creative once ~ threshold timing
                    long reloadingTiming = rotationInterval - threshold;
                    postDelayedToBackground(backgroundReloadTask, reloadingTiming);
                }

                // Schedule rotation
                postDelayedToBackground(rotationTask, rotationInterval);
            }
        }
    }

    /**
     * Cancel all scheduled rotation tasks.
     */
    private void cancelScheduledTasks() {
        //Remove scheduled tasks in background thread
        if (backgroundHandler != null) {
            // Only pending runs are removed; the tasks, the response and the WebViews are kept, so
            // a later scheduleRotation resumes with them.
            if (backgroundReloadTask != null) {
                backgroundHandler.removeCallbacks(backgroundReloadTask);
            }
            if (rotationTask != null) {
                backgroundHandler.removeCallbacks(rotationTask);
            }
        }
    }

    /**
     * Prepare to start ad requesting. If given media ID is invalid or network is offline,
     * notify error message to subscribers. If no cached ad response exists, start loading it.
     *
     * @return True - Prepared to ad requesting, false - failed to prepare.
     */
    private boolean prepareAd() {
        // An empty setting falls back to the default media id; if that is also empty, an
        // InvalidRequest error is reported.
        String mediaId = viewSettings.mediaId;
        if (TextUtils.isEmpty(mediaId)) {
            mediaId = LorlevikUtils.getDefaultMediaId(getContext());
        }

        final boolean available;
        boolean error = TextUtils.isEmpty(mediaId);
        if (error) {
            available = false;
            AdError ae = new AdError(ErrorCode.InvalidRequest, "Not found valid media Id.");
            notifyError(ae);
        } else if (!LorlevikUtils.isNetworkAvailable(getContext())) {
            available = false;
            AdError ae = new AdError(ErrorCode.NetworkError, "Network is offline.");
            notifyError(ae);
        } else {
            // A cached response returns true so the caller loads at once. Otherwise an AdLoader is
            // posted, false is returned, and onLoaded later reads the cache and loads the
            // foreground WebView on the main thread.
            AdResponseCache cache = AdResponseCache.getInstance();
            adResponse = cache.get(mediaId);
            if (adResponse == null) {
                AdLoader loader = new AdLoader(getContext(), viewSettings.mediaId, 2, new AdLoader.AdLoadListener() {
                    @Override
                    public final void onLoadStart() {}

                    @Override
                    public final void onLoaded() {
                        AdResponseCache cache = AdResponseCache.getInstance();
                        adResponse = cache.get(viewSettings.mediaId);
                        if (adResponse != null) {
                            postToMainThread(new Runnable() {
                                @Override
                                public final void run() {
                                    try{
                                        LorlevikAdBanner.this.getForegroundWebView().setVisibility(VISIBLE);
                                        loadCreative(getForegroundWebView(), true);
                                    } catch (Throwable e) {
                                        CrashFlagManager.getInstance();
                                        CrashFlagManager.log(getClass().getSimpleName() + " getForegroundWebView is null");
                                        e.printStackTrace();
                                    }

                                }
                            });
                        }
                    }

                    @Override
                    public final void onFailed(AdLoader.AdLoadErrorCode errorCode, String description) {
                        AdError error = createError(getContext(), errorCode, description);
                        notifyError(error);
                    }
                });
                if (backgroundHandler != null) {
                    // The loader starts only once backgroundHandler exists, that is after
                    // initialize.
                    backgroundHandler.post(loader);
                }
                available = false;
            } else {
                available = true;
            }
        }
        return available;
    }

    /**
     * Set creative to WebView, load given WebView and prepare slide animations.
     */
    private void loadCreative(final LorlevikWebView webView, boolean start) {
        // Does nothing without a response or while offline. The viewport gets the ad's dp size,
        // not the view's pixel size; BANNER gives "width=320,height=50,user-scalable=no".
        if (adResponse != null && networkAvailable) {
            final int has_width  = viewSettings.getAdWidth();
            final int has_height = viewSettings.getAdHeight();
            String page = adResponse.content.html;

            // Adjust Html&Viewport page
            // New viewport content: "width={widthPx},height={heightPx},user-scalable=no"
            StringBuilder content = new StringBuilder();
            content.append("width=").append(has_width)
                    .append(",height=").append(has_height)
                    .append(",user-scalable=no");

            // Update creative html
            Pattern metaPattern = Pattern.compile("<meta name=\"" + "viewport" + "\".*>");
            // Finds the first viewport meta tag; the greedy .* reaches the last '>' on the same
            // line. Inside it the content attribute is replaced, and then the page's first match
            // of the old tag is swapped for the new one. Pages without such a tag or attribute are
            // loaded unchanged.
            Matcher metaMatcher = metaPattern.matcher(page);
            if (metaMatcher.find()) {
                String originalMeta = metaMatcher.group();

                Pattern attrPattern = Pattern.compile("content" + "=\".*\"");
                Matcher attrMatcher= attrPattern.matcher(originalMeta);
                if (attrMatcher.find()) {
                    String oldAttr = attrMatcher.group();
                    StringBuilder newAttr = new StringBuilder();
                    newAttr.append("content=\"").append(content.toString()).append("\"");
                    String newMeta = originalMeta.replaceFirst(oldAttr, newAttr.toString());
                    page = page.replaceFirst(originalMeta, newMeta);
                }
            }

            // Update User-Agent
            final String uaSuffix = this.adResponse.userAgentSuffix;

            // Load WebView on UI thread.
            final String pageHtml = page;
            // WebView calls are made on the main thread. The load itself is posted once more, so
            // it runs on a later main-loop turn, after the user agent and the initial scale are
            // set.
            postToMainThread(new Runnable() {
                @Override
                public final void run() {
                    if (!TextUtils.isEmpty(uaSuffix)) {
                        WebSettings settings = webView.getSettings();
                        settings.setUserAgentString(userAgent + uaSuffix);
                    }

                    //Reset initial scale ratio
                    webView.setInitialScale(100);

                    postToMainThread(new Runnable() {
                        @Override
                        public final void run() {
                            webView.loadPage(webView.buildPage(pageHtml, adResponse.content.mode));
                        }
                    });
                }
            });

            // Only first loads pass start=true; background loads from the rotation and reload
            // tasks pass false so they do not schedule again.
            if (start) {
                scheduleRotation();
            }
        }
    }

    /**
     * Notify ad loading success to subscribers.
     */
    private void notifyAdLoaded() {
        // Like notifyError, the listener is reached only through the main handler and only when
        // one is set; notifyAdShown below works the same way.
        postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (viewSettings.hasListener()) {
                    viewSettings.listener.onAdLoaded();
                }
            }
        });
    }

    /**
     * Notify ad displaying to subscribers.
     */
    private void notifyAdShown() {
        postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (viewSettings.hasListener()) {
                    viewSettings.listener.onAdShown();
                }
            }
        });
    }

    /**
     * Update animation status (Swap Z position), to set next foreground WebView visible.
     */
    private void swapWebViews() {
        // Toggling swapped exchanges which slot each getter returns. The new foreground is shown
        // first, then on a later main-loop turn it is brought to front and the other view is
        // hidden; without animations this is the whole transition.
        postToMainThread(new Runnable() {
            @Override
            public final void run() {
                swapped = !swapped;
                try {
                    getForegroundWebView().setVisibility(VISIBLE);
                } catch (Throwable e) {
                    CrashFlagManager.getInstance();
                    CrashFlagManager.log(getClass().getSimpleName() + " getForegroundWebView is null");
                    e.printStackTrace();
                }
                postToMainThread(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            bringChildToFront(getForegroundWebView());
                            getBackgroundWebView().setVisibility(INVISIBLE);
                        } catch(Throwable e) {
                            CrashFlagManager.getInstance();
                            CrashFlagManager.log(getClass().getSimpleName() + " getForegroundWebView is null");
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Both views are made visible so the outgoing and incoming slides draw together. The index
     * then advances and wraps: with 3 creatives, index 2 becomes 3, which is not less than 3, so
     * it becomes 0. With one creative it stays 0.
     */
    private void startAnimations() {
        postToMainThread(new Runnable() {
            @Override
            public final void run() {
                if (adResponse != null) {
                    try {
                        LorlevikWebView foreground = getForegroundWebView();
                        LorlevikWebView background = getBackgroundWebView();

                        // Show both WebViews and set animations
                        foreground.setVisibility(VISIBLE);
                        background.setVisibility(VISIBLE);
                        foreground.setAnimation(foregroundAnimation);
                        background.setAnimation(backgroundAnimation);

                        // Start animation
                        foregroundAnimation.start();
                        backgroundAnimation.start();

                        ArrayList<AdCreative> creatives = adResponse.creatives;
                        if (creatives != null && creatives.size() > 1) {
                            //Increment creative index
                            creativeIndex += 1;
                            if (creativeIndex >= creatives.size()) {
                                creativeIndex = 0;
                            }
                        }
                    } catch (Throwable e) {
                        CrashFlagManager.getInstance();
                        CrashFlagManager.log(getClass().getSimpleName() + " getForegroundWebView is null");
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Create two LorlevikWebViews to keep content state, visibility and animations.
     */
    private void createWebViews() {
        //Create parent RelativeLayout
        if (!hasWebViews()) {
            // Both WebViews sit in one centered wrap-content layout, so they overlap and their
            // stacking order decides which one is seen.
            RelativeLayout relativeLayout = new RelativeLayout(getContext());
            {
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                addView(relativeLayout, params);
            }

            //Create WebView instances and populate
            webViews = new LorlevikWebView[2];
            for(int i = 0; webViews.length > i; i++) {
                LorlevikWebView webView = LorlevikWebView.create(getContext());
                //Hide scroll-bars
                webView.setVerticalScrollBarEnabled(false);
                webView.setHorizontalScrollBarEnabled(false);
                webView.setBackgroundColor(Color.TRANSPARENT);
                // Both start hidden; initialize or onLoaded shows the foreground before its first
                // load.
                webView.setVisibility(INVISIBLE);

                //Set software rendering mode
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                // Pixel size of the view: the computed custom size in custom mode, which is why
                // updateSizes must run first, or the ad size times density otherwise.
                int width = viewSettings.getViewWidth();
                int height = viewSettings.getViewHeight();
                webView.viewWidth = width;
                webView.viewHeight = height;

                WebSettings settings = webView.getSettings();
                //Enable JavaScript
                settings.setJavaScriptEnabled(true);
                //Override viewport metadata
                settings.setLoadWithOverviewMode(true);
                // Wide viewport and overview mode make the WebView use the viewport size that
                // loadCreative writes into the page.
                settings.setUseWideViewPort(true);

                // The mixed-content setting exists only from API 21, so older versions skip it.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }

                webView.configure(getContext(), settings);

                // Captured once, from a WebView whose user agent has no suffix applied yet.
                if (TextUtils.isEmpty(userAgent)) {
                    userAgent = settings.getUserAgentString();
                }

                setLorlevikWebViewCallback(webView);

                // Each WebView gets its own client, which is pointed back at that WebView.
                LorlevikWebViewClient client = new LorlevikWebViewClient();
                client.webView = webView;
                webView.setWebViewClient(client);

                // Sized the same as the viewWidth and viewHeight values given to the WebView
                // above.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewSettings.getViewWidth(), viewSettings.getViewHeight());
                relativeLayout.addView(webView, params);

                //Total 2 array
                webViews[i] = webView;
            }

            //For swapping foreground/background
            swapped = true;
        }
    }

    /**
     * Custom attributes for 'jp.lorlevik.fluctsdk.LorlevikAdBanner'
     */
    private static final int AD_MEDIA_ID = 0; // Mandatary
    /**
     * These indices must match the attribute order in R.styleable.LorlevikAdBanner.
     */
    private static final int CUSTOM_SIZE = 1; // Default: true
    private static final int AD_SIZE = 2; // Default: jp.lorlevik.fluctsdk.LorlevikAdBanner.AdSize.BANNER
    private static final int FREE_AD_WIDTH = 3; // Optional (When ad_size == jp.lorlevik.fluctsdk.LorlevikAdBanner.AdSize.FREE_FORM)
    private static final int FREE_AD_HEIGHT = 4; // Optional (When ad_size == jp.lorlevik.fluctsdk.LorlevikAdBanner.AdSize.FREE_FORM)

    /**
     * Categories passed inside AdError to BannerListener.onAdFailed.
     */
    public enum ErrorCode {
        InternalError(-1),
        InvalidRequest(-2),
        NetworkError(-3),
        NoAd(-4);


        private final int code;
        ErrorCode(final int code) {
            this.code = code;
        }
    }

    /**
     * Widths and heights are in dp, and code is the integer attribute value. FREE_FORM has no size
     * of its own, so ViewSettings uses freeWidth and freeHeight for it.
     */
    public enum AdSize {
        BANNER(0, 320, 50),
        RECTANGLE(1, 300, 250),
        BIG_BANNER(2, 320, 100),
        FREE_FORM(3, 0, 0);

        final int code;
        final int width;
        final int height;

        AdSize(int code, int width, int height) {
            this.code = code;
            this.width = width;
            this.height = height;
        }

        /**
         * Linear search by code; an unmatched id such as 7 returns BANNER.
         */
        static AdSize fromId(int id) {
            AdSize adSize = BANNER;
            for (AdSize size : AdSize.values()) {
                if (size.code == id) {
                    adSize = size;
                    break;
                }
            }
            return adSize;
        }
    }

    //========================================================================================================
    public final class AdError {
        /**
         * AdError is a non-static inner class, so each instance needs an enclosing banner;
         * createError builds one for that reason.
         */
        public ErrorCode errorCode;
        private String message;

        AdError(final ErrorCode errorCode, final String description) {
            this.errorCode = errorCode;
            setMessage(description);
        }

        /**
         * Loader codes are mapped by ordinal position, not by name: ordinals 0 to 3 become
         * InternalError, NetworkError, InvalidRequest and NoAd, while null and any higher ordinal
         * become InternalError.
         */
        AdError(final AdLoader.AdLoadErrorCode errorCode, final String description) {
            int code = 0;
            if (errorCode != null) {
                code = errorCode.ordinal();
            }
            switch (code) {
                case 0:
                    this.errorCode = ErrorCode.InternalError;
                    break;
                case 1:
                    this.errorCode = ErrorCode.NetworkError;
                    break;
                case 2:
                    this.errorCode = ErrorCode.InvalidRequest;
                    break;
                case 3:
                    this.errorCode = ErrorCode.NoAd;
                    break;
                default:
                    this.errorCode = ErrorCode.InternalError;
                    break;
            }
            setMessage(description);
        }

        /**
         * A null description is stored as an empty string, so toString never prints "null".
         */
        private void setMessage(String description) {
            if (description == null) {
                description = "";
            }
            this.message = description;
        }

        /**
         * Prints the ErrorCode name, a newline and the message; for errors from createError the
         * message itself begins with the loader code name.
         */
        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(errorCode.toString());
            builder.append("\n");
            builder.append(message);
            return builder.toString();
        }
    }

    /**
     * Every callback is invoked on the main thread through postToMainThread.
     */
    public interface BannerListener {
        void onAdLoaded();
        void onAdFailed(final AdError error);
        void onAdShown();
    }

    //========================================================================================================
    public final class ViewSettings {
        /**
         * Filled by readAttributes; prepareAd falls back to the default id when it is empty.
         */
        public String mediaId = null;
        /**
         * True makes the view size come from customWidth and customHeight computed by updateSizes;
         * false uses the ad size times density.
         */
        boolean customSize = true;
        public AdSize size = AdSize.BANNER;
        /*package*/ int freeWidth = 0;
        /*package*/ int freeHeight = 0;

        //Callbacks
        BannerListener listener = null;

        //Computed sizes
        int customWidth = 0;
        int customHeight = 0;
        
        ViewSettings() {
        }

        final boolean hasListener() {
            return listener != null;
        }

        /**
         * dp values: freeWidth and freeHeight for FREE_FORM, otherwise the AdSize constants.
         */
        final int getAdWidth() {
            return (AdSize.FREE_FORM == size) ? freeWidth : size.width;
        }

        final int getAdHeight() {
            return (AdSize.FREE_FORM == size) ? freeHeight : size.height;
        }

        /**
         * Casting to int truncates, so 300dp at density 2.625 is 787.5 and becomes 787; 320dp at
         * 1.5 is exactly 480.
         */
        final int getWidthPixels() {
            final float scale = getResources().getDisplayMetrics().density;
            return (int) (getAdWidth() * scale);
        }

        final int getHeightPixels() {
            final float scale = getResources().getDisplayMetrics().density;
            return (int) (getAdHeight() * scale);
        }

        /**
         * In custom mode this is 0 until updateSizes has run.
         */
        final int getViewWidth() {
            return (customSize) ? customWidth : getWidthPixels();
        }

        final int getViewHeight() {
            return (customSize) ? customHeight : getHeightPixels();
        }
    }
}
