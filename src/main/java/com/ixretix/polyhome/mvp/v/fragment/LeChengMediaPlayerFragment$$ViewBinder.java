/*
 * Binds the play window and cover image, both required, so binding fails if either id is missing.
 * Both are nulled on unbind so the fragment keeps no views after its view is gone.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import com.ixretix.polyhome.R;

import butterknife.ButterKnife;

public class LeChengMediaPlayerFragment$$ViewBinder<T extends LeChengMediaPlayerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_play_window, "field 'mPlayWindow'");
        target.mPlayWindow = finder.castView(view, R.id.layout_play_window, "field 'mPlayWindow'");
        view = finder.findRequiredView(source, R.id.iv_play_cover, "field 'mCover'");
        target.mCover = finder.castView(view, R.id.iv_play_cover, "field 'mCover'");
    }

    @Override
    public void unbind(T target) {
        target.mPlayWindow = null;
        target.mCover = null;
    }
}
