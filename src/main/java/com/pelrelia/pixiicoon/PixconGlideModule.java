package com.pelrelia.pixiicoon;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Makes Glide's annotation processor generate GlideApp.
 */
@GlideModule
public final class PixconGlideModule extends AppGlideModule {
}
