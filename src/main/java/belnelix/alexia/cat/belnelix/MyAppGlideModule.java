/*
 * Configures Glide, through the annotated app module, to keep its disk cache in the app's internal
 * cache directory with a fixed size limit.
 */
package belnelix.alexia.cat.belnelix;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {

    /**
     * 3 * 1024 * 1024 = 3,145,728 bytes (3 MiB).
     */
    private static final int CACHE_SIZE = 3 * 1024 * 1024;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, CACHE_SIZE));
    }
}
