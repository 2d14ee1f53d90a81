/*
 * Renames a family member using what the screen currently shows. The member id comes from the
 * fragment arguments, the new name from the rename text field, and the family from UserManager's
 * "key_current_family_id". These are sent with the user's "key_id" and ticket through
 * ServiceAPI.renameMember. The method takes no parameters, so it depends on the view's state at
 * the moment it is called.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.RenameMemberEntity;
import com.ixretix.polyhome.mvp.p.fragment.RenameMemberFragmentPresenter;
import com.ixretix.polyhome.mvp.v.fragment.RenameMemberFragment;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;

import rx.Observable;

public class RenameMemberFragmentModel extends BaseModel<RenameMemberFragmentPresenter> {
    public RenameMemberFragmentModel(RenameMemberFragmentPresenter presenter) {
        super(presenter);
    }

    /**
     * Gives the member of the screen's arguments ("memberID") the name typed on it (trimmed), in
     * the current family.
     */
    public Observable<RenameMemberEntity> renameMember() {
        // The view is read at call time, so the name sent is whatever the text field holds at that
        // moment.
        RenameMemberFragment view = getPresenter().getView();
        // Arguments are in the order user id, ticket, family id, member id and new name; the name
        // is trimmed, so a name made only of spaces is sent as an empty string.
        KeyValuePair keyValuePair = KeyValueCreator.renameMember(
                UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(),
                UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id"),
                view.getArguments().getString("memberID"),
                view.getEtMemberRename().getText().toString().trim());
        // No request is sent until the returned Observable is subscribed to.
        return ((ServiceAPI) RetrofitHelper.createDefault())
                .renameMember(NetHelper.createBaseArguments(keyValuePair))
                .compose(CommonWrap.wrap());
    }
}
