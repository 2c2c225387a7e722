/*
 * Keeps the signed-in user's stop and line collections in memory and keeps them in step with the
 * server's userCollect endpoints. One shared instance holds two cached lists: type 4 for stops and
 * type 1 for lines. The load methods fill these lists from "system/user/userCollect/getRoutes" on
 * first use and then answer from the cache. addCollection and removeCollection call the server and
 * then change the matching cached list in place. The find methods say whether a route and
 * direction are already collected, loading the list first when it is still null. clearCache is the
 * only method that resets both lists, so it must run when the user changes.
 */
package com.alnevex.xxtuincom.tool;

import android.text.TextUtils;

import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.nutil.http.app.NetWorkException;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.request.AddRouteCollectionQuery;
import com.alnevex.xxtuincom.data.request.CancelCollectionQuery;
import com.alnevex.xxtuincom.data.request.GetAllCollectionQuery;
import com.alnevex.xxtuincom.data.resultData.AddRouteCollectionResult;
import com.alnevex.xxtuincom.data.resultData.GetRouteCollectionResult;
import com.alnevex.xxtuincom.sharePreference.AuthPreference;
import com.alnevex.xxtuincom.sharePreference.LoginResultPreference;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CollectionUtil
{

    /**
     * Created on the first getInstance call and reused after that, so both caches outlive any
     * single screen that uses them.
     */
    private static CollectionUtil instance;
    /**
     * Null means not loaded yet, while an empty list means loaded with no entries; the load and
     * find methods branch on this difference. addCollection and removeCollection change this list
     * in place, so they expect it to have been loaded first.
     */
    private List<GetRouteCollectionResult> stopCollections;
    /**
     * Same null-versus-empty rule as stopCollections, for type 1 (line) collections.
     */
    private List<GetRouteCollectionResult> lineCollections;

    public static CollectionUtil getInstance()
    {
        if (instance == null)
        {
            instance = new CollectionUtil();
        }
        return instance;
    }

    /**
     * Forgets both caches at logout, so the next user's collections are loaded afresh.
     */
    public void clearCache()
    {
        stopCollections = null;
        lineCollections = null;
    }


    /**
     * 加载站点收藏
     */
    public void loadStopCollections(final CollectionCallback callback)
    {
        // Login is checked before the cache, so a signed-out caller gets onLoginRequired even if
        // an earlier user's list is still cached.
        if (!LoginResultPreference.getInstance().isLoggedIn())
        {
            callback.onLoginRequired();
            return;
        }
        if (stopCollections == null)
        {
            // On success loadCollections stores the result in stopCollections, so later calls take
            // the cached branch below.
            loadCollections(4, callback);
        }
        else
        {
            // The cached answer is delivered synchronously, and onStart is never called on this
            // path.
            callback.onLoaded(stopCollections);
        }
    }

    /**
     * 加载线路收藏
     */
    public void loadLineCollections(final CollectionCallback callback)
    {
        if (!LoginResultPreference.getInstance().isLoggedIn())
        {
            callback.onLoginRequired();
            return;
        }
        if (lineCollections == null)
        {
            loadCollections(1, callback);
        }
        else
        {
            callback.onLoaded(lineCollections);
        }
    }

    /**
     * 通过uid  和uuid 加载所有收藏
     *
     * @param callback 回调
     */
    public void loadAllCollections(final CollectionCallback callback)
    {
        if (!LoginResultPreference.getInstance().isLoggedIn())
        {
            callback.onLoginRequired();
            return;
        }
        // Unlike loadCollections, this request sends both uid and uuid and sets no type, so the
        // server returns every kind of collection in one list.
        GetAllCollectionQuery query = new GetAllCollectionQuery();
        query.uid = LoginResultPreference.getInstance().getUserId();
        query.uuid = AuthPreference.getInstance().getUuid();

        BaseRequest<GetAllCollectionQuery> req = new BaseRequest<>(query);
        // The anonymous TypeToken subclass keeps the generic element type that erasure would
        // otherwise lose; the controller uses it to parse the response into a list of
        // GetRouteCollectionResult.
        Type type = new TypeToken<List<GetRouteCollectionResult>>()
        {
        }.getType();
        HttpDataController.getInstance().httpWebDataAsyn("system/user/userCollect/getRoutes", req, type, new HttpBaseCallBack()
        {
            @Override
            public void onStart()
            {
                if (callback != null)
                {
                    callback.onStart();
                }
            }

            @Override
            public void onFinish()
            {

            }

            @Override
            public boolean onNetworkError()
            {
                // Network failures reach the caller as a NetWorkException through the same onError
                // channel as other errors.
                if (callback != null)
                    callback.onError(new NetWorkException());
                return true;
            }

            @Override
            public void onError(Exception e)
            {
                if (callback != null)
                {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(Object backData)
            {
                // The cast relies on the controller having parsed the body with the TypeToken type
                // given above.
                List<GetRouteCollectionResult> collections = (List<GetRouteCollectionResult>) backData;
                handleAll(collections);
            }

            public void handleAll(List<GetRouteCollectionResult> collections)
            {

                // These locals shadow the fields until the assignments below. An item whose
                // type_id is neither 4 nor 1 goes into neither cache. For example, type_ids [4, 1,
                // 2] give one stop, one line, and a third item that only appears in the list
                // passed to onLoaded.
                List<GetRouteCollectionResult> stopCollections = new ArrayList<>();
                List<GetRouteCollectionResult> lineCollections = new ArrayList<>();
                for (int i = 0; i < collections.size(); i++)
                {
                    GetRouteCollectionResult collection = collections.get(i);
                    if (collection.type_id == 4)
                    {
                        stopCollections.add(collection);
                    }
                    if (collection.type_id == 1)
                    {
                        lineCollections.add(collection);
                    }
                }
                // Both caches are replaced together, so later loadStopCollections and
                // loadLineCollections calls answer from memory without a request.
                CollectionUtil.this.stopCollections = stopCollections;
                CollectionUtil.this.lineCollections = lineCollections;

                List<GetRouteCollectionResult> alls = new ArrayList<>();
                alls.addAll(CollectionUtil.this.stopCollections);
                alls.addAll(CollectionUtil.this.lineCollections);

                if (callback != null)
                {
                    // The caller receives the unfiltered server list, which can include types
                    // other than 1 and 4.
                    callback.onLoaded(collections);
                }

            }
        });
    }


    /**
     * 加载站点或线路收藏
     *
     * @param type     收藏类型
     * @param callback 回调
     */
    public void loadCollections(final int type, final CollectionCallback callback)
    {
        if (!LoginResultPreference.getInstance().isLoggedIn())
        {
            callback.onLoginRequired();
            return;
        }
        GetAllCollectionQuery query = new GetAllCollectionQuery();
        query.uid = LoginResultPreference.getInstance().getUserId();
        query.uuid = AuthPreference.getInstance().getUuid();
        // When an auth uuid exists, uid is cleared so the request identifies the user by uuid
        // alone; uid is sent only when uuid is empty.
        if (!TextUtils.isEmpty(query.uuid))
            query.uid = null;
        // 4 asks for stop collections and 1 asks for line collections, the same codes that
        // handleLoaded and addCollection test.
        query.type = type;
        BaseRequest<GetAllCollectionQuery> req = new BaseRequest<GetAllCollectionQuery>(query);
        Type resultsType = new TypeToken<List<GetRouteCollectionResult>>()
        {
        }.getType();
        HttpDataController.getInstance().httpWebDataAsyn("system/user/userCollect/getRoutes", req, resultsType, new HttpBaseCallBack()
        {
            @Override
            public void onStart()
            {
                if (callback != null)
                {
                    callback.onStart();
                }
            }

            @Override
            public void onFinish()
            {

            }

            @Override
            public boolean onNetworkError()
            {
                if (callback != null)
                    callback.onError(new NetWorkException());
                return false;
            }

            @Override
            public void onError(Exception e)
            {
                if (callback != null)
                {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(Object backData)
            {
                List<GetRouteCollectionResult> collections = (List<GetRouteCollectionResult>) backData;
                handleLoaded(collections);
            }

            public void handleLoaded(List<GetRouteCollectionResult> collections)
            {

                // Only types 4 and 1 are cached. For any other type, neither field changes and
                // onLoaded is never called, so the caller sees onStart and nothing after it.
                if (type == 4)
                {
                    CollectionUtil.this.stopCollections = collections;
                }
                if (type == 1)
                {
                    CollectionUtil.this.lineCollections = collections;
                }

                if (callback != null)
                {
                    if (type == 4)
                    {
                        // This passes the same list object that was just cached, so later add or
                        // remove calls change the list the caller holds.
                        callback.onLoaded(stopCollections);
                    }
                    if (type == 1)
                    {
                        callback.onLoaded(lineCollections);
                    }
                }
            }
        });
    }


    /**
     * 查找是否收藏了线路
     *
     * @param routeId   线路ID
     * @param direction 方向
     */
    public void findLineCollection(final String routeId, final String direction, final CollectionQueryCallback queryCallback)
    {
        if (!LoginResultPreference.getInstance().isLoggedIn())
        {
            if (queryCallback != null)
                queryCallback.onLoginRequired();
            return;
        }
        // The list is loaded first and the search runs inside onLoaded, so the answer arrives
        // asynchronously; when the list is cached, the else branch answers synchronously.
        if (lineCollections == null)
        {
            //如果没有加载收藏，则先加载再查找
            loadLineCollections(new CollectionCallback()
            {
                @Override
                public void onStart()
                {

                }

                @Override
                public void onLoginRequired()
                {
                    if (queryCallback != null)
                        queryCallback.onLoginRequired();
                }

                @Override
                public void onLoaded(List<GetRouteCollectionResult> collections)
                {
                    for (int i = 0; i < collections.size(); i++)
                    {
                        GetRouteCollectionResult collection1 = collections.get(i);
                        // A match needs both the same direction and an equal route_id. direction
                        // is parsed with Integer.valueOf, so a non-numeric string throws
                        // NumberFormatException here.
                        if (collection1.direction==Integer.valueOf(direction) && collection1.route_id.equals(routeId) && queryCallback != null)
                        {
                            // The first match wins, and its server id is handed back so the caller
                            // can later pass it to removeCollection.
                            queryCallback.onFound(true, collection1.id);
                            return;
                        }
                    }
                    if (queryCallback != null)
                        queryCallback.onFound(false, -1);
                }

                @Override
                public void onError(Throwable e)
                {
                    if (queryCallback != null)
                        queryCallback.onError(e);
                }
            });
        }
        else
        {
            for (int i = 0; i < lineCollections.size(); i++)
            {

                GetRouteCollectionResult collection = lineCollections.get(i);
                // Same match rule as the deferred branch, applied to the cached list.
                if (collection.direction==Integer.valueOf(direction) && collection.route_id.equals(routeId))
                {
                    if (queryCallback != null)
                        queryCallback.onFound(true, collection.id);
                    return;
                }
            }


            if (queryCallback != null)
                queryCallback.onFound(false, -1);
        }

    }

    /**
     * Does the same as findLineCollection, but searches stopCollections and loads them as type 4
     * when they are not cached.
     */
    public void findStopCollection(final String routeId, final String direction, final CollectionQueryCallback queryCallback)
    {
        if (!LoginResultPreference.getInstance().isLoggedIn())
        {
            if (queryCallback != null)
                queryCallback.onLoginRequired();
            return;
        }
        if (stopCollections == null)
        {
            //如果没有加载收藏，则先加载再查找
            loadStopCollections(new CollectionCallback()
            {
                @Override
                public void onStart()
                {

                }

                @Override
                public void onLoginRequired()
                {
                    if (queryCallback != null)
                        queryCallback.onLoginRequired();
                }

                @Override
                public void onLoaded(List<GetRouteCollectionResult> collections)
                {
                    for (int i = 0; i < collections.size(); i++)
                    {
                        GetRouteCollectionResult collection1 = collections.get(i);
                        if (collection1.direction==Integer.valueOf(direction) && collection1.route_id.equals(routeId) && queryCallback != null)
                        {
                            queryCallback.onFound(true, collection1.id);
                            return;
                        }
                    }
                    if (queryCallback != null)
                        queryCallback.onFound(false, -1);
                }

                @Override
                public void onError(Throwable e)
                {
                    if (queryCallback != null)
                        queryCallback.onError(e);
                }
            });
        }
        else
        {
            for (int i = 0; i < stopCollections.size(); i++)
            {
                GetRouteCollectionResult collection = stopCollections.get(i);
                // Stop entries are matched on route_id and direction only; routeStationId is not
                // compared.
                if (collection.direction==Integer.valueOf(direction) && collection.route_id.equals(routeId))
                {
                    if (queryCallback != null)
                        queryCallback.onFound(true, collection.id);
                    return;
                }
            }

            if (queryCallback != null)
                queryCallback.onFound(false, -1);
        }
    }

    /**
     * 添加站点或线路收藏
     *
     * @param type      1 线路 4 站点
     * @param routeId   线路ID
     * @param title     标题
     * @param content   显示内容
     * @param direction 方向
     */
    public void addCollection(final int type, String uuid, final String routeId, final String title, final String content, final int direction, final String routeStationId, final String routeStationName, final String dName, final CollectionQueryCallback queryCallback)
    {
        // A null uuid counts as signed out here; LoginResultPreference is not consulted.
        // queryCallback is called without a null check on this path.
        if (uuid == null)
        {
            queryCallback.onLoginRequired();
            return;
        }
        AddRouteCollectionQuery query = new AddRouteCollectionQuery();
        // The uuid string is parsed into the numeric field that the request treats as the user id.
        query.uuid = AppTool.parseIntSafe(uuid);
        query.direction = direction;
        query.routeId = routeId;
        query.type = type;
        query.dName = dName;
        query.routeStationId = routeStationId;
        query.content = content;
        query.title = title;
        query.routestationname = routeStationName;
        // uuuid carries the auth uuid. When it is present, the numeric id is dropped, following
        // the same uid/uuid rule as loadCollections.
        query.uuuid = AuthPreference.getInstance().getUuid();
        if (!TextUtils.isEmpty(query.uuuid))
            query.uuid = null;
        BaseRequest<AddRouteCollectionQuery> request = new BaseRequest<>(query);

        // The response is parsed as AddRouteCollectionResult, whose id becomes the cached entry's
        // id.
        HttpDataController.getInstance().httpWebDataAsyn("system/user/userCollect/addRoute", request, AddRouteCollectionResult.class, new HttpBaseCallBack()
        {


            @Override
            public void onStart()
            {

            }

            @Override
            public void onFinish()
            {

            }

            @Override
            public boolean onNetworkError()
            {
                // A network error here is not forwarded to queryCallback; only onError reaches it.
                return false;
            }

            @Override
            public void onError(Exception e)
            {
                if (queryCallback != null)
                    queryCallback.onError(e);
            }

            @Override
            public void onSuccess(Object backData)
            {
                AddRouteCollectionResult result = (AddRouteCollectionResult) backData;
                handleAdded(result);
            }


            public void handleAdded(AddRouteCollectionResult result)
            {
                // The cache entry is built from the request's own arguments plus the server id, so
                // the list is updated without fetching it again.
                GetRouteCollectionResult collection = new GetRouteCollectionResult();
                collection.direction = direction;
                collection.title = title;
                collection.dName = dName;
                collection.routeStationId = routeStationId;
                collection.routeStationName = routeStationName;
                collection.route_id = routeId;
                collection.id = result.id;
                if (type == 1)
                {
                    // Inserting at index 0 puts the newest collection first in later onLoaded
                    // results. This needs lineCollections to be non-null, meaning it was loaded
                    // earlier.
                    lineCollections.add(0, collection);
                    if (queryCallback != null)
                        queryCallback.onFound(true, result.id);
                }
                if (type == 4)
                {
                    stopCollections.add(0, collection);
                    if (queryCallback != null)
                        queryCallback.onFound(true, result.id);
                }

            }
        });

    }

    /**
     * 移除线路或站点收藏
     *
     * @param type          1 线路 4站点
     */
    public void removeCollection(final int type, String uuid, final int collectionNum, final CollectionQueryCallback queryCallback)
    {

        CancelCollectionQuery query = new CancelCollectionQuery();
        // collectionNum is the server id that onFound reported from a find or add call.
        query.id = collectionNum;
        query.uid = AppTool.parseIntSafe(uuid);
        query.uuid = AuthPreference.getInstance().getUuid();
        // Follows the same rule as the other requests: a non-empty auth uuid replaces the numeric
        // uid.
        if (!TextUtils.isEmpty(query.uuid))
            query.uid = null;

        BaseRequest<CancelCollectionQuery> request = new BaseRequest<>(query);
        HttpDataController.getInstance().httpWebDataAsyn("system/user/userCollect/cancel", request, String.class, new HttpBaseCallBack()
        {

            @Override
            public void onStart()
            {

            }

            @Override
            public void onFinish()
            {

            }

            @Override
            public boolean onNetworkError()
            {
                return false;
            }

            @Override
            public void onError(Exception e)
            {
                if (queryCallback != null)
                    queryCallback.onError(e);
            }

            @Override
            public void onSuccess(Object backData)
            {
                String result = (String) backData;
                handleRemoved(result);
            }


            public void handleRemoved(String result)
            {

                if (type == 1)
                {
                    // Removes the first entry with a matching id. The break is required, because
                    // continuing the for-each loop after remove would throw
                    // ConcurrentModificationException.
                    for (GetRouteCollectionResult collection : lineCollections)
                    {
                        if (collection.id == collectionNum)
                        {
                            lineCollections.remove(collection);
                            break;
                        }
                    }
                    // Removal is reported as onFound(false, collectionNum) even when no cached
                    // entry matched.
                    if (queryCallback != null)
                        queryCallback.onFound(false, collectionNum);
                }

                if (type == 4)
                {
                    for (GetRouteCollectionResult collection : stopCollections)
                    {
                        if (collection.id == collectionNum)
                        {
                            stopCollections.remove(collection);
                            break;
                        }
                    }
                    if (queryCallback != null)
                        queryCallback.onFound(false, collectionNum);
                }

            }
        });
    }

    /**
     * Receives load results. onLoaded comes either synchronously from the cache or asynchronously
     * from the server, and onStart only on the server path.
     */
    public interface CollectionCallback
    {
        public void onStart();

        public void onLoaded(List<GetRouteCollectionResult> collections);

        public void onError(Throwable e);

        public void onLoginRequired();
    }

    /**
     * find calls report (true, id) or (false, -1); add reports (true, newId); remove reports
     * (false, removedId).
     */
    public interface CollectionQueryCallback
    {
        void onFound(boolean found, int collectionNum);

        public void onError(Throwable e);

        public void onLoginRequired();
    }


}
