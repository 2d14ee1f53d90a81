/*
 * Shows a grid of device shortcuts through a DeviceShortcutAdapter, with a clickable
 * PolyHorizontalView placeholder from getChildWhenNull. The first non-null list creates the
 * adapter, and later lists only trigger a refresh. Listeners set before the adapter exists are
 * held in fields and applied when it is built. Later listeners go straight to the adapter.
 */
package com.ixretix.polyhome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ixretix.corelib.utils.UI;
import com.ixretix.lightwidget.girdview.NonScrollGridView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.DeviceShortcutAdapter;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;

import java.util.List;

public class PolyItem3View extends PolyBaseEmptyItemView {

    private NonScrollGridView mGv;
    private DeviceShortcutAdapter mDeviceAdapter;

    private IAbsClick<DeviceListEntity.DataEntity.ListEntity> iAbsClick;
    private DeviceShortcutAdapter.IDeviceAdd iDeviceAdd;
    private PolyItem3View.IPolyItem3Null iPolyItem3Null;


    public PolyItem3View(Context context) {
        super(context);
    }

    public PolyItem3View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyItem3View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PolyItem3View(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
     * Deferred with post. The casts assume the null view is the PolyHorizontalView from
     * getChildWhenNull, and the click handler reads iPolyItem3Null at click time.
     */
    public void setNullViewIconAndText(int icon, String text) {
        post(() -> {
            ((PolyHorizontalView) getNullView()).setIcon(icon);
            ((PolyHorizontalView) getNullView()).setText(text);
            getNullView().setOnClickListener(v -> {
                if (iPolyItem3Null != null) iPolyItem3Null.onNullViewClick();
            });
        });
    }

    @Override
    protected View getChildWhenNotNull() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_poly_item_3, null);
        mGv = UI.create(inflate).findById(R.id.gv);
        mGv.setFocusable(false);
        return inflate;
    }

    public void onDeviceDataUpdate(List<DeviceListEntity.DataEntity.ListEntity> datas) {
        // The placeholder is hidden even when datas is null. A null list then leaves the grid and
        // any adapter as they were.
        showNull(false);
        if (datas != null) {
            // A refresh does not pass datas on; the adapter keeps showing the list it was
            // constructed with.
            if (mDeviceAdapter != null && mGv.getAdapter() != null) {
                mDeviceAdapter.notifyDataSetChanged();
            } else {
                mDeviceAdapter = new DeviceShortcutAdapter(getContext(), datas);
                // Applies the listeners that the setters stored before the adapter existed.
                if (iAbsClick != null) mDeviceAdapter.setOnAbsClick(iAbsClick);
                if (iDeviceAdd != null) mDeviceAdapter.setOnDeviceAddClick(iDeviceAdd);
                mGv.setAdapter(mDeviceAdapter);
            }
        }
    }


    public void setOnDeviceItemClickListener(IAbsClick<DeviceListEntity.DataEntity.ListEntity> onAbsClick) {
        if (mDeviceAdapter != null) mDeviceAdapter.setOnAbsClick(onAbsClick);
        else this.iAbsClick = onAbsClick;
    }

    /**
     * Only stored here. The click handler set in setNullViewIconAndText reads it when the
     * placeholder is clicked.
     */
    public void setOnNullViewClickListener(IPolyItem3Null onAddDeviceClick) {
        this.iPolyItem3Null = onAddDeviceClick;
    }

    public void setOnAddClickListener(DeviceShortcutAdapter.IDeviceAdd onAddClick) {
        if (mDeviceAdapter != null) mDeviceAdapter.setOnDeviceAddClick(onAddClick);
        else this.iDeviceAdd = onAddClick;
    }

    /**
     * Ignored until an adapter exists, and the flag is not remembered.
     */
    public void setEditMode(boolean isEdit) {
        if (mDeviceAdapter != null) mDeviceAdapter.setEditMode(isEdit);
    }

    /**
     * Lets callers refresh after changing the list the adapter was built with. Does nothing before
     * the first non-null update.
     */
    public void notifyDataSetChanged() {
        if (mDeviceAdapter != null) mDeviceAdapter.notifyDataSetChanged();
    }

    public interface IPolyItem3Null {
        void onNullViewClick();
    }


}
