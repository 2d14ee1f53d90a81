/*
 * Connects the infrared-learn fragment to its layout: bind finds each required view by id in the
 * source, casts it to its field's type and stores it on the target, and unbind clears the same
 * four fields.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class InfraredLearnFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.InfraredLearnFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup throws with the quoted field description if the id is missing from source or the
   * view cannot be cast; btn_done is held as a TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = (TextView) finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    view = finder.findRequiredView(source, R.id.iv_signal_down, "field 'mIvSignalDown'");
    target.mIvSignalDown = (ImageView) finder.castView(view, R.id.iv_signal_down, "field 'mIvSignalDown'");
    view = finder.findRequiredView(source, R.id.iv_remote, "field 'mIvRemote'");
    target.mIvRemote = (ImageView) finder.castView(view, R.id.iv_remote, "field 'mIvRemote'");
    view = finder.findRequiredView(source, R.id.btn_done, "field 'mBtnRound'");
    target.mBtnRound = (TextView) finder.castView(view, R.id.btn_done, "field 'mBtnRound'");
  }

  @Override public void unbind(T target) {
    target.mTvHint = null;
    target.mIvSignalDown = null;
    target.mIvRemote = null;
    target.mBtnRound = null;
  }
}
