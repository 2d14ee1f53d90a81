/*
 * Declares the cloud endpoints for Retrofit, which generates the implementation. Each call returns
 * a cold RxJava Observable, so nothing is sent until it is subscribed, and an HTTP error or an
 * unparsable reply arrives through onError rather than as an entity. Calls that take a string map
 * are GETs, because Retrofit allows no @Body on a GET; the rest send their argument object as the
 * body. Paths have no leading slash, so each resolves under the path of whichever base URL the
 * interface is built with; a leading slash would drop that path.
 */
package com.ixretix.polyhome.net;

import com.ixretix.polyhome.entity.AddCameraEntity;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.BpluginBtoCEntity;
import com.ixretix.polyhome.entity.CloudGetDataEntity;
import com.ixretix.polyhome.entity.DeleteMemberEntity;
import com.ixretix.polyhome.entity.DeleteRoomEntity;
import com.ixretix.polyhome.entity.DeleteRoomMemberEntity;
import com.ixretix.polyhome.entity.DiscoverEntity;
import com.ixretix.polyhome.entity.FamilyUserQueryFamiliesEntity;
import com.ixretix.polyhome.entity.FamilyUserQueryUsersEntity;
import com.ixretix.polyhome.entity.LockRecordEntity;
import com.ixretix.polyhome.entity.LoginEntity;
import com.ixretix.polyhome.entity.NewFamilyEntity;
import com.ixretix.polyhome.entity.NewFamilyMemberEntity;
import com.ixretix.polyhome.entity.NewRoomEntity;
import com.ixretix.polyhome.entity.NewRoomMemberEntity;
import com.ixretix.polyhome.entity.QueryFamilyCameraEntity;
import com.ixretix.polyhome.entity.QueryFamilyEntity;
import com.ixretix.polyhome.entity.RenameMemberEntity;
import com.ixretix.polyhome.entity.RenameRoomEntity;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.entity.RoomQueryEntity;
import com.ixretix.polyhome.entity.SecurityCameraPhotoGraphRecordEntity;
import com.ixretix.polyhome.entity.SecurityRecordEntity;
import com.ixretix.polyhome.entity.ShortcutDeviceEntity;
import com.ixretix.polyhome.entity.ShortcutSceneEntity;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.entity.UpdateAPKEntity;
import com.ixretix.polyhome.entity.UpdateFamilyEntity;
import com.ixretix.polyhome.entity.UserUpdateCoverEntity;
import com.ixretix.polyhome.entity.UserUpdatePhotoEntity;
import com.ixretix.polyhome.entity.WeiGuoEntity;
import com.ixretix.polyhome.entity.tcp_udp.LockListEntity;
import com.ixretix.polyhome.entity.tcp_udp.VillageLockEntity;
import com.ixretix.polyhome.entity.tcp_udp.WeatherEntity;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The cloud HTTP API. One interface serves the three hosts of RetrofitHelper: the default one
 * (createDefault), the weather and community one (createWeather: getWeatherByCityId, login,
 * queryLockList, outdoorUnlock) and the WeiGuo one (createWeiGuo: getCorpDevice).
 * Arguments built by NetHelper.createBaseArguments go as the JSON body of a POST, those built by
 * NetHelper.createBaseArgumentsMap as the query of a GET. Every reply is a BaseEntity
 * (error_code 0 = success) but the WeiGuo one.
 */
public interface ServiceAPI {

    // ---------------------------------------------------------------- account

    @POST("user/login")
    Observable<LoginEntity> login(@Body BaseArgumentsEntity arguments);

    /**
     * Replies with the same LoginEntity type as login, so UserManager.saveUserInfo(LoginEntity)
     * can store either reply and then restore the user's last family.
     */
    @POST("user/register")
    Observable<LoginEntity> register(@Body BaseArgumentsEntity arguments);

    /**
     * Retrofit makes each map entry a query parameter and throws IllegalArgumentException for a
     * null map, key or value, so every value must be filled in before the call; CountdownService
     * times the wait before this may be asked for again.
     */
    @GET("user/sendVerificationCode")
    Observable<TrueEntity> sendVerificationCode(@QueryMap Map<String, String> arguments);

