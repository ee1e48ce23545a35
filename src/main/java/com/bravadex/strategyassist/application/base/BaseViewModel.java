/*
 * AndroidViewModel base that passes the Application to its superclass, so subclasses can reach it
 * through getApplication().
 */
package com.bravadex.strategyassist.application.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class BaseViewModel extends AndroidViewModel {
    public BaseViewModel(@NonNull Application application) {
        super(application);
    }
}
