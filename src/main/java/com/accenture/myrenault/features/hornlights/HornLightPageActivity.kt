package com.accenture.myrenault.features.hornlights

import unnamed.BaseActivity

/**
 * Opened from the car status; its own job comes later.
 */
class HornLightPageActivity : BaseActivity()
