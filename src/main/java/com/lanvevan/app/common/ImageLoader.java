/*
 * Loads remote images into ImageViews through Glide as bitmaps, center-cropped, with a
 * placeholder, a tenth-size thumbnail and no animation. The five-argument load decides how the
 * bitmap is shown. Under low memory a CircleImageView gets a circular drawable and any other view
 * gets the bitmap directly. Otherwise an ExImageView gets the raw bitmap, a CircleImageView a
 * circular drawable, and every other view a CropDrawable, which trims near-black bands at the top
 * and bottom and crops the rest to the view's aspect ratio. After a normal-memory load, a Palette
 * swatch colour is stored in swatchColors under the requested URL.
 */
package com.lanvevan.app.common;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.lanvevan.app.R;
import com.lanvevan.app.utils.MemoryUtils;
import com.lanvevan.app.view.widget.ExImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class ImageLoader {
    static final String TAG = ImageLoader.class.getSimpleName();
    /**
     * Holds the URL of the most recent load; each request is built from it right after it is set.
     */
    private String url;
    /**
     * Filled by Palette callbacks and keyed by the url argument of the load that produced them. A
     * later load of the same URL replaces the value; when no swatch is found, nothing is stored.
     */
    public Map<String, Integer> swatchColors = new HashMap<>();
    private static ImageLoader instance;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;

    }

    /**
     * Lets Glide release memory when the system asks the application to trim.
     */
    public final void registerCallbacks(Application application) {
        application.registerComponentCallbacks(new ImageMemoryCallbacks(this, application));
    }

    /**
     * The shorter overloads supply defaults and all end in the five-argument load: placeholder
     * R.mipmap.pic_default and priority Priority.LOW.
     */
    public final void load(final Context context, final String url, final ImageView image) {
        load(context, url, image, R.mipmap.pic_default);
    }

    public final void load(final Context context, final String url,
                           final ImageView image, Priority priority) {
        load(context, url, image, R.mipmap.pic_default, priority);
    }

    public final void load(final Context context, final String url, final ImageView imageView, int placeholderPicId) {
        load(context, url, imageView, placeholderPicId, Priority.LOW);
    }

    public final void load(final Context context, final String url,
                           final ImageView imageView, int placeholderPicId, Priority priority) {
        this.url = url;
        // The memory cache is skipped unless MemoryUtils reports ample memory. RESULT keeps the
        // transformed image on disk, and thumbnail(0.1f) first shows a version loaded at a tenth
        // of the size.
        BitmapRequestBuilder<String, Bitmap> builder = Glide.with(context)
                .load(this.url)
                .asBitmap()
                .centerCrop()
                .skipMemoryCache(!MemoryUtils.hasAmpleMemory())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(placeholderPicId)
                .priority(priority)
                .thumbnail(0.1f)
                .dontAnimate();
        // The low-memory branch skips both the CropDrawable and the Palette work.
        if (MemoryUtils.isLowMemory()) {
            if (imageView instanceof CircleImageView) {
                builder.into(new BitmapImageViewTarget(imageView) {

                    @Override
                    protected void setResource(Bitmap bitmap) {

                        // Wraps the bitmap in a drawable clipped to a circle before it reaches the
                        // view.
                        RoundedBitmapDrawable circularDrawable =
                                RoundedBitmapDrawableFactory.create(imageView.getContext().getResources(), bitmap);
                        circularDrawable.setCircular(true);
                        imageView.setImageDrawable(circularDrawable);
                    }
                });
            } else {

                builder.into(imageView);
            }
        } else {
            builder.into(new BitmapImageViewTarget(imageView) {

                @Override
                protected void setResource(Bitmap bitmap) {
                    new StringBuilder().append(bitmap).append(".setResource");
                    final ImageView view = imageView;

                    // The ExImageView check comes first, so such a view gets the raw bitmap even
                    // if it matches a later case.
                    if (view instanceof ExImageView) {
                        view.setImageBitmap(bitmap);
                    } else if (view instanceof CircleImageView) {
                        RoundedBitmapDrawable circularDrawable =
                                RoundedBitmapDrawableFactory.create(imageView.getContext().getResources(), bitmap);
                        circularDrawable.setCircular(true);
                        view.setImageDrawable(circularDrawable);
                    } else {
                        // Before layout the view reports 0, so the bitmap's own size stands in.
                        // The first crop then keeps the bitmap's aspect ratio, and onBoundsChange
                        // recomputes it once real bounds arrive.
                        int viewWidth = imageView.getWidth();
                        int viewHeight = imageView.getHeight();
                        if (viewWidth == 0 || viewHeight == 0) {
                            viewWidth = bitmap.getWidth();
                            viewHeight = bitmap.getHeight();
                        }
                        CropDrawable drawable = new CropDrawable(bitmap, viewWidth, viewHeight);
                        view.setImageDrawable(drawable);
                    }
                    new StringBuilder().append(bitmap).append(".setResource");
                }

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                    new StringBuilder().append(resource).append(".onResourceReady");
                    final Bitmap bitmap = resource;
                    // The superclass call runs setResource above, so the drawable is in place
                    // before any palette work begins.
                    super.onResourceReady(resource, animation);
                    // Memory is checked again here, because it can change while the image loads.
                    if (!MemoryUtils.isLowMemory()) {
                        Palette.Builder builder = Palette.from(bitmap);
                        Palette.PaletteAsyncListener listener = new Palette.PaletteAsyncListener() {

                            @Override
                            public void onGenerated(Palette palette) {
                                if (palette != null) {
                                    // Swatches are tried in the order vibrant, muted, light
                                    // vibrant, dark vibrant, light muted, dark muted; the first
                                    // non-null one wins.
                                    Palette.Swatch vibrantSwatch =
                                            palette.getSwatchForTarget(Target.VIBRANT);
                                    if (vibrantSwatch == null) {
                                        vibrantSwatch =
                                                palette.getSwatchForTarget(Target.MUTED);
                                    }

                                    if (vibrantSwatch == null) {
                                        vibrantSwatch =
                                                palette.getSwatchForTarget(Target.LIGHT_VIBRANT);
                                    }
                                    if (vibrantSwatch == null) {
                                        vibrantSwatch =
                                                palette.getSwatchForTarget(Target.DARK_VIBRANT);
                                    }
                                    if (vibrantSwatch == null) {
                                        vibrantSwatch =
                                                palette.getSwatchForTarget(Target.LIGHT_MUTED);
                                    }
                                    if (vibrantSwatch == null) {
                                        vibrantSwatch =
                                                palette.getSwatchForTarget(Target.DARK_MUTED);
                                    }
                                    new StringBuilder("vibrantSwatch").append(vibrantSwatch);

                                    if (vibrantSwatch != null) {
                                        int c = vibrantSwatch.getRgb();
                                        swatchColors.put(url, c);
                                    }
                                }
                            }
                        };
                        // Palette analyses the bitmap off the calling thread and calls onGenerated
                        // afterwards, so swatchColors fills in after the image is already shown.
                        builder.generate(listener);
                    }
                    new StringBuilder().append(resource).append(".onResourceReady");
                }

            });
        }
    }

    /**
     * Draws a bitmap cropped to the view's aspect ratio, after excluding cropOffset rows at both
     * the top and the bottom. The offset is found once in the constructor; the source rectangle is
     * recomputed whenever the bounds change.
     */
    final class CropDrawable extends Drawable {
        private Bitmap bitmap;
        private RectF viewRect = new RectF();
        private int viewWidth;
        private int viewHeight;
        /**
         * Rows trimmed from the top and, symmetrically, from the bottom; 0 means no trim.
         */
        private int cropOffset;
        private RectF srcRect;
        private BitmapShader shader;
        private Paint paint;

        CropDrawable(Bitmap bitmap, int viewWidth, int viewHeight) {
            this.bitmap = bitmap;
            this.viewWidth = viewWidth;
            this.viewHeight = viewHeight;

            int bmpWidth = bitmap.getWidth();
            int bmpHeight = bitmap.getHeight();
            // The search runs only when the view is no wider than the bitmap, because isBlankRow
            // reads viewWidth pixels from each row.
            if (bmpWidth != 0 && bmpHeight != 0 && this.viewWidth <= bmpWidth) {
                int offset = 0;
                // Columns are sampled every blockSize pixels. Example: width 400 gives blockSize
                // 20, so columns 0, 20, …, 380 are tested when viewWidth is 400.
                int[] buffer = new int[bmpWidth];
                int blockSize = (int) Math.round(Math.sqrt(bmpWidth));

                // A boundary is searched only when the top row is blank; the search covers row 0
                // down to the middle row.
                if (isBlankRow(bitmap, buffer, offset, blockSize)) {
                    // find boundary
                    offset = findBlankBoundary(bitmap, buffer, 0, bmpHeight / 2, blockSize);
                }
                cropOffset = offset;

                // If every tested row is blank, the search ends at height/2 - 1. Example: height
                // 100 ends at row 49, so the bitmap is treated as having no band and is not
                // trimmed.
                if (cropOffset == bitmap.getHeight() / 2 - 1) { // it's monochrome
                    cropOffset = 0;
                }
            }

            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            srcRect = computeSrcRect();

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(shader);
            paint.setFilterBitmap(true);
            paint.setDither(true);

        }

        /**
         * Binary search that keeps upperRow on a blank row and treats lowerRow as non-blank.
         * Example: height 100 with rows 0–9 blank tests 25, 12, 6, 9 and 10, then returns 9.
         */
        private int findBlankBoundary(Bitmap bitmap, int[] buffer, int upperRow, int lowerRow, int blockSize) {
            // cut the image in half each time
            while (upperRow + 1 < lowerRow) {
                int middleRow = (upperRow + lowerRow) / 2;
                if (isBlankRow(bitmap, buffer, middleRow, blockSize)) {
                    upperRow = middleRow;
                } else {
                    lowerRow = middleRow;
                }
            }
            return upperRow;
        }

        /**
         * Reads viewWidth pixels of one row. The mask ignores alpha and the low four bits of each
         * channel, so a sampled pixel counts as colour once any of R, G or B reaches 16.
         */
        private boolean isBlankRow(Bitmap bitmap, int[] buffer, int row, int blockSize) {
            bitmap.getPixels(buffer, 0, viewWidth, 0, row, viewWidth, 1);

            for (int i = 0; i < viewWidth; i += blockSize) {
                if ((buffer[i] & 0x00F0F0F0) > 0) { // some color
                    return false;
                }
            }
            return true;
        }

        /**
         * Crops the band-free area to the view's aspect ratio. Example (wide): bitmap 400x300,
         * view 200x200 gives rate 1 and left 50, right 350, top 0, bottom 300. Example (tall):
         * bitmap 200x400, view 200x100 gives rate 2; the excess height is 300, so top = 30 (10 %
         * above) and bottom = 130.
         */
        private RectF computeSrcRect() {
            final int bmpWidth = bitmap.getWidth();
            final int bmpHeight = bitmap.getHeight() - cropOffset * 2;
            final float viewRate = (1.0f * viewWidth) / viewHeight;
            RectF result = null;

            if (1.0f * bmpWidth / bmpHeight >= viewRate) { // wide picture: clip left and right
                float centerRatio = 1.0f;
                float newXWidth = centerRatio * viewRate * bmpHeight;
                float diff = bmpWidth - newXWidth;
                float left = diff / 2;
                float right = bmpWidth - diff / 2;
                float top = cropOffset;
                float bottom = bitmap.getHeight() - cropOffset;
                result = new RectF(left, top, right, bottom);

            } else { // tall picture: clip top and bottom
                float left = 0.0f;
                float centerRatio = 0.1f;
                float newYHeight = (bmpHeight - bmpWidth / viewRate);
                float top = cropOffset + centerRatio * newYHeight;
                float right = bmpWidth;
                float bottom = cropOffset + centerRatio * newYHeight + right / viewRate;
                result = new RectF(left, top, right, bottom);

            }
            return result;
        }


        /**
         * Takes the real bounds, recomputes srcRect and maps it onto the view rectangle through
         * the shader matrix. FILL does not distort, because srcRect already has the view's aspect
         * ratio.
         */
        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            viewRect.set(0, 0, bounds.width(), bounds.height());
            viewWidth = bounds.width();
            viewHeight = bounds.height();
            srcRect = computeSrcRect();

            Matrix matrix = new Matrix();
            matrix.setRectToRect(srcRect, viewRect, Matrix.ScaleToFit.FILL);
            shader.setLocalMatrix(matrix);
        }

        @Override
        public void draw(Canvas canvas) {
            // The rectangle covers the whole view, and the shader's matrix decides which part of
            // the bitmap shows inside it.
            canvas.drawRect(viewRect, paint);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }
    }
}
