/*
 * Screen for renaming a scene, built on the room rename layout. The factory stores type, name and
 * id in the arguments. initView applies them and keeps the id, and getters expose the name field
 * and the id. The title bar shows only its right button, which goes back. The views are bound with
 * ButterKnife in onCreateView and unbound in onDestroyView.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.RenameSceneFragmentPresenter;

@Presenter(RenameSceneFragmentPresenter.class)
public class RenameSceneFragment extends AppBaseFragment<RenameSceneFragmentPresenter> {


    @Bind(R.id.et_room_rename)
    EditText mEtRoomRename;
    @Bind(R.id.btn_change_icon)
    TextView mBtnChangeIcon;
    @Bind(R.id.tv_scene_condition)
    TextView mTvTitle;
    private String mSceneId;

    public static RenameSceneFragment getInstance(String sceneType, String sceneName, String sceneId) {
        RenameSceneFragment fragment = new RenameSceneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sceneType", sceneType);
        bundle.putString("sceneName", sceneName);
        bundle.putString("sceneId", sceneId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rename_room, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String sceneName = getArguments().getString("sceneName", "");
        String sceneType = getArguments().getString("sceneType", "");
        // Only the exact type "securitysence" hides the change icon button. Any other type,
        // including a missing one read as "", leaves it visible.
        if ("securitysence".equals(sceneType)) {
            mBtnChangeIcon.setVisibility(View.INVISIBLE);
        }

        // The current name is shown only as a hint, so the field starts empty and the hint
        // reappears whenever the field is cleared.
        mEtRoomRename.setHint(sceneName);
        // Defaults to "" when no id or a null id was passed, so getSceneId returns a non-null
        // string once initView has run.
        mSceneId=getArguments().getString("sceneId","");

    }

    public EditText getEtSceneRename() {
        return mEtRoomRename;
    }


    @Override
    protected boolean showTitleLeft() {
        return false;
    }

    @Override
    protected boolean showTitleRight() {
        return true;
    }
    @Override
    protected boolean onTitleRightClick() {
        getActivity().onBackPressed();
        return super.onTitleRightClick();
    }

    @Override
    public String getTitle() {
        // Besides returning the title, this writes the input prompt into mTvTitle, so it must only
        // be called once the views are bound.
        mTvTitle.setText(R.string.please_input_scene_name);
        return getResources().getString(R.string.rename_scene);
    }

    public String getSceneId() {
        return mSceneId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all three bound fields after the base class has torn the view down.
        ButterKnife.unbind(this);
    }
}
