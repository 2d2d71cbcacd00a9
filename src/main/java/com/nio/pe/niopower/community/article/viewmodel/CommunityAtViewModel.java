/*
 * Loads a list of user wrappers, first from a local JSON cache and then from the network, and
 * publishes it through LiveData along with an integer loading state, a selected user and a
 * keyword. observeUsers starts the chain: readCache feeds the shared observer, whose onComplete or
 * onError calls fetchFriends. The network result is decrypted, parsed and passed to updateUsers,
 * which filters, sorts, publishes and writes the list back to the cache. usersLiveData exists only
 * after observeUsers has run, so that call must come before any load.
 */
package com.nio.pe.niopower.community.article.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.nio.pe.lib.base.context.PeContext;
import com.nio.pe.lib.base.util.GsonCore;
import com.nio.pe.niopower.community.article.model.ArticleFriendResponse;
import com.nio.pe.niopower.community.article.model.ArticleUserWrapper;
import com.nio.pe.niopower.community.article.net.CommunityRequest;
import com.nio.pe.niopower.community.article.utils.CacheUtils;
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork;
import com.nio.pe.niopower.niopowerlibrary.Rx2Helper;
import com.nio.pe.niopower.niopowerlibrary.util.RetryWithDelay;
import com.nio.pe.niopower.utils.AESUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CommunityAtViewModel extends ViewModel {

    /**
     * The comparator places this index after every other index value.
     */
    private static final String otherIndex = "#";

    /**
     * Created lazily in observeUsers and set to null in onCleared; both the observer and
     * updateUsers post to it.
     */
    private MutableLiveData<List<ArticleUserWrapper>> usersLiveData;
    private MutableLiveData<String> keywordLiveData = new MutableLiveData<>();
    private MutableLiveData<ArticleUserWrapper> selectedUserLiveData = new MutableLiveData<>();
    /**
     * Only the values 0 and 4 are posted: 0 when a load subscribes, and 4 when the cache read
     * completes with users present or when the network load finishes, on success or error.
     */
    private MutableLiveData<Integer> loadingStateLiveData = new MutableLiveData<>();

    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept from the latest observeUsers call so that the observer callbacks, which receive no
     * context, can pass one to fetchFriends.
     */
    private Context context;

    /**
     * The same list instance is posted on every update, and later updates clear and refill it in
     * place.
     */
    private List<ArticleUserWrapper> allUsers = new ArrayList<>();
    private List<ArticleUserWrapper> sortedUsers = new ArrayList<>();

    // Same index: by nick name; "#" sorts last; otherwise by index
    private Comparator<ArticleUserWrapper> comparator = (f1, f2) -> {
        // Any exception, such as a null index, account or nick name, makes the pair compare as
        // equal instead of aborting the sort. Example: indexes "B" and "#" differ and f2 is "#",
        // so the result is -1 and "B" sorts first; plain String.compareTo would put "#" first
        // because its character code is lower than any letter's.
        try {
            if (f1.getIndex().equals(f2.getIndex())) {
                // String.compareTo orders by character code, so upper-case nick names sort before
                // lower-case ones.
                return f1.getAccount().getNickName().compareTo(f2.getAccount().getNickName());
            } else {
                if (otherIndex.equals(f1.getIndex())) {
                    return 1;
                } else if (otherIndex.equals(f2.getIndex())) {
                    return -1;
                } else {
                    return f1.getIndex().compareTo(f2.getIndex());
                }
            }
        } catch (Exception e) {
            return 0;
        }
    };

    private Observer<List<ArticleUserWrapper>> observer = new Observer<List<ArticleUserWrapper>>() {
        @Override
        public void onSubscribe(Disposable d) {
            // Once onCleared has nulled disposables, the subscription is neither tracked nor
            // reported as loading.
            if (disposables == null) {
                return;
            }
            loadingStateLiveData.postValue(0);
            disposables.add(d);
        }

        @Override
        public void onNext(List<ArticleUserWrapper> users) {
            // An empty cached list leaves allUsers and the published value untouched.
            if (allUsers == null || users.isEmpty()) {
                return;
            }

            allUsers.clear();
            allUsers.addAll(users);
            usersLiveData.postValue(allUsers);
        }

        @Override
        public void onError(Throwable e) {
            // A failed cache read or parse still moves on to the network load, as a normal
            // completion does.
            fetchFriends(context);
        }

        @Override
        public void onComplete() {
            // Cached users end the loading state here while the network request is still running.
            if (!allUsers.isEmpty()) {
                loadingStateLiveData.postValue(4);
            }
            fetchFriends(context);
        }
    };

    /**
     * Runs as doOnSubscribe for the network load and posts state 0 only while no users are shown,
     * so a list restored from cache stays visible.
     */
    private void addDisposable(Disposable disposable) throws Exception {
        if (allUsers.isEmpty()) {
            loadingStateLiveData.postValue(0);
        }

        if (disposables == null) {
            return;
        }

        disposables.add(disposable);
    }

    /**
     * If decryption or parsing throws, RxJava routes the exception from the success consumer to
     * the error consumer, so it ends in handleFriendsError.
     */
    private void handleFriendsResponse(Context context, String response) throws Exception {
        String decrypted = AESUtils.decrypt(response);
        ArticleFriendResponse articleFriendResponse = PeContext.getGson().fromJson(decrypted, ArticleFriendResponse.class);
        updateUsers(context, articleFriendResponse.getUserList());
    }

    private void handleFriendsError(Context context, Throwable throwable) throws Exception {
        // Once all retries have failed, users already shown are kept; otherwise the list is rebuilt
        // as empty. State 4 is posted either way.
        if (!allUsers.isEmpty()) {
            loadingStateLiveData.postValue(4);
            return;
        }
        updateUsers(context, null);
    }

    private void loadCachedUsers(Context context) {
        // Observable.create reports an exception thrown by readCache through onError, which still
        // leads to fetchFriends.
        Observable<List<ArticleUserWrapper>> cache = Observable.create(emitter -> readCache(context, emitter));
        cache.compose(Rx2Helper.applyIoToMainThread()).subscribe(observer);
    }

    /**
     * The request is retried through RetryWithDelay(3) before the error consumer runs, and both
     * handlers publish only through postValue, which LiveData accepts from any thread.
     */
    private void fetchFriends(Context context) {
        NioPowerNetwork.getInstance().create(CommunityRequest.class).getFriends()
                .retryWhen(new RetryWithDelay(3))
                .compose(Rx2Helper.extractData())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .subscribe(res -> {
                            handleFriendsResponse(context, res);
                        },
                        throwable -> {
                            handleFriendsError(context, throwable);
                        });
    }

    /**
     * Example: input [null, a user with nick "b", a user with a null account] keeps only the
     * second entry, so nick name lookups in the comparator do not fail on these cases.
     */
    private void updateUsers(Context context, List<ArticleUserWrapper> friends) {
        if (friends == null) {
            friends = new ArrayList<>();
        }

        List<ArticleUserWrapper> users = new ArrayList<>();
        for (ArticleUserWrapper friend: friends) {
            if (friend != null && friend.getAccount() != null && friend.getAccount().getNickName() != null) {
                users.add(friend);
            }
        }

        // Posted before the list, so observers see loading end even when the filtered list is
        // empty.
        loadingStateLiveData.postValue(4);
        sortedUsers.clear();
        sortedUsers.addAll(users);
        Collections.sort(sortedUsers, comparator);

        allUsers.clear();
        allUsers.addAll(sortedUsers);
        usersLiveData.postValue(allUsers);

        // This JSON is what readCache parses on the next observeUsers call.
        String usersJson = GsonCore.toJson(allUsers);
        if (context != null && !TextUtils.isEmpty(usersJson)) {
            CacheUtils.saveToken(context, usersJson);
        }
    }

    private void readCache(Context context, ObservableEmitter emitter) throws Exception {
        String cachedUsersJson = CacheUtils.readToken(context);
        // An empty cache value emits nothing and only completes, which leads straight to
        // fetchFriends.
        if (!TextUtils.isEmpty(cachedUsersJson)) {
            List<ArticleUserWrapper> cachedUsers = (List<ArticleUserWrapper>) GsonCore.fromJsonType(cachedUsersJson, new TypeToken<List<ArticleUserWrapper>>(){}.getType());
            emitter.onNext(cachedUsers);
        }
        emitter.onComplete();
    }

    public void setSelectedUser(ArticleUserWrapper user) {
        selectedUserLiveData.setValue(user);
    }

    public void setKeyword(String keyword) {
        keywordLiveData.setValue(keyword);
    }

    @Override
    public void onCleared() {
        super.onCleared();

        usersLiveData = null;
        keywordLiveData = null;
        allUsers.clear();
        // Clearing disposes any cache read or network load still running; the null then makes
        // onSubscribe and addDisposable skip tracking.
        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }
    }

    /**
     * Each call starts a new cache read followed by a network fetch, and returns the same LiveData
     * instance across calls until onCleared.
     */
    public LiveData<List<ArticleUserWrapper>> observeUsers(Context context) {
        this.context = context;
        if (usersLiveData == null) {
            usersLiveData = new MutableLiveData<>();
        }

        // Emits cached users first, then fetches from the network
        loadCachedUsers(context);
        return usersLiveData;
    }

    public LiveData<ArticleUserWrapper> getSelectedUser() {
        return selectedUserLiveData;
    }

    public LiveData<String> getKeyword() {
        return keywordLiveData;
    }

    public MutableLiveData<Integer> getLoadingState() {
        return loadingStateLiveData;
    }
}
