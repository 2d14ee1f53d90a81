/*
 * Exercises BaseActivity and BaseFragment through minimal subclasses, each naming its presenter
 * class with @Presenter. The host activity and its presenter log their callbacks into the static
 * sCalls, and page fragments log every show or hide hint. The first test checks the order of
 * presenter callbacks around initView during setup, and that the presenter's view is the activity
 * until destroy, after which it is null. The second drives switchFragment on the host's root
 * container to check that tabs are reused by class, that a back-stacked page hides the current
 * tab, and that back restores it.
 */
package com.ixretix.corelib.ui.activity;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.mvp.presenter.BaseActivityPresenterImp;
import com.ixretix.corelib.mvp.presenter.BaseFragmentPresenterImp;
import com.ixretix.corelib.ui.fragment.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    /**
     * Set as the id of the host's root FrameLayout, so switchFragment can use it as the container
     * id.
     */
    static final int CONTAINER = 0x0fff0001;
    /**
     * Static because the activity and presenter are built by the framework and cannot be handed a
     * list; it outlives each test, so the lifecycle test clears it first.
     */
    static final List<String> sCalls = new ArrayList<>();

    public static class HostPresenter extends BaseActivityPresenterImp<HostActivity> {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            sCalls.add("presenter.onCreate");
        }

        @Override
        public void initData(Bundle savedInstanceState) {
            sCalls.add("presenter.initData");
        }

        @Override
        public void onViewInited(Bundle savedInstanceState) {
            sCalls.add("presenter.onViewInited");
        }
    }

    @Presenter(HostPresenter.class)
    public static class HostActivity extends BaseActivity<HostPresenter> {
        @Override
        protected View inflateView(Bundle savedInstanceState) {
            FrameLayout root = new FrameLayout(this);
            root.setId(CONTAINER);
            return root;
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
            sCalls.add("initView");
        }
    }

    public static class PagePresenter extends BaseFragmentPresenterImp<PageFragment> {
    }

    @Presenter(PagePresenter.class)
    public static class PageFragment extends BaseFragment<PagePresenter> {
        /**
         * Each onShowAndHideHint argument, in call order.
         */
        final List<Boolean> shown = new ArrayList<>();

        @Override
        protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
        }

        @Override
        public void onShowAndHideHint(boolean isShow) {
            shown.add(isShow);
        }
    }

    /**
     * These three differ only in class; the test expects the tab cache to match a new fragment
     * against a cached one of the same class.
     */
    public static class HomeTab extends PageFragment {
    }

    public static class SceneTab extends PageFragment {
    }

    public static class DetailPage extends PageFragment {
    }

    @Test
    public void presenterFollowsTheScreenLifecycle() {
        sCalls.clear();
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity activity = controller.get();

        // The presenter gets onCreate and initData before the activity's initView, and
        // onViewInited only after it.
        assertEquals(Arrays.asList("presenter.onCreate", "presenter.initData", "initView", "presenter.onViewInited"), sCalls);
        assertSame(activity, activity.getPresenter().getView());
        controller.pause().stop().destroy();
        // After destroy the presenter no longer holds the activity.
        assertNull(activity.getPresenter().getView());
    }

    @Test
    public void tabsAreCachedAndBackShowsTheHiddenFragmentAgain() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        HomeTab home = new HomeTab();
        SceneTab scene = new SceneTab();

        // Each switch is followed by idle() because fragment transactions commit on the main
        // looper.
        activity.switchFragment(CONTAINER, home, false, false);
        idle();
        activity.switchFragment(CONTAINER, scene, false, false);
        idle();
        assertTrue(home.isHidden());
        // The first add gives home no hint; being hidden by scene gives the single false.
        assertEquals(Arrays.asList(false), home.shown);

        // A new instance of a cached tab brings the cached one back.
        HomeTab otherHome = new HomeTab();
        activity.switchFragment(CONTAINER, otherHome, false, false);
        idle();
        assertFalse(home.isHidden());
        // The second HomeTab is never added: the cached home is shown again and scene is hidden
        // instead.
        assertFalse(otherHome.isAdded());
        assertTrue(scene.isHidden());

        DetailPage detail = new DetailPage();
        // Both flags true, unlike the tabs; the later back press removes this page.
        activity.switchFragment(CONTAINER, detail, true, true);
        idle();
        assertTrue(home.isHidden());

        activity.onBackPressed();
        idle();
        assertFalse(detail.isAdded());
        assertFalse(home.isHidden());
        // Trace of home's hints: hidden by scene (false), reshown for otherHome (true), hidden by
        // detail (false), reshown on back (true).
        assertEquals(Arrays.asList(false, true, false, true), home.shown);
    }

    /**
     * Runs the work queued on the main looper, such as committed fragment transactions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