    /**
     * The reply is a TrueEntity, not a LoginEntity, so it cannot go through
     * UserManager.saveUserInfo(LoginEntity).
     */
    @POST("user/findPassword")
    Observable<TrueEntity> findPassword(@Body BaseArgumentsEntity arguments);

    /**
     * Replies with a LoginEntity; if such a reply reaches UserManager.saveUserInfo(LoginEntity)
     * with no ticket, "" is stored and isLogin turns false.
     */
    @POST("user/modifyNickName")
    Observable<LoginEntity> modifyNickName(@Body BaseArgumentsEntity arguments);

    /**
     * Same LoginEntity reply, and the same rule about a missing ticket, as modifyNickName.
     */
    @POST("user/modifyPassword")
    Observable<LoginEntity> modifyPassword(@Body BaseArgumentsEntity arguments);

    @POST("user/updateCover")
    Observable<UserUpdateCoverEntity> userUpdateCover(@Body BaseArgumentsEntity arguments);

    @POST("user/uploadImage")
    Observable<UserUpdatePhotoEntity> uplaoadImageBase(@Body BaseArgumentsEntity arguments);

    // ---------------------------------------------------------------- families

    @POST("family/queryFamilies")
    Observable<FamilyUserQueryFamiliesEntity> familyUserQueryFamilies(@Body BaseArgumentsEntity arguments);

    @POST("family/queryUsers")
    Observable<FamilyUserQueryUsersEntity> familyUserQueryUsers(@Body BaseArgumentsEntity arguments);

    @POST("family/queryInfo")
    Observable<QueryFamilyEntity> queryFamilyInfo(@Body BaseArgumentsEntity arguments);

    /**
     * Sent as a GET, so its arguments show up in the URL query string rather than in the body.
     */
    @GET("family/userAndFamily")
    Observable<BpluginBtoCEntity> getFamily_Bplugin(@QueryMap Map<String, String> arguments);

    /**
     * Creating a family here does not make it current; UserManager.setCurrentFamilyInfo does that,
     * and saveLastFamilyForUser keeps it for the user's next login.
     */
    @POST("family/new")
    Observable<NewFamilyEntity> newFamily(@Body BaseArgumentsEntity arguments);

    @POST("family/update")
    Observable<UpdateFamilyEntity> updateFamily(@Body BaseArgumentsEntity arguments);

    /**
     * HostIpHelper keeps a gateway address under key_host_ip_ plus the family id, and UserManager
     * keeps the current family; this call changes neither of those stored values.
     */
    @POST("family/delete")
    Observable<TrueEntity> deleteFamily(@Body BaseArgumentsEntity arguments);

    /**
     * UserManager.hasBinding reads the stored key_has_binding as "1"; this call does not change
     * that stored flag.
     */
    @POST("family/unbinding")
    Observable<TrueEntity> unbinding(@Body BaseArgumentsEntity arguments);

    /**
     * The only call here whose reply is a CloudGetDataEntity.
     */
    @GET("family/scenes")
    Observable<CloudGetDataEntity> scenes(@QueryMap Map<String, String> arguments);

    @POST("member/new")
    Observable<NewFamilyMemberEntity> newFamilyMember(@Body BaseArgumentsEntity arguments);

    /**
     * Member and room changes each reply with their own entity type, so their replies are parsed
     * as different classes.
     */
    @POST("member/delete")
    Observable<DeleteMemberEntity> deleteMember(@Body BaseArgumentsEntity arguments);

    @POST("member/rename")
    Observable<RenameMemberEntity> renameMember(@Body BaseArgumentsEntity arguments);

    // ---------------------------------------------------------------- rooms

    @POST("room/queryAll")
    Observable<RoomAllQueryEntity> roomAllQuery(@Body BaseArgumentsEntity arguments);

    @POST("room/query")
    Observable<RoomQueryEntity> roomQuery(@Body BaseArgumentsEntity arguments);

    @POST("room/new")
    Observable<NewRoomEntity> newRoom(@Body BaseArgumentsEntity arguments);

    @POST("room/rename")
    Observable<RenameRoomEntity> renameRoom(@Body BaseArgumentsEntity arguments);

