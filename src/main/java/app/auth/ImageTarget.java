/*
 * Base for a place where an image is shown. It turns a loaded bitmap or a placeholder resource
 * into a drawable, reports it with the target's URI to an optional ImageManager listener, and
 * hands it to the subclass's setDrawable. The flags field drives both caching and transformation:
 * any positive value routes resource drawables through the given ImageCache, and the lowest bit
 * turns on the BitmapUtils transform.
 */
package app.auth;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.common.images.ImageManager;

public abstract class ImageTarget {
    public ImageManager.OnImageLoadedListener imageManagerListener;
    public int flags;
    public int placeholderId;
    /**
     * Supplies the URI reported to imageManagerListener. It must be set before setBitmap or
     * setPlaceholderImage whenever that listener is non-null.
     */
    public UriKey listener;

    public Drawable applyTransform(Resources resources, Drawable drawable) {
        return BitmapUtils.transformDrawable(resources, drawable);
    }

    public abstract void setDrawable(Drawable drawable, boolean animate, boolean fromCache, boolean isLoaded);


    public final Drawable loadResourceDrawable(Context context, ImageCache cache, int resId) {
        Resources resources = context.getResources();
        if(this.flags > 0) {
            // The key combines resource id and flags, so one resource loaded with flags 1 and with
            // flags 2 fills two separate cache entries.
            ImageCache.ImageCacheKey key = new ImageCache.ImageCacheKey(resId, this.flags);
            Drawable drawable = cache.get(key);
            if(drawable == null) {
                drawable = resources.getDrawable(resId);
                // bit 1 of the flags asks for the transformed image
                if((this.flags & 1) != 0) {
                    drawable = this.applyTransform(resources, drawable);
                }

                cache.put(key, drawable);
            }

            return drawable;
        }

        // With flags zero or negative the cache is bypassed and the raw resource drawable is
        // returned untransformed.
        return resources.getDrawable(resId);
    }

    public final void setBitmap(Context context, Bitmap bitmap, boolean animate) {
        // A null bitmap fails here, before any transform or listener call.
        Preconditions.checkNotNull(bitmap);
        if((this.flags & 1) != 0) {
            bitmap = BitmapUtils.transformBitmap(bitmap);
        }

        BitmapDrawable drawable1 = new BitmapDrawable(context.getResources(), bitmap);
        ImageManager.OnImageLoadedListener imageManagerListener = this.imageManagerListener;
        if(imageManagerListener != null) {
            imageManagerListener.onImageLoaded(this.listener.uri, drawable1, true);
        }

        // Marked as not from cache and as the loaded image, unlike the placeholder path.
        this.setDrawable(drawable1, animate, false, true);
    }

    public final void setPlaceholderImage(Context context, ImageCache cache, boolean animate) {
        Drawable drawable = null;
        // A placeholderId of zero means no placeholder, so both the listener and setDrawable
        // receive null.
        if(this.placeholderId != 0) {
            drawable = this.loadResourceDrawable(context, cache, this.placeholderId);
        }

        ImageManager.OnImageLoadedListener imageManagerListener = this.imageManagerListener;
        if(imageManagerListener != null) {
            imageManagerListener.onImageLoaded(this.listener.uri, drawable, false);
        }

        this.setDrawable(drawable, animate, false, false);
    }

    public static final class UriKey {
        public final Uri uri;

        public UriKey(Uri uri) {
            this.uri = uri;
        }

        @Override
        public final boolean equals(Object obj) {
            // The type check comes before identity, so null is rejected. Equality and hash both
            // depend only on the URI.
            if(!(obj instanceof UriKey)) {
                return false;
            }

            if(this == obj) {
                return true;
            }

            return ObjectUtils.equal(((UriKey) obj).uri, this.uri);
        }

        @Override
        public final int hashCode() {
            return ObjectUtils.hash(this.uri);
        }
    }

}
