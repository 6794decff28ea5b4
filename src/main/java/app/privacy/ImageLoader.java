/*
 * Loads network images into an ImageView through Glide, optionally with a placeholder and rounded
 * corners. The two- and three-argument loadImage overloads forward to loadImageWithPlaceholder,
 * while the four-argument overload builds its own request with a corner transform. Empty URLs and
 * null views are ignored, and exceptions go to ErrorReporter instead of propagating to the caller.
 */
package app.privacy;

import crash.report.ErrorReporter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 用于加载远程图片资源的工具类
 *
 * 使用 Glide 框架加载网络图片
 */
public class ImageLoader {
    /**
     * 加载远程图片资源到ImageView控件
     *
     * @param imageView 要加载图片的ImageView控件
     * @param url 远程图片的地址
     */
    public static void loadImage(ImageView imageView, String url) {
        // A placeholder of 0 means the request is built without calling placeholder.
        loadImageWithPlaceholder(imageView, url, 0);
    }

    /**
     * The int here is a placeholder resource ID, not a radius; corners are applied only by the
     * four-argument overload.
     */
    public static void loadImage(ImageView imageView, String url, int placeholderResId) {
        loadImageWithPlaceholder(imageView, url, placeholderResId);
    }

    /**
     * 加载远程图片资源到ImageView控件，并指定占位图片
     *
     * @param imageView 要加载图片的ImageView控件
     * @param url 远程图片的地址
     * @param placeholderResId 占位图片的资源ID，为 0 时不显示占位图片
     */
    public static void loadImageWithPlaceholder(ImageView imageView, String url, int placeholderResId) {
        try {
            // Returning early leaves whatever the view already shows in place.
            if (TextUtils.isEmpty(url) || imageView == null) {
                return;
            } else {
                // 0 means no resource, so it is never passed to placeholder.
                if (placeholderResId != 0) {
                    Glide.with(imageView.getContext())
                            .load(url)
                            .placeholder(placeholderResId)
                            .into(imageView);
                } else {
                    Glide.with(imageView.getContext())
                            .load(url)
                            .into(imageView);
                }
            }
        } catch (Exception e) {
            // The caller gets no signal that loading failed; only ErrorReporter sees the
            // exception.
            ErrorReporter.report(e);
        }
    }

    /**
     * 加载网络图片资源到ImageView控件,设置圆角属性
     *
     * @param imageView 要加载图片的ImageView控件
     * @param url 远程图片的地址
     * @param radius  圆角大小dp
     * @param placeholderResId 占位图片的资源ID，为 0 时不显示占位图片
     */
    public static void loadImage(ImageView imageView, String url, int radius, int placeholderResId) {
        try {
            if (TextUtils.isEmpty(url) || imageView == null) {
                return;
            } else {
                // radius is given in dp and is converted to pixels before it reaches
                // RoundedCorners.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils2.dpToPx(radius)));
                if (placeholderResId != 0) {
                    Glide.with(imageView.getContext())
                            .load(url)
                            .placeholder(placeholderResId)
                            .apply(options)
                            .into(imageView);
                } else {
                    Glide.with(imageView.getContext())
                            .load(url)
                            .apply(options)
                            .into(imageView);
                }
            }
        } catch (Exception e) {
            // As in the other loader, failures go only to ErrorReporter.
            ErrorReporter.report(e);
        }
    }

}
