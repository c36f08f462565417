// Stand-in for vincan MediaLoader's DefaultConfigFactory (obfuscated com.vincan.medialoader.a_2):
// a(context) = createCacheRootDir, the default cache folder.
package com.vincan.medialoader;

import android.content.Context;

import java.io.File;

public final class a_2 {
    private a_2() {
    }

    public static File a(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) base = context.getCacheDir();
        return new File(base, "medialoader");
    }
}
