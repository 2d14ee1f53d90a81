/*
 * Backs a list of security scenes where each row shows the scene name, an on/off switch and a
 * protection hint, plus an optional trailing "add" row whose bean has an empty security value.
 * Switch states are cached in a map keyed by scene id. notifyDataSetChanged() rebuilds that map
 * from each bean's security field ("secu" means on), while notifyDataSetChangedDontinit() redraws
 * from the map as it stands. Flipping a switch first asks SceneManager whether the scene's devices
 * are complete, and the flip is undone if they are not. Edit mode hides the switches, makes rows
 * clickable and adds the add row.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;
import com.ixretix.polyhome.manager.SceneManager;
import com.ixretix.polyhome.widget.SwitchButton;

import java.util.HashMap;
import java.util.List;

public class ShortcutSecurityAdapter extends JumperBaseAdapter<SceneListEntity.DataBean.SenceListBean> {
    private IAbsClick<SceneListEntity.DataBean.SenceListBean> iAbsClick;
    private IShortcutSecurityAdd iShortcutSecurityAdd;
    private boolean mIsEditMode;
    IShortcutSecuritySwitch iShortcutSecuritySwitch;
    /**
     * One listener shared by all rows in edit mode; it finds its row from the position stored
     * under tag_second in onPolyItem.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.tag_second);
            if (iAbsClick != null) {
                iAbsClick.onItemClick(v, position, getItem(position));
            }
        }
    };

    /**
     * Holds on/off per scene id, so a state follows its scene rather than its row position; a
     * scene with no entry reads as off.
     */
    private HashMap<String, Boolean> mCheckedStateMap = new HashMap<>();
    /**
     * Row alpha runs from mMinAlpha when off to mMaxAlpha when on.
     */
    private float mMaxAlpha = 1f;
    private float mMinAlpha = 0.4f;

    public ShortcutSecurityAdapter(Context context, List<SceneListEntity.DataBean.SenceListBean> mDataList) {
        super(context, mDataList);
        updateCheckStateByDataList();
    }

    @Override
    public int getItemViewType(int position) {
        SceneListEntity.DataBean.SenceListBean data = getItem(position);
        // An empty or null security value marks the "add" row (type 1); any other value is a scene
        // row (type 0).
        return TextUtils.isEmpty(data.getSecurity()) ? 1: 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both types returned by getItemViewType, 0 and 1.
        return 2;
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        if (getItemViewType(position) == 0) {
            return inflater.inflate(R.layout.item_poly_item_1, null);
        }else {
            return inflater.inflate(R.layout.item_poly_item_1_add, null);
        }
    }

    @Override
    protected void onBindView(final int position, final View convertView, ViewGroup parent, UI ui) {
        switch (getItemViewType(position)){
            case 0:
                onPolyItem(position, convertView, parent, ui);
                break;
            case 1:
            default:
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iShortcutSecurityAdd != null) iShortcutSecurityAdd.onSecurityAddClick(v);
                    }
                });
                break;
        }
    }

    private void onPolyItem(final int position, View convertView, ViewGroup parent, UI ui){
        TextView tvName = ui.findById(R.id.tv_name);
        SwitchButton sb = ui.findById(R.id.sb);
        TextView tvHint = ui.findById(R.id.tv_hint);
        ImageView ivEdit = ui.findById(R.id.iv_edit);

        final SceneListEntity.DataBean.SenceListBean data = getItem(position);
        tvName.setText(data.getName());

        // Detach first so the listener left on a recycled view does not fire while the cached
        // state is applied.
        sb.setOnCheckedChangeListener(null);
        sb.setChecked(getCheckedState(position));
        final CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                final CompoundButton.OnCheckedChangeListener self = this;
                boolean checkComplementOfSceneDevices = SceneManager.getInstance().checkComplementOfSceneDevices(data.getSenceid());
                if (!checkComplementOfSceneDevices) {
                    // 设备不全时恢复开关原状态
                    buttonView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The listener is detached during the revert so restoring the old
                            // state does not rerun the device check or the toast.
                            buttonView.setOnCheckedChangeListener(null);
                            buttonView.setChecked(!isChecked);
                            buttonView.setOnCheckedChangeListener(self);
                        }
                    }, 10);

                    ToastUtils.show(Utils.appContext.getString(R.string.error_lack_of_the_device));
                } else {
                    // The new state is cached and the hint updated only when the scene's devices
                    // are complete.
                    putCheckedState(position, isChecked);
                    setHint(tvHint, isChecked);

                    if (iShortcutSecuritySwitch != null) {
                        iShortcutSecuritySwitch.onSecurityCheckedChange(sb, isChecked, getItem(position));
                    }
                }
            }
        };
        sb.setOnCheckedChangeListener(checkedListener);
        // An alpha of 0 is not transparent here: setViewAlpha maps it to 0.4.
        float alpha = sb.isChecked() ? 1f : 0f;
        setViewAlpha(tvName, alpha);
        setViewAlpha(tvHint, alpha);
        // Fades name and hint along with the switch's progress while it moves.
        sb.setOnSwitchUpdateListener(new SwitchButton.ISwitchUpdate() {
            @Override
            public void onSwitchProgress(float percent) {
                setViewAlpha(tvName, percent);
                setViewAlpha(tvHint, percent);
            }
        });
        setHint(tvHint, sb.isChecked());

        // In edit mode the row itself is the click target and the switch and hint are hidden.
        if (mIsEditMode) {
            ivEdit.setVisibility(View.VISIBLE);
            sb.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);
            convertView.setTag(R.id.tag_second, position);
            convertView.setOnClickListener(mClickListener);

        } else {
            convertView.setOnClickListener(null);
            ivEdit.setVisibility(View.GONE);
            sb.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Seeds the cache from the beans, so a state set only through the switch is overwritten by the
     * bean's value on the next full refresh.
     */
    private void updateCheckStateByDataList() {
        if (mDataList == null)
            return;

        for (int i = 0; i < mDataList.size(); i++) {
            SceneListEntity.DataBean.SenceListBean entity = mDataList.get(i);
            if (entity == null) {
                continue;
            }
            //将安防情景模式状态以缓存的方式保存下来。
            putCheckedState(i, "secu".equals(entity.getSecurity()));
        }
    }

    /**
     * Redraws without rebuilding the cache, so states written straight into the map are kept.
     */
    public void notifyDataSetChangedDontinit() {
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuilding first makes the bound switches match the beans' security values.
        updateCheckStateByDataList();
        super.notifyDataSetChanged();
    }

    final void setHint(TextView tvHint, boolean checked) {
        int closeStringId = checked ? R.string.protection_on : R.string.protection_off;
        tvHint.setText(mContext.getString(closeStringId));
    }

    private String getStateKey(int position) {
        // 使用sceneId作为key
        return getItem(position).getSenceid();
    }

    final void putCheckedState(int position, boolean checked) {
        mCheckedStateMap.put(getStateKey(position), checked);
    }

    private boolean getCheckedState(int position) {
        Boolean b = mCheckedStateMap.get(getStateKey(position));
        // An id with no entry counts as off.
        return b == null ? false : b;
    }

    private void setViewAlpha(View view, float percent) {
        // Maps percent onto the alpha range: 0 gives 0.4, 0.5 gives 0.7, 1 gives 1.0.
        view.setAlpha(mMinAlpha + (mMaxAlpha - mMinAlpha) * percent);
    }

    public void setOnItemClickListener(IAbsClick<SceneListEntity.DataBean.SenceListBean> iAbsClick){
        this.iAbsClick = iAbsClick;
    }

    public void setOnAddClickListener(IShortcutSecurityAdd iShortcutSecurityAdd){
        this.iShortcutSecurityAdd = iShortcutSecurityAdd;
    }

    public void setOnCheckedChangeListener(IShortcutSecuritySwitch iShortcutSecuritySwitch) {
        this.iShortcutSecuritySwitch = iShortcutSecuritySwitch;
    }

    /**
     * Trims a trailing empty-security row, then appends a blank bean only in edit mode. For
     * example, [A, B, blank] with false becomes [A, B], and [A, B] with true becomes [A, B,
     * blank]. An empty or null list is left unchanged.
     */
    public void setEditMode(boolean isEditMode){
        mIsEditMode = isEditMode;
        if (mDataList != null && mDataList.size() != 0) {
            // 先移除末尾一项，若不是添加项则放回
            SceneListEntity.DataBean.SenceListBean beanForAdd = mDataList.remove(mDataList.size() - 1);
            // The removed last bean is put back only if it is a real scene, i.e. its security
            // value is not empty.
            if (!TextUtils.isEmpty(beanForAdd.getSecurity())) {
                mDataList.add(beanForAdd);
            }
            // This appended bean is meant to render as the type 1 "add" row.
            if (mIsEditMode){
                // 添加进入编辑模式时要添加1项
                mDataList.add(new SceneListEntity.DataBean.SenceListBean());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Writes the pushed state under the scene id and skips the rebuild, which would replace it
     * with the bean's older value.
     */
    public void notifySwitchButtonStateChange(String sceneId, String state) {
        mCheckedStateMap.put(sceneId, "secu".equals(state));
        notifyDataSetChangedDontinit();
    }

    /**
     * Called when the "add" row is tapped.
     */
    public interface IShortcutSecurityAdd{
        void onSecurityAddClick(View v);
    }

    /**
     * Called only after a switch change passes the device check, with the row's bean.
     */
    public interface IShortcutSecuritySwitch {
        void onSecurityCheckedChange(SwitchButton compoundButton, boolean isChecked, SceneListEntity.DataBean.SenceListBean dataBean);
    }
}
