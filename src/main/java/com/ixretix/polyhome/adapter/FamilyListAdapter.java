/*
 * Lists the user's families by name and highlights the row whose name equals the current family
 * name. The constructor reads that name once from UserManager, so a family switched after
 * construction is not highlighted until a new adapter is built.
 */
package com.ixretix.polyhome.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.FamilyUserQueryFamiliesEntity;
import com.ixretix.polyhome.user.UserManager;

import java.util.List;

public class FamilyListAdapter extends JumperBaseAdapter<FamilyUserQueryFamiliesEntity.DataEntity.FamiliesEntity> {

    private String mFamilyName;

    public FamilyListAdapter(Activity context, List<FamilyUserQueryFamiliesEntity.DataEntity.FamiliesEntity> mDataList) {
        super(context, mDataList);
        mFamilyName = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_name");
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        View view = inflater.inflate(R.layout.item_home_list_layout, null);
        return view;
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        FamilyUserQueryFamiliesEntity.DataEntity.FamiliesEntity familiesEntity = getItem(position);
        TextView tv_home_list_name = ui.getHolderView(R.id.tv_home_list_name);
        FamilyUserQueryFamiliesEntity.DataEntity.FamiliesEntity entity = getItem(position);
        // A null entry is removed from the backing list in place, and notifyDataSetChanged
        // triggers a rebind, so this position then shows the entry that followed.
        if (entity == null) {
            mDataList.remove(position);
            notifyDataSetChanged();
        } else {
            // Both branches set a background so that a recycled row that was highlighted gets
            // cleared.
            if (mFamilyName.equals(entity.getFamily_name())) {
                tv_home_list_name.setBackgroundColor(Color.parseColor("#2037A991"));
            } else {
                tv_home_list_name.setBackgroundColor(Color.parseColor("#00000000"));
            }
            try {
                tv_home_list_name.setText(familiesEntity.getFamily_name());
            } catch (Exception e) {
            }
        }
    }

}
