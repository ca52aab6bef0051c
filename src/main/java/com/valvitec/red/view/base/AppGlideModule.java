/*
 * Declares the app's Glide module so Glide's annotation processor generates the app-specific API.
 */
package com.valvitec.red.view.base;

import com.bumptech.glide.annotation.GlideModule;

@GlideModule
public final class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {

}
