/*
 * Factories build each state: success carries only data, error only the throwable, and loading
 * neither.
 */
package com.pelderio.shared.facades

/**
 * A value with its loading state: data on SUCCESS, throwable on ERROR.
 */
data class Resource<out T>(val status: Status, val data: T?, val throwable: Throwable?) {

    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        @JvmStatic
        fun <T> error(throwable: Throwable?): Resource<T> = Resource(Status.ERROR, null, throwable)

        @JvmStatic
        fun <T> loading(): Resource<T> = Resource(Status.LOADING, null, null)
    }
}
