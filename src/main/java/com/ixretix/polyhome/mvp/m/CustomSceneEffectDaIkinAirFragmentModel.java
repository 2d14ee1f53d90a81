/*
 * Gives the presenter typed access to the values the DaIkin air fragment was opened with: serial,
 * addresses, names, list position, an entity and a device map. Each getter reads the view's
 * arguments on every call and caches nothing.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.entity.event.SerializableMap;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectDaIkinAirFragmentPresenter;

public class CustomSceneEffectDaIkinAirFragmentModel extends BaseModel<CustomSceneEffectDaIkinAirFragmentPresenter> {

    public CustomSceneEffectDaIkinAirFragmentModel(CustomSceneEffectDaIkinAirFragmentPresenter presenter) {
        super(presenter);
    }

    public String getSn() {
        return getPresenter().getView().getArguments().getString("sn", "");
    }

    public int getAddr() {
        // getInt returns 0 when "addr" is absent, so 0 cannot be told apart from a missing
        // address. The same is true for "position".
        return getPresenter().getView().getArguments().getInt("addr");
    }

    public String getName() {
        return getPresenter().getView().getArguments().getString("name", "");
    }

    public String getProductName() {
        return getPresenter().getView().getArguments().getString("productname", "");
    }

    public String getInnerAddr() {
        return getPresenter().getView().getArguments().getString("inneraddr", "");
    }

    public int getPosition() {
        return getPresenter().getView().getArguments().getInt("position");
    }

    public Object getEntity() {
        // Returned as a plain Object, so the caller must cast it to the type it stored.
        return getPresenter().getView().getArguments().getSerializable("entity");
    }

    public SerializableMap getSerializableMap() {
        // Read with getParcelable, so this compiles only because SerializableMap is Parcelable.
        // The result is null when "deviceMap" is absent.
        return getPresenter().getView().getArguments().getParcelable("deviceMap");
    }
}
