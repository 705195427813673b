package com.accenture.myrenault.features.accesspairing

import unnamed.BaseActivity

/**
 * Opened from the car status; its own job comes later.
 */
class DisconnectVehicleActivity : BaseActivity()
