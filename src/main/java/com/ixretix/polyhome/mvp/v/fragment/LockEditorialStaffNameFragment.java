/*
 * Screen for giving a lock user number a name: three wheel pickers choose the number, an edit box
 * takes the name, and a list shows numbers already named. The presenter picks the number format
 * with initPickerData and reads the choice and text through the getters and getName. It pushes
 * query results into onDataReceive, which reuses one list and one adapter across calls. The name
 * box's background follows its focus via onEditFocusChange.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.LockNumNameAdapter;
import com.ixretix.polyhome.entity.LockNumNameQueryEntity;
import com.ixretix.polyhome.mvp.p.fragment.LockEditorialStaffNameFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

@Presenter(LockEditorialStaffNameFragmentPresenter.class)
public class LockEditorialStaffNameFragment extends AppBaseFragment<LockEditorialStaffNameFragmentPresenter> {
    @Bind(R.id.picker1)
    WheelCurvedPicker pickerFirst;  //第一个选择

    @Bind(R.id.picker2)
    WheelCurvedPicker pickerSecond;  //第二个选择

    @Bind(R.id.picker3)
    WheelCurvedPicker pickerThird;   //第三个选择

    @Bind(R.id.lock_name)
    EditText lock_name;    //对应姓名输入框

    @Bind(R.id.lock_list)
    ListView lock_list;  //列表

    /**
     * Created on the first onDataReceive, then only cleared and refilled, never replaced, so the
     * adapter built over it keeps the same list object.
     */
    private List<LockNumNameQueryEntity.DataEntity.ListEntity> tempList; //查询列表的数据保存

    private LockNumNameAdapter adapter;

    public static LockEditorialStaffNameFragment getInstance(Bundle bundle) {
        LockEditorialStaffNameFragment fragment = new LockEditorialStaffNameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_lock_editorial_staff_name, null);
    }

    /**
     * Nothing is set up here; the pickers stay unconfigured until initPickerData is called.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * Only the name box reacts: focused shows the pressed half-round background, unfocused the
     * normal one, and any other EditText is ignored. flag is a boxed Boolean, so null throws on
     * unboxing.
     */
    public void onEditFocusChange(EditText et, Boolean flag) {
        int res;
        if (et == lock_name) {
            res = flag ? R.mipmap.bg_halfround_694_108_pressed : R.mipmap.bg_halfround_694_108;
            ResourceUtils.setBackgroundDrawable(lock_name, res);
        }
    }

    /**
     * 初始化 picker
     *
     * @param type : 选取数字类型
     */

    public void initPickerData(int type) {
        // One list is built and handed to all three pickers, so every wheel offers the same
        // values.
        ArrayList<String> data = new ArrayList<>();
        // Type 1 gives "90" to "99" (ten items), and type 2 gives "00" to "99" (100 items); both
        // use 44sp text and 40dp spacing. Type 3 gives "0" to "9" at 40sp with 30dp spacing. Any
        // other type leaves the pickers unchanged.
        switch (type) {
            case 1:
                for (int i = 90; i < 100; i++) {
                    data.add("" + i);
                }

                pickerFirst.setData(data);
                pickerFirst.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
                pickerFirst.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
                // applyDimension converts sp to pixels with the display's scaled density, and the
                // cast drops the fraction: 44sp at a scale of 1.33 is 58.52, stored as 58.
                pickerFirst.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 44, getResources().getDisplayMetrics()));
                pickerFirst.setItemCount(3); //条目显示数量
                pickerFirst.setItemSpace(RuleUtils.dp2Px(40f));

                pickerSecond.setData(data);
                pickerSecond.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
                pickerSecond.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
                pickerSecond.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 44, getResources().getDisplayMetrics()));
                pickerSecond.setItemCount(3); //条目显示数量
                pickerSecond.setItemSpace(RuleUtils.dp2Px(40f));

                pickerThird.setData(data);
                pickerThird.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
                pickerThird.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
                pickerThird.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 44, getResources().getDisplayMetrics()));
                pickerThird.setItemCount(3); //条目显示数量
                pickerThird.setItemSpace(RuleUtils.dp2Px(40f));

                break;
            case 2:

                for (int i = 0; i < 100; i++) {
                    // Pads 0 to 9 so every entry has two characters: 5 becomes "05", while 42
                    // stays "42".
                    if (i >= 0 && i < 10) {
                        data.add("0" + i);
                    } else {
                        data.add("" + i);
                    }

                }

                pickerFirst.setData(data);
                pickerFirst.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
                pickerFirst.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
                pickerFirst.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 44, getResources().getDisplayMetrics()));
                pickerFirst.setItemCount(3); //条目显示数量
                pickerFirst.setItemSpace(RuleUtils.dp2Px(40f));

                pickerSecond.setData(data);
                pickerSecond.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
                pickerSecond.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
                pickerSecond.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 44, getResources().getDisplayMetrics()));
                pickerSecond.setItemCount(3); //条目显示数量
                pickerSecond.setItemSpace(RuleUtils.dp2Px(40f));

                pickerThird.setData(data);
                pickerThird.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
                pickerThird.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
                pickerThird.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 44, getResources().getDisplayMetrics()));
                pickerThird.setItemCount(3); //条目显示数量
                pickerThird.setItemSpace(RuleUtils.dp2Px(40f));

                break;
            case 3:

                for (int i = 0; i < 10; i++) {

                    data.add("" + i);
                }

                pickerFirst.setData(data);
                pickerFirst.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
                pickerFirst.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
                pickerFirst.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, getResources().getDisplayMetrics()));
                pickerFirst.setItemCount(3); //条目显示数量
                pickerFirst.setItemSpace(RuleUtils.dp2Px(30f));

                pickerSecond.setData(data);
                pickerSecond.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
                pickerSecond.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
                pickerSecond.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, getResources().getDisplayMetrics()));
                pickerSecond.setItemCount(3); //条目显示数量
                pickerSecond.setItemSpace(RuleUtils.dp2Px(30f));

                pickerThird.setData(data);
                pickerThird.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
                pickerThird.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
                pickerThird.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, getResources().getDisplayMetrics()));
                pickerThird.setItemCount(3); //条目显示数量
                pickerThird.setItemSpace(RuleUtils.dp2Px(30f));

                break;
        }
    }

    public WheelCurvedPicker getPickerFirst() {
        return pickerFirst;
    }

    public WheelCurvedPicker getPickerSecond() {
        return pickerSecond;
    }

    public WheelCurvedPicker getPickerThird() {
        return pickerThird;
    }

    public EditText getLock_name() {
        return lock_name;
    }

    /**
     * Trimmed, so a name made only of spaces comes back as an empty string.
     */
    public String getName() {
        return lock_name.getText().toString().trim();
    }

    /**
     * touchList must be non-null. Its entries are copied into tempList, so later changes to the
     * caller's list don't reach tempList. The first call creates the adapter over tempList and
     * attaches it to lock_list; later calls refill tempList in place and only notify the adapter.
     */
    public void onDataReceive(List<LockNumNameQueryEntity.DataEntity.ListEntity> touchList) {
        if (tempList == null) {
            tempList = new ArrayList<>();
            tempList.addAll(touchList);
        } else {
            tempList.clear();
            tempList.addAll(touchList);
        }
        if (adapter == null) {
            adapter = new LockNumNameAdapter(getActivity(), tempList, lock_list);
            lock_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the title through the app-wide context held in Utils rather than the fragment's own
     * resources.
     */
    @Override
    public String getTitle() {
        return Utils.appContext.getString(R.string.lock_edit_user_corresponding_name);
    }
}
