/*
 * The loading states that a Resource can carry.
 */
package com.pelderio.shared.facades

enum class Status { SUCCESS, ERROR, LOADING }
