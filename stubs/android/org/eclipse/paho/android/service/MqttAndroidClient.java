// Replacement for the Paho Android service client (org.eclipse.paho.android.service, not served by
// any registry). It hands every call on to the served Paho mqttv3 MqttAsyncClient (in-memory
// persistence) and, as the Android service does, brings every callback to the main thread.
package org.eclipse.paho.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAndroidClient {

    private static final String TAG = "MqttAndroidClient";
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final MqttAsyncClient mClient;

    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        // The mqttv3 client is built at once, so a malformed server URI or client id throws
        // IllegalArgumentException here. The service client's constructor only stores them.
        try {
            mClient = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setCallback(final MqttCallback callback) {
        mClient.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                if (callback instanceof MqttCallbackExtended) {
                    mMainHandler.post(() -> ((MqttCallbackExtended) callback).connectComplete(reconnect, serverURI));
                }
            }

            @Override
            public void connectionLost(Throwable cause) {
                mMainHandler.post(() -> callback.connectionLost(cause));
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                mMainHandler.post(() -> {
                    try {
                        callback.messageArrived(topic, message);
                    } catch (Exception e) {
                        Log.e(TAG, "messageArrived", e);
                    }
                });
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                mMainHandler.post(() -> callback.deliveryComplete(token));
            }
        });
    }

    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener callback)
            throws MqttException {
        return mClient.connect(options, userContext, onMain(callback));
    }

    public void setBufferOpts(DisconnectedBufferOptions bufferOpts) {
        mClient.setBufferOpts(bufferOpts);
    }

    public boolean isConnected() {
        return mClient.isConnected();
    }

    public IMqttToken subscribe(String topic, int qos, Object userContext, IMqttActionListener callback)
            throws MqttException {
        return mClient.subscribe(topic, qos, userContext, onMain(callback));
    }

    public IMqttToken subscribe(String topic, int qos, final IMqttMessageListener messageListener)
            throws MqttException {
        return mClient.subscribe(topic, qos, (t, message) -> mMainHandler.post(() -> {
            try {
                messageListener.messageArrived(t, message);
            } catch (Exception e) {
                Log.e(TAG, "messageArrived", e);
            }
        }));
    }

    public IMqttDeliveryToken publish(String topic, MqttMessage message) throws MqttException {
        return mClient.publish(topic, message);
    }

    public int getBufferedMessageCount() {
        return mClient.getBufferedMessageCount();
    }

    public IMqttToken unsubscribe(String topic) throws MqttException {
        return mClient.unsubscribe(topic);
    }

    public IMqttToken unsubscribe(String topic, Object userContext, IMqttActionListener callback)
            throws MqttException {
        return mClient.unsubscribe(topic, userContext, onMain(callback));
    }

    /**
     * The Android service kept per-app receivers; here there is nothing to release.
     */
    public void unregisterResources() {
    }

    /**
     * Drops the connection and releases the client; it cannot be used afterwards.
     */
    public void close() {
        try {
            if (mClient.isConnected()) {
                mClient.disconnectForcibly(0, 100);
            }
            mClient.close();
        } catch (MqttException e) {
            Log.e(TAG, "close", e);
        }
    }

    private IMqttActionListener onMain(final IMqttActionListener callback) {
        if (callback == null) return null;
        return new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                mMainHandler.post(() -> callback.onSuccess(asyncActionToken));
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                mMainHandler.post(() -> callback.onFailure(asyncActionToken, exception));
            }
        };
    }
}
