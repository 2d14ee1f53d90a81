/*
 * Shows a grid of shortcut scenes, or a clickable placeholder when no scene list is given. The
 * base class gets both child views from getChildWhenNull and getChildWhenNotNull and switches
 * between them through showNull. The first non-null list builds a ShortcutSceneAdapter, and later
 * lists only ask it to refresh. Listeners set before the adapter exists wait in fields until it is
 * built.
 */
package com.ixretix.polyhome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ixretix.corelib.utils.UI;
import com.ixretix.lightwidget.girdview.NonScrollGridView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.ShortcutSceneAdapter;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;

import java.util.List;

public class PolyItem2View extends PolyBaseEmptyItemView {

    private NonScrollGridView mGv;
    private ShortcutSceneAdapter mAdapter;

    /**
     * Pending listeners, kept only until the adapter is built. Once it exists, the setters pass
     * listeners straight to the adapter and skip these fields.
     */
    private IAbsClick<SceneListEntity.DataBean.SenceListBean> iAbsClick;
    private ShortcutSceneAdapter.IShortcutScenesAdd iShortcutScenesAdd;
    private PolyItem2View.IPolyItem2Null iPolyItem2Null;

    public PolyItem2View(Context context) {
        super(context);
    }

    public PolyItem2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyItem2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PolyItem2View(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected View getChildWhenNull() {
        PolyHorizontalView polyHorizontalView = new PolyHorizontalView(getContext(), 0.2134f);
        return polyHorizontalView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Posted, so it runs from the view's message queue rather than at once. The casts rely on
     * getNullView returning the PolyHorizontalView made in getChildWhenNull. The click handler
     * reads iPolyItem2Null at click time, so setOnNullViewClickListener may be called before or
     * after this.
     */
    public void setNullViewIconAndText(int icon, String text) {
        post(() -> {
            ((PolyHorizontalView) getNullView()).setIcon(icon);
            ((PolyHorizontalView) getNullView()).setText(text);
            getNullView().setOnClickListener(v -> {
                if (iPolyItem2Null != null) iPolyItem2Null.onNullViewClick();
            });
        });
    }

    @Override
    protected View getChildWhenNotNull() {
        // mGv is assigned only here, and onScenesDataReceive dereferences it.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_poly_item_2, null);
        mGv = UI.create(inflate).findById(R.id.gv);
        mGv.setFocusable(false);
        return inflate;
    }

    public void setOnNullViewClickListener(IPolyItem2Null iPolyItem2Null) {
        this.iPolyItem2Null = iPolyItem2Null;
    }

    public void onScenesDataReceive(List<SceneListEntity.DataBean.SenceListBean> datas) {
        // Only a null list switches to the placeholder; an empty list still shows the grid.
        if (datas == null) {
            showNull();
        } else {
            showNull(false);
            // A refresh does not pass datas on. The adapter keeps the list it was first
            // constructed with.
            if (mAdapter != null && mGv.getAdapter() != null) {
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter = new ShortcutSceneAdapter(getContext(), datas);

                if (iAbsClick != null) mAdapter.setOnItemClickListener(iAbsClick);
                if (iShortcutScenesAdd != null) mAdapter.setOnAddClickListener(iShortcutScenesAdd);

                mGv.setAdapter(mAdapter);

            }
        }

    }

    public void setOnItemClickListener(IAbsClick<SceneListEntity.DataBean.SenceListBean> iAbsClick) {
        if (mAdapter != null) mAdapter.setOnItemClickListener(iAbsClick);
        else this.iAbsClick = iAbsClick;
    }

    public void setOnScenesAddClickListener(ShortcutSceneAdapter.IShortcutScenesAdd iShortcutScenesAdd) {
        if (mAdapter != null) mAdapter.setOnAddClickListener(iShortcutScenesAdd);
        else this.iShortcutScenesAdd = iShortcutScenesAdd;
    }

    /**
     * Has no effect before the first adapter is created, and the flag is not stored for later.
     */
    public void setEditMode(boolean mIsEditMode) {
        if (mAdapter != null) mAdapter.setEditMode(mIsEditMode);
    }

    public interface IPolyItem2Null {
        void onNullViewClick();
    }
}
