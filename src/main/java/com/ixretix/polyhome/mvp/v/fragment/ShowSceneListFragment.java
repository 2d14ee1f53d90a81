/*
 * Shows the scene list for a panel key and an editable name for that key, while its presenter
 * supplies the data and reads back the results. initView reads panel keys, way, sn and product
 * name from the arguments bundle. The presenter then fills the list through onSceneListReceive and
 * collects the chosen scene and entered name through the getters.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.SceneListAdapter;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.SceneSimpleListEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;
import com.ixretix.polyhome.mvp.p.fragment.ShowSceneListFragmentPresenter;

import java.util.List;

@Presenter(ShowSceneListFragmentPresenter.class)
public class ShowSceneListFragment extends AppBaseFragment<ShowSceneListFragmentPresenter> {
    @Bind(R.id.lv)
    ListView mSceneList;
    @Bind(R.id.et_panel_key_name)
    EditText etPanelKeyName;
    private List<DeviceListEntity.DataEntity.ListEntity.Panelkeys> panelkeysList;
    private String way, sn, productName;
    private SceneListAdapter adapter;

    public ShowSceneListFragment() {
    }

    /**
     * The bundle should hold "panelKeys" (a serializable list), "way", "sn" and "productname";
     * initView calls methods on it directly, so it must not be null.
     */
    public static ShowSceneListFragment getInstance(Bundle bundle) {
        ShowSceneListFragment fragment = new ShowSceneListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public List<DeviceListEntity.DataEntity.ListEntity.Panelkeys> getPanelkeysList() {
        return panelkeysList;
    }

    /**
     * Returns whatever is currently typed, starting from the name initView put there.
     */
    public String getEtPanelKeyName() {
        return etPanelKeyName.getEditableText().toString();
    }

    public String getWay() {
        return way;
    }

    public String getSn() {
        return sn;
    }

    public String getProductName() {
        return productName;
    }

    public SceneListAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_show_scene_list, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        panelkeysList = (List<DeviceListEntity.DataEntity.ListEntity.Panelkeys>) bundle.getSerializable("panelKeys");
        way = bundle.getString("way");
        sn = bundle.getString("sn");
        productName = bundle.getString("productname");
        // With a null or empty list the field shows the default no-name text; otherwise it shows
        // the first key's name, so keys [A, B] give "A".
        if (panelkeysList == null || panelkeysList.size() == 0)
            etPanelKeyName.setText(R.string.no_name);
        else etPanelKeyName.setText(panelkeysList.get(0).getName());
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.has_scene);
    }

    @Override
    protected boolean onTitleLeftClick() {
        getActivity().onBackPressed();
        // True only while the activity still exists and is not finishing after the back press.
        return getActivity() != null && !getActivity().isFinishing();
    }

    public void onSceneListReceive(List<SceneSimpleListEntity.DataEntity.SceneListEntity> data) {

        // Every received scene has its state reset to "0" before it is shown.
        for (SceneSimpleListEntity.DataEntity.SceneListEntity entity : data) {
            entity.setSencestate("0");
        }
        //没有则新建 有了则更新
        if (adapter == null) {
            adapter = new SceneListAdapter(getActivity(),
                    data,
                    mSceneList);
            mSceneList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The presenter is cast to IAbsClick, so it must implement that interface; list item
        // clicks are routed to it.
        adapter.setOnListItemClick((IAbsClick) getPresenter());
    }

    public void chooseScene(SceneSimpleListEntity.DataEntity.SceneListEntity scensData) {
        if (adapter != null) {
            adapter.choose(scensData);
        }
    }

    /**
     * Null until the first scene list has arrived and the adapter exists.
     */
    public SceneSimpleListEntity getChoosedScene() {
        return adapter == null ? null : adapter.getChooseDataEntity();
    }

    public ListView getSceneListView() {
        return mSceneList;
    }
}
