package com.accenture.myrenault.features.carstatus.ivi.model

/**
 * How a lock status was obtained: fetched (GET) or pushed after a change (UPDATE).
 */
enum class RemoteAction { GET, UPDATE }
