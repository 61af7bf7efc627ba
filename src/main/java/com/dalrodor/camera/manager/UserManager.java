/*
 * Holds the current user in a shared LiveData and starts an asynchronous fetch with
 * FetchUserInfoCoroutine the first time the class is used.
 */
package com.dalrodor.camera.manager;

import androidx.lifecycle.MutableLiveData;

import com.dalrodor.camera.entity.UserEntity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import app.storage.LogUtil;

public abstract class UserManager {

    public static final MutableLiveData<UserEntity> user = new MutableLiveData<>();

    static {
        // This runs once, on first use of the class, so even reading user starts the first load.
        LogUtil.logObject("UserManager:init");
        loadUser();
    }

    public static UserEntity getUser() {
        // Returns null until a value has been set, since the LiveData starts empty.
        return user.getValue();
    }

    public static void loadUser() {
        // GlobalScope is not tied to any screen, and each call launches another coroutine without
        // waiting for the previous one.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchUserInfoCoroutine());
    }
}
