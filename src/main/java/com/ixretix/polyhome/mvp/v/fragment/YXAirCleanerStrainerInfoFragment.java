/*
 * Filter information screen with two seekbars and four text views bound from its layout. Callers
 * reach the seekbars and the two "change" labels through id-keyed getters, which return null for
 * unknown ids. The two reset views are bound, but no getter here returns them. The title comes
 * from a string resource read through the static application context.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.YXAirCleanerStrainerInfoFragmentPresenter;

@Presenter(value = YXAirCleanerStrainerInfoFragmentPresenter.class)
public class YXAirCleanerStrainerInfoFragment extends AppBaseFragment<YXAirCleanerStrainerInfoFragmentPresenter> {
    @Bind(R.id.yx_air_cleaner_heap_reset)
    TextView yx_air_cleaner_heap_reset;
    @Bind(R.id.yx_air_cleaner_corbor_reset)
    TextView yx_air_cleaner_corbor_reset;
    @Bind(R.id.yx_air_cleaner_strainer_seekbar)
    SeekBar yx_air_cleaner_strainer_seekbar;
    @Bind(R.id.yx_air_cleaner_corbor_seekbar)
    SeekBar yx_air_cleaner_corbor_seekbar;
    @Bind(R.id.yx_air_cleaner_heap_change)
    TextView yx_air_cleaner_heap_change;
    @Bind(R.id.yx_air_cleaner_corbor_change)
    TextView yx_air_cleaner_corbor_change;

    /**
     * The bundle goes through setArguments, so a recreated fragment receives the same arguments.
     */
    public static YXAirCleanerStrainerInfoFragment getInstance(Bundle args) {
        YXAirCleanerStrainerInfoFragment fragment = new YXAirCleanerStrainerInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates without a parent, so no container applies the layout root's own layout attributes
     * here.
     */
    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_yx_air_cleaner_strainer_info,
                null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * Reads the title through Utils.appContext rather than the fragment's own getString, so the
     * string is resolved from the application's resources.
     */
    @Override
    public String getTitle() {
        return Utils.appContext.getString(R.string.yx_air_cleaner_strainer_info);
    }

    public void close() {
        AcHelper.finish(getActivity());
    }

    /**
     * Returns the strainer or the corbor seekbar by id and null for any other id.
     */
    public SeekBar getSeekBar(int id) {
        SeekBar seekBar = null;

        switch (id) {
            case R.id.yx_air_cleaner_strainer_seekbar:
                seekBar = yx_air_cleaner_strainer_seekbar;
                break;
            case R.id.yx_air_cleaner_corbor_seekbar:
                seekBar = yx_air_cleaner_corbor_seekbar;
                break;
            default:
                break;
        }

        return seekBar;
    }
        /**
         * Only the heap and corbor change labels can be reached; the reset labels' ids fall to the
         * default case and yield null.
         */
        public TextView getTextView(int id) {
            TextView textView = null;

            switch (id) {
                case R.id.yx_air_cleaner_heap_change:
                    textView = yx_air_cleaner_heap_change;
                    break;
                case R.id.yx_air_cleaner_corbor_change:
                    textView = yx_air_cleaner_corbor_change;
                    break;
                default:
                    break;
            }

        return textView;
    }
}
