package com.galvator.mbsf.activity;

import app.listener.GlyphDetailImageTarget;

import com.bumptech.glide.Glide;

/**
 * Loads a glyph's picture into GlyphDetailActivity's shown image view (GlyphDetailImageTarget);
 * a load that ends after the screen closed is dropped.
 */
public class GlyphDetailActivity$ImageLoader {
    public final GlyphDetailActivity outer;

    public GlyphDetailActivity$ImageLoader(GlyphDetailActivity outer) {
        this.outer = outer;
    }

    public void load(String url) {
        Glide.with(outer).asBitmap().load(url).into(new GlyphDetailImageTarget(this));
    }
}