    @POST("room/delete")
    Observable<DeleteRoomEntity> deleteRoom(@Body BaseArgumentsEntity arguments);

    @POST("room/newMember")
    Observable<NewRoomMemberEntity> newRoomMember(@Body BaseArgumentsEntity arguments);

    @POST("room/deleteMember")
    Observable<DeleteRoomMemberEntity> deleteRoomMember(@Body BaseArgumentsEntity arguments);

    // ---------------------------------------------------------------- cameras

    @POST("camera/queryFamily")
    Observable<QueryFamilyCameraEntity> queryFamilyCamera(@Body BaseArgumentsEntity arguments);

    /**
     * GET form of queryFamilyCamera with the same reply type, so both replies can be handled as
     * one QueryFamilyCameraEntity.
     */
    @GET("camera/queryAll")
    Observable<QueryFamilyCameraEntity> queryAllCamera(@QueryMap Map<String, String> arguments);

    @POST("camera/add")
    Observable<AddCameraEntity> addCamera(@Body BaseArgumentsEntity arguments);

    /**
     * Shares the TrueEntity reply type with updateCameras and deleteCamera.
     */
    @POST("camera/update")
    Observable<TrueEntity> updateCamera(@Body BaseArgumentsEntity arguments);

    @POST("camera/updateRooms")
    Observable<TrueEntity> updateCameras(@Body BaseArgumentsEntity arguments);

    @POST("camera/delete")
    Observable<TrueEntity> deleteCamera(@Body BaseArgumentsEntity arguments);

    // ---------------------------------------------------------------- shortcuts, records, feeds

    @POST("shortcut/fetchDevice")
    Observable<ShortcutDeviceEntity> fetchShortcutDeviceInfo(@Body BaseArgumentsEntity arguments);

    /**
     * Fetch and upload come in pairs for devices and scenes; the uploads reply with TrueEntity
     * while the fetches have their own entities.
     */
    @POST("shortcut/fetchScene")
    Observable<ShortcutSceneEntity> fetchShortcutSceneInfo(@Body BaseArgumentsEntity arguments);

    @POST("shortcut/uploadDevice")
    Observable<TrueEntity> uploadShortcutDeviceInfo(@Body BaseArgumentsEntity arguments);

    @POST("shortcut/uploadScene")
    Observable<TrueEntity> uploadShortcutSceneInfo(@Body BaseArgumentsEntity arguments);

    /**
     * The record reads are GETs, so any filter value must be a non-null string entry in the map.
     */
    @GET("record/security")
    Observable<SecurityRecordEntity> securityRecordInfos(@QueryMap Map<String, String> arguments);

    @GET("record/lock")
    Observable<LockRecordEntity> lockRecordInfos(@QueryMap Map<String, String> arguments);

    @GET("record/cameraPhoto")
    Observable<SecurityCameraPhotoGraphRecordEntity> securityCameraPhotoGraphRecordInfos(
            @QueryMap Map<String, String> arguments);

    @GET("discover/list")
    Observable<DiscoverEntity> discoverList(@QueryMap Map<String, String> arguments);

    /**
     * Also a GET with a string map, under the same null rule as sendVerificationCode.
     */
    @GET("apk/latest")
    Observable<UpdateAPKEntity> getNewApk(@QueryMap Map<String, String> arguments);

    // ---------------------------------------------------------------- community (village) locks

    @GET("village/queryLock")
    Observable<VillageLockEntity> queryVillageLock(@QueryMap Map<String, String> arguments);

    /** weather host */
    @GET("village/lockList")
    Observable<LockListEntity> queryLockList(@QueryMap Map<String, String> arguments);

    /** weather host */
    @POST("village/outdoorUnlock")
    Observable<LockListEntity> outdoorUnlock(@Body BaseArgumentsEntity arguments);

    // ---------------------------------------------------------------- weather, WeiGuo

    /** weather host */
    @GET("weather/city")
    Observable<WeatherEntity> getWeatherByCityId(@QueryMap Map<String, String> arguments);

    /** WeiGuo host */
    @GET("corp/device")
    Observable<WeiGuoEntity> getCorpDevice(@Query("sn") String sn, @Query("appKey") String appKey);
}
