package com.dalrodor.camera.manager;

import androidx.lifecycle.MutableLiveData;

import com.dalrodor.camera.entity.UserEntity;

import kotlinx.coroutines.y0_2;

import app.storage.LogUtil;
import tasks.TaskLogger;

public abstract class UserManager {

    public static final MutableLiveData<UserEntity> user = new MutableLiveData<>();

    static {
        LogUtil.logObject("UserManager:init");
        loadUser();
    }

    /**
     * Returns null until a value has been set on user.
     */
    public static UserEntity getUser() {
        return user.getValue();
    }

    public static void loadUser() {
        TaskLogger.launch(y0_2.a, null, new FetchUserInfoCoroutine(null), 3);
    }
}
