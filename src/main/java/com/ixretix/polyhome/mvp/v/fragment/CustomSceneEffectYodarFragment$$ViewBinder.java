/*
 * Copies view references from an inflated layout into the fields of
 * CustomSceneEffectYodarFragment, and later clears them. bind looks up each view by its resource
 * id through the supplied Finder, casts it to the type of the matching field and assigns it.
 * unbind sets the same 46 fields back to null. Both methods list the fields in the same order. A
 * field added to or removed from the fragment has to be handled in bind, in unbind and in the
 * layout; otherwise binding fails or a stale reference is kept.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

/**
 * Binder for the fragment or any subtype T of it, so subclasses reuse the same field wiring. It
 * writes the fragment's fields directly, which works only because those fields are package-private
 * and this class is in the same package. It keeps no state of its own between calls, so one
 * instance can bind several targets in turn.
 */
public class CustomSceneEffectYodarFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectYodarFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required. If the layout lacks one of the ids, findRequiredView fails with an
   * exception whose message carries the quoted field description, and a view of the wrong type
   * also fails. The steps run one after another, so binding either fills all 46 fields or stops at
   * the first bad id, leaving the fields before it already assigned. The Finder decides how source
   * is searched, for example as a view, an activity or a dialog.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is held here only long enough to be
    // cast and stored in its field.
    View view;
    // Power row: its name label, on/off switch, delay label, delay switch and the wheel for the
    // delay, in that order. The play, mute and voice rows that follow repeat the same five-view
    // pattern with their own ids.
    view = finder.findRequiredView(source, R.id.yodar_scene_power_name, "field 'yodar_scene_power_name'");
    target.yodar_scene_power_name = finder.castView(view, R.id.yodar_scene_power_name, "field 'yodar_scene_power_name'");
    view = finder.findRequiredView(source, R.id.yodar_scene_power_button, "field 'yodar_scene_power_button'");
    target.yodar_scene_power_button = finder.castView(view, R.id.yodar_scene_power_button, "field 'yodar_scene_power_button'");
    view = finder.findRequiredView(source, R.id.yodar_scene_power_delaytime, "field 'yodar_scene_power_delaytime'");
    target.yodar_scene_power_delaytime = finder.castView(view, R.id.yodar_scene_power_delaytime, "field 'yodar_scene_power_delaytime'");
    view = finder.findRequiredView(source, R.id.yodar_scene_power_delaytime_button, "field 'yodar_scene_power_delaytime_button'");
    target.yodar_scene_power_delaytime_button = finder.castView(view, R.id.yodar_scene_power_delaytime_button, "field 'yodar_scene_power_delaytime_button'");
    view = finder.findRequiredView(source, R.id.yodar_scene_power_picker_time, "field 'yodar_scene_power_picker_time'");
    target.yodar_scene_power_picker_time = finder.castView(view, R.id.yodar_scene_power_picker_time, "field 'yodar_scene_power_picker_time'");
    // Play row, same five views as the power row; a rename of any of these ids has to be mirrored
    // in the fragment's @Bind annotation and in its lookup switches.
    view = finder.findRequiredView(source, R.id.yodar_scene_play_name, "field 'yodar_scene_play_name'");
    target.yodar_scene_play_name = finder.castView(view, R.id.yodar_scene_play_name, "field 'yodar_scene_play_name'");
    view = finder.findRequiredView(source, R.id.yodar_scene_play_button, "field 'yodar_scene_play_button'");
    target.yodar_scene_play_button = finder.castView(view, R.id.yodar_scene_play_button, "field 'yodar_scene_play_button'");
    view = finder.findRequiredView(source, R.id.yodar_scene_play_delaytime, "field 'yodar_scene_play_delaytime'");
    target.yodar_scene_play_delaytime = finder.castView(view, R.id.yodar_scene_play_delaytime, "field 'yodar_scene_play_delaytime'");
    view = finder.findRequiredView(source, R.id.yodar_scene_play_delaytime_button, "field 'yodar_scene_play_delaytime_button'");
    target.yodar_scene_play_delaytime_button = finder.castView(view, R.id.yodar_scene_play_delaytime_button, "field 'yodar_scene_play_delaytime_button'");
    view = finder.findRequiredView(source, R.id.yodar_scene_play_picker_time, "field 'yodar_scene_play_picker_time'");
    target.yodar_scene_play_picker_time = finder.castView(view, R.id.yodar_scene_play_picker_time, "field 'yodar_scene_play_picker_time'");
    // Mute row, again the same five views; the description string passed with each id is used only
    // to name the field in a failure message.
    view = finder.findRequiredView(source, R.id.yodar_scene_mute_name, "field 'yodar_scene_mute_name'");
    target.yodar_scene_mute_name = finder.castView(view, R.id.yodar_scene_mute_name, "field 'yodar_scene_mute_name'");
    view = finder.findRequiredView(source, R.id.yodar_scene_mute_button, "field 'yodar_scene_mute_button'");
    target.yodar_scene_mute_button = finder.castView(view, R.id.yodar_scene_mute_button, "field 'yodar_scene_mute_button'");
    view = finder.findRequiredView(source, R.id.yodar_scene_mute_delaytime, "field 'yodar_scene_mute_delaytime'");
    target.yodar_scene_mute_delaytime = finder.castView(view, R.id.yodar_scene_mute_delaytime, "field 'yodar_scene_mute_delaytime'");
    view = finder.findRequiredView(source, R.id.yodar_scene_mute_delaytime_button, "field 'yodar_scene_mute_delaytime_button'");
    target.yodar_scene_mute_delaytime_button = finder.castView(view, R.id.yodar_scene_mute_delaytime_button, "field 'yodar_scene_mute_delaytime_button'");
    view = finder.findRequiredView(source, R.id.yodar_scene_mute_picker_time, "field 'yodar_scene_mute_picker_time'");
    target.yodar_scene_mute_picker_time = finder.castView(view, R.id.yodar_scene_mute_picker_time, "field 'yodar_scene_mute_picker_time'");
    // Voice row: the usual five views, followed by a second wheel that the other rows do not have.
    view = finder.findRequiredView(source, R.id.yodar_scene_voice_name, "field 'yodar_scene_voice_name'");
    target.yodar_scene_voice_name = finder.castView(view, R.id.yodar_scene_voice_name, "field 'yodar_scene_voice_name'");
    view = finder.findRequiredView(source, R.id.yodar_scene_voice_button, "field 'yodar_scene_voice_button'");
    target.yodar_scene_voice_button = finder.castView(view, R.id.yodar_scene_voice_button, "field 'yodar_scene_voice_button'");
    view = finder.findRequiredView(source, R.id.yodar_scene_voice_delaytime, "field 'yodar_scene_voice_delaytime'");
    target.yodar_scene_voice_delaytime = finder.castView(view, R.id.yodar_scene_voice_delaytime, "field 'yodar_scene_voice_delaytime'");
    view = finder.findRequiredView(source, R.id.yodar_scene_voice_delaytime_button, "field 'yodar_scene_voice_delaytime_button'");
    target.yodar_scene_voice_delaytime_button = finder.castView(view, R.id.yodar_scene_voice_delaytime_button, "field 'yodar_scene_voice_delaytime_button'");
    view = finder.findRequiredView(source, R.id.yodar_scene_voice_picker_time, "field 'yodar_scene_voice_picker_time'");
    target.yodar_scene_voice_picker_time = finder.castView(view, R.id.yodar_scene_voice_picker_time, "field 'yodar_scene_voice_picker_time'");
    // The voice row's second wheel. The fragment routes its selection to the presenter's
    // voiceData, while yodar_scene_voice_picker_time above feeds voiceDelay.
    view = finder.findRequiredView(source, R.id.yodar_scene_voice_voice_picker_time, "field 'yodar_scene_voice_voice_picker_time'");
    target.yodar_scene_voice_voice_picker_time = finder.castView(view, R.id.yodar_scene_voice_voice_picker_time, "field 'yodar_scene_voice_voice_picker_time'");
    // Containers that hold each row's wheel: play, power, mute, voice and the second voice wheel.
    // The fragment declares them as LinearLayout, so castView must find a LinearLayout or a
    // subclass.
    view = finder.findRequiredView(source, R.id.yodar_scene_play_picker, "field 'yodar_scene_play_picker'");
    target.yodar_scene_play_picker = finder.castView(view, R.id.yodar_scene_play_picker, "field 'yodar_scene_play_picker'");
    view = finder.findRequiredView(source, R.id.yodar_scene_power_picker, "field 'yodar_scene_power_picker'");
    target.yodar_scene_power_picker = finder.castView(view, R.id.yodar_scene_power_picker, "field 'yodar_scene_power_picker'");
    view = finder.findRequiredView(source, R.id.yodar_scene_mute_picker, "field 'yodar_scene_mute_picker'");
    target.yodar_scene_mute_picker = finder.castView(view, R.id.yodar_scene_mute_picker, "field 'yodar_scene_mute_picker'");
    view = finder.findRequiredView(source, R.id.yodar_scene_voice_picker, "field 'yodar_scene_voice_picker'");
    target.yodar_scene_voice_picker = finder.castView(view, R.id.yodar_scene_voice_picker, "field 'yodar_scene_voice_picker'");
    view = finder.findRequiredView(source, R.id.yodar_scene_voice_voice_picker, "field 'yodar_scene_voice_voice_picker'");
    target.yodar_scene_voice_voice_picker = finder.castView(view, R.id.yodar_scene_voice_voice_picker, "field 'yodar_scene_voice_voice_picker'");
    // Outer containers for the four rows; the fragment hands them out through
    // getPickerLinearLayout.
    view = finder.findRequiredView(source, R.id.yodar_scene_voice, "field 'yodar_scene_voice'");
    target.yodar_scene_voice = finder.castView(view, R.id.yodar_scene_voice, "field 'yodar_scene_voice'");
    view = finder.findRequiredView(source, R.id.yodar_scene_power, "field 'yodar_scene_power'");
    target.yodar_scene_power = finder.castView(view, R.id.yodar_scene_power, "field 'yodar_scene_power'");
    view = finder.findRequiredView(source, R.id.yodar_scene_play, "field 'yodar_scene_play'");
    target.yodar_scene_play = finder.castView(view, R.id.yodar_scene_play, "field 'yodar_scene_play'");
    view = finder.findRequiredView(source, R.id.yodar_scene_mute, "field 'yodar_scene_mute'");
    target.yodar_scene_mute = finder.castView(view, R.id.yodar_scene_mute, "field 'yodar_scene_mute'");
    // Aux part: the music source container, its switch, a value wheel and its container, then a
    // delay switch, a delay wheel and its container. Some of these fields are AutoLinearLayout, so
    // the views in the layout must be of that type, not a plain LinearLayout.
    view = finder.findRequiredView(source, R.id.aux_scene_music_source, "field 'aux_scene_music_source'");
    target.aux_scene_music_source = finder.castView(view, R.id.aux_scene_music_source, "field 'aux_scene_music_source'");
    view = finder.findRequiredView(source, R.id.aux_scene_music_source_button, "field 'aux_scene_music_source_button'");
    target.aux_scene_music_source_button = finder.castView(view, R.id.aux_scene_music_source_button, "field 'aux_scene_music_source_button'");
    view = finder.findRequiredView(source, R.id.aux_scene_music_source_picker_time, "field 'aux_scene_music_source_picker_time'");
    target.aux_scene_music_source_picker_time = finder.castView(view, R.id.aux_scene_music_source_picker_time, "field 'aux_scene_music_source_picker_time'");
    view = finder.findRequiredView(source, R.id.aux_scene_music_source_picker, "field 'aux_scene_music_source_picker'");
    target.aux_scene_music_source_picker = finder.castView(view, R.id.aux_scene_music_source_picker, "field 'aux_scene_music_source_picker'");
    view = finder.findRequiredView(source, R.id.aux_scene_music_source_delaytime_button, "field 'aux_scene_music_source_delaytime_button'");
    target.aux_scene_music_source_delaytime_button = finder.castView(view, R.id.aux_scene_music_source_delaytime_button, "field 'aux_scene_music_source_delaytime_button'");
    view = finder.findRequiredView(source, R.id.aux_scene_music_source_picker_time_delaytime, "field 'aux_scene_music_source_picker_time_delaytime'");
    target.aux_scene_music_source_picker_time_delaytime = finder.castView(view, R.id.aux_scene_music_source_picker_time_delaytime, "field 'aux_scene_music_source_picker_time_delaytime'");
    view = finder.findRequiredView(source, R.id.aux_scene_music_source_picker_delaytime, "field 'aux_scene_music_source_picker_delaytime'");
    target.aux_scene_music_source_picker_delaytime = finder.castView(view, R.id.aux_scene_music_source_picker_delaytime, "field 'aux_scene_music_source_picker_delaytime'");
    // Play-mode views follow the same shape as the music source: switch, value wheel and
    // container, delay switch, delay wheel and container.
    view = finder.findRequiredView(source, R.id.aux_scene_play_mode_button, "field 'aux_scene_play_mode_button'");
    target.aux_scene_play_mode_button = finder.castView(view, R.id.aux_scene_play_mode_button, "field 'aux_scene_play_mode_button'");
    view = finder.findRequiredView(source, R.id.aux_scene_play_mode_picker_time, "field 'aux_scene_play_mode_picker_time'");
    target.aux_scene_play_mode_picker_time = finder.castView(view, R.id.aux_scene_play_mode_picker_time, "field 'aux_scene_play_mode_picker_time'");
    view = finder.findRequiredView(source, R.id.aux_scene_play_mode_picker, "field 'aux_scene_play_mode_picker'");
    target.aux_scene_play_mode_picker = finder.castView(view, R.id.aux_scene_play_mode_picker, "field 'aux_scene_play_mode_picker'");
    view = finder.findRequiredView(source, R.id.aux_scene_play_mode_delaytime_button, "field 'aux_scene_play_mode_delaytime_button'");
    target.aux_scene_play_mode_delaytime_button = finder.castView(view, R.id.aux_scene_play_mode_delaytime_button, "field 'aux_scene_play_mode_delaytime_button'");
    view = finder.findRequiredView(source, R.id.aux_scene_play_mode_picker_time_delaytime, "field 'aux_scene_play_mode_picker_time_delaytime'");
    target.aux_scene_play_mode_picker_time_delaytime = finder.castView(view, R.id.aux_scene_play_mode_picker_time_delaytime, "field 'aux_scene_play_mode_picker_time_delaytime'");
    view = finder.findRequiredView(source, R.id.aux_scene_play_mode_picker_delaytime, "field 'aux_scene_play_mode_picker_delaytime'");
    target.aux_scene_play_mode_picker_delaytime = finder.castView(view, R.id.aux_scene_play_mode_picker_delaytime, "field 'aux_scene_play_mode_picker_delaytime'");
    // Remaining aux containers and the music name label, which is the only aux text view the
    // fragment writes to.
    view = finder.findRequiredView(source, R.id.aux_scene_play_mode, "field 'aux_scene_play_mode'");
    target.aux_scene_play_mode = finder.castView(view, R.id.aux_scene_play_mode, "field 'aux_scene_play_mode'");
    view = finder.findRequiredView(source, R.id.aux_scene_music, "field 'aux_scene_music'");
    target.aux_scene_music = finder.castView(view, R.id.aux_scene_music, "field 'aux_scene_music'");
    view = finder.findRequiredView(source, R.id.aux_scene_music_name, "field 'aux_scene_music_name'");
    target.aux_scene_music_name = finder.castView(view, R.id.aux_scene_music_name, "field 'aux_scene_music_name'");
  }

  /**
   * Releases every reference bind set, so the fragment keeps no views from a layout that is no
   * longer in use. It changes only the fields, never the views themselves, and calling it again
   * when the fields are already null changes nothing.
   */
  @Override
  public void unbind(T target) {
    // Nulls the yodar fields in the same order bind assigned them; keeping the order aligned makes
    // it easy to check that no field is missed.
    target.yodar_scene_power_name = null;
    target.yodar_scene_power_button = null;
    target.yodar_scene_power_delaytime = null;
    target.yodar_scene_power_delaytime_button = null;
    target.yodar_scene_power_picker_time = null;
    target.yodar_scene_play_name = null;
    target.yodar_scene_play_button = null;
    target.yodar_scene_play_delaytime = null;
    target.yodar_scene_play_delaytime_button = null;
    target.yodar_scene_play_picker_time = null;
    target.yodar_scene_mute_name = null;
    target.yodar_scene_mute_button = null;
    target.yodar_scene_mute_delaytime = null;
    target.yodar_scene_mute_delaytime_button = null;
    target.yodar_scene_mute_picker_time = null;
    target.yodar_scene_voice_name = null;
    target.yodar_scene_voice_button = null;
    target.yodar_scene_voice_delaytime = null;
    target.yodar_scene_voice_delaytime_button = null;
    target.yodar_scene_voice_picker_time = null;
    target.yodar_scene_voice_voice_picker_time = null;
    target.yodar_scene_play_picker = null;
    target.yodar_scene_power_picker = null;
    target.yodar_scene_mute_picker = null;
    target.yodar_scene_voice_picker = null;
    target.yodar_scene_voice_voice_picker = null;
    // Row containers, cleared like the child views; after this, any accessor in the fragment
    // returns null for these ids.
    target.yodar_scene_voice = null;
    target.yodar_scene_power = null;
    target.yodar_scene_play = null;
    target.yodar_scene_mute = null;
    // Aux fields, including those typed AutoLinearLayout; unbind does not care about view types,
    // only field names.
    target.aux_scene_music_source = null;
    target.aux_scene_music_source_button = null;
    target.aux_scene_music_source_picker_time = null;
    target.aux_scene_music_source_picker = null;
    target.aux_scene_music_source_delaytime_button = null;
    target.aux_scene_music_source_picker_time_delaytime = null;
    target.aux_scene_music_source_picker_delaytime = null;
    target.aux_scene_play_mode_button = null;
    target.aux_scene_play_mode_picker_time = null;
    target.aux_scene_play_mode_picker = null;
    target.aux_scene_play_mode_delaytime_button = null;
    target.aux_scene_play_mode_picker_time_delaytime = null;
    target.aux_scene_play_mode_picker_delaytime = null;
    target.aux_scene_play_mode = null;
    target.aux_scene_music = null;
    // Last of the 46 fields; each field set in bind is cleared here.
    target.aux_scene_music_name = null;
  }
}
