/*
 * Manages one MQTT client for the current family through a single enum instance. initMqttClient
 * returns an Observable that connects or reuses a live connection. initParam, run when no client
 * id is set yet, derives the client id and the subscribe and publish topics from the family id.
 * subscribeToTopic forwards each message on the family's client topic to RxBus as a
 * TcpClientEvent. publishMessage sends to the family's host topic. The client, the context and the
 * three derived strings are shared by every method. A connect must succeed before subscribing or
 * publishing.
 */
package com.ixretix.polyhome.net.tcp_udp;

import android.content.Context;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.Config;
import com.ixretix.polyhome.entity.event.NotifyHomeFragmentNetisReadyEvent;
import com.ixretix.polyhome.entity.event.TcpClientEvent;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.utils.DeviceTailIdUtil;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import rx.Observable;
import rx.Subscriber;

public enum MqttServiceHelper {
    INSTANCE;
    private static final String serverUri = Config.MQTT_SERVER;
    private static final String clientId = Config.MQTT_CLIENTID;
    private static final String subscriptionTopic = Config.MQTT_SUBHEAD;
    private static final String publishTopic = Config.MQTT_PUBHEAD;
    private static final String USERNAME = Config.MQTT_USERNAME;
    private static final String PASSWORD = Config.MQTT_PASSWORD;
    /**
     * An empty client id means initParam has not yet produced values; initMqttClient uses this to
     * decide whether to call it.
     */
    private String mClientId = "";
    private String mPublicTopic = "";
    private String mSubscripTopic = "";
    private MqttAndroidClient mMqttAndroidClient;
    private Context mContext;
    /**
     * The connect work runs once per subscription, on the subscribing thread. The context is kept
     * in the enum instance for later clients.
     */
    public Observable<Boolean> initMqttClient(Context context) {
        mContext = context;
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                initMqttClient(subscriber);
            }
        });
    }

    private void initMqttClient(final Subscriber<? super Boolean> subscriber) {
        // Both success paths emit true but never call onCompleted.
        if(mMqttAndroidClient != null && mMqttAndroidClient.isConnected()) {
            JLog.d("has Connected");
            subscriber.onNext(true);
        } else {
            // If no family id is stored, initParam leaves the id empty, so the next call tries
            // again.
            if(mClientId.equals("")) {
                initParam();
            }
            // The old client is unbound from the service and closed before being replaced, so its
            // callbacks do not keep firing.
            if(mMqttAndroidClient != null) {
                mMqttAndroidClient.unregisterResources();
                mMqttAndroidClient.close();
            }
            mMqttAndroidClient = new MqttAndroidClient(mContext, serverUri, mClientId);
            mMqttAndroidClient.setCallback(mqttCallbackExtended);

            MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
            mqttConnectOptions.setUserName(USERNAME);
            mqttConnectOptions.setPassword(PASSWORD.toCharArray());
            // With automatic reconnect and a clean session, the broker drops subscriptions on each
            // reconnect; connectComplete subscribes again for that reason.
            mqttConnectOptions.setAutomaticReconnect(true);
            mqttConnectOptions.setCleanSession(true);
            try {
                mMqttAndroidClient.connect(mqttConnectOptions, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        // Set after the first successful connect. Up to 500 unsent messages are
                        // held in memory while offline and are not persisted. Because the oldest
                        // messages are never deleted, publishing into a full buffer raises an
                        // MqttException instead.
                        DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
                        disconnectedBufferOptions.setBufferEnabled(true);
                        disconnectedBufferOptions.setBufferSize(500);
                        disconnectedBufferOptions.setPersistBuffer(false);
                        disconnectedBufferOptions.setDeleteOldestMessages(false);
                        mMqttAndroidClient.setBufferOpts(disconnectedBufferOptions);
                        subscriber.onNext(true);
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        JLog.d("Failed to connect to: " + serverUri);
                        // The library's exception is replaced by a fixed message, so subscribers
                        // see only "Failed to Connect".
                        subscriber.onError(new Throwable("Failed to Connect"));
                    }
                });
            } catch (MqttException ex) {
                ex.printStackTrace();
                subscriber.onError(new Throwable("Connect Error"));
            }
        }
    }

    /**
     * For family id 42, the subscribe topic becomes the configured prefix followed by
     * "42/client/", and the publish topic becomes its prefix followed by "42/host/". The client id
     * gets a dash and the device tail id appended.
     */
    public void initParam() {
        mClientId = "";
        mSubscripTopic = "";
        mPublicTopic = "";
        String familyid = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
        if(familyid.equalsIgnoreCase("")) {
            JLog.e("没有familyid无法订阅和发布主题");
        } else {
            mClientId = clientId + "-" + DeviceTailIdUtil.getClientTailId();
            mSubscripTopic = subscriptionTopic + familyid + "/client/";
            mPublicTopic = publishTopic +familyid + "/host/";
        }
    }

    /**
     * First subscribes to the given topic with a listener that only logs. It then subscribes to
     * the family topic with a listener that forwards each payload.
     */
    public void subscribeToTopic(String topic) {
        try {
            mMqttAndroidClient.subscribe(topic,1,null,new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    JLog.d( "Subscribed!");
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    JLog.d( "Failed to subscribe") ;
                }
            });

            mMqttAndroidClient.subscribe(mSubscripTopic, 1, new IMqttMessageListener() {
                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    // new String(byte[]) uses the platform default charset, which is UTF-8 on
                    // Android.
                    String data = new String(message.getPayload());
                    RxBus.INSTANCE.send(new TcpClientEvent(3, Config.sHost, 8625, data));
                }
            });

        }catch (MqttException ex){
            System.err.println("Exception whilst subscribing");
            ex.printStackTrace();
        }
    }

    /**
     * Used on reconnect. The first subscribe's success signals that the network is ready and
     * cancels NetDispatcher's auth timeout timer. The second subscribe attaches the listener that
     * forwards messages. Both require a created client.
     */
    public void subscribeToTopic() {
        JLog.e("subscribeToTopic");
        try {
            mMqttAndroidClient.subscribe(mSubscripTopic,1,null,new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    JLog.d( "Subscribed!");
                    RxBus.INSTANCE.send(new NotifyHomeFragmentNetisReadyEvent());
                    NetDispatcher.getInstance().CancelAuthTimeoutDownTimer();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    JLog.d( "Failed to subscribe") ;
                }
            });

            mMqttAndroidClient.subscribe(mSubscripTopic, 1, new IMqttMessageListener() {
                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    String data = new String(message.getPayload());
                    RxBus.INSTANCE.send(new TcpClientEvent(3, Config.sHost, 8625, data));
                }
            });

        }catch (MqttException ex){
            System.err.println("Exception whilst subscribing");
            ex.printStackTrace();
        }
    }

    /**
     * Publishes to the family host topic only while connected; otherwise the message is logged and
     * dropped, not buffered. A new MqttMessage defaults to QoS 1, not retained.
     */
    public void publishMessage(String msg) {
        if(mMqttAndroidClient != null) {
            if(mMqttAndroidClient.isConnected()){
                JLog.d( "mqtt connect");
                try {
                    MqttMessage message = new MqttMessage();
                    message.setPayload(msg.getBytes());
                    mMqttAndroidClient.publish(mPublicTopic, message);
                    JLog.d( "Message Published");
                    // Checked again because the connection can drop between the first check and
                    // the publish.
                    if(!mMqttAndroidClient.isConnected()){
                        JLog.d( mMqttAndroidClient.getBufferedMessageCount() + " messages in buffer.");
                    }
                } catch (MqttException e) {
                    JLog.e("Error Publishing: " + e.getMessage());
                    e.printStackTrace();
                }
            }else{
                JLog.d( "mqtt disconnect");
            }
        }
    }

    /**
     * Has no connection or null check. When offline, it relies on the disconnected buffer, and the
     * client must already exist.
     */
    public void publishMessage(String topic, String msg) {
        try {
            MqttMessage message = new MqttMessage();
            message.setPayload(msg.getBytes());
            mMqttAndroidClient.publish(topic, message);
            JLog.d( "Message Published");
            if(!mMqttAndroidClient.isConnected()){
                JLog.d( mMqttAndroidClient.getBufferedMessageCount() + " messages in buffer.");
            }
        } catch (MqttException e) {
            JLog.e("Error Publishing: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The unsubscribe is sent asynchronously, and resources are released straight after. Nulling
     * the field makes the next initMqttClient build a new client. The id and topic strings keep
     * their values, so initParam must be called directly after a family change.
     */
    public void closeMqttClient() {
        if(mMqttAndroidClient != null) {
            try {
                mMqttAndroidClient.unsubscribe(mSubscripTopic);
                mMqttAndroidClient.unregisterResources();
            } catch (MqttException e) {
                e.printStackTrace();
            }
            mMqttAndroidClient.close();
            mMqttAndroidClient = null;
        }
    }

    /**
     * Emits true or false from the unsubscribe result. It emits nothing when there is no client or
     * the request throws.
     */
    public Observable<Boolean> unSubscribeTopic() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> sub) {
                if(mMqttAndroidClient != null){
                    try {
                        JLog.d(mSubscripTopic);
                        mMqttAndroidClient.unsubscribe(mSubscripTopic, 1, new IMqttActionListener() {
                            @Override
                            public void onSuccess(IMqttToken asyncActionToken) {
                                JLog.d("取消成功");
                                sub.onNext(true);
                            }

                            @Override
                            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                                JLog.d("取消失败");
                                sub.onNext(false);
                            }
                        });
                    } catch (MqttException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * This callback's messageArrived only receives messages that no per-subscription listener
     * handled.
     */
    private MqttCallbackExtended mqttCallbackExtended = new MqttCallbackExtended() {
        @Override
        public void connectComplete(boolean reconnect, String serverURI) {

            if (reconnect) {
                JLog.d( "Reconnected to : " + serverURI);
                // Because Clean Session is true, we need to re-subscribe
                subscribeToTopic();
            } else {
                JLog.d( "Connected to: " + serverURI);
            }
        }

        @Override
        public void connectionLost(Throwable cause) {
            JLog.d("The Connection was lost." + cause.toString());
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            JLog.d( "Incoming message: " + new String(message.getPayload()));
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            JLog.d( "deliverComplete" );
        }
    };
}
