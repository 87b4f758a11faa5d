/*
 * Sends HTTP requests and loads images through a singleton that init creates. It holds two request
 * queues, a bitmap cache and an image loader. submit adds a finish listener that closes the
 * loading dialog and reports errors. It then records the request by URL in a small LRU cache so
 * retry can resend it, and routes the request to the async queue, to a delayed hand-off or to the
 * network queue. Delayed requests wait in a synchronized pending list that the cancel methods also
 * drain, so a cancelled pending request is never added later. Image loading picks its endpoint and
 * call form from the server level that VersioningUtils reports.
 */
package com.quanenix.servicestore.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.android.volley.Cache;
import com.android.volley.DelayedRequest;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.Volley;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.modules.loading.bean.Configuration;
import com.quanenix.servicestore.modules.loading.bean.base.UserBase;
import com.quanenix.servicestore.modules.loading.utils.VersioningUtils;

import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class RequestManager {

    /**
     * Capacity of the bitmap cache. The LruCache keeps the default sizeOf, so this counts entries
     * and not bytes: at most 50 bitmaps.
     */
    private static final int NETWORK_IMAGE_CACHE_SIZE = 50;
    /**
     * Set only by init. getInstance returns null until init has run, and each later init replaces
     * it with a new manager and new queues.
     */
    private static RequestManager instance;
    private final RequestQueue networkRequestQueue;
    private final RequestQueue asyncRequestQueue;
    private final LruCache<String, Bitmap> mBitmapCache;
    private final ImageLoader networkImageLoader;
    /**
     * The five most recently submitted requests, keyed by URL, for retry to look up. A second
     * request with the same URL replaces the first.
     */
    private final LruCache<String, BaseRequest> mRequestCache;
    /**
     * Delayed requests still waiting for their timer. The synchronized wrapper covers single add
     * and remove calls, but iterating it, as cancelPending does, needs an explicit lock on the
     * list.
     */
    private final List<BaseRequest> mPendingRequests = Collections.synchronizedList(new ArrayList<>());

    private RequestManager(Context context) {
        // Passing the null that getHttpStack returns lets Volley choose its default HTTP stack for
        // this queue.
        networkRequestQueue = Volley.newRequestQueue(context, getHttpStack());

        asyncRequestQueue = newAsyncRequestQueue();

        mBitmapCache = new LruCache<>(NETWORK_IMAGE_CACHE_SIZE);
        // Lets the ImageLoader read and write decoded bitmaps in mBitmapCache, keyed by whatever
        // string the loader passes in.
        ImageLoader.ImageCache imageCache = new ImageLoader.ImageCache() {
            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                mBitmapCache.put(url, bitmap);
            }

            @Override
            public Bitmap getBitmap(String url) {
                return mBitmapCache.get(url);
            }
        };
        // Image loads run on the network queue, so cancelling with a null tag cancels them too.
        networkImageLoader = new ImageLoader(networkRequestQueue, imageCache);

        //size in # elements
        mRequestCache = new LruCache<>(5);
    }

    /**
     * Returns null if init has not been called yet.
     */
    public static RequestManager getInstance() {
        return instance;
    }

    /**
     * Must run before getInstance is used. A second call builds a new manager and new queues, and
     * the old queues are not stopped here.
     */
    public static void init(Context context) {
        instance = new RequestManager(context);
    }

    /**
     * A MiddlewareError supplies its own message. Otherwise, if Globals reports the device online,
     * a TimeoutError gives the timeout text and any other error the general server text. Offline
     * gives the no-network text. Example: a TimeoutError while offline yields str_no_network,
     * because the online check comes first.
     */
    public static
    @StringRes
    int getErrorMessage(@NonNull VolleyError error) {
        return (error instanceof MiddlewareError) ?
                ((MiddlewareError) error).getMessageRes() :
                Globals.isOnline() ?
                        (error instanceof TimeoutError) ?
                                R.string.str_server_error_timeout :
                                R.string.str_server_error_general :
                        R.string.str_no_network;
    }


    private static HttpStack getHttpStack() {
        return null;
    }

    private static HostnameVerifier getDebugHostnameVerifier() {
        return (hostname, session) -> true;
    }

    private static SSLSocketFactory getDebugTrustManager() {
        SSLSocketFactory socketFactory = null;
        try {
            TrustManager[] trustAllCerts = new TrustManager[]{
                    new X509TrustManager() {
                        public X509Certificate[] getAcceptedIssuers() {
                            return new X509Certificate[0];
                        }

                        @Override
                        public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        }

                        @Override
                        public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        }
                    }
            };

            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustAllCerts, new SecureRandom());
            socketFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }

        return socketFactory;
    }


    /**
     * Submits with no loading dialog, since 0 means no message.
     */
    public void submit(BaseRequest request) {
        submit(request, 0);
    }

    /**
     * message is a string resource shown in a loading dialog while the request runs; 0 shows
     * nothing. A null request is ignored.
     */
    public void submit(BaseRequest request, final @StringRes int message) {
        if (request != null) {
            final boolean showDialog = message != 0;
            if (showDialog) {
                Globals.showLoading(message);
            }
            // On finish, closes the dialog that this call opened, then reports the error unless
            // the request is marked to suppress errors.
            request.addOnFinishListener(new BaseRequest.OnFinishListener() {
                @Override
                public void onFinish(VolleyError error) {
                    if (showDialog) {
                        Globals.dismissDialog();
                    }

                    if (error != null && !request.isSuppressError()) {
                        @StringRes int errorMessage = getErrorMessage(error);

                        // An offline failure shows no alert. Instead a retry action is requested,
                        // and the URL stored under ARG_STRING is the key that retry looks up in
                        // mRequestCache.
                        if (errorMessage == R.string.str_no_network) {
                            Bundle bundle = new Bundle();
                            bundle.putString("ARG_STRING", request.getUrl());
                            Globals.requestAction("action.com.quanenix.servicestore.retry.url", bundle);
                        } else {
                            Globals.showAlert(errorMessage);
                        }
                    }
                }
            });

            // Recorded before queueing so that a later retry by URL can find it. With room for
            // five, older URLs are evicted.
            mRequestCache.put(request.getUrl(), request);

            // An AsyncRequest goes to the local queue, which does no network I/O. Any other
            // request goes to the network queue, at once or after its delay.
            if (request instanceof AsyncRequest) {
                if (asyncRequestQueue != null) asyncRequestQueue.add(request);
            } else if (networkRequestQueue != null) {
                // A DelayedRequest is sent once its delay has passed.
                long delay = request instanceof DelayedRequest ? ((DelayedRequest) request).getDelay() : 0;
                // A positive delay parks the request in mPendingRequests. The main-thread callback
                // queues it only if it is still in the list. Example: with a 2000 ms delay,
                // cancelNetwork(tag) at 1000 ms removes and cancels it, the callback's remove
                // returns false, and the request is never sent.
                if (delay > 0) {
                    mPendingRequests.add(request);
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        if (mPendingRequests.remove(request)) networkRequestQueue.add(request);
                    }, delay);
                }
                else networkRequestQueue.add(request);
            }
        }
    }

    /**
     * Builds a queue with no cache and one dispatcher thread. Its Network answers every request
     * with an empty body and contacts no server, so requests run one at a time. The queue is
     * started before it is returned.
     */
    private RequestQueue newAsyncRequestQueue() {
        Cache cache = new NoCache();
        Network network = new Network() {
            @Override
            public NetworkResponse performRequest(Request<?> request) throws VolleyError {
                return new NetworkResponse(new byte[0]);
            }
        };
        RequestQueue queue = new RequestQueue(cache, network, 1);
        queue.start();
        return queue;
    }

    /**
     * From server level 6 up, branding uses the /Resources/Branding endpoint; below that, the
     * plain /Resources endpoint. Both paths use the token-free call.
     */
    public void loadBranding(String resourceId, NetworkImageView imageView) {
        int level = VersioningUtils.getServerLevel();
        if (level >= 6) {
            loadResourceV1(resourceId, imageView, "/Resources/Branding?resourceId=%s");
        } else {
            loadResourceV1(resourceId, imageView, "/Resources?resourceId=%s");
        }
    }

    /**
     * From server level 6 up, images load with the user's token; below that, without one.
     */
    public void loadImage(String resourceId, NetworkImageView imageView) {
        if (VersioningUtils.getServerLevel() >= 6) {
            loadResourceV6(resourceId, imageView, "/Resources?resourceId=%s");
        } else {
            loadResourceV1(resourceId, imageView, "/Resources?resourceId=%s");
        }
    }

    /**
     * Needs a resource id, a logged-in user's token and a configuration. If any of them is
     * missing, the view is cleared with all-null arguments. Otherwise the view gets the token, the
     * base URL plus the %s controller path, the id and the shared loader.
     */
    private void loadResourceV6(String resourceId, NetworkImageView imageView, String controllerResources) {
        DataManager instance = DataManager.getInstance();
        Configuration configuration = instance.getConfiguration();

        UserBase user = instance.getUser();
        String token = null;
        if (user != null) {
            token = user.getToken();
        }

        if (resourceId == null || token == null || configuration == null) {
            imageView.setImageUrl(null, null, null, null);
        } else {
            imageView.setImageUrl(token, configuration.getFullURL() + controllerResources, resourceId, networkImageLoader);
        }
    }

    /**
     * Same as loadResourceV6 but without a token. A missing configuration or id clears the view.
     */
    private void loadResourceV1(String resourceId, NetworkImageView imageView, String controllerResources) {
        Configuration configuration = DataManager.getInstance().getConfiguration();
        if (configuration == null || resourceId == null) {
            imageView.setImageUrl(null, null, null);
        } else {
            imageView.setImageUrl(configuration.getFullURL() + controllerResources, resourceId, networkImageLoader);
        }
    }

    /**
     * Cancels delayed requests with this tag before they reach the queue, then those already on
     * the network queue. The async queue is left alone.
     */
    public void cancelNetwork(String tag) {
        cancelPending(tag);
        cancelQueue(networkRequestQueue, tag);
    }

    public void cancelAsync(String tag) {
        cancelQueue(asyncRequestQueue, tag);
    }

    /**
     * A null tag matches every request in both queues and in the pending list, image loads
     * included.
     */
    public void cancelAll() {
        cancelAll(null);
    }

    /**
     * Works in this order: the async queue, then the pending list, then the network queue.
     */
    public void cancelAll(final String tag) {
        cancelQueue(asyncRequestQueue, tag);
        cancelPending(tag);
        cancelQueue(networkRequestQueue, tag);
    }

    /**
     * Each match is cancelled and removed through the iterator while the list lock is held. A null
     * tag matches every pending request.
     */
    private void cancelPending(String tag) {
        synchronized (mPendingRequests) {
            Iterator<BaseRequest> it = mPendingRequests.iterator();
            while (it.hasNext()) {
                BaseRequest pending = it.next();
                if (tag == null || tag.equals(pending.getTag())) {
                    pending.cancel();
                    it.remove();
                }
            }
        }
    }

    /**
     * Clears Volley's response cache on the network queue, then evicts every in-memory bitmap.
     */
    public void clearImageCache() {
        Cache cache = networkRequestQueue.getCache();
        if (cache != null) cache.clear();
        mBitmapCache.evictAll();
    }


    /**
     * A null queue is skipped. Tags are compared with equals on the given tag, so untagged
     * requests are cancelled only by a null tag.
     */
    private void cancelQueue(RequestQueue requestQueue, String tag) {
        if (requestQueue != null) {
            if (tag == null) {
                requestQueue.cancelAll(request -> true);
            } else {
                requestQueue.cancelAll(request -> {
                    return tag.equals(request.getTag());
                });
            }
        }
    }

    /**
     * Resubmits the request stored for this URL, with the generic loading dialog. Nothing happens
     * for a null or empty string, or for a URL already evicted from the five-entry cache.
     */
    public void retry(String stringExtra) {
        if (!TextUtils.isEmpty(stringExtra)) {
            BaseRequest baseRequest = mRequestCache.get(stringExtra);
            if (baseRequest != null) {
                submit(baseRequest, R.string.str_loading);
            }
        }
    }

    public RequestQueue getNetworkRequestQueue() {
        return networkRequestQueue;
    }


    public RequestQueue getAsyncRequestQueue() {
        return asyncRequestQueue;
    }
}
