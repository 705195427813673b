package com.pelderio.kamereonui.features.battery.history

import unnamed.BaseActivity

/**
 * Opened from the car status; its own job comes later.
 */
class ChargeHistoryActivity : BaseActivity()
