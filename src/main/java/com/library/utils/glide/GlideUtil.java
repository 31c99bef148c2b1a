package com.library.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.library.R;
import com.library.utils.StringUtil;

public class GlideUtil {

    private static Context sContext;

    /**
     * Keeps the application context, so that a load never depends on a screen that may be gone.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * An empty url shows the placeholder and makes no request.
     */
    public static void loadPicture(String url, ImageView imageView) {
        Context context = sContext != null ? sContext : imageView.getContext();
        if (StringUtil.isEmpty(url)) {
            Glide.with(context).clear(imageView);
            imageView.setImageResource(R.drawable.image_placeholder);
            return;
        }
        Glide.with(context).load(url)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .into(imageView);
    }
}
