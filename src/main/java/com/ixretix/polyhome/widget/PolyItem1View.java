/*
 * An item that shows a clickable placeholder row until security scene data arrives, then a
 * non-scrolling list of scenes. The base constructor builds both children: a PolyHorizontalView as
 * placeholder, and an inflated layout whose list is kept in mLv. onSecurityDataReceive picks the
 * child to show and creates the ShortcutSecurityAdapter on the first non-null data. Listeners set
 * before that are held in fields and handed to the adapter when it is made; later ones go straight
 * to the adapter.
 */
package com.ixretix.polyhome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ixretix.corelib.utils.UI;
import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.ShortcutSecurityAdapter;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;

import java.util.List;

public class PolyItem1View extends PolyBaseEmptyItemView{
    private NonScrollListView mLv;
    private ShortcutSecurityAdapter mAdapter;





    /**
     * Called when the placeholder row is clicked.
     */
    public interface IPolyItem1Null{
        void onNullViewClick();
    }
    private IPolyItem1Null iPolyItem1;

    public PolyItem1View(Context context) {
        super(context);
    }

    public PolyItem1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyItem1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PolyItem1View(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected View getChildWhenNull() {
        // The float becomes the placeholder row's ratio, returned by its defaultRatio.
        return new PolyHorizontalView(getContext(), 0.2134f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setNullViewIconAndText(int resId, String text){
        // Posted, so it runs on the UI thread after the base class has added its children. The
        // casts rely on child 0 being the PolyHorizontalView from getChildWhenNull. The click
        // handler reads iPolyItem1 only at click time, so the callback may be set before or after
        // this call.
        post(() -> {
            ((PolyHorizontalView)getNullView()).setIcon(resId);
            ((PolyHorizontalView)getNullView()).setText(text);
            getNullView().setOnClickListener(v -> {
                if (iPolyItem1 != null){
                    iPolyItem1.onNullViewClick();
                }
            });
        });
    }

    public void setNullViewRgihtIcon(int resId){
        // Posted like setNullViewIconAndText; a resId of 0 clears the right icon.
        post(() -> {
            ((PolyHorizontalView)getNullView()).setRightIcon(resId);
        });
    }


    public void setOnNullViewClickListener(IPolyItem1Null iPolyItem1){
        this.iPolyItem1 = iPolyItem1;
    }

    @Override
    protected View getChildWhenNotNull() {
        // Inflated without a parent; the base class attaches it full width and as tall as its
        // content.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_poly_item_1, null);
        // This runs from the base constructor, before this class's field initialisers; mLv has no
        // initialiser, so the value set here survives.
        mLv = (NonScrollListView) UI.create(view).findById(R.id.lv);
        mLv.setFocusable(false);
        return view;
    }

    public void onSecurityDataReceive(List<SceneListEntity.DataBean.SenceListBean> dataList) {
        // A null list shows the placeholder; an empty but non-null list still shows the list
        // child.
        if (dataList == null) {
            showNull();
            return;
        }
        showNull(false);

        // Once an adapter is set, new data only triggers a refresh. dataList is not passed on, so
        // the adapter keeps the list it was built with, and changes show only if the caller
        // changed that same list.
        if (mAdapter != null && mLv.getAdapter() != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new ShortcutSecurityAdapter(getContext(), dataList);
            // Listeners stored before the first data are applied here, before the list gets the
            // adapter.
            if (iAbsClick != null){
                mAdapter.setOnItemClickListener(iAbsClick);
            }

            if (iShortcutSecurityAdd != null){
                mAdapter.setOnAddClickListener(iShortcutSecurityAdd);
            }

            if (iShortcutSecuritySwitch != null){
                mAdapter.setOnCheckedChangeListener(iShortcutSecuritySwitch);
            }

            mLv.setAdapter(mAdapter);
        }
    }

    private IAbsClick<SceneListEntity.DataBean.SenceListBean> iAbsClick;

    public void setOnItemClickListener(IAbsClick<SceneListEntity.DataBean.SenceListBean> iAbsClick){
        // Before the first data the listener is stored for later; after it, the listener goes to
        // the adapter and the field is left unchanged.
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(iAbsClick);
        } else {
            this.iAbsClick = iAbsClick;
        }
    }

    private ShortcutSecurityAdapter.IShortcutSecurityAdd iShortcutSecurityAdd;

    public void setOnAddClickListener(ShortcutSecurityAdapter.IShortcutSecurityAdd iShortcutSecurityAdd) {
        // Same deferral as setOnItemClickListener: stored until the adapter exists, then passed
        // straight to it.
        if (mAdapter != null) {
            mAdapter.setOnAddClickListener(iShortcutSecurityAdd);
        } else {
            this.iShortcutSecurityAdd = iShortcutSecurityAdd;
        }
    }

    private ShortcutSecurityAdapter.IShortcutSecuritySwitch iShortcutSecuritySwitch;

    public void setOnSecurityCheckedChangeListener(ShortcutSecurityAdapter.IShortcutSecuritySwitch iShortcutSecuritySwitch){
        // Same deferral as setOnItemClickListener, for the switch listener.
        if (mAdapter != null){
            mAdapter.setOnCheckedChangeListener(iShortcutSecuritySwitch);
        } else {
            this.iShortcutSecuritySwitch = iShortcutSecuritySwitch;
        }
    }

    public void setEditMode(boolean isEditMode){
        // Does nothing until the first non-null data has created the adapter.
        if (mAdapter != null){
            mAdapter.setEditMode(isEditMode);
        }
    }

    public void notifySwitchButtonStateChange(String sceneId, String state){
        // Does nothing before the adapter exists, so a state change that arrives before the first
        // data is lost.
        if (mAdapter != null){
            mAdapter.notifySwitchButtonStateChange(sceneId, state);
        }
    }
}
