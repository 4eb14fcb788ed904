/*
 * Subclasses Glide's RequestManager so that the builders it returns are AppRequestBuilder
 * instances and its stored default options are AppRequestOptions. as() is the single point where
 * builders are created. In Glide, the asBitmap, asDrawable, asFile, asGif, download and load
 * variants build their builder through as(), so each override here only casts the base result to
 * the app type. setRequestOptions wraps any plain RequestOptions before storing it, and the two
 * default-option setters delegate while holding this manager's lock.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class AppRequestManager extends RequestManager {

    public AppRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder as(@NonNull Class resourceClass) {
        // Constructing the app subclass here is what lets the casts in the overrides below
        // succeed, because the base methods build their builders through this method.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    @NonNull
    public RequestManager addDefaultRequestListener(RequestListener listener) {
        // The base method returns this manager, so the cast holds for any instance of this class.
        return (AppRequestManager) super.addDefaultRequestListener(listener);
    }

    @Override
    @NonNull
    public RequestManager applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Holds this manager's monitor while the base call merges the given options into the
        // stored defaults.
        synchronized (this) {
            return (AppRequestManager) super.applyDefaultRequestOptions(requestOptions);
        }
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options already of the app type are stored as given. Any other RequestOptions is applied
        // onto a fresh AppRequestOptions, so the stored defaults end up of the app type either
        // way.
        if (toSet instanceof AppRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new AppRequestOptions().applyOptions(toSet));
        }
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder asBitmap() {
        // Like the other as, download and load overrides below, this only narrows the base result
        // with a cast.
        return (AppRequestBuilder) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder asDrawable() {
        return (AppRequestBuilder) super.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder asFile() {
        return (AppRequestBuilder) super.asFile();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder asGif() {
        return (AppRequestBuilder) super.asGif();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder download(@Nullable Object model) {
        return (AppRequestBuilder) super.download(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder downloadOnly() {
        return (AppRequestBuilder) super.downloadOnly();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Bitmap bitmap) {
        return (AppRequestBuilder) super.load(bitmap);
    }

    @Override
    @NonNull
    public RequestManager setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        synchronized (this) {
            // Unlike applyDefaultRequestOptions, which merges, the Glide base call replaces the
            // stored defaults outright; it also runs under this manager's lock.
            return (AppRequestManager) super.setDefaultRequestOptions(requestOptions);
        }
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Drawable drawable) {
        return (AppRequestBuilder) super.load(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Uri uri) {
        return (AppRequestBuilder) super.load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable File file) {
        return (AppRequestBuilder) super.load(file);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder) super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Object model) {
        return (AppRequestBuilder) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable String string) {
        return (AppRequestBuilder) super.load(string);
    }

    @Override
    @Deprecated
    @CheckResult
    public RequestBuilder load(@Nullable URL url) {
        return (AppRequestBuilder) super.load(url);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable byte[] model) {
        return (AppRequestBuilder) super.load(model);
    }
}
