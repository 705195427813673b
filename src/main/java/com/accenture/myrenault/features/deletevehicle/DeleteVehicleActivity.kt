package com.accenture.myrenault.features.deletevehicle

import unnamed.BaseActivity

/**
 * Opened from the car status; its own job comes later.
 */
class DeleteVehicleActivity : BaseActivity()
