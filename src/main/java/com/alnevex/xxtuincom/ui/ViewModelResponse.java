/*
 * Immutable result holder built only through three static factories: success carries data with
 * status 0, error carries a throwable with status -1, and loading carries neither with status 1.
 * At most one of data and error is set.
 */
package com.alnevex.xxtuincom.ui;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ViewModelResponse<T> {

    public
    @STATUS
    final int status;

    @Nullable
    public final T data;
    @Nullable
    public final Throwable error;

    // Private, so the factories are the only way to pair a status with its payload.
    private ViewModelResponse(@STATUS int status, @Nullable T data, @Nullable Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public @interface STATUS {
    }

    public static <T> ViewModelResponse<T> success(@NonNull T data) {
        return new ViewModelResponse<>(0, data, null);
    }

    public static <T> ViewModelResponse<T> error(Throwable error) {
        return new ViewModelResponse<>(-1, null, error);
    }

    public static <T> ViewModelResponse<T> loading() {
        return new ViewModelResponse<>(1, null, null);
    }
}
