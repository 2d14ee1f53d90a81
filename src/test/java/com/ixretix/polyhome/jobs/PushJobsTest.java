package com.ixretix.polyhome.jobs;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.manager.RoomDataManager;
import com.ixretix.polyhome.mvp.v.activity.SettingActivity;
import com.ixretix.polyhome.service.PushReceiveService;
import com.ixretix.polyhome.user.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static com.ixretix.polyhome.jobs.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A push delivered the way the JPush service delivers one reaches the app, which loads
 * again what the push names, from the cloud replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    private static boolean hasRoom(String name) {
        for (RoomAllQueryEntity.DataEntity.ResultEntity room : RoomDataManager.getInstance().getRoomDatas()) {
            if (name.equals(room.getRoom_name())) return true;
        }
        return false;
    }

    @After
    public void tearDown() {
        Jobs.closeAll();
    }

    @Test
    public void familyAndRoomPushesReloadThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserManager.INSTANCE.logout(false);
        JsonObject account = Jobs.newAccount("secret1");
        String userId = account.get("id").getAsString();
        String home = Jobs.newFamily(account, "Home");
        String cabin = Jobs.newFamily(account, "Cabin");
        Jobs.logIn(account);
        UserManager.INSTANCE.setCurrentFamilyInfo(home, "Home", userId);
        // any screen starts the push service; the host starts the services the app asks for
        Jobs.serveBindings();
        Jobs.open(SettingActivity.class, null);
        Intent service = Jobs.nextStarted(PushReceiveService.class);
        Jobs.run(PushReceiveService.class, service);

        // another phone of the user's deletes the current family: the push makes the app move on
        Jobs.cloud("/family/delete", "user_id", userId, "ticket", account.get("ticket").getAsString(), "family_id", home);
        assertTrue(JPushInterface.deliverMessage(app, "UpdateFamily", null));
        waitFor(() -> cabin.equals(UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id")));
        assertEquals("Cabin", UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_name"));

        String room = "Kitchen " + userId;
        Jobs.cloud("/room/new", "user_id", userId, "ticket", account.get("ticket").getAsString(), "family_id", cabin,
                "room_name", room);
        assertTrue(JPushInterface.deliverMessage(app, "UpdateRoom", null));
        waitFor(() -> hasRoom(room));
    }
}
